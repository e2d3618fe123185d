/*
 * A simple entry screen: the back row finishes it, and the commit button opens BorrowOutActivity.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;

public class WantToBorrowOutActivity extends BaseActivity {


    @OnClick(R.id.rl_borrow_out_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit(View view) {
        Intent intent = new Intent(this,BorrowOutActivity.class);
        // The extra is always 0 under the key "id".
        intent.putExtra("id",0);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_to_borrow_out);
        setImmerseLayout(findViewById(R.id.rl_borrow_out_nav));
        // Called after setContentView; since no fields are bound, it only attaches the two click
        // handlers.
        ButterKnife.bind(this);

    }
}
