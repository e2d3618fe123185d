/*
 * Username-and-password login screen. onCreateView inflates the layout, binds the views with
 * ButterKnife and adds a watcher that enables the login button once either field has text. A login
 * click runs the checks in order. If all pass, Login sends the credentials as a JSON PUT through
 * OkHttpUtils while a non-cancelable progress dialog is shown. On success, keepLogin stores the
 * tokens and user data in SharedPreferences, sets MyApplication.userId and finishes the host
 * activity. Failures and exceptions show a toast instead. The two text links open
 * ForgetPasswordActivity and SignUpActivity.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.ForgetPasswordActivity;
import com.fendatec.zhongpuchefang.activity.SignUpActivity;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.models.ErrorMessage;
import com.fendatec.zhongpuchefang.models.UserInfo;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrdinaryLoginFragment extends Fragment {
    private static final String TAG = "OrdinaryLoginFragment";
    private View layoutView;
    @BindView(R.id.et_ordinary_login_password)
    protected EditText mPassword;
    @BindView(R.id.et_ordinary_login_username)
    protected EditText mUsername;
    @BindView(R.id.btn_login)
    protected Button mLoginBtn;
    /**
     * Assigned the raw response in parseNetworkResponse, before the body is read.
     */
    private Response responseWithHeader;
    /**
     * Created in Login and dismissed in each of the three result callbacks.
     */
    private ProgressDialog dialog;

    @OnClick(R.id.btn_login)
    public void login(View v) {
        // The network check comes first. After it, only the first failing check shows its toast,
        // and Login runs only if every check passes.
        if (NetUtils.isConnected(getActivity())) {
            if (CheckSum.isSpace(mUsername.getText().toString())) {
                ToastUtils.showToast(getActivity(), R.string.telnumber_null);
            } else if (CheckSum.isSpace(mPassword.getText().toString())) {
                ToastUtils.showToast(getActivity(), R.string.password_null);
            } else if (!CheckSum.isMobileNO(mUsername.getText().toString())) {
                ToastUtils.showToast(getActivity(), R.string.telnumber_wrong);
            } else if (mPassword.getText().toString().length() < 6) {
                ToastUtils.showToast(getActivity(), R.string.check_password_length_wrong);
            } else {
                // The texts are read again here. Login receives the same values that were just
                // checked.
                Login(mUsername.getText().toString(), mPassword.getText().toString());
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.network_connect_wrong);
        }
    }

    @OnClick(R.id.tv_forget_password)
    public void toForgetPassWord(View v) {
        Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_signup)
    public void toSignUp(View v) {
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        startActivity(intent);
    }

    public OrdinaryLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_ordinary_login, container, false);
        // Binding must happen before mLoginBtn and the EditTexts are used below.
        ButterKnife.bind(this, layoutView);
        // The button starts disabled. Only the text watchers turn it on.
        mLoginBtn.setEnabled(false);
        editClickListener(mUsername);
        editClickListener(mPassword);
        mUsername.setFocusable(true);
        return layoutView;
    }

    /**
     * 登录网络接口
     */
    private void Login(String username, String password) {
        // The last two arguments make the dialog indeterminate and not cancelable, so it stays up
        // until a callback dismisses it.
        dialog = ProgressDialog.show(getActivity(), "", "正在登录", true, false);
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        Gson gson = new Gson();
        // The body is a JSON object with two keys, username and password, serialized from the map
        // by Gson.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        // The request is a PUT tagged with TAG, so it can be found by that tag.
        RequestCall call = OkHttpUtils.put().requestBody(requestBody)
                .url("https://api.carhouse.example/api/v1/login")
                .tag(TAG).build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is turned into a String here. That String is what onSuccess receives as
                // resultContent.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode);
                // keepLogin finishes the activity. The dialog is dismissed only after that.
                keepLogin(getActivity(), resultContent);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                // 解析返回的json，登录失败
                ToastUtils.showToast(getActivity(), ErrorMessage.errorOf(failureContent, "数据传输错误,请稍后重试"));
                dialog.dismiss();
            }

            @Override
            public void onException(Call call, Exception e) {
                // 网络异常
                Log.d(TAG, "onException: " + e);
                dialog.dismiss();
                ToastUtils.showToast(getActivity(), R.string.network_connect_wrong);
            }
        });
    }

    /**
     * Keeps a successful login's answer, the same for both login tabs, and closes the login screen.
     */
    static void keepLogin(Activity activity, Object resultContent) {
        // resultContent must be the JSON text of a UserInfo with a non-null data object, because
        // every getData() call below dereferences it.
        Gson gson = new Gson();
        // 解析返回的json，登录成功
        UserInfo info = gson.fromJson(resultContent.toString(), UserInfo.class);
        //登录成功，本地保存info，在SharedPreferences中保存登录信息
        SharedPreferences loginpref = activity.getSharedPreferences("login_pref", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = loginpref.edit();
        editor.putString("expires_in", info.getExpires_in());
        editor.putString("access_token", info.getAccess_token());
        editor.putString("refresh_token", info.getRefresh_token());
        editor.putString("username", info.getData().getUsername());
        editor.putString("updated_at", info.getData().getUpdated_at());
        editor.putString("id", info.getData().getId());
        editor.putString("avatar", info.getData().getAvatar());
        // commit writes synchronously, so the login data is on disk before the application's
        // userId is set and the activity finishes.
        editor.commit();
        ((MyApplication) activity.getApplication()).userId = info.getData().getId();
        // Finishing the given activity closes the login screen. Callers pass the hosting activity.
        activity.finish();
    }

    // 判断输入是否为空，按钮变色
    private void editClickListener(EditText editText) {
        // The same watcher logic is attached to both fields, so typing in either one re-checks
        // both.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is disabled only while both fields are blank. Text in either one
                // enables it, and login repeats the full checks.
                if (CheckSum.isSpace(mUsername.getText().toString())
                        && CheckSum.isSpace(mPassword.getText().toString())) {
                    mLoginBtn.setEnabled(false);
                } else {
                    mLoginBtn.setEnabled(true);
                }
            }
        });
    }
}
