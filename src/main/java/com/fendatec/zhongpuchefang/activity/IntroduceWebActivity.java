/*
 * Shows an intro web page chosen by the title extra, plus a commit button that leaves the page and
 * posts a HomeIntroEvent on the default EventBus. onCreate compares the title with four string
 * resources, and the first match sets the button text, loads that branch's page and installs a
 * listener. The listener finishes this activity and posts an event carrying the same resource
 * string. A title matching none leaves the web view empty and the commit button with no click
 * handler.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.HomeIntroEvent;
import com.fendatec.zhongpuchefang.utils.DialogUtil;

import de.greenrobot.event.EventBus;

public class IntroduceWebActivity extends BaseActivity {
    /**
     * Bound fields are protected so the binder in this package can assign them.
     */
    @BindView(R.id.tv_introduce_web_title)
    protected TextView mTitle;
    @BindView(R.id.wv_intro)
    protected WebView mWebView;
    @BindView(R.id.btn_web_commit)
    protected Button mCommit;

    @OnClick(R.id.rl_intoduce_web_back)
    public void back(View v){
        finish();
    }
    /**
     * Shows the service-number dialog with a cancel and a call option.
     */
    @OnClick(R.id.btn_tel)
    public void call(View v){
        DialogUtil.showTelNum(this,getString(R.string.telnumber),"取消",getString(R.string.call_telnumber));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intoduce_web);
        // Must precede the uses of mTitle, mWebView and mCommit below.
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_intoduce_web_nav));
        mTitle.setText(getIntent().getStringExtra("title"));
        // The resource string sits on the left of equals, so a missing title extra compares as
        // false rather than throwing.
        if (getString(R.string.grid_cars_one).equals(getIntent().getStringExtra("title"))){
            mCommit.setText("去选车");
            mWebView.loadUrl("http://www.carestate.example/App/buy-car.html");
            mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish only schedules the close, so the post below still runs in this same
                    // click.
                    finish();
                    // The event carries the same resource text the title matched, so a receiver
                    // can tell which intro was left.
                    EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_cars_one)));
                }
            });

        }else if (getString(R.string.grid_cars_two).equals(getIntent().getStringExtra("title"))){
            mCommit.setText("去选车");
            mWebView.loadUrl("http://www.carestate.example/App/use-car.html");
            mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_cars_two)));
                }
            });
        }else if (getString(R.string.grid_cars_three).equals(getIntent().getStringExtra("title"))){
            // Same pattern as the car branches, with join-specific button text and page.
            mCommit.setText("预约加盟");
            mWebView.loadUrl("http://www.carestate.example/App/join-us.html");
            mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_cars_three)));
                }
            });
        }else if (getString(R.string.grid_house_one).equals(getIntent().getStringExtra("title"))){
            mCommit.setText("去选房");
            mWebView.loadUrl("http://www.carestate.example/App/buy-house.html");
            mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_house_one)));
                }
            });
        }
    }
}
