package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.view.View;

import com.fendatec.zhongpuchefang.R;

/**
 * The user agreement that the sign-up screen links to: a title bar with back and the text.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setImmerseLayout(findViewById(R.id.rl_agreement_nav));
        findViewById(R.id.rl_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
