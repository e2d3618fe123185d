/*
 * Shows the activity_free_for_car_intro layout and adds no behaviour; it extends
 * AppCompatActivity, not BaseActivity.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendatec.zhongpuchefang.R;

public class FreeForCarIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_for_car_intro);
    }
}
