package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatec.zhongpuchefang.R;

/**
 * The first-run guide. Its button records that the guide was seen (first_pref / isFirstIn, read by
 * SplashActivity), opens the tab host and closes.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
                startActivity(new Intent(GuideActivity.this, BasicActivity.class));
                finish();
            }
        });
    }
}
