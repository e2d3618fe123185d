/*
 * Shows the activity_free_for_house_intro layout with no bound views or handlers, extending
 * AppCompatActivity rather than BaseActivity.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendatec.zhongpuchefang.R;

public class FreeForHouseIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_for_house_intro);
    }
}
