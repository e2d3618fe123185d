/*
 * Checks a screen that has a money converter and buttons to start and cancel a network request.
 * The request callbacks are observed only through log lines under the tag "MainActivity", and
 * logged() scans Robolectric's captured logs for a message prefix. One test converts in both
 * directions, one waits for a success log with a non-null value, and one cancels a held request
 * and checks that no success was logged.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns true when any captured message under the tag starts with the given prefix.
     */
    private boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void convertsMoneyBothWays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText input = (EditText) activity.findViewById(R.id.et_text);
        TextView output = (TextView) activity.findViewById(R.id.text);
        // The direction follows the input. A value in 万 becomes yuan with two decimals: 1.5 ×
        // 10000 = 15000.00. A plain number becomes 万: 15000 / 10000 = 1.50万. Empty input gives
        // empty output.
        String[][] cases = {{"1.5万", "15000.00"}, {"15000", "1.50万"}, {"", ""}};
        for (String[] c : cases) {
            input.setText(c[0]);
            activity.findViewById(R.id.btn_turn).performClick();
            // The output is read only after the click's posted work has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], output.getText().toString());
        }
    }

    @Test
    public void postsTheTokenRequestAndReadsTheDateHeader() {
        Backend.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.start_btn).performClick();
        Backend.await(() -> logged("onSuccess: "));
        // The success callback logs "onSuccess: " followed by a value, and that value must not be
        // null.
        assertFalse(logged("onSuccess: null"));
    }

    @Test
    public void cancelStopsTheRunningRequest() throws Exception {
        // The POST is held unanswered, so the cancel tap finds it still running. Waiting for the
        // running call count to reach 0 shows that the cancel ended it.
        Backend.whileHeld("POST", "", arrived -> {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            activity.findViewById(R.id.start_btn).performClick();
            arrived.await();
            activity.findViewById(R.id.cancel_btn).performClick();
            Backend.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        });
        assertFalse(logged("onSuccess"));
    }
}
