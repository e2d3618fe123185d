/*
 * Screen where a user applies to borrow money: name, phone and amount come from text fields, a
 * city and a month come from picker dialogs, and all of them are posted to a loan endpoint. The
 * text watcher and both picker callbacks call enableCommitBtn, so the submit button's state is
 * recomputed whenever any input changes. Pressing submit runs a chain of checks that stops at the
 * first failure with a toast. Only when every check passes is a progress dialog shown and commit
 * called, and each of commit's three response callbacks closes that dialog.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.utils.NumUtil;
import com.fendatec.zhongpuchefang.utils.ToastUtils;
import com.fendatec.zhongpuchefang.utils.Utils;
import com.fendatec.zhongpuchefang.views.MonthCallBack;
import com.fendatec.zhongpuchefang.views.MonthPickerDialog;
import com.fendatec.zhongpuchefang.views.ProvinceCallBack;
import com.fendatec.zhongpuchefang.views.ProvincePickerDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我要借入
 */
public class BorrowInActivity extends BaseActivity implements ProvinceCallBack, MonthCallBack {

    private static final String TAG = "BorrowInActivity";
    @BindView(R.id.et_private_tel)
    EditText etPrivateTel;
    @BindView(R.id.et_private_name)
    EditText etPrivateName;
    @BindView(R.id.ev_borrow_in_money)
    EditText etBorrowInMoney;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.btn_private_ordering_commit)
    Button btnPrivateOrderingCommit;

    /**
     * mCity and month are filled only by the picker callbacks, so they stay blank, and submit
     * rejects the form, until the user picks.
     */
    private String mProvince = "";
    private String mCity = "";
    private String month = "";

    // 默认显示城市
    private String defaultProvince = "辽宁";
    /**
     * Passed to the pickers as their starting selection each time they open; picking never changes
     * these, so a reopened picker starts from the defaults again.
     */
    private String defaultCity = "沈阳";

    // 默认显示月份
    private String defaultMonth = "6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_in);
        setImmerseLayout(findViewById(R.id.rl_borrow_in_nav));
        ButterKnife.bind(this);

        // One shared watcher serves all three fields.
        etPrivateTel.addTextChangedListener(watcher);
        etPrivateName.addTextChangedListener(watcher);
        etBorrowInMoney.addTextChangedListener(watcher);
        btnPrivateOrderingCommit.setEnabled(false);

        // 用存储的登录用户名预填手机号
        SharedPreferences sharedPreferences = getSharedPreferences("login_pref", Activity.MODE_PRIVATE);
        // setText runs the watcher attached above, so enableCommitBtn re-evaluates the button just
        // after it was disabled. With a stored username, the phone is prefilled and focus moves on
        // to the name field.
        etPrivateTel.setText(sharedPreferences.getString("username", ""));
        if (!TextUtils.isEmpty(etPrivateTel.getText().toString())) {
            etPrivateName.requestFocus();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_select_province, R.id.rl_select_month, R.id.btn_private_ordering_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 选择城市
            case R.id.rl_select_province:
                ProvincePickerDialog provincePickerDialog = new ProvincePickerDialog(
                        BorrowInActivity.this, R.style.CustomDialog);
                provincePickerDialog.setAddress(defaultProvince, defaultCity);
                provincePickerDialog.show();
                break;
            // 选择月份
            case R.id.rl_select_month:
                MonthPickerDialog monthPickerDialog = new MonthPickerDialog(
                        BorrowInActivity.this, R.style.CustomDialog);
                monthPickerDialog.setMonth(defaultMonth);
                monthPickerDialog.show();
                break;
            // 提交
            case R.id.btn_private_ordering_commit:
                // The first failing check shows its toast and returns, so only one message appears
                // at a time; a blank name together with a bad phone reports only the blank name.
                if (NetUtils.isConnected(this)) {
                    if (CheckSum.isSpace(etPrivateName.getText().toString())) {
                        ToastUtils.showToast(this, R.string.name_null);
                        return;
                    }
                    if (CheckSum.isSpace(etPrivateTel.getText().toString())) {
                        ToastUtils.showToast(this, R.string.telnumber_null);
                        return;
                    }
                    if (!CheckSum.isMobileNO(etPrivateTel.getText().toString())) {
                        ToastUtils.showToast(this, R.string.telnumber_wrong);
                        return;
                    }
                    if (CheckSum.isSpace(etBorrowInMoney.getText().toString())) {
                        ToastUtils.showToast(this, R.string.money_null);
                        return;
                    }
                    if (CheckSum.isSpace(mCity)) {
                        ToastUtils.showToast(this, R.string.city_null);
                        return;
                    }
                    if (CheckSum.isSpace(month)) {
                        ToastUtils.showToast(this, R.string.month_null);
                        return;
                    }
                    // This numeric check runs before the parse below, so parseDouble only receives
                    // text that NumUtil accepted.
                    if (!NumUtil.isNumber(etBorrowInMoney.getText().toString())) {
                        ToastUtils.showToast(this, R.string.money_wrong);
                        return;
                    }
                    // Names longer than 10 characters are rejected before the format check; a name
                    // of exactly 10 passes this step.
                    if (etPrivateName.getText().toString().length() > 10) {
                        ToastUtils.showToast(this, R.string.name_length_wrong);
                        return;
                    }
                    if (!(Utils.isNameFormat(etPrivateName.getText().toString()))) {
                        ToastUtils.showToast(this, R.string.name_wrong);
                        return;
                    }
                    // The dialog opens only after every check has passed, so none of the early
                    // returns above leaves a dialog open.
                    showProgressDialog("正在提交");
                    // 请求接口
                    double money = Double.parseDouble(etBorrowInMoney.getText().toString());
                    // Only the city is sent as the address; the province appears in tvCity but is
                    // not stored.
                    commit(etPrivateName.getText().toString(), etPrivateTel.getText().toString(), mCity, money, month);
                } else {
                    // When offline, submit stops here with a toast before any field check runs.
                    ToastUtils.showToast(this, R.string.network_connect_wrong);
                    dismissProgressDialog();
                }
                break;
        }
    }

    /**
     * Stores the chosen month and shows it with the 月 suffix, so "6" displays as "6月", while the
     * bare "6" is what is sent as the deadline.
     */
    @Override
    public void onWhellFinish(String month) {
        this.month = month;
        tvMonth.setText(month + "月");
        enableCommitBtn();
    }

    /**
     * Only the city is kept for submission, while the label joins both values: 辽宁 and 沈阳 display
     * as "辽宁,沈阳".
     */
    @Override
    public void onWhellFinish(String province, String city) {
        mCity = city;
        tvCity.setText(province + "," + city);
        enableCommitBtn();
    }

    /**
     * 监听多个EditText改变
     */

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            enableCommitBtn();
        }
    };

    /**
     * Sends the form as POST parameters with type fixed to "1", and the amount is formatted by
     * NumUtil.getPointFormat. The activity is closed only from the 200 branch of onSuccess, so any
     * other response leaves the form open for another try.
     */
    private void commit(String ownName, String ownTel, String ownCity, double ownMoney, String ownDdl) {
        Map<String, String> params = new HashMap<>();

        params.put("type", "1");
        params.put("name", ownName);
        params.put("phone", ownTel);
        params.put("address", ownCity);
        params.put("money", NumUtil.getPointFormat(ownMoney));
        params.put("deadline", ownDdl);

        // 发送申请请求
        RequestCall call = OkHttpUtils.post()
                .params(params)
                .url("https://api.loan-service.example/api/v1/loan")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.i(TAG, "onSuccess: " + resultContent.toString());
                dismissProgressDialog();
                // With status 200 the body is read as a JSON object and its message value is
                // shown, so {"message":"ok"} toasts ok and then closes the screen. Any other
                // status shows the raw body instead.
                if (statusCode == 200) {
                    showToast(new Gson().fromJson(resultContent.toString(), Map.class).get("message").toString());
                    finish();
                } else {
                    showToast(resultContent.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String resultContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + resultContent);
                // A non-blank body is read as ErrorMessage. A blank one, or one that is not such
                // JSON, gets the generic toast.
                if (!CheckSum.isSpace(resultContent)) {
                    showToast(ErrorMessage.errorOf(resultContent, "提交失败"));
                } else {
                    showToast("提交失败");
                }
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception exception) {
                // Closes the dialog and tells the user that the network failed.
                Log.d(TAG, "onException: " + exception);
                dismissProgressDialog();
                showToast(R.string.network_connect_wrong);
            }
        });
    }

    /**
     * Called by the text watcher, by both picker callbacks, and through setText during onCreate.
     */
    private void enableCommitBtn() {
        if (CheckSum.isSpace(etPrivateName.getText().toString()) &&
                CheckSum.isSpace(etPrivateTel.getText().toString()) &&
                CheckSum.isSpace(etBorrowInMoney.getText().toString()) &&
                CheckSum.isSpace(mCity) &&
                CheckSum.isSpace(month)) {
            btnPrivateOrderingCommit.setEnabled(false);
        } else {
            btnPrivateOrderingCommit.setEnabled(true);
        }
    }

    /**
     * Bound to rl_borrow_in_back; it closes the screen just as the iv_back case of onClick(View)
     * does.
     */
    @OnClick(R.id.rl_borrow_in_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.btn_tel)
    public void tel() {
        // Opens DialogUtil's phone dialog with the telnumber string, a 取消 cancel label and the
        // call_telnumber prompt.
        DialogUtil.showTelNum(this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
    }
}
