/*
 * Shows one car's brand, line and price taken from intent extras and lets the user book it with a
 * name and phone number. onCreate chooses the default option text from the "type" extra and
 * pre-fills the phone from saved login preferences. It also attaches a watcher that keeps the
 * submit button enabled while either field has text. Submitting validates both fields, builds a
 * request path from type and carId, and posts name and phone; a 200 response shows a dialog whose
 * button closes the screen. The option row opens a popup whose choice updates mHopeSelect and
 * hopeSelected.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

public class FreeForCarsDetailActivity extends BaseActivity {

    private static final String TAG = "FreeForCarsDetailActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_private_tel)
    EditText etPrivateTel;
    @BindView(R.id.et_private_name)
    EditText etPrivateName;
    @BindView(R.id.btn_private_ordering_commit)
    Button btnPrivateOrderingCommit;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_line)
    TextView tvCarLine;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ordering_hope)
    protected TextView mHopeSelect;
    @BindView(R.id.ll_cars_only)
    protected LinearLayout mCarsOnly;
    @BindView(R.id.iv_ordering_arrow)
    protected ImageView orderingArrow;
    /**
     * Index 0 is used when type is "new" and index 1 when type is "use". The same array supplies
     * the two popup options.
     */
    private String[] cars = {"提车", "用车"};
    private String[] house = {"购房", ""};
    /**
     * Only the popup buttons write this field. The order request sends name and phone only.
     */
    private String hopeSelected = "";
    /**
     * Rebuilt on each showPopupWindow call. The option listeners read this field to dismiss
     * whichever popup is current.
     */
    private PopupWindow popupWindow;

    @OnClick(R.id.rl_free_for_cars_detail_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_tel)
    public void tel(View view) {
        // Opens the shared phone dialog with the number from string resources and a cancel label.
        DialogUtil.showTelNum(this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
    }

    @OnClick(R.id.rl_ordering_hope)
    public void hope(RelativeLayout relativeLayout) {
        // The popup's dismiss listener turns the arrow back to the down icon.
        orderingArrow.setImageResource(R.drawable.ordering_up);
        showPopupWindow(relativeLayout, cars);
    }

    /**
     * The checks run in this order, and the first failure shows its toast and stops: blank name,
     * blank phone, phone not a mobile number, name over 10 characters, name format. For example, a
     * valid name with phone "123" passes the first two checks and stops at telnumber_wrong.
     */
    @OnClick(R.id.btn_private_ordering_commit)
    public void commit(Button button) {
        if (CheckSum.isSpace(etPrivateName.getText().toString())) {
            ToastUtils.showToast(FreeForCarsDetailActivity.this, R.string.name_null);
        } else if (CheckSum.isSpace(etPrivateTel.getText().toString())) {
            ToastUtils.showToast(FreeForCarsDetailActivity.this, R.string.telnumber_null);
        } else if (!CheckSum.isMobileNO(etPrivateTel.getText().toString())) {
            ToastUtils.showToast(FreeForCarsDetailActivity.this, R.string.telnumber_wrong);
        } else if (etPrivateName.getText().toString().length()>10) {
            ToastUtils.showToast(FreeForCarsDetailActivity.this, R.string.name_length_wrong);
        } else if(!Utils.isNameFormat(etPrivateName.getText().toString())){
            ToastUtils.showToast(FreeForCarsDetailActivity.this, R.string.name_wrong);
        }else{
            // The progress dialog is shown before the connectivity check. Each path dismisses it
            // afterwards: the offline branch below, or one of the request callbacks.
            showProgressDialog("正在提交");
            boolean connected = NetUtils.isConnected(FreeForCarsDetailActivity.this);
            if (connected) {
                String path = "";
                // This requires a "type" extra, because equals is called on its value and would
                // throw on null.
                if (getIntent().getStringExtra("type").equals("new")) {
                    path = "new_car/" + getIntent().getStringExtra("carId") + "/order";
                } else if (getIntent().getStringExtra("type").equals("use")) {
                    path = "used_car/" + getIntent().getStringExtra("carId") + "/order";
                }
                // Calls the private three-argument overload, not this click handler.
                commit(path, etPrivateName.getText().toString(), etPrivateTel.getText().toString());
            } else {
                showToast(R.string.network_connect_wrong);
                dismissProgressDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_for_cars_detail);
        setImmerseLayout(findViewById(R.id.rl_free_for_cars_detail_nav));
        ButterKnife.bind(this);
        // The title and default option come from the same "type" extra; type "use" selects
        // cars[1].
        if (getIntent().getStringExtra("type").equals("new")) {
            mHopeSelect.setText(cars[0]);
            tvTitle.setText("\"0\"元" + cars[0]);
        } else if (getIntent().getStringExtra("type").equals("use")) {
            mHopeSelect.setText(cars[1]);
            tvTitle.setText("\"0\"元" + cars[1]);
        }
        tvCarBrand.setText(getIntent().getStringExtra("carBrand"));
        tvCarLine.setText(getIntent().getStringExtra("carLine"));
        // The raw price extra is formatted by Utils.formatMoney, and then the unit character is
        // appended.
        tvPrice.setText(Utils.formatMoney(getIntent().getStringExtra("carPrice")) + "元");
        // The phone is pre-filled from the "username" entry of "login_pref". When that value is
        // non-empty, the button starts enabled and focus moves to the name field.
        SharedPreferences sp = getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        etPrivateTel.setText(sp.getString("username", ""));
        if (TextUtils.isEmpty(etPrivateTel.getText().toString())) {
            btnPrivateOrderingCommit.setEnabled(false);
        } else {
            etPrivateName.requestFocus();
            btnPrivateOrderingCommit.setEnabled(true);
        }
        // The watchers are attached only after the pre-fill setText above, so that initial text
        // does not trigger enableCommitBtn.
        etPrivateTel.addTextChangedListener(watcher);
        etPrivateName.addTextChangedListener(watcher);
    }

    /**
     * Builds a fresh popup anchored under view. If param[1] is empty, the popup has a single
     * option and the second row is hidden.
     */
    private void showPopupWindow(View view, final String[] param) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        RelativeLayout mBt1 = (RelativeLayout) contentView.findViewById(R.id.button1);
        RelativeLayout mBt2 = (RelativeLayout) contentView.findViewById(R.id.button2);
        ImageView selectFirst = (ImageView) contentView.findViewById(R.id.iv_select_first);
        ImageView selectSecond = (ImageView) contentView.findViewById(R.id.iv_select_second);
        TextView text1 = (TextView) contentView.findViewById(R.id.tv_text1);
        TextView text2 = (TextView) contentView.findViewById(R.id.tv_text2);
        if (param[1].equals("")) {
            text1.setText(param[0]);
            mBt2.setVisibility(View.GONE);
        } else {
            text1.setText(param[0]);
            text2.setText(param[1]);
        }

        // Highlights whichever option equals the current mHopeSelect text. If the text matches
        // neither, the icons and colours keep their layout defaults.
        if (mHopeSelect.getText().toString().equals(param[0])) {
            selectFirst.setVisibility(View.VISIBLE);
            selectSecond.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(FreeForCarsDetailActivity.this, R.color.title_color));
            text2.setTextColor(ContextCompat.getColor(FreeForCarsDetailActivity.this, R.color.text_light_black));
        } else if (mHopeSelect.getText().toString().equals(param[1])) {
            selectSecond.setVisibility(View.VISIBLE);
            selectFirst.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(FreeForCarsDetailActivity.this, R.color.text_light_black));
            text2.setTextColor(ContextCompat.getColor(FreeForCarsDetailActivity.this, R.color.title_color));
        }

        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener below, which restores the down
                // arrow.
                hopeSelected = param[0];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
            }
        });

        mBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hopeSelected = param[1];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
            }
        });
        // Setting the fourth argument to true makes the popup focusable, so it takes focus while
        // it is shown.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch pass on to the popup's normal handling.
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderingArrow.setImageResource(R.drawable.ordering_down);
            }
        });
        // The background drawable is set before showing, as PopupWindow needs one to draw a
        // background and react to outside touches on older platform versions.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(FreeForCarsDetailActivity.this, R.drawable.pop_window_bg));
        // The popup drops down directly below the tapped row.
        popupWindow.showAsDropDown(view);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            enableCommitBtn();
        }
    };

    /**
     * 输入框中有值再能点击预约
     */
    private void enableCommitBtn() {
        // The button is disabled only when both fields are blank. For example, a blank name with
        // phone "13800000000" keeps it enabled, and commit then reports the missing name.
        if (CheckSum.isSpace(etPrivateName.getText().toString())
                && CheckSum.isSpace(etPrivateTel.getText().toString())) {
            btnPrivateOrderingCommit.setEnabled(false);
        } else {
            btnPrivateOrderingCommit.setEnabled(true);
        }
    }

    /**
     * 预约提车提交接口
     *
     * @param path 接口路径
     * @param name 客户输入的姓名
     * @param tel  客户输入的手机号
     */
    private void commit(String path, String name, String tel) {
        // Posts name and phone as form parameters to the given path. The request is tagged with
        // TAG so it can be identified later.
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("name", name);
        orderMap.put("phone", tel);
        RequestCall requestCall = OkHttpUtils
                .post()
                .params(orderMap)
                .url("https://api.carservice.example/api/v1/" + path)
                .tag(TAG)
                .build();

        requestCall.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the body as a string, which then reaches onSuccess as resultContent.
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.i(TAG, "onSuccess: " + resultContent.toString());
                dismissProgressDialog();
                // Any other status only dismisses the progress dialog, with no message shown to
                // the user.
                if (statusCode == 200) {
                    DialogUtil.showSingleBtnNoTitleDialog(FreeForCarsDetailActivity.this, getString(R.string.private_ordering_commit), getString(R.string.i_knew), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                dismissProgressDialog();
                // Passes failureContent and a fallback text to ErrorMessage.errorOf and shows the
                // result as a toast.
                showToast(ErrorMessage.errorOf(failureContent, "提交失败"));
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                // Exceptions such as timeouts or lost connectivity show the same network error
                // used when the device starts offline.
                dismissProgressDialog();
                showToast(R.string.network_connect_wrong);
            }
        });

    }
}
