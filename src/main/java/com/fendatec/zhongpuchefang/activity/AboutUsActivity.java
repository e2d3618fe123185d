package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.view.View;

import com.fendatec.zhongpuchefang.R;

/**
 * About the app, opened from the settings: a title bar with back and the text.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setImmerseLayout(findViewById(R.id.rl_about_us_nav));
        findViewById(R.id.rl_about_us_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
