/*
 * A money-market menu screen. After binding, the back area finishes the activity, and each of the
 * two borrow images starts its own activity through an explicit intent. Click routing is set up by
 * ButterKnife.bind in onCreate, which has to come after setContentView; the navigation bar is then
 * passed to BaseActivity's setImmerseLayout.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;

import okhttp3.Response;

public class MyMoneyMarketActivity extends BaseActivity {

	private static final String TAG = "MyMoneyMarketActivity";
	private Response responseWithHeader;


	@OnClick(R.id.rl_market_back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.iv_borrow_out)
	public void borrowOut(View v) {
		// An explicit intent aimed at the borrow-out screen; no extras are put on it.
		Intent i = new Intent(MyMoneyMarketActivity.this, WantToBorrowOutActivity.class);
		MyMoneyMarketActivity.this.startActivity(i);
	}

	@OnClick(R.id.iv_borrow_in)
	public void borrowIn(View v) {
		Intent i = new Intent(MyMoneyMarketActivity.this, WantToBorrowInActivity.class);
		MyMoneyMarketActivity.this.startActivity(i);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_money_market);

		// Attaches the three click handlers; the layout must already be set or the required
		// lookups throw.
		ButterKnife.bind(this);
		setImmerseLayout(findViewById(R.id.rl_market_nav));
	}


	private View listHeaderView() {
		// Inflated without a parent, so the params on the layout's root are not applied until the
		// view is attached somewhere.
		View view = LayoutInflater.from(this).inflate(R.layout.cars_list_header, null);
		ImageView iv_cars_list_header = (ImageView)view.findViewById(R.id.iv_cars_list_header_image);
		Button btn_cars_list_header = (Button)view.findViewById(R.id.btn_cars_list_header_button);

		return view;
	}
}
