/*
 * Gives the screens shared helpers: setImmerseLayout lets the status bar lie over the window and
 * pushes a title bar down by the bar's height, and one progress dialog, made on first use, plus
 * the toast helpers serve the screens that wait on requests.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.fendatec.zhongpuchefang.utils.ToastUtils;

/**
 * Base of the screens: translucent status bar over the title bar, a progress dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * Makes the status bar translucent and pads the given title bar by its height.
     */
    protected void setImmerseLayout(View view) {
        // The translucent status flag exists from KitKat on; older devices keep the normal status
        // bar and get no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (view != null) {
                // Adds to the padding already there, so calling this twice on the same view pads
                // it twice.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    private int getStatusBarHeight() {
        // The id is 0 when the system dimen is not found, and then no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showProgressDialog(String message) {
        // One dialog per activity, reused; each later call only swaps the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    public void showToast(int msgResId) {
        ToastUtils.showToast(this, msgResId);
    }
}
