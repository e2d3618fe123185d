/*
 * Checks the settings screen against the login state. That state is the "login_pref" shared
 * preferences together with MyApplication.userId. The first test fills both before creating the
 * activity, and then expects logout to empty both and hide the button. The second test starts with
 * nothing stored, so the button is hidden. It also checks that the About and Version rows start
 * their screens and that each back button finishes its screen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.confirm;
import static com.fendatec.zhongpuchefang.Screens.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Every key the test writes. The logout test expects the whole file to be empty afterwards, so
     * any key the screen leaves behind fails it.
     */
    private static final String[] KEYS = {"expires_in", "access_token", "refresh_token", "username", "updated_at", "id", "avatar"};

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void logoutAfterConfirmingForgetsTheUser() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : KEYS) {
            editor.putString(key, "1");
        }
        // commit() writes synchronously, so the values are stored before the activity is created
        // and reads them.
        editor.commit();
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        application.userId = "1";
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        View logout = activity.findViewById(R.id.btn_setting_commit);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        // The click only opens a confirmation dialog, and dialogText reads from it. Nothing is
        // cleared until confirm() presses its confirming button.
        assertEquals("是否确认注销", dialogText(R.id.tv_text));
        confirm();
        assertTrue(prefs().getAll().isEmpty());
        // The user id becomes the empty string, not null.
        assertEquals("", application.userId);
        assertEquals(View.GONE, logout.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutHidesLogoutAndRowsOpenAboutAndVersion() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_setting_commit).getVisibility());
        click(activity, R.id.rl_aboutus);
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // right after that click.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.rl_update);
        assertEquals(VersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch started activities, so the About screen is built on its own
        // to test its back button.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        click(about, R.id.rl_about_us_back);
        assertTrue(about.isFinishing());
        click(activity, R.id.rl_setting_back);
        assertTrue(activity.isFinishing());
    }
}
