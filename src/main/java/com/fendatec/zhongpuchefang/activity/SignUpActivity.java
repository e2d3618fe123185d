/*
 * Runs a phone-number sign-up screen: a number, a verification code, a password entered twice, and
 * a toggle for agreeing to the terms. The isAgree flag and text watchers on all four fields keep
 * the submit button enabled only while agreement is on and CheckSum.isSpace rejects none of the
 * fields. Requesting a code and submitting both check connectivity, validate input, show a
 * progress dialog and post form parameters through OkHttpUtils. On success, sign-up toasts the
 * server message and closes the screen, while a code request starts a 60-second countdown that
 * locks the code button.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import okhttp3.Response;

public class SignUpActivity extends BaseActivity {

    private static final String TAG = "SignUpActivity";
    /**
     * Starts true, so the first tap on the agree row switches agreement off.
     */
    private boolean isAgree = true;  //是否同意协议

    //用户名
    @BindView(R.id.et_sign_up_username)
    protected EditText mUserName;
    //验证码
    @BindView(R.id.et_checknumber)
    protected EditText mCheckNumber;
    //密码
    @BindView(R.id.et_sign_up_password)
    protected EditText mSignUpPassword;
    //再次输入密码
    @BindView(R.id.et_sign_up_check_password)
    protected EditText mSignUpCheckPassword;
    //同意协议
    @BindView(R.id.iv_sign_agree)
    protected ImageView mSignAgree;
    //提交
    @BindView(R.id.btn_sign_up_commit)
    protected Button mCommit;
    //获取验证码
    @BindView(R.id.btn_checknumber)
    protected TextView mCheckNumberBtn;

    //响应是返回的内容
    private Response responseWithHeader;

    /**
     * Turning agreement off hides the tick and disables submit whatever the fields hold. Turning
     * it on shows the tick and enables submit only if all four fields pass the same test the text
     * watchers use. The flag flips at the end, so the branches see the state from before the tap.
     */
    @OnClick(R.id.rl_agree)
    public void agree(View view){
        if(isAgree){
            mSignAgree.setVisibility(View.GONE);
            mCommit.setEnabled(false);
        }else{
            mSignAgree.setVisibility(View.VISIBLE);
            if(CheckSum.isSpace(mUserName.getText().toString())||CheckSum.isSpace(mCheckNumber.getText().toString())||CheckSum.isSpace(mSignUpPassword.getText().toString())||CheckSum.isSpace(mSignUpCheckPassword.getText().toString())){
                mCommit.setEnabled(false);
            }else {
                mCommit.setEnabled(true);
            }
        }
        isAgree = !isAgree;
    }

    //注册
    @OnClick(R.id.btn_sign_up_commit)
    public void commit(View view){
        // Connectivity is checked first. After that the checks run in order and only the first
        // failing one is reported. For example, a blank code together with a four-character
        // password shows only the blank-code message. The confirm field is not blank-checked here,
        // only compared with the password.
        if (NetUtils.isConnected(SignUpActivity.this)) {
            if (CheckSum.isSpace(mUserName.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.telnumber_null);
            } else if(CheckSum.isSpace(mCheckNumber.getText().toString())){
                ToastUtils.showToast(SignUpActivity.this, R.string.checknumber_null);
            } else if (CheckSum.isSpace(mSignUpPassword.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.password_null);
            } else if (!CheckSum.isMobileNO(mUserName.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.telnumber_wrong);
            } else if (!CheckSum.isEquel(mSignUpPassword.getText().toString(),mSignUpCheckPassword.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.check_password_wrong);
            } else if (mSignUpPassword.getText().toString().length() < 6) {
                ToastUtils.showToast(SignUpActivity.this, R.string.check_password_length_wrong);
            } else {
                // The code, number and password come from the fields. origin is always "APP" and
                // ip_url is an empty string.
                signUp(mCheckNumber.getText().toString(), mUserName.getText().toString(), mSignUpPassword.getText().toString(), "APP", "");
            }
        } else {
            ToastUtils.showToast(SignUpActivity.this, R.string.network_connect_wrong);
        }
    }
    //获取验证码
    @OnClick(R.id.btn_checknumber)
    public void getCheckNumber(TextView textView){
        // Only the phone number is validated before a code is requested; the other fields may be
        // empty.
        if(NetUtils.isConnected(SignUpActivity.this)){
            if (CheckSum.isSpace(mUserName.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.telnumber_null);
            } else if (!CheckSum.isMobileNO(mUserName.getText().toString())) {
                ToastUtils.showToast(SignUpActivity.this, R.string.telnumber_wrong);
            } else {
                getCheckNum(mUserName.getText().toString());
            }
        }else {
            ToastUtils.showToast(SignUpActivity.this, R.string.network_connect_wrong);
        }
    }

    //返回
    @OnClick(R.id.rl_signup_back)
    public void back(View view){
        finish();
    }
    //跳转到协议
    @OnClick(R.id.tv_sign_agreement)
    public void toAgreement(View view){
        // finish is not called, so this screen stays beneath the agreement screen on the back
        // stack.
        Intent intent = new Intent(this,AgreementActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // bind must come after setContentView so the required ids exist when the binder looks them
        // up.
        ButterKnife.bind(this);
        //初始化沉浸式布局
        setImmerseLayout(findViewById(R.id.rl_signup_nav));
        // Submit starts disabled while the fields are empty. The watchers added below re-evaluate
        // it on every edit.
        mCommit.setEnabled(false);
        //监听编辑框的变化
        editClickListener(mUserName);
        editClickListener(mCheckNumber);
        editClickListener(mSignUpPassword);
        editClickListener(mSignUpCheckPassword);
    }

    private void signUp(String code, String username, String password, String origin, String ip_url) {
        // Each of the three callbacks below dismisses this dialog.
        showProgressDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("username", username);
        params.put("password",password);
        params.put("origin",origin);
        params.put("ip_url", ip_url);
        RequestCall call = OkHttpUtils.post()
                .params(params)
                .url("https://api.carapp.example/api/v1/register")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // An OkHttp body can be read only once. It is read to a string here, and that
                // string becomes resultContent or failure content for the later callbacks.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                // The body is parsed into a ResponseMessage, and its message is shown before the
                // activity finishes.
                ResponseMessage responseMessage = gson.fromJson(resultContent.toString(), ResponseMessage.class);
                ToastUtils.showToast(SignUpActivity.this,responseMessage.getMessage());
                finish();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String reasonPhrase, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                // errorOf receives the raw failure body and a fallback text to use for the toast.
                ToastUtils.showToast(SignUpActivity.this,ErrorMessage.errorOf(failureContent,"数据传输错误,请稍后重试"));
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                dismissProgressDialog();
                ToastUtils.showToast(SignUpActivity.this,R.string.network_connect_wrong);
            }
        });
    }

    /**
     * Posts only the phone number. The callbacks decide whether the countdown starts.
     */
    private void getCheckNum(String username){
        showProgressDialog("正在发送验证码");
        Map<String, String> params = new HashMap<>();
        params.put("username",username);
        RequestCall call = OkHttpUtils.post()
                .params(params)
                .url("https://api.carapp.example/api/v1/message/register")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                ResponseMessage responseMessage = gson.fromJson(resultContent.toString(), ResponseMessage.class);
                showToast(responseMessage.getMessage());
                dismissProgressDialog();
                // The countdown starts only after a successful send. The button stays disabled
                // until the timer's onFinish enables it again.
                timer.start();
                mCheckNumberBtn.setEnabled(false);
            }

            @Override
            public void onFailure(int statusCode, String reasonPhrase, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                dismissProgressDialog();
                // For status 500 the failure body is not passed to errorOf, and the fixed fallback
                // text is shown directly.
                if(statusCode != 500){
                    ToastUtils.showToast(SignUpActivity.this,ErrorMessage.errorOf(failureContent,"数据传输错误,请稍后重试"));
                }else {
                    ToastUtils.showToast(SignUpActivity.this,"数据传输错误,请稍后重试");
                }
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                dismissProgressDialog();
                ToastUtils.showToast(SignUpActivity.this,"发送失败,请重新获取");
            }
        });
    }

    //设置定时器
    private CountDownTimer timer = new CountDownTimer(60000,1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks every 1000 ms across 60000 ms. millisUntilFinished/1000 is integer division,
            // so 59500 ms shows as 59.
            mCheckNumberBtn.setText(millisUntilFinished/1000+"秒后可重发");
        }

        @Override
        public void onFinish() {
            //定时结束后，显示重新获取验证码
            mCheckNumberBtn.setEnabled(true);
            // Restores the button's normal label from resources.
            mCheckNumberBtn.setText(getString(R.string.get_check_num));
        }
    };

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancelling stops further ticks, so the timer does not touch the button after the
        // activity is destroyed.
        timer.cancel();
    }


    /**
     * Adds a watcher that recomputes submit's enabled state after each change to editText. The
     * before and during callbacks do nothing.
     */
    private void editClickListener(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isAgree) {
                    if (CheckSum.isSpace(mUserName.getText().toString()) || CheckSum.isSpace(mCheckNumber.getText().toString()) || CheckSum.isSpace(mSignUpPassword.getText().toString()) || CheckSum.isSpace(mSignUpCheckPassword.getText().toString())) {
                        mCommit.setEnabled(false);
                    } else {
                        mCommit.setEnabled(true);
                    }
                } else {
                    // While agreement is off, submit stays disabled no matter what is typed.
                    mCommit.setEnabled(false);
                }
            }
        });
    }
}
