/*
 * Shows the custom-service layout. It extends AppCompatActivity directly, so it does not get
 * whatever BaseActivity adds to the other screens.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendatec.zhongpuchefang.R;

public class MyCustomServiceActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_custom_service);
	}
}
