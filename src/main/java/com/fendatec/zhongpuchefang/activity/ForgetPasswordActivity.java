/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password typed twice. getCheckNumber and commit check the network and the input,
 * then hand off to getCheckNum (a form POST of the username) or to resetPassword (a JSON PUT of
 * code, username and password). The callbacks of both requests toast the server's message. A
 * successful code request starts a 60-second CountDownTimer that keeps the code button disabled
 * and shows the seconds left until onFinish re-enables it, and onDestroy cancels that timer.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.ErrorMessage;
import com.fendatec.zhongpuchefang.models.ResponseMessage;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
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
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgetPasswordActivity";
    private Response responseWithHeader;
    @BindView(R.id.btn_checknumber)
    protected TextView mCheckNumberBtn;
    @BindView(R.id.et_forget_password_username)
    protected EditText mUserName;
    @BindView(R.id.et_forget_password_checknumber)
    protected EditText mCheckNumber;
    @BindView(R.id.et_forget_password_password)
    protected EditText mForgetPassword;
    @BindView(R.id.et_forget_password_password_check)
    protected EditText mForgetPasswordCheckPassword;
    @BindView(R.id.btn_forget_commit)
    protected Button mCommit;

    /**
     * Counts down 60000 ms with a tick every 1000 ms. The tick text uses whole seconds from
     * integer division, so 42300 ms left shows 42. Both callbacks touch mCheckNumberBtn, which is
     * why the timer is cancelled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000){
        @Override
        public void onTick(long millisUntilFinished) {
            mCheckNumberBtn.setText((millisUntilFinished/1000)+"秒后可重发");
        }

        @Override
        public void onFinish() {
            mCheckNumberBtn.setEnabled(true);
            mCheckNumberBtn.setText(getString(R.string.get_check_num));
        }
    };

    @OnClick(R.id.rl_forget_password_back)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.btn_checknumber)
    public void getCheckNumber(View view){
        // The network check comes first, so an offline user gets the connection toast even with an
        // empty number. After that, a blank number and then a malformed one per
        // CheckSum.isMobileNO each stop before any request is sent.
        if (NetUtils.isConnected(this)){
            if (CheckSum.isSpace(mUserName.getText().toString())){
                ToastUtils.showToast(this,R.string.telnumber_null);
            }else if (!CheckSum.isMobileNO(mUserName.getText().toString())){
                ToastUtils.showToast(this,R.string.telnumber_wrong);
            }else {
                getCheckNum(mUserName.getText().toString());
            }
        }else {
            ToastUtils.showToast(this,R.string.network_connect_wrong);
        }
    }

    @OnClick(R.id.btn_forget_commit)
    public void commit(View view){
        // The order decides which toast shows: blank number, blank code, blank password, number
        // format, confirmation mismatch, then length under 6. For example, matching passwords
        // "abc12" pass the equality check and fail on length 5. A blank confirmation is caught
        // only as a mismatch against a non-blank password.
        if (NetUtils.isConnected(this)){
            if (CheckSum.isSpace(mUserName.getText().toString())){
                ToastUtils.showToast(this,R.string.telnumber_null);
            }else if (CheckSum.isSpace(mCheckNumber.getText().toString())){
                ToastUtils.showToast(this,R.string.checknumber_null);
            }else if (CheckSum.isSpace(mForgetPassword.getText().toString())){
                ToastUtils.showToast(this,R.string.password_null);
            }else if (!CheckSum.isMobileNO(mUserName.getText().toString())){
                ToastUtils.showToast(this,R.string.telnumber_wrong);
            }else if (!CheckSum.isEquel(mForgetPassword.getText().toString(),mForgetPasswordCheckPassword.getText().toString())){
                ToastUtils.showToast(this,R.string.check_password_wrong);
            }else if (mForgetPassword.getText().toString().length()<6){
                ToastUtils.showToast(this,R.string.check_password_length_wrong);
            }else {
                resetPassword(mUserName.getText().toString(),mForgetPassword.getText().toString(),mCheckNumber.getText().toString());
            }
        }else {
            ToastUtils.showToast(this,R.string.network_connect_wrong);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        setImmerseLayout(findViewById(R.id.rl_forget_password_nav));

        // Disabled until a watcher sees text; ButterKnife.bind above must already have run, or
        // this field would still be null.
        mCommit.setEnabled(false);
        editClickListener(mUserName);
        editClickListener(mCheckNumber);
        editClickListener(mForgetPassword);
        editClickListener(mForgetPasswordCheckPassword);

    }

    private void resetPassword(String name,String password,String checknum){
        Map<String,String> map=new HashMap<>();
        // Gson serialises this map into a flat JSON object of the three string values, which is
        // sent as the PUT body.
        map.put("code", checknum);
        map.put("username", name);
        map.put("password",password);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(map));
        RequestCall call = OkHttpUtils.put()
                .requestBody(body)
                .url("https://api.appserver.example/api/v1/user/rest")
                .tag(TAG)
                .build();
        call.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Records the raw response and reads the whole body as text, since an OkHttp body
                // can be read only once.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode+ resultContent);
                Gson gson = new Gson();
                // The body is parsed as a ResponseMessage and its message is toasted before the
                // screen closes.
                ResponseMessage responseMessage = gson.fromJson(resultContent.toString(),ResponseMessage.class);
                ToastUtils.showToast(ForgetPasswordActivity.this,responseMessage.getMessage());
                finish();

            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode+ "原因"+ failureContent);

                // ErrorMessage.errorOf receives the failure body together with a fallback retry
                // text and produces the toast text.
                ToastUtils.showToast(ForgetPasswordActivity.this,ErrorMessage.errorOf(failureContent,"数据传输错误,请稍后重试"));
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                ToastUtils.showToast(ForgetPasswordActivity.this,R.string.network_connect_wrong);
            }
        });
    }

    //获取验证码
    private void getCheckNum(String name){
        // The progress dialog opened here is dismissed in each of the success, failure and
        // exception callbacks.
        showProgressDialog("正在发送验证码");
        Map<String,String> map=new HashMap<>();
        map.put("username", name);
        // Unlike resetPassword, the username is sent as form params in a POST rather than as a
        // JSON body.
        RequestCall call = OkHttpUtils.post()
                .params(map)
                .url("https://api.appserver.example/api/v1/message/password")
                .tag(TAG)
                .build();
        call.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode+ resultContent);
                Gson gson = new Gson();
                ResponseMessage responseMessage = gson.fromJson(resultContent.toString(),ResponseMessage.class);
                ToastUtils.showToast(ForgetPasswordActivity.this,responseMessage.getMessage());
                // The cooldown starts only after a success callback, and the button is disabled
                // alongside it so it cannot be tapped until onFinish.
                timer.start();
                mCheckNumberBtn.setEnabled(false);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode+ "原因"+ failureContent);
                // A 500 skips errorOf and shows the fixed retry text directly; any other status
                // lets errorOf read the failure body.
                if (statusCode!=500){
                    ToastUtils.showToast(ForgetPasswordActivity.this,ErrorMessage.errorOf(failureContent,"数据传输错误,请稍后重试"));
                }else {
                    ToastUtils.showToast(ForgetPasswordActivity.this,"数据传输错误,请稍后重试");
                }
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                // Only the dialog is dismissed here: no toast appears, and the code button stays
                // enabled for another try.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks so the timer no longer updates the button of a destroyed
        // activity.
        timer.cancel();
    }

    private void editClickListener(EditText edit){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Each of the four watchers evaluates all four fields, so commit is disabled only
            // while every one of them is blank. Text in any single field enables it, and commit()
            // then does the real checks.
            @Override
            public void afterTextChanged(Editable editable) {
                //监听输入框输入的内容
                if (CheckSum.isSpace(mUserName.getText().toString())
                        &&CheckSum.isSpace(mCheckNumber.getText().toString())
                        &&CheckSum.isSpace(mForgetPassword.getText().toString())
                        &&CheckSum.isSpace(mForgetPasswordCheckPassword.getText().toString())){
                    mCommit.setEnabled(false);
                }else{
                    mCommit.setEnabled(true);
                }
            }
        });
    }
}
