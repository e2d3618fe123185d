/*
 * Robolectric tests of the feedback screen. Commit stays disabled until text is typed; it then
 * checks the opinion, the phone and the phone's format, toasting the first problem, and on success
 * toasts thanks and finishes. The call button shows the service number in a dialog and dials it
 * once confirmed.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;

import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.confirm;
import static com.fendatec.zhongpuchefang.Screens.dialogText;
import static com.fendatec.zhongpuchefang.Screens.toast;
import static com.fendatec.zhongpuchefang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private final FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);

    @Test
    public void commitChecksThenThanksAndCloses() {
        assertFalse(activity.findViewById(R.id.btn_feed_back_commit).isEnabled());
        // A single space counts as empty, and a ten-digit phone fails the format check.
        String[][] cases = {{" ", "13800000001", "请填写您的宝贵意见"}, {"车况很好", " ", "请填写您的手机号码"},
                {"车况很好", "1380000000", "手机号码格式有误"}};
        for (String[] c : cases) {
            type(activity, R.id.et_feed_back_input, c[0]);
            type(activity, R.id.et_feed_back_tel, c[1]);
            assertTrue(activity.findViewById(R.id.btn_feed_back_commit).isEnabled());
            click(activity, R.id.btn_feed_back_commit);
            assertEquals(c[2], toast());
        }
        // None of the failed checks closes the screen.
        assertFalse(activity.isFinishing());
        type(activity, R.id.et_feed_back_tel, "13800000001");
        click(activity, R.id.btn_feed_back_commit);
        assertEquals("提交成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callOpensTheDialerAfterConfirming() {
        click(activity, R.id.btn_tel);
        assertEquals("400-600-8800", dialogText(R.id.tv_text));
        confirm();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the number without its dashes.
        assertEquals("tel:4006008800", dial.getDataString());
    }
}
