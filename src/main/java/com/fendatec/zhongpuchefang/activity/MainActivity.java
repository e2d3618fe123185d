/*
 * A test screen with three actions. The turn button shows the typed text, formatted as money, in
 * the label. The start button posts a password-grant form and logs the Date header of the
 * response. The cancel button cancels that request by its tag. The annotated fields are filled by
 * ButterKnife.bind, which needs the content view already set; the other two buttons are looked up
 * by hand afterwards.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {

	private Button cancelBtn = null;
	private Button startBtn = null;

	@BindView(R.id.et_text)
	protected EditText editText;
	@BindView(R.id.text)
	protected TextView textView;

	private static final String TAG = "MainActivity";

	@OnClick(R.id.btn_turn)
	public void onTurnClick(View v) {
		// Passes the raw edit-text contents to Utils.formatMoney and shows whatever string it
		// returns.
		textView.setText(Utils.formatMoney(editText.getText().toString()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must come after setContentView so the bound views exist; a missing view makes bind
		// throw.
		ButterKnife.bind(this);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		startBtn = (Button) findViewById(R.id.start_btn);

		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Map<String, String> params = new HashMap<>();
				params.put("grant_type", "password");
				params.put("username", "123");
				params.put("password", "456");
				// The request is tagged with TAG so the cancel button can find it again.
				OkHttpUtils.post().params(params).url("https://api.carlending.example/api/v1/").tag(TAG).build().execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
					/**
					 * Written when this request's response is parsed and read in its onSuccess,
					 * so a second request in flight keeps its own.
					 */
					private Response responseWithHeader;

					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						responseWithHeader = response;
						// Reads the whole body as text. An OkHttp body can be consumed only once,
						// so later reads go to the saved response's headers, not the body.
						return response.body().string();
					}

					@Override
					public void onSuccess(int statusCode, Object resultContent) {
						Log.d(TAG, "onSuccess: " + responseWithHeader.header("Date"));
					}

					@Override
					public void onFailure(int statusCode, String message, String failureContent) {

					}

					@Override
					public void onException(Call call, Exception e) {

					}
				});
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This literal equals TAG, so it cancels the request the start button tagged; it
				// must change whenever TAG changes.
				OkHttpUtils.getInstance().cancelTag("MainActivity");
			}
		});
	}
}
