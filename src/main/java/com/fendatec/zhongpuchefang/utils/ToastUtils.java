/*
 * Shows short toasts through a custom layout, taking the message either as text or as a string
 * resource id. Each call builds a standard short toast, swaps in the custom_toast view with the
 * message set on its text view, and pins it to the bottom edge with a 100-pixel vertical offset
 * before showing it.
 */
package com.fendatec.zhongpuchefang.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendatec.zhongpuchefang.R;

public class ToastUtils {

    public static void showToast(Context ctx, String message) {
        Toast mToast1 = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        View view1 = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null);
        TextView text1 = (TextView) view1.findViewById(R.id.text);
        text1.setText(message);//我们的message
        // setView replaces the default toast view, so the message reaches the screen only through
        // the custom TextView.
        mToast1.setView(view1);
        mToast1.setGravity(Gravity.BOTTOM, 0, 100);
        mToast1.show();
    }
    
    public static void showToast(Context ctx, int msgResId) {
        Toast mToast1 = Toast.makeText(ctx, msgResId, Toast.LENGTH_SHORT);
        View view1 = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null);
        TextView text1 = (TextView) view1.findViewById(R.id.text);
        text1.setText(msgResId);//我们的message
        mToast1.setView(view1);
        mToast1.setGravity(Gravity.BOTTOM, 0, 100);
        mToast1.show();
    }
}
