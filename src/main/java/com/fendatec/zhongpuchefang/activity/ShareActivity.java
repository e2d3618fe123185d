/*
 * Shows a share menu sized to full width and wrapped height that posts a title, text, link and
 * image, all read from the launching Intent, to WeChat, WeChat Moments, QQ, QZone or Sina Weibo
 * through the Umeng social SDK, or copies the link to the clipboard. onCreate reads the extras,
 * gets the shared UMSocialService and registers the platform handlers. onClick then builds
 * platform-specific content, stores it on that service and calls share(). onActivityResult hands
 * SSO authorization results back to the SDK, and any unconsumed touch or the cancel button closes
 * the menu.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.utils.UserUtils;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the OkHttp request tag that onDestroy cancels.
     */
    public final static String TAG = "ShareActivity";

    /**
     * Shared SDK controller: each share case sets its content on it just before postShare, so it
     * carries the content of the last tapped platform.
     */
    private UMSocialService mController;

    private Button cancelShareButton;

    /**
     * These empty defaults are replaced in onCreate by getStringExtra, so shareUrl and sharePic
     * are null when the Intent lacks them.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String sharePic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_menu_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.menu_item_wechat).setOnClickListener(this);
        findViewById(R.id.menu_item_wechat_friend).setOnClickListener(this);
        findViewById(R.id.menu_item_sina).setOnClickListener(this);
        findViewById(R.id.menu_item_qq).setOnClickListener(this);
        findViewById(R.id.menu_item_qq_zone).setOnClickListener(this);
        findViewById(R.id.menu_item_copy_link).setOnClickListener(this);

        // Only the cancel button gets its own listener; the six menu items go through this
        // activity's onClick.
        cancelShareButton = (Button) findViewById(R.id.cancel_share_button);
        cancelShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("shareTitle");
        // An empty or missing title falls back to a fixed app string, and an empty content then
        // falls back to that title. With no extras at all, both end up as the fixed string.
        if(TextUtils.isEmpty(shareTitle)) {
            shareTitle = "车房网";
        }
        shareContent = intent.getStringExtra("shareContent");
        if(TextUtils.isEmpty(shareContent)) {
            shareContent = shareTitle;
        }
        shareUrl = intent.getStringExtra("shareUrl");
        sharePic = intent.getStringExtra("sharePic");

        // addToSDK below reads mController's config, so this assignment must come before that
        // call.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        // 关闭SDK自带的提示
        mController.getConfig().closeToast();

        addToSDK();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The WeChat and QQ cases check that the client app is installed and return with a
            // toast before building any content. The Sina and QZone cases skip that check.
            case R.id.menu_item_wechat: {
                 /* 判断分享微信好友的条件 */
                if (!UserUtils.isWeixinAvilible(ShareActivity.this)) {
                    showToast("请先安装微信客户端");
                    return;
                }
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(shareContent);
                weixinContent.setTitle(shareTitle);
                weixinContent.setTargetUrl(shareUrl);
                weixinContent.setShareImage(new UMImage(this, sharePic));
                mController.setShareMedia(weixinContent);
                share(SHARE_MEDIA.WEIXIN);
            }
            break;
            case R.id.menu_item_wechat_friend: {
                // 判断分享微信朋友圈的条件
                if (!UserUtils.isWeixinAvilible(ShareActivity.this)) {
                    showToast("请先安装微信客户端");
                    return;
                }
                CircleShareContent circleShareContent = new CircleShareContent();
                circleShareContent.setShareContent(shareContent);
                circleShareContent.setTitle(shareTitle);
                circleShareContent.setTargetUrl(shareUrl);
                circleShareContent.setShareImage(new UMImage(this, sharePic));
                mController.setShareMedia(circleShareContent);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            break;
            case R.id.menu_item_qq: {
                // 判断QQ分享的条件
                if (!UserUtils.isQQClientAvailable(this)) {
                    showToast("请先安装QQ客户端");
                    return;
                }
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(shareContent);
                qqShareContent.setTitle(shareTitle);
                qqShareContent.setTargetUrl(shareUrl); // 设置分享内容跳转URL
                qqShareContent.setShareImage(new UMImage(this, sharePic));
                mController.setShareMedia(qqShareContent);
                share(SHARE_MEDIA.QQ);
            }
            break;
            case R.id.menu_item_sina: {
                // 新浪微博
                SinaShareContent sinaShareContent = new SinaShareContent();
                // Only the Weibo text gets the link appended, e.g. content "Deal" and URL "u"
                // gives "Dealu", with no separator.
                sinaShareContent.setShareContent(shareContent + shareUrl);
                sinaShareContent.setTitle(shareTitle);
                sinaShareContent.setTargetUrl(shareUrl); // 设置分享内容跳转URL
                sinaShareContent.setShareImage(new UMImage(this, sharePic));
                mController.setShareMedia(sinaShareContent);
                share(SHARE_MEDIA.SINA);

            }
            break;
            case R.id.menu_item_qq_zone: {
                /*QQ空间*/
                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setShareContent(shareContent); // 设置QQ空间分享内容
                qzone.setTargetUrl(shareUrl);
                qzone.setTitle(shareTitle);
                qzone.setShareImage(new UMImage(this, sharePic));
                mController.setShareMedia(qzone);
                share(SHARE_MEDIA.QZONE);
            }
            break;
            case R.id.menu_item_copy_link:
                // The condition is strictly greater, so HONEYCOMB itself and older versions take
                // the deprecated android.text ClipboardManager branch. Newer versions store a
                // plain-text ClipData with no label.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, shareUrl);
                    cbm.setPrimaryClip(clipData);
                } else {
                    android.text.ClipboardManager cbm = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(shareUrl);
                }
                // The success toast is shown after either clipboard branch, with no check that the
                // copy took effect.
                showToast(getResources().getString(R.string.copy_content_success));
                break;
        }
    }

    /**
     * Posts whatever content was last set on mController to the given platform. Only two outcomes
     * give feedback: code 200 with a named platform shows a success toast, and -101 shows the
     * not-authorized message. Any other code, including a failure or cancel, is silent.
     */
    private void share(SHARE_MEDIA media) {
        mController.postShare(this, media, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200 && platform != null && !TextUtils.isEmpty(platform.toString())) {

                    showToast("分享成功");
                } else if (eCode == -101) {
                    showToast(getResources().getString(R.string.not_authed));
                }
            }

        });
    }

    /**
     * Registers QQ, QZone and two WeChat handlers, one switched to Moments by setToCircle(true),
     * so that postShare can reach those platforms. Sina uses an SSO handler on the controller
     * config plus a callback URL.
     */
    private void addToSDK() {
        // qq分享
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
        // wechat 分享
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();


        //设置第三方登录
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");


    }

    /**
     * Only touches not consumed by child views reach here, such as taps outside the menu buttons,
     * and each one closes the menu before normal handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Sina SSO returns its result through this activity. The handler is looked up by request code,
     * and codes without a registered handler are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttp calls tagged with TAG before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    /**
     * Every exit path, including cancel and outside touches, goes through here so the dialog exit
     * animation plays.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_in_anim, R.anim.dialog_out_anim);
    }
}
