/*
 * Builds custom-layout alert dialogs in five shapes, one or two buttons with or without a title,
 * plus a helper that offers to dial a number. Each show method follows the same order: inflate its
 * layout, create an AlertDialog, block cancelling by outside touch, show it, size its window
 * through setDialogWidth, then set the inflated view as the window content and wire the buttons.
 * Every button dismisses the dialog first and then calls the caller's listener when one was given.
 * The dialog is returned already showing.
 */
package com.fendatec.zhongpuchefang.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

public class DialogUtil {

    /**
     * 双按钮，只有内容框
     */
    public static Dialog showTwoBtnNoTitleDialog(Context context, String msg, String rightText, final View.OnClickListener rightListener, String leftText, final View.OnClickListener leftListener) {
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's own root width and height are not applied;
        // setDialogWidth sets the window width instead.
        final LinearLayout callLayout = (LinearLayout) factory.inflate(R.layout.activity_no_title_two_btn_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // Only outside touches are ignored; the back key can still cancel, because setCancelable
        // is left at its default of true.
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView because showing an AlertDialog installs its built-in
        // content, which would replace a view set any earlier.
        dialog.show();
        // 280 is a width in dp, turned into pixels inside setDialogWidth.
        setDialogWidth(context, dialog, 280);
        dialog.getWindow().setContentView(callLayout);
        // Clicks go to these RelativeLayout areas, while the TextViews looked up next only hold
        // the labels.
        RelativeLayout mCall = (RelativeLayout) callLayout.findViewById(R.id.rl_right);
        RelativeLayout mCancel = (RelativeLayout) callLayout.findViewById(R.id.rl_left);
        TextView mLeftText = (TextView) callLayout.findViewById(R.id.tv_left_text);
        TextView mRightText = (TextView) callLayout.findViewById(R.id.tv_right_text);
        TextView mTextViewShow = (TextView) callLayout.findViewById(R.id.tv_text);
        mTextViewShow.setText(msg);
        // Each label goes to the area whose listener is the argument right after it in the
        // signature.
        mRightText.setText(rightText);
        mLeftText.setText(leftText);
        mCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when the listener is null or throws.
                dialog.dismiss();
                // With a null listener this button only closes the dialog.
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as the right button: close, then call leftListener if present.
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });
        // Callers may keep the returned dialog to dismiss it from code.
        return dialog;
    }
    
    /**
     * 双按钮，只有内容框 (文字大样式)
     */
    public static Dialog showTwoBtnNoTitleDialogTextBig(Context context, String msg, String rightText, final View.OnClickListener rightListener, String leftText, final View.OnClickListener leftListener) {
        LayoutInflater factory = LayoutInflater.from(context);
        // Same steps as showTwoBtnNoTitleDialog; only the layout differs, giving larger text, and
        // showTelNum relies on this variant.
        final LinearLayout callLayout = (LinearLayout) factory.inflate(R.layout.activity_no_title_two_btn_big_text_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWidth(context, dialog, 280);
        dialog.getWindow().setContentView(callLayout);
        RelativeLayout mCall = (RelativeLayout) callLayout.findViewById(R.id.rl_right);
        RelativeLayout mCancel = (RelativeLayout) callLayout.findViewById(R.id.rl_left);
        TextView mLeftText = (TextView) callLayout.findViewById(R.id.tv_left_text);
        TextView mRightText = (TextView) callLayout.findViewById(R.id.tv_right_text);
        TextView mTextViewShow = (TextView) callLayout.findViewById(R.id.tv_text);
        mTextViewShow.setText(msg);
        mRightText.setText(rightText);
        mLeftText.setText(leftText);
        mCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * 双按钮，有标题框
     */
    public static Dialog showTwoBtnDialog(Context context, String title, String msg, String rightText, final View.OnClickListener rightListener, String leftText, final View.OnClickListener leftListener) {
        LayoutInflater factory = LayoutInflater.from(context);
        // The titled two-button layout; it adds tv_setting_update_dialog_title to the ids the
        // untitled version uses.
        final LinearLayout callLayout = (LinearLayout) factory.inflate(R.layout.activity_two_btn_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWidth(context, dialog, 280);
        dialog.getWindow().setContentView(callLayout);
        RelativeLayout mCall = (RelativeLayout) callLayout.findViewById(R.id.rl_right);
        RelativeLayout mCancel = (RelativeLayout) callLayout.findViewById(R.id.rl_left);
        TextView mLeftText = (TextView) callLayout.findViewById(R.id.tv_left_text);
        TextView mRightText = (TextView) callLayout.findViewById(R.id.tv_right_text);
        TextView mTitle = (TextView) callLayout.findViewById(R.id.tv_setting_update_dialog_title);
        // A null title is passed straight to setText, which shows empty text.
        mTitle.setText(title);
        TextView mTextViewShow = (TextView) callLayout.findViewById(R.id.tv_text);
        mTextViewShow.setText(msg);
        mRightText.setText(rightText);
        mLeftText.setText(leftText);
        mCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }

            }
        });
        return dialog;
    }

    /**
     * 单按钮，无标题框
     */
    public static Dialog showSingleBtnNoTitleDialog(Context context, String msg, String btnText, final View.OnClickListener listener) {
        LayoutInflater factory = LayoutInflater.from(context);
        // A single-button layout; its one button reuses the rl_right and tv_right_text ids of the
        // two-button layouts.
        final LinearLayout callLayout = (LinearLayout) factory.inflate(R.layout.activity_no_title_single_btn_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWidth(context, dialog, 280);
        dialog.getWindow().setContentView(callLayout);
        RelativeLayout mCall = (RelativeLayout) callLayout.findViewById(R.id.rl_right);
        TextView mRightText = (TextView) callLayout.findViewById(R.id.tv_right_text);
        TextView mTextViewShow = (TextView) callLayout.findViewById(R.id.tv_text);
        mTextViewShow.setText(msg);
        mRightText.setText(btnText);
        mCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The one button always closes the dialog, then calls listener if it is not null.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * 单按钮，有标题框
     */
    public static Dialog showSingleBtnDialog(Context context, String title, String msg, String btnText, final View.OnClickListener listener) {
        LayoutInflater factory = LayoutInflater.from(context);
        // The titled single-button layout, sharing the title id with showTwoBtnDialog.
        final LinearLayout callLayout = (LinearLayout) factory.inflate(R.layout.activity_sigle_btn_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWidth(context, dialog, 280);
        dialog.getWindow().setContentView(callLayout);
        RelativeLayout mCall = (RelativeLayout) callLayout.findViewById(R.id.rl_right);
        TextView mRightText = (TextView) callLayout.findViewById(R.id.tv_right_text);
        TextView mTextViewShow = (TextView) callLayout.findViewById(R.id.tv_text);
        TextView mTitle = (TextView) callLayout.findViewById(R.id.tv_setting_update_dialog_title);
        mTitle.setText(title);
        mTextViewShow.setText(msg);
        mRightText.setText(btnText);
        mCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }


    /**
     * Shows the big-text dialog with msg as both the displayed text and the number to dial; the
     * right button is labelled Call and opens the dialer, the left is labelled Cancel and only
     * closes the dialog.
     */
    public static void showTelNum(final Context ctx, final String msg, final String leftText, final String rightText) {
        showTwoBtnNoTitleDialogTextBig(ctx, msg, "呼叫", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hyphens are stripped before forming the tel: URI, so "12-34" becomes tel:1234;
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg.replace("-", "")));
                // NEW_TASK lets startActivity work when ctx is not an Activity, such as the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        }, "取消", null);
    }

    /**
     * 设置Dialog宽度，适配屏幕宽度
     */
    public static void setDialogWidth(Context context, Dialog dialog, int width) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // width is taken as dp and converted by WindowUtils.dip2px, so the dialog keeps a similar
        // physical size across screen densities.
        lp.width = WindowUtils.dip2px(context, width); // 设置宽度
        // Height follows the content view.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed params only take effect once written back to the window.
        dialog.getWindow().setAttributes(lp);
    }

}
