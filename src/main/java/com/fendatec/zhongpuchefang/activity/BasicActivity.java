/*
 * Hosts the three content pages in a ViewPager and keeps the bottom bar's colours in step with the
 * page, whether it changed by a tap or a swipe. Bottom-bar children past the third switch no page
 * but open another screen, chosen by whether MyApplication holds a user id. Back presses are not
 * handled here but posted on the default EventBus, so the activity closes only if a tab's
 * subscriber closes it.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.fragments.CarsFragment;
import com.fendatec.zhongpuchefang.fragments.HomeFragment;
import com.fendatec.zhongpuchefang.fragments.HouseFragment;
import com.fendatec.zhongpuchefang.models.BackPressEvent;

import de.greenrobot.event.EventBus;

/**
 * The tab host: home (0), cars (1) and house (2) in a pager, switched by the bottom bar, whose fourth
 * entry "我的" opens the login, or the settings once logged in. Back goes to the tab in front as
 * BackPressEvent(tab + 1); the tab closes its open menu or leaves.
 */
public class BasicActivity extends BaseActivity {

    private ViewPager mViewPager;
    private ViewGroup mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        mViewPager = (ViewPager) findViewById(R.id.vp_basic);
        mTabs = (ViewGroup) findViewById(R.id.ll_basic_tabs);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment per call; FragmentPagerAdapter asks only when that page's
                // fragment is not already in the fragment manager.
                if (position == 1) {
                    return CarsFragment.newInstance();
                }
                return position == 2 ? HouseFragment.newInstance() : HomeFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // Swipes arrive here, so the bar colour follows the page without the tab clicks having to
        // mark it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            final int tab = i;
            mTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Children 0 to 2 match pages 0 to 2; child 3 opens login while userId is
                    // empty, otherwise settings.
                    if (tab < 3) {
                        setCurrenItem(tab);
                    } else if (TextUtils.isEmpty(((MyApplication) getApplication()).userId)) {
                        startActivity(new Intent(BasicActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(BasicActivity.this, SettingActivity.class));
                    }
                }
            });
        }
        // onPageSelected does not fire for the starting page, so the home tab is coloured by hand.
        markTab(0);
    }

    private void markTab(int position) {
        // Only the first three children are cast to TextView and recoloured; the fourth keeps its
        // own colour.
        for (int i = 0; i < 3; i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.title_color : R.color.middle_gray));
        }
    }

    /** Shows the tab at once; the tab's setUserVisibleHint runs inside this call. */
    public void setCurrenItem(int item) {
        // false jumps without the scroll animation.
        mViewPager.setCurrentItem(item, false);
    }

    /**
     * Public entry to the protected setImmerseLayout, callable from outside the activity.
     */
    public void getVoidSetImmerseLayout(View view) {
        setImmerseLayout(view);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not close this screen by itself; the event carries
        // page + 1, e.g. the house page (2) posts 3.
        EventBus.getDefault().post(new BackPressEvent("back", mViewPager.getCurrentItem() + 1));
    }
}
