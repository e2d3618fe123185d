/*
 * Shows the more-cars layout on top of BaseActivity's setup and adds no other behavior.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;

import com.fendatec.zhongpuchefang.R;

public class MoreCarsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_cars);
	}
}
