/*
 * Help screen. It loads a fixed web page into mWebView with JavaScript enabled, closes when the
 * back bar is tapped, and opens a phone-number dialog from the call button.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.utils.DialogUtil;

public class QuestionsActivity extends BaseActivity {
    @BindView(R.id.wv_questions)
    protected WebView mWebView;

    @OnClick(R.id.rl_questions_back)
    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.btn_tel)
    public void call(View view) {
        // The number and the confirm label come from string resources; only the cancel label is a
        // literal.
        DialogUtil.showTelNum(QuestionsActivity.this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_questions_nav));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://www.carhouse-app.example/App/frequently-problem.html");
    }
}
