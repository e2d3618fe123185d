/*
 * Shows the installed version and checks it against the latest version reported by the server.
 * Tapping the check row sends a GET request, parses the response body with Gson into fromJson, and
 * compares its value with the installed version string. If they match, the alert shows an
 * up-to-date message; otherwise the alert and the download row become visible and the check row is
 * hidden. Tapping the download row passes the text from the last parsed response to UpdateManager.
 * Request failures and exceptions both show the same error toast.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.Version;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.UpdateManager;
import com.fendatec.zhongpuchefang.utils.Utils;

import okhttp3.Call;
import okhttp3.Response;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.tv_version_alert)
    protected TextView mAlert;
    @BindView(R.id.rl_check_update)
    protected RelativeLayout mUpdate;
    @BindView(R.id.rl_check_download)
    protected RelativeLayout mDownLoad;
    @BindView(R.id.tv_version_text)
    protected TextView mVersion;

    private static final String TAG = "VersionActivity";
    /**
     * Assigned only in onSuccess of getVersion, so it stays null until a version check has
     * succeeded.
     */
    private Version fromJson;

    @OnClick(R.id.rl_version_back)
    public void back(View view){
        finish();
    }
    //版本检查
    @OnClick(R.id.rl_check_update)
    public void checkVersion(View view){
        getVersion();
    }
    //下载
    @OnClick(R.id.rl_check_download)
    public void downLoad(View view){
        // Uses the text of the Version parsed in the most recent successful check; fromJson has no
        // other source.
        UpdateManager updateManager = new UpdateManager(this,2, fromJson.getText().toString());
        // 检查软件更新
        updateManager.checkUpdate();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        // Binding must come after setContentView so the ids resolve, and before the next line
        // reads mVersion.
        ButterKnife.bind(this);
        //修改导航栏的高度
        setImmerseLayout(findViewById(R.id.rl_version_nav));
        mVersion.setText(Utils.getVersion(this));
    }
    //获取服务器的版本号
    private  void getVersion(){
//        创建Requestcall对象
        RequestCall requestCall = OkHttpUtils.get().url("https://api.autoloan.example/api/v1/version").tag(TAG).build();
        //执行请求
        requestCall.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body text is returned here; onSuccess converts its result with toString
                // before parsing it.
                return response.body().string();
            }
            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: "+statusCode+resultContent);
                Gson gson = new Gson();
                // The parsed object replaces any earlier one, so a later download uses the newest
                // response.
                fromJson = gson.fromJson(resultContent.toString(), Version.class);
                String currentVersion = Utils.getVersion(VersionActivity.this);
                String latestVersion = fromJson.getValue();
                // The comparison is exact string equality, so any difference goes to the else
                // branch, including a server value that is older. For example, "1.0.2" against
                // "1.0.10" counts as different.
                if(currentVersion.equals(latestVersion)){
                    mAlert.setVisibility(View.VISIBLE);
                    mAlert.setText("现在已经是最新版本");
                }else{
                    // The alert is made visible without new text here, so it shows whatever text
                    // it already has.
                    mAlert.setVisibility(View.VISIBLE);
                    mDownLoad.setVisibility(View.VISIBLE);
                    mUpdate.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: "+statusCode+"原因"+failureContent);
                // Both failure paths show the same toast, so the user cannot tell a server error
                // from a network exception.
                showToast(R.string.get_version_error);
            }
            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: "+e);
                showToast(R.string.get_version_error);
            }
        });
    }
}
