/*
 * Offers, downloads and installs a newer app package. checkUpdate compares the given version code
 * with the installed one. It either toasts that the app is current or asks in a two-button dialog.
 * Choosing to update calls download, which shows a non-cancellable progress dialog and streams the
 * response into update.apk in the app's files directory. install then passes that file to the
 * system package installer. The progress dialog is created by download and dismissed by whichever
 * callback ends the request.
 */
package com.fendatec.zhongpuchefang.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Updates the app: when the latest version code is newer than the installed one, asks, downloads
 * the package at the given address into the app's files with a progress dialog, and hands it to
 * the package installer.
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private final Context mContext;
    private final int mVersionCode;
    private final String mUrl;
    /**
     * Set by download before the request starts; every callback below uses it.
     */
    private ProgressDialog mProgressDialog;

    public UpdateManager(Context context, int versionCode, String url) {
        mContext = context;
        mVersionCode = versionCode;
        mUrl = url;
    }

    public void checkUpdate() {
        // Only a strictly greater code offers the update: given 12 with 12 installed, the
        // up-to-date toast shows instead.
        if (mVersionCode > Utils.getVersionCode(mContext)) {
            DialogUtil.showTwoBtnDialog(mContext, "软件更新", "检测到新版本，是否立即更新", "更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download();
                }
            }, "以后再说", null);
        } else {
            ToastUtils.showToast(mContext, "现在已经是最新版本");
        }
    }

    private void download() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载更新");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The TAG tag labels this request in the OkHttp wrapper; parseNetworkResponse writes the
        // file, and only then does onSuccess receive it.
        OkHttpUtils.get().url(mUrl).tag(TAG).build().execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                File file = new File(mContext.getFilesDir(), "update.apk");
                // contentLength is -1 when the server sends no length; the loop below then skips
                // progress updates and the bar stays at zero.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                // Both streams close when the block ends, even if a read or write throws.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Percent done, multiplied before dividing so integer math keeps
                            // precision: 4 MB of 8 MB gives 4*100/8 = 50; long math keeps large
                            // sizes from overflowing.
                            mProgressDialog.setProgress((int) (done * 100 / total));
                        }
                    }
                }
                return file;
            }

            @Override
            public void onSuccess(int statusCode, File file) {
                mProgressDialog.dismiss();
                install(file);
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                mProgressDialog.dismiss();
                ToastUtils.showToast(mContext, "下载失败");
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                mProgressDialog.dismiss();
                ToastUtils.showToast(mContext, "下载失败");
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Files of the app reach the installer only through a content URI it may read.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            // Lets the installer read this content URI for this intent only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
