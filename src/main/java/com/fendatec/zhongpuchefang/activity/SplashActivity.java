/*
 * Shows a full-screen welcome image, then after three seconds opens either the guide screen or the
 * home screen and closes itself. onCreate loads the saved location, the login id and the screen
 * size in pixels into the shared MyApplication object for later screens. init reads the isFirstIn
 * preference to choose the destination and posts that choice as a delayed message to the handler.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;

public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY_MILLIS = 3000;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private static final String LOCATION = "location";

    /**
     * Values for Message.what that tell the handler which screen to open.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

    boolean isFirstIn = false;

    private MyApplication application;

    @BindView(R.id.iv_welcome_image)
    protected ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        //设置为沉浸式布局
        setImmerseLayout(findViewById(R.id.iv_welcome_image));
        //获取MyApplication
        application = (MyApplication) getApplication();
        //设置背景图片
        mImageView.setBackgroundResource(R.drawable.welcome);

        //初始化数据（区分首次进入）
        init();

        //获取屏幕宽高（像素）
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        application.width = displayMetrics.widthPixels;
        application.height = displayMetrics.heightPixels;

        //获取登录的id
        SharedPreferences sharedPreferences = getSharedPreferences("login_pref", MODE_PRIVATE);
        // Falls back to an empty string when no login id has been saved.
        String id = sharedPreferences.getString("id", "");
        application.userId = id;
    }

    /**
     * 初始化数据
     */
    private void init() {
        //测试是否为首次登陆app
        SharedPreferences sharedPreferences = getSharedPreferences(SHAREDPREFERENCES_NAME,MODE_PRIVATE);
        //获取定位地址
        SharedPreferences locationPreferences = getSharedPreferences(LOCATION, MODE_PRIVATE);
        application =(MyApplication)getApplication();
        application.locationStation = locationPreferences.getString("location","");
        //取得相应的值（判断是否为首次），如果用户没有设置过，则默认为true
        isFirstIn = sharedPreferences.getBoolean("isFirstIn", true);
        if (!isFirstIn) {
            // Both branches wait SPLASH_DELAY_MILLIS (3000 ms), so only the destination differs.
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, this handler uses the main
     * looper. goHome and goGuide therefore run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    try {
                        goGuide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Unknown what codes fall through to the base handler, which does nothing with them.
            super.handleMessage(msg);
        }
    };

    private void goHome() {
        Intent intent = new Intent(this, BasicActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay opens nothing afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
