/*
 * Shows a page in a web view with JavaScript enabled. The back row closes the screen, and the
 * commit button opens BorrowInActivity.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;

public class WantToBorrowInActivity extends BaseActivity {
    @BindView(R.id.wv_borrow_in)
    protected WebView mWebView;
    @OnClick(R.id.rl_borrow_in_back)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit(View view){
        Intent intent = new Intent(this,BorrowInActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_to_borrow_in);
        setImmerseLayout(findViewById(R.id.rl_borrow_in_nav));
        // Must run after setContentView and before the next line, which needs mWebView to be
        // assigned; setImmerseLayout uses findViewById, so it does not depend on this call.
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://www.autoloan.example/App/loan.html");
    }
}
