/*
 * Exercises the share sheet. open() starts ShareActivity with a title, content, link and picture
 * in its extras, and each target is judged by the toast its click leaves. With no client apps
 * installed, the chat targets ask for an install and the others report that they are not
 * authorised. Installing two package names into Robolectric's package manager moves those targets
 * onto the share path, which then shows the not-authorised toast too. The copy-link target puts
 * the shareUrl extra on the clipboard, and cancel or a touch outside finishes the screen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static ShareActivity open() {
        // The four extras are the only input the share targets get.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("shareTitle", "车").putExtra("shareContent", "买车")
                .putExtra("shareUrl", "http://share.example/car/1").putExtra("sharePic", "http://img.example/car/1.jpg");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view and returns the latest toast text. ShadowToast keeps earlier toasts, so a
     * click that shows no toast returns the previous text.
     */
    private static String toastAfter(ShareActivity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachTargetSharesOrTellsWhy() {
        ShareActivity activity = open();
        assertEquals("请先安装微信客户端", toastAfter(activity, R.id.menu_item_wechat));
        assertEquals("请先安装微信客户端", toastAfter(activity, R.id.menu_item_wechat_friend));
        assertEquals("请先安装QQ客户端", toastAfter(activity, R.id.menu_item_qq));
        assertEquals("未授权", toastAfter(activity, R.id.menu_item_sina));
        assertEquals("未授权", toastAfter(activity, R.id.menu_item_qq_zone));
        assertEquals("复制成功", toastAfter(activity, R.id.menu_item_copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the shareUrl extra exactly.
        assertEquals("http://share.example/car/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void installedWeixinAndQqGoThroughTheShare() {
        // The packages are installed before the activity opens, so every check the screen makes
        // sees them.
        for (String name : new String[]{"com.tencent.mm", "com.tencent.qqlite"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ShareActivity activity = open();
        assertEquals("未授权", toastAfter(activity, R.id.menu_item_wechat));
        assertEquals("未授权", toastAfter(activity, R.id.menu_item_qq));
    }

    @Test
    public void cancelOrATouchOutsideCloses() {
        ShareActivity activity = open();
        activity.findViewById(R.id.cancel_share_button).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity is needed because the first one is already finishing.
        activity = open();
        long now = SystemClock.uptimeMillis();
        // A down event at (5, 5) in the window's top-left corner is enough to finish the screen.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(activity.isFinishing());
    }
}
