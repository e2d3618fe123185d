/*
 * Checks the splash delay and where it leads. splash() runs the main looper to 2.9 s, where
 * nothing has started, and then to 3 s, where the splash finishes with one next activity. On the
 * first start that activity is the guide. The guide's button stores isFirstIn=false in
 * "first_pref" and opens BasicActivity, and a later splash in the same test goes straight to
 * BasicActivity. Leaving the splash before the delay means nothing opens.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.fendatec.zhongpuchefang.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Shows the splash for 3 s; returns what it opened. */
    private static Intent splash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Splitting 3 s into 2900 ms and 100 ms pins the start to a point after 2.9 s and no later
        // than 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The guide on the first start only: its button records that it was seen and opens the tab host. */
    @Test
    public void firstStartShowsTheGuideLaterStartsTheTabHost() {
        Context app = RuntimeEnvironment.getApplication();
        // An id stored in login_pref before the splash must end up in MyApplication.userId.
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("id", "5").commit();
        Intent guide = splash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("5", ((MyApplication) app).userId);

        // The guide is built from the intent the splash started, because Robolectric does not
        // launch it.
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        click(activity, R.id.btn_guide_start);
        assertFalse(app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
        assertEquals(BasicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The guide's button stored the seen flag, so this second splash skips the guide.
        assertEquals(BasicActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** Back on the splash before its delay: nothing opens afterwards. */
    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed, then the activity runs pause, stop and destroy. The following 3 s idle
        // would run any delayed start still pending, so a null next activity shows that none was
        // left.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
