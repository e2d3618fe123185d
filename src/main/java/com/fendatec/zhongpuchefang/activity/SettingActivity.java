/*
 * Settings screen with logout, app update and about-us entries. Logout asks for confirmation, then
 * removes the saved login entries from the login_pref preferences, clears the application's userId
 * and closes the screen. onCreate hides the logout button when CheckSum.isSpace is true for the
 * stored id, which reads as "" when absent.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.DialogUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_setting_commit)
    protected Button commit;
    private MyApplication application;

    @OnClick(R.id.btn_setting_commit)
    public void commit(View v) {
        DialogUtil.showTwoBtnNoTitleDialog(this, "是否确认注销", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these seven keys are removed; any other entries in login_pref stay.
                SharedPreferences mSharedPreferences = getSharedPreferences("login_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.remove("expires_in");
                editor.remove("access_token");
                editor.remove("refresh_token");
                editor.remove("username");
                editor.remove("updated_at");
                editor.remove("id");
                editor.remove("avatar");
                // commit writes synchronously, so the keys are gone before finish returns to the
                // previous screen.
                editor.commit();
                // Also resets the in-memory copy of the id that is kept on the application object.
                application.userId = "";
                // Hiding the button covers the short time before the screen finishes.
                commit.setVisibility(View.GONE);
                finish();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @OnClick(R.id.rl_setting_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.rl_update)
    public void toUpdate(View v) {
        Intent i = new Intent(SettingActivity.this, VersionActivity.class);
        startActivity(i);
    }
    @OnClick(R.id.rl_aboutus)
    public void toAboutUs(View v) {
        Intent i = new Intent(SettingActivity.this, AboutUsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_setting_nav));
        // Cached here because the logout handler, which can only run after onCreate, reads it.
        application = (MyApplication) getApplication();
        //获取账号
        SharedPreferences userPreferences = getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        // An absent id reads as "", which the check below treats the same way as a blank value.
        String id = userPreferences.getString("id", "");
        if (CheckSum.isSpace(id)) {
            commit.setVisibility(View.GONE);
        }
    }
}
