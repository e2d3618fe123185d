/*
 * Lets a user submit a name and phone number to order a house whose id, title and building arrive
 * as intent extras. onCreate pre-fills the phone from the saved login preference and ties the
 * commit button's enabled state to a watcher on both fields. onClick checks the fields in a fixed
 * order and, when the device is online, commit posts them to that house's order endpoint while a
 * progress dialog shows. The success, failure and exception callbacks each close that dialog. The
 * back and phone buttons finish the screen or show the service-number dialog.
 */
package com.fendatec.zhongpuchefang.activity;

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

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.ErrorMessage;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.utils.ToastUtils;
import com.fendatec.zhongpuchefang.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FreeForHouseActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the tag attached to the order request.
     */
    private static final String TAG = "FreeForHouseActivity";
    /**
     * Bound fields are not private because the binder in this package assigns them directly.
     */
    @BindView(R.id.free_for_house_title)
    protected TextView mTitle;
    @BindView(R.id.et_private_tel)
    EditText etPrivateTel;
    @BindView(R.id.et_private_name)
    EditText etPrivateName;
    @BindView(R.id.btn_free_for_cars_commit)
    Button btnFreeForCarsCommit;
    @BindView(R.id.tv_building)
    protected TextView tvBuilding;

    @OnClick(R.id.rl_free_for_house_back)
    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_for_house);
        // Binding has to come before the field uses below, or every bound field would still be
        // null.
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_free_for_house_nav));
        mTitle.setText(getIntent().getStringExtra("title"));
        tvBuilding.setText(getIntent().getStringExtra("houseBuilding"));

        //判断是否登录
        SharedPreferences spfs = getSharedPreferences("login_pref", MODE_PRIVATE);
        // With no stored login this yields an empty string, which leaves the commit button
        // disabled below.
        String phone = spfs.getString("username","");
        etPrivateTel.setText(phone);

        // A stored phone means only the name is left to fill, so focus moves there.
        if (!TextUtils.isEmpty(etPrivateTel.getText().toString())){
            etPrivateName.requestFocus();
            btnFreeForCarsCommit.setEnabled(true);
        }else {
            btnFreeForCarsCommit.setEnabled(false);
        }

        // The watchers are added after setText, so the pre-fill doesn't trigger them; the initial
        // button state is set by hand above.
        etPrivateTel.addTextChangedListener(watcher);
        etPrivateName.addTextChangedListener(watcher);


    }
    /**
     * A field initializer, so it exists before onCreate adds it to the two fields.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Only the after-change hook acts; each edit re-evaluates both fields.
            enableCommitBtn();
        }
    };

    // 姓名和电话都为空时才禁用提交按钮
    private void enableCommitBtn() {
        // The button stays enabled while either field has content, so onClick must still validate
        // each one; e.g. a name with an empty phone enables the button, and onClick then shows
        // telnumber_null.
        if(CheckSum.isSpace(etPrivateName.getText().toString())&&CheckSum.isSpace(etPrivateTel.getText().toString())){
            btnFreeForCarsCommit.setEnabled(false);
        }else btnFreeForCarsCommit.setEnabled(true);
    }



    @OnClick(R.id.btn_free_for_cars_commit)
    public void onClick() {
        // The first failing check shows its toast and stops: blank name, blank phone, phone
        // format, name longer than 10 characters, then name format; e.g. an 11-character name with
        // a valid phone gets name_length_wrong before the format check.
        if(CheckSum.isSpace(etPrivateName.getText().toString())){
            ToastUtils.showToast(this, R.string.name_null);
        }else if(CheckSum.isSpace(etPrivateTel.getText().toString())){
            ToastUtils.showToast(this, R.string.telnumber_null);
        }else if(!CheckSum.isMobileNO(etPrivateTel.getText().toString())){
            ToastUtils.showToast(this, R.string.telnumber_wrong);
        }else if(etPrivateName.getText().toString().length()>10){
            ToastUtils.showToast(this,R.string.name_length_wrong);
        }else if(!Utils.isNameFormat(etPrivateName.getText().toString())){
            ToastUtils.showToast(this,R.string.name_wrong);
        }else {
            // The dialog opens before the connectivity check, so the offline branch has to dismiss
            // it itself.
            showProgressDialog("正在提交");
            if (NetUtils.isConnected(this)){
                commit(etPrivateName.getText().toString(),etPrivateTel.getText().toString());
            }else {
                showToast(R.string.network_connect_wrong);
                dismissProgressDialog();
            }
        }
    }

    private void commit(String name, String tel) {

        // Sent as form parameters named name and phone.
        Map<String,String> map = new HashMap<>();
        map.put("name",name);
        map.put("phone",tel);
        RequestCall call = OkHttpUtils.post()
                .params(map)
                .url("https://api.carestate.example/api/v1/house/"+getIntent().getStringExtra("houseId")+"/order")
                .tag(TAG) // 请求的tag
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the whole response body as a string for the later callbacks.
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.i(TAG, "onSuccess: "+resultContent.toString());
                dismissProgressDialog();
                // Only status 200 shows the confirmation; its single button closes this screen.
                if (statusCode == 200){
                    DialogUtil.showSingleBtnNoTitleDialog(FreeForHouseActivity.this, getString(R.string.private_ordering_commit), getString(R.string.i_knew), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: "+statusCode+"原因"+failureContent);
                // Failures and exceptions close the progress dialog and tell the user why.
                dismissProgressDialog();
                showToast(ErrorMessage.errorOf(failureContent, "提交失败"));
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: "+e);
                dismissProgressDialog();
                // Any exception is reported to the user as a network problem.
                showToast(R.string.network_connect_wrong);
            }
        });
    }

    @OnClick(R.id.btn_tel)
    public void tel(){
        // Same service-number dialog as the intro web screen's phone button.
        DialogUtil.showTelNum(this,getString(R.string.telnumber),"取消",getString(R.string.call_telnumber));
    }
}
