/*
 * Hosts two login modes as fragments in the login_fragments container, switched by two tab
 * layouts. onCreate shows the easy-login fragment. Each tab click restyles both tabs through
 * setLoginTitle, creates its fragment on first use and then reuses it, and replaces the
 * container's content with it. After a tab click, that tab is made unclickable and the other
 * clickable.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.fragments.EasyLoginFragment;
import com.fendatec.zhongpuchefang.fragments.OrdinaryLoginFragment;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.easy_view)
    protected View easyView;
    @BindView(R.id.ordinary_view)
    protected View ordinaryView;
    @BindView(R.id.tv_easy_login)
    protected TextView easyText;
    @BindView(R.id.tv_ordinary_login)
    protected TextView ordinaryText;
    @BindView(R.id.ll_easy_login)
    protected LinearLayout mEasyLayout;
    @BindView(R.id.ll_ordinary_login)
    protected LinearLayout mOrdinaryLayout;

    /**
     * Holds only the latest transaction; each switch begins a new one, since a committed
     * transaction can't be committed again.
     */
    private FragmentTransaction transaction;
    /**
     * Created on first click and kept, so switching back shows the same instance.
     */
    private OrdinaryLoginFragment ordinaryLoginFragment;
    private EasyLoginFragment easyLoginFragment;

    @OnClick(R.id.ll_easy_login)
    public void easyLogin(View v) {
        setLoginTitle(easyText, easyView, ordinaryText, ordinaryView, mEasyLayout, mOrdinaryLayout);
        if (easyLoginFragment == null) {
            easyLoginFragment = new EasyLoginFragment();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.login_fragments, easyLoginFragment).commit();

    }

    @OnClick(R.id.ll_ordinary_login)
    public void ordinaryLogin(View v) {
        setLoginTitle(ordinaryText, ordinaryView, easyText, easyView, mOrdinaryLayout, mEasyLayout);
        if (ordinaryLoginFragment == null) {
            ordinaryLoginFragment = new OrdinaryLoginFragment();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.login_fragments, ordinaryLoginFragment).commit();
    }

    @OnClick(R.id.rl_login_back)
    public void back(View v) {
        finish();
    }

    /**
     * The One arguments are the tab being shown and get title_color, and the Two arguments are the
     * other tab and get middle_gray; e.g. easyLogin passes the easy views first, greying the
     * ordinary tab and making it clickable.
     */
    private void setLoginTitle(TextView textOne, View viewOne, TextView textTwo, View viewTwo, LinearLayout layoutOne, LinearLayout layoutTwo) {
        textOne.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        viewOne.setBackgroundColor(ContextCompat.getColor(this, R.color.title_color));
        textTwo.setTextColor(ContextCompat.getColor(this, R.color.middle_gray));
        viewTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.middle_gray));
        // Making the shown tab unclickable stops a repeat tap from replacing the fragment with
        // itself.
        layoutOne.setClickable(false);
        layoutTwo.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_login_nav));
        // The first fragment replaces whatever a recreated screen restored into the container,
        // so the easy login shows alone, as the tabs do.
        transaction = getSupportFragmentManager().beginTransaction();
        // Storing the instance here lets a later easyLogin click reuse it instead of creating
        // another.
        if (easyLoginFragment == null) {
            easyLoginFragment = new EasyLoginFragment();
        }
        transaction.replace(R.id.login_fragments, easyLoginFragment).commit();
    }
}
