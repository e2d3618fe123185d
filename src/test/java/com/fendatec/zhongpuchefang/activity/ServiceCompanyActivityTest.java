/*
 * Drives the store detail screen under Robolectric against the backend from Backend. Each test
 * opens ServiceCompanyActivity with store id "2" in the intent and waits with Backend.await until
 * the name view is filled. The test then reads the bound views. The first test also checks the
 * loading dialog, the hidden map and how scrolling changes the nav bar. The second test edits the
 * store record inside Backend.withOwn before the screen opens, so a date in another form reaches
 * the screen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ScrollView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceCompanyActivityTest {

    /** A short screen, so that the store's page scrolls. */
    @Test
    @Config(qualifiers = "h300dp")
    public void storeShowsItsDetailAndTheNavBarFades() {
        // The backend has to be running before the activity is built, because the loading dialog
        // read below shows that the request starts during setup().
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCompanyActivity.class).putExtra("id", "2");
        ServiceCompanyActivity activity = Robolectric.buildActivity(ServiceCompanyActivity.class, intent).setup().get();
        // The dialog is read right after setup, before any answer has been bound, so the latest
        // dialog is the loading one.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("读取中...", shadowOf(loading).getMessage().toString());
        // The name view stays empty until the answer is bound, so a non-empty name marks the end
        // of the load, and the dialog must be dismissed by then.
        Backend.await(() -> Screens.text(activity, R.id.tv_company_name).length() > 0);
        assertFalse(loading.isShowing());
        assertEquals("中普车房沈阳沈河店", Screens.text(activity, R.id.tv_company_name));
        assertEquals("地址: 辽宁省沈阳市沈河区青年大街22号", Screens.text(activity, R.id.tv_company_address));
        assertEquals("更新时间: 2026/03/12", Screens.text(activity, R.id.tv_company_update_time));
        assertEquals(View.GONE, activity.findViewById(R.id.service_company_map).getVisibility());
        ScrollView scroll = activity.findViewById(R.id.os_scrollview);
        // The 300dp screen from @Config makes the content taller than the scroll view. Scrolling
        // to 1000 therefore moves it, and getScrollY is clamped to the real range, so only
        // "greater than 0" can be asserted.
        scroll.scrollTo(0, 1000);
        assertTrue(scroll.getScrollY() > 0);
        // After the scroll, the nav bar's ColorDrawable must have a non-zero alpha and its divider
        // line must be visible.
        int alpha = Color.alpha(((ColorDrawable) activity.findViewById(R.id.rl_service_company_nav).getBackground()).getColor());
        assertTrue(alpha > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.service_company_top_line).getVisibility());
    }

    @Test
    public void aDateInAnotherFormatShowsAsItCame() throws Exception {
        Backend.withOwn(own -> {
            // The record is changed before the activity is built, so the first and only load reads
            // the new value.
            own.find("stores", "2").addProperty("updated_at", "2026年3月12日");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCompanyActivity.class).putExtra("id", "2");
            ServiceCompanyActivity activity = Robolectric.buildActivity(ServiceCompanyActivity.class, intent).setup().get();
            Backend.await(() -> Screens.text(activity, R.id.tv_company_name).length() > 0);
            // The value appears after the prefix exactly as stored, not rewritten into the slash
            // form the first test expects.
            assertEquals("更新时间: 2026年3月12日", Screens.text(activity, R.id.tv_company_update_time));
        });
    }
}
