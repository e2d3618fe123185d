/*
 * Feedback screen where the user types an opinion and a phone number. The commit button unlocks
 * once either field has non-blank text, and commit validates both before closing the screen with a
 * success toast. Views are filled by the generated binder called in onCreate, so every bound field
 * is null until ButterKnife.bind runs. The back button just finishes, and the phone button opens a
 * dialog built from string resources through DialogUtil.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.ToastUtils;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_feed_back_input)
    protected EditText mInput;
    @BindView(R.id.et_feed_back_tel)
    protected EditText mTel;
    @BindView(R.id.btn_feed_back_commit)
    protected Button mCommit;

    @OnClick(R.id.rl_feedback_back)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.btn_tel)
    public void call(View view){
        DialogUtil.showTelNum(FeedBackActivity.this,getString(R.string.telnumber),"取消",getString(R.string.call_telnumber));
    }

    @OnClick(R.id.btn_feed_back_commit)
    public void commit(View view){
        // Checks run in order and stop at the first failure: blank opinion, blank phone, then
        // phone format per CheckSum.isMobileNO. For example, an opinion with phone "123" gets the
        // wrong-number toast. No request is made, so success only finishes the screen.
        if (CheckSum.isSpace(mInput.getText().toString())){
            ToastUtils.showToast(this,"请填写您的宝贵意见");
        }else if (CheckSum.isSpace(mTel.getText().toString())){
            ToastUtils.showToast(this,"请填写您的手机号码");
        }else if (!CheckSum.isMobileNO(mTel.getText().toString())){
            ToastUtils.showToast(this,R.string.telnumber_wrong);
        }else {
            finish();
            ToastUtils.showToast(this,"提交成功");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_feedback_nav));
        // Starts disabled because both fields are empty; the watchers below flip it as the text
        // changes.
        mCommit.setEnabled(false);
        editClickListener(mInput);
        editClickListener(mTel);
    }

    private void editClickListener(EditText edit){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Both watchers read both fields, so the button stays disabled only while each field
            // is blank, and typing into just one of them enables it.
            @Override
            public void afterTextChanged(Editable editable) {
                //监听输入框输入的内容
                if (CheckSum.isSpace(mInput.getText().toString())
                        &&CheckSum.isSpace(mTel.getText().toString())){
                    mCommit.setEnabled(false);
                }else{
                    mCommit.setEnabled(true);
                }
            }
        });
    }
}
