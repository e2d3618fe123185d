/*
 * Runs two requests in turn: getCheckNumber posts the phone number to ask for an SMS code, then
 * login sends number and code as JSON in a PUT. Each action first checks the network and the
 * fields, stopping with a toast at the first failed check. Both requests share one dialog field,
 * which each callback dismisses. A successful code request starts a 60-second countdown that keeps
 * the code button disabled until onFinish restores it, and the countdown is cancelled when the
 * view goes away.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.ErrorMessage;
import com.fendatec.zhongpuchefang.models.ResponseMessage;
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

/**
 * Login by phone number and SMS code, the login screen's first tab. The code button checks and
 * locks like the one of SignUpActivity; the login button checks like OrdinaryLoginFragment, with
 * the code in place of the password, and keeps the login through OrdinaryLoginFragment.keepLogin.
 */
public class EasyLoginFragment extends Fragment {
    private static final String TAG = "EasyLoginFragment";
    private EditText mUsername;
    private EditText mCode;
    private TextView mCodeBtn;
    private Button mLoginBtn;
    /**
     * Replaced on each request; a callback dismisses whichever dialog the field holds at that
     * moment.
     */
    private ProgressDialog dialog;

    /**
     * Ticks every second for 60 seconds; with 45000 ms left the button reads 45秒后可重发. It only runs
     * after a code was sent.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            mCodeBtn.setEnabled(true);
            mCodeBtn.setText(getString(R.string.get_check_num));
        }
    };

    public EasyLoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_easy_login, container, false);
        mUsername = (EditText) layoutView.findViewById(R.id.et_easy_login_username);
        mCode = (EditText) layoutView.findViewById(R.id.et_easy_login_code);
        mCodeBtn = (TextView) layoutView.findViewById(R.id.btn_easy_login_code);
        mLoginBtn = (Button) layoutView.findViewById(R.id.btn_easy_login);
        mCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckNumber();
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Starts disabled until the watcher below sees text.
        mLoginBtn.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled as soon as either field has non-space text; login() still checks both
                // before any request is made.
                mLoginBtn.setEnabled(!CheckSum.isSpace(mUsername.getText().toString())
                        || !CheckSum.isSpace(mCode.getText().toString()));
            }
        };
        mUsername.addTextChangedListener(watcher);
        mCode.addTextChangedListener(watcher);
        return layoutView;
    }

    private void getCheckNumber() {
        // Checks run in order, so the first failing one picks the toast; e.g. an empty number
        // reports telnumber_null, never telnumber_wrong.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), R.string.network_connect_wrong);
        } else if (CheckSum.isSpace(mUsername.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.telnumber_null);
        } else if (!CheckSum.isMobileNO(mUsername.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.telnumber_wrong);
        } else {
            getCheckNum(mUsername.getText().toString());
        }
    }

    private void login() {
        // Same order here: the code is checked for emptiness before the number's format.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), R.string.network_connect_wrong);
        } else if (CheckSum.isSpace(mUsername.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.telnumber_null);
        } else if (CheckSum.isSpace(mCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.checknumber_null);
        } else if (!CheckSum.isMobileNO(mUsername.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.telnumber_wrong);
        } else {
            Login(mUsername.getText().toString(), mCode.getText().toString());
        }
    }

    private void getCheckNum(String username) {
        // The last argument makes it not cancelable, so it stays up until a callback dismisses it.
        dialog = ProgressDialog.show(getActivity(), "", "正在发送验证码", true, false);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        // The number goes as form parameters in a POST.
        RequestCall call = OkHttpUtils.post()
                .params(params)
                .url("https://api.carhouse.example/api/v1/message/login")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                // The server's message is shown as received; the button locks only on this path,
                // so a failed request leaves it free to retry.
                ResponseMessage responseMessage = new Gson().fromJson(resultContent.toString(), ResponseMessage.class);
                ToastUtils.showToast(getActivity(), responseMessage.getMessage());
                dialog.dismiss();
                timer.start();
                mCodeBtn.setEnabled(false);
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                dialog.dismiss();
                // For status 500 a fixed text is shown and the body is ignored; other codes show
                // what ErrorMessage.errorOf makes of the body, with that text as the fallback.
                if (statusCode != 500) {
                    ToastUtils.showToast(getActivity(), ErrorMessage.errorOf(failureContent, "数据传输错误,请稍后重试"));
                } else {
                    ToastUtils.showToast(getActivity(), "数据传输错误,请稍后重试");
                }
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                dialog.dismiss();
                ToastUtils.showToast(getActivity(), "发送失败,请重新获取");
            }
        });
    }

    private void Login(String username, String code) {
        dialog = ProgressDialog.show(getActivity(), "", "正在登录", true, false);
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("code", code);
        // Unlike the code request, login sends a JSON body, e.g. {"username":"…","code":"…"};
        // HashMap does not fix the key order.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RequestCall call = OkHttpUtils.put().requestBody(requestBody)
                .url("https://api.carhouse.example/api/v1/login")
                .tag(TAG).build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                // The raw response text goes to OrdinaryLoginFragment.keepLogin, the same step
                // password login uses.
                OrdinaryLoginFragment.keepLogin(getActivity(), resultContent);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                // Unlike the code request, no status gets special treatment; every failure goes
                // through ErrorMessage.errorOf.
                ToastUtils.showToast(getActivity(), ErrorMessage.errorOf(failureContent, "数据传输错误,请稍后重试"));
                dialog.dismiss();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                dialog.dismiss();
                // The dialog is closed first, then the generic network error toast is shown.
                ToastUtils.showToast(getActivity(), R.string.network_connect_wrong);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown writes to this view's button; a new view starts unlocked.
        timer.cancel();
    }
}
