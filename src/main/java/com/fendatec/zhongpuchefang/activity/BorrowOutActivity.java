/*
 * Screen for submitting a loan request. The user types a name, phone and amount and picks a city
 * and a term in months from picker dialogs, which report back through the two onWhellFinish
 * callbacks. Every text change and every picker result reruns enableCommitBtn. Tapping commit runs
 * a chain of checks that stops at the first failure with a toast. If every check passes, it shows
 * a progress dialog and posts the values as form parameters; the callback dismisses the dialog,
 * shows the server's message and, on status 200, closes the screen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class BorrowOutActivity extends BaseActivity implements ProvinceCallBack, MonthCallBack {
    @BindView(R.id.rl_select_month)
    RelativeLayout rlSelectMonth;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_select_city)
    RelativeLayout rlSelectCity;
    @BindView(R.id.ll_cars_only)
    LinearLayout llCarsOnly;
    @BindView(R.id.et_private_tel)
    EditText etPrivateTel;
    @BindView(R.id.et_private_name)
    EditText etPrivateName;
    @BindView(R.id.et_borrow_out_money)
    EditText etBorrowOutMoney;
    @BindView(R.id.btn_private_ordering_commit)
    Button btnPrivateOrderingCommit;

    private static final String TAG = "BorrowOutActivity";
    /**
     * An empty string means nothing picked yet. mProvince is only displayed, while mCity and month
     * are the values validated and submitted.
     */
    private String mProvince = "";
    private String mCity = "";
    private String month = "";
    /**
     * These defaults are passed to the pickers each time one opens, so a picker starts at these
     * values rather than at the last choice; nothing reassigns them.
     */
    private String defaultProvince = "辽宁";
    private String defaultCity = "沈阳";
    private String defaultMonth = "6";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_out);
        setImmerseLayout(findViewById(R.id.rl_borrow_out_nav));
        // Must run before the lines below, because the listener calls and setEnabled use fields
        // that are null until this binding assigns them.
        ButterKnife.bind(this);
        etPrivateTel.addTextChangedListener(watcher);
        etPrivateName.addTextChangedListener(watcher);
        etBorrowOutMoney.addTextChangedListener(watcher);
        // The watcher is attached before the prefill on the next lines, so a stored username set
        // into the phone field fires afterTextChanged and re-enables the button; with no stored
        // value the button stays disabled.
        btnPrivateOrderingCommit.setEnabled(false);
        SharedPreferences preferences = getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        etPrivateTel.setText(preferences.getString("username", ""));
        if (!TextUtils.isEmpty(etPrivateTel.getText().toString())) {
            etPrivateName.requestFocus();
        }

    }

    /**
     * Handles both picker rows, chosen by view id; each click builds a new dialog, which reports
     * back through the matching onWhellFinish.
     */
    @OnClick({R.id.rl_select_month, R.id.rl_select_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_month:
                MonthPickerDialog mMonthPickerDialog = new MonthPickerDialog(this, R.style.CustomDialog);
                mMonthPickerDialog.setMonth(defaultMonth);
                mMonthPickerDialog.show();
                break;
            case R.id.rl_select_city:
                ProvincePickerDialog mProvincePickerDialog = new ProvincePickerDialog(this, R.style.CustomDialog);
                mProvincePickerDialog.setAddress(defaultProvince, defaultCity);
                mProvincePickerDialog.show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_private_ordering_commit)
    public void onClick() {
        // The connection check comes first, so no field is validated while offline.
        if (NetUtils.isConnected(this)) {
            // Checks run in this order and only the first failing one shows a toast. For example,
            // an empty name together with an invalid phone reports only name_null. A name of 11
            // characters fails the length check even if its format would pass.
            if (CheckSum.isSpace(etPrivateName.getText().toString())) {
                ToastUtils.showToast(this, R.string.name_null);
            } else if (CheckSum.isSpace(etPrivateTel.getText().toString())) {
                ToastUtils.showToast(this, R.string.telnumber_null);
            } else if (!CheckSum.isMobileNO(etPrivateTel.getText().toString())) {
                ToastUtils.showToast(this, R.string.telnumber_wrong);
            } else if (CheckSum.isSpace(etBorrowOutMoney.getText().toString())) {
                ToastUtils.showToast(this, R.string.money_null);
            } else if (CheckSum.isSpace(mCity)) {
                ToastUtils.showToast(this, R.string.city_null);
            } else if (CheckSum.isSpace(month)) {
                ToastUtils.showToast(this, R.string.month_null);
            } else if (!NumUtil.isNumber(etBorrowOutMoney.getText().toString())) {
                ToastUtils.showToast(this, R.string.money_wrong);
            } else if (etPrivateName.getText().toString().length() > 10) {
                ToastUtils.showToast(this, R.string.name_length_wrong);
            } else if (!Utils.isNameFormat(etPrivateName.getText().toString())) {
                ToastUtils.showToast(this, R.string.name_wrong);

            } else {
                showProgressDialog("正在提交");
                // This parse is reached only after NumUtil.isNumber has accepted the same text.
                double borrowOutMoney = Double.parseDouble(etBorrowOutMoney.getText().toString());
                commit(etPrivateName.getText().toString(), etPrivateTel.getText().toString(), mCity, borrowOutMoney, month);
            }
        } else {
            ToastUtils.showToast(this, R.string.network_connect_wrong);
            dismissProgressDialog();
        }
    }

    /**
     * Posts the loan request to the server.
     *
     * @param name    applicant name
     * @param phone   applicant phone number
     * @param address selected city
     * @param money   requested amount
     * @param month   loan term in months
     */
    private void commit(String name, String phone, String address, double money, String month) {
        // Every parameter is sent as a string; "type" is always "0" and the month string goes out
        // as "deadline".
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        // The amount is sent as the string NumUtil.getPointFormat returns for the parsed double,
        // not as the text the user typed.
        map.put("money", NumUtil.getPointFormat(money));
        map.put("deadline", month);
        RequestCall call = OkHttpUtils.post()
                .params(map)
                .url("https://api.loanapp.example/api/v1/loan")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read once here as a string, and that string is what onSuccess
                // receives as resultContent.
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.i(TAG, "onSuccess: " + resultContent.toString());
                dismissProgressDialog();
                // On 200 the body is parsed as a JSON object, its "message" value is shown and the
                // screen closes; any other status that reaches onSuccess shows the raw body and
                // keeps the screen open.
                if (statusCode == 200) {
                    showToast(new Gson().fromJson(resultContent.toString(), Map.class).get("message").toString());
                    finish();
                } else {
                    showToast(resultContent.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                // A non-empty failure body is expected to be JSON matching ErrorMessage. An empty
                // body, or one that is not such JSON, falls back to a generic message.
                if (!CheckSum.isSpace(failureContent)) {
                    showToast(ErrorMessage.errorOf(failureContent, "提交失败"));
                } else {
                    showToast("提交失败");
                }
                dismissProgressDialog();

            }

            @Override
            public void onException(Call call, Exception e) {
                // Hides the dialog and tells the user that the network failed.
                Log.d(TAG, "onException: " + e);
                dismissProgressDialog();
                showToast(R.string.network_connect_wrong);
            }

        });
    }

    @OnClick(R.id.btn_tel)
    public void tel() {
        // Shows the service phone number with a cancel label and a call label, using strings from
        // resources.
        DialogUtil.showTelNum(this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));

    }

    @OnClick(R.id.rl_borrow_out_back)
    public void back() {
        finish();
    }

    @Override
    public void onWhellFinish(String province, String city) {
        mProvince = province;
        mCity = city;
        tvCity.setText(mProvince + "," + mCity);
        enableCommitBtn();
    }

    @Override
    public void onWhellFinish(String month) {
        this.month = month;
        tvMonth.setText(month + "月");
        enableCommitBtn();
    }


    /**
     * Only afterTextChanged acts. The watcher is shared by the phone, name and amount fields, so
     * an edit to any of them rechecks the button.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            enableCommitBtn();
        }
    };

    // The button stays disabled only while every field is still empty.
    private void enableCommitBtn() {
        // For example, picking only a month enables the button; onClick's own checks then report
        // whichever field is still missing.
        if (CheckSum.isSpace(etPrivateName.getText().toString())
                && CheckSum.isSpace(etPrivateTel.getText().toString())
                && CheckSum.isSpace(etBorrowOutMoney.getText().toString())
                && CheckSum.isSpace(mCity)
                && CheckSum.isSpace(month)) {
            btnPrivateOrderingCommit.setEnabled(false);
        } else {
            btnPrivateOrderingCommit.setEnabled(true);
        }
    }
}
