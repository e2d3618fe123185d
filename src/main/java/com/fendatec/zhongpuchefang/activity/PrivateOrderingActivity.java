/*
 * Screen for a custom purchase request, for either cars or a house, chosen by the "type" intent
 * extra. onCreate fills the form from the extras and the saved login, configures the range bar
 * label, and attaches watchers that enable or disable the commit button. Clicks open a popup to
 * choose the request label, or open BrandPickerActivity, whose choice returns as a CarBrandEvent
 * through EventBus and is stored in carBrand. The commit click validates the form, then commit()
 * picks an API path and posts it; the network callbacks close the progress dialog. The EventBus
 * registration made in onCreate is matched by the unregister in onDestroy.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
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
import android.view.ViewGroup;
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

import com.dalong.rangeseekbar.RangeBar;
import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarBrandEvent;
import com.fendatec.zhongpuchefang.models.ErrorMessage;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.utils.ToastUtils;
import com.fendatec.zhongpuchefang.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @功能描述 定制预约界面
 */
public class PrivateOrderingActivity extends BaseActivity {
    private static final String TAG = "PrivateOrderingActivity";
    @BindView(R.id.tv_ordering_hope)
    protected TextView mHopeSelect;
    @BindView(R.id.rangebar)
    protected RangeBar mRangeBar;
    @BindView(R.id.tv_range_text)
    protected TextView mText;
    @BindView(R.id.ll_cars_only)
    protected LinearLayout mCarsOnly;
    @BindView(R.id.et_private_name)
    EditText etPrivateName;
    @BindView(R.id.et_private_tel)
    EditText etPrivateTel;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_line)
    TextView tvCarLine;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.btn_private_ordering_commit)
    Button btnPrivateOrderingCommit;
    @BindView(R.id.rl_private_ordering_back)
    RelativeLayout rlPrivateOrderingBack;
    @BindView(R.id.iv_ordering_arrow)
    protected ImageView orderingArrow;

    private PopupWindow popupWindow;
    /**
     * These are the popup options for each type. In house the second entry is an empty string,
     * which tells showPopupWindow to show a single row.
     */
    private String[] cars = {"提车", "用车"};
    private String[] house = {"购房", ""};
    /**
     * Mirrors the text of mHopeSelect. commit() reads the label from mHopeSelect rather than from
     * this field.
     */
    private String hopeSelected = "";
    /**
     * Stays null until a CarBrandEvent with tag 1 arrives. For cars, onClick refuses to commit
     * while it is null.
     */
    private CarBrandEvent carBrand;
    /**
     * startPrice and endPrice start at 0. The watchers set them to -1 when a field is empty or not
     * digits, and otherwise to the parsed value. Any value that is 0 or less makes the watchers
     * skip the start-versus-end comparison.
     */
    private long startPrice = 0;
    private long endPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_ordering);
        ButterKnife.bind(this);
        // Registers with priority 1. Events of type CarBrandEvent are then delivered to
        // onEventMainThread.
        EventBus.getDefault().register(this, 1);
        setImmerseLayout(findViewById(R.id.rl_private_ordering_nav));

        // The caller must supply "type", and for cars also "getCar", because equals is called
        // directly on the extras. A getCar value other than new_car or used_car leaves
        // hopeSelected empty.
        if (getIntent().getStringExtra("type").equals("cars")) {
            mCarsOnly.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("getCar").equals("new_car")) {
                hopeSelected = cars[0];
            } else if (getIntent().getStringExtra("getCar").equals("used_car")) {
                hopeSelected = cars[1];
            }
        } else if (getIntent().getStringExtra("type").equals("house")) {
            // INVISIBLE hides the car-only section but keeps its space in the layout.
            mCarsOnly.setVisibility(View.INVISIBLE);
            hopeSelected = house[0];
        }
        mHopeSelect.setText(hopeSelected);
        // Six ticks give thumb indices 0 to 5. Each index step counts as 5万, so the bar spans 0 to
        // 25.
        mRangeBar.setTickCount(6);
        mRangeBar.setThumbImageNormal(R.drawable.range_bar);
        mRangeBar.setThumbImagePressed(R.drawable.range_bar);
        mRangeBar.setBarColor(ContextCompat.getColor(this, R.color.gray));
        mRangeBar.setBarWeight(2);
        mRangeBar.setTickHeight(0);
        mRangeBar.setConnectingLineColor(ContextCompat.getColor(this, R.color.title_color));
        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Traced examples: left 2 and right 5 gives "10万以上"; left 0 and right 5 gives
                // "不限"; left 0 and right 3 gives "15万以下". Left 1 and right 3 gives "5-15万". Left 0
                // and right 0 falls through to the last branch and gives "0-0万".
                if (leftThumbIndex != 0 && rightThumbIndex == 5) {
                    mText.setText(leftThumbIndex * 5 + "万以上");
                } else if (leftThumbIndex == 0 && rightThumbIndex == 5) {
                    mText.setText("不限");
                } else if (leftThumbIndex == 0 && rightThumbIndex != 0) {
                    mText.setText(rightThumbIndex * 5 + "万以下");
                } else {
                    mText.setText(leftThumbIndex * 5 + "-" + rightThumbIndex * 5 + "万");
                }
            }
        });

        // 获取手机号码，如果登陆的话，会有值
        SharedPreferences shp = getSharedPreferences("login_pref", MODE_PRIVATE);
        // Returns the empty default when no login was saved, which leaves the phone field blank.
        String tel = shp.getString("username", "");
        etPrivateTel.setText(tel);
        if (!TextUtils.isEmpty(etPrivateTel.getText().toString())) {
            // 如果已有手机号码，name输入框获得焦点
            etPrivateName.requestFocus();
        }
        // 添加文字改变监听器
        etPrivateTel.addTextChangedListener(watcher);
        // Name and phone share one watcher, because each edit only needs the button state
        // recomputed from both fields.
        etPrivateName.addTextChangedListener(watcher);
        etStartPrice.addTextChangedListener(startPriceWatcher);
        etEndPrice.addTextChangedListener(endPriceWatcher);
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
            // Runs after every edit to name or phone, so the button tracks those two fields.
            enableCommitBtn();
        }
    };

    private TextWatcher startPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isDigitsOnly returns true for an empty string, so an empty field skips
            // this branch and lands in the final else. For example, "12a" takes this branch, and
            // "" takes the last.
            if (s != null && !TextUtils.isDigitsOnly(s.toString())) {
                ToastUtils.showToast(PrivateOrderingActivity.this, R.string.start_price_format_wrong);
                startPrice = -1;
                btnPrivateOrderingCommit.setEnabled(false);
            } else if (s != null && !TextUtils.isEmpty(s.toString())) {
                startPrice = Long.parseLong(s.toString());
                // Checks order only when the end price was parsed as positive. For example, with
                // end 10, typing 20 shows a toast and disables the button. With end -1 or 0, the
                // check is skipped and the name and phone rule decides.
                if (endPrice > 0 && endPrice < Long.parseLong(s.toString())) {
                    // 起始价格大于结束价格
                    ToastUtils.showToast(PrivateOrderingActivity.this, R.string.start_price_big_than_end_wrong);
                    btnPrivateOrderingCommit.setEnabled(false);
                } else {
                    enableCommitBtn();
                }
            } else {
                // Clearing the field disables the button even if name and phone are filled. A
                // later edit to name, phone or a price recomputes it.
                startPrice = -1;
                btnPrivateOrderingCommit.setEnabled(false);
            }
        }
    };

    private TextWatcher endPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && !TextUtils.isDigitsOnly(s.toString())) {
                ToastUtils.showToast(PrivateOrderingActivity.this, R.string.end_price_format_wrong);
                endPrice = -1;
                btnPrivateOrderingCommit.setEnabled(false);
            } else if (s != null && !TextUtils.isEmpty(s.toString())) {
                endPrice = Long.parseLong(s.toString());

                // This mirrors the start watcher. For example, with start 20, an end of 15
                // disables the button, while an end of 25 hands the decision to enableCommitBtn.
                if (startPrice > 0 && startPrice > Long.parseLong(s.toString())) {
                    // 开始价格大于结束价格
                    ToastUtils.showToast(PrivateOrderingActivity.this, R.string.end_price_small_than_start_wrong);
                    btnPrivateOrderingCommit.setEnabled(false);
                } else {
                    enableCommitBtn();
                }
            } else {
                endPrice = -1;
                btnPrivateOrderingCommit.setEnabled(false);
            }
        }
    };

    /**
     * Disables the button only when CheckSum.isSpace holds for both name and phone; either one
     * passing enables it. Prices are not consulted here, so a name edit can re-enable the button
     * after a price watcher disabled it. The full checks run again in onClick.
     */
    private void enableCommitBtn() {
        if (CheckSum.isSpace(etPrivateName.getText().toString()) && CheckSum.isSpace(etPrivateTel.getText().toString())) {
            btnPrivateOrderingCommit.setEnabled(false);
        } else {
            btnPrivateOrderingCommit.setEnabled(true);
        }
    }

    /**
     * 打开popWindow
     */
    private void showPopupWindow(View view, final String[] param) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_window, null);

        RelativeLayout button1 = (RelativeLayout) contentView
                .findViewById(R.id.button1);
        RelativeLayout button2 = (RelativeLayout) contentView
                .findViewById(R.id.button2);
        RelativeLayout button3 = (RelativeLayout) contentView
                .findViewById(R.id.button3);

        ImageView image1 = (ImageView) contentView
                .findViewById(R.id.iv_select_first);
        ImageView image2 = (ImageView) contentView
                .findViewById(R.id.iv_select_second);
        ImageView image3 = (ImageView) contentView
                .findViewById(R.id.iv_select_third);

        TextView text1 = (TextView) contentView
                .findViewById(R.id.tv_text1);
        TextView text2 = (TextView) contentView
                .findViewById(R.id.tv_text2);
        TextView text3 = (TextView) contentView
                .findViewById(R.id.tv_text3);

        // An empty second option shows only the first row. The third row is hidden in both cases.
        if (param[1].equals("")) {
            text1.setText(param[0]);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
        } else {
            text1.setText(param[0]);
            text2.setText(param[1]);
            button3.setVisibility(View.GONE);
        }

        // Marks whichever option matches the current label in the title color. If neither matches,
        // the icons and colors keep their layout defaults.
        if (mHopeSelect.getText().toString().equals(param[0])) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            text2.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
        } else if (mHopeSelect.getText().toString().equals(param[1])) {
            image2.setVisibility(View.VISIBLE);
            image1.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
            text2.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        }

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an option updates the label that commit() later uses to pick the path.
                // dismiss then fires the listener that resets the arrow.
                hopeSelected = param[0];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hopeSelected = param[1];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
            }
        });

        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // popupWindow is replaced on every call. The option listeners dismiss whichever window was
        // created last.
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // Turns the arrow back down however the popup closes, whether by selection or by a touch
        // outside, matching the up arrow set in onClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderingArrow.setImageResource(R.drawable.ordering_down);
            }
        });

        // 设置背景
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.pop_window_bg));

        // Anchors the popup below the clicked hope row.
        popupWindow.showAsDropDown(view);
    }

    @OnClick({R.id.btn_tel, R.id.rl_ordering_hope, R.id.rl_car_brand, R.id.rl_car_line, R.id.btn_private_ordering_commit, R.id.rl_private_ordering_back})
    public void onClick(View view) {
        // The commit case runs its checks in order and shows a toast for the first one that fails.
        // Name and phone are checked for every type. A house request skips the brand and price
        // checks.
        switch (view.getId()) {
            case R.id.btn_tel:
                DialogUtil.showTelNum(PrivateOrderingActivity.this,
                        getString(R.string.telnumber),
                        "取消",
                        getString(R.string.call_telnumber));
                break;
            case R.id.btn_private_ordering_commit:
                if (CheckSum.isSpace(etPrivateName.getText().toString())) {
                    showToast(R.string.name_null);// 名字不能为空
                } else if (CheckSum.isSpace(etPrivateTel.getText().toString())) {
                    ToastUtils.showToast(PrivateOrderingActivity.this, R.string.telnumber_null);// 电话号码不能为空
                } else if (!CheckSum.isMobileNO(etPrivateTel.getText().toString())) {
                    ToastUtils.showToast(PrivateOrderingActivity.this, R.string.telnumber_wrong);// 电话号码格式有误
                } else if (etPrivateName.getText().toString().length() > 10) {
                    showToast(R.string.name_length_wrong);// 姓名长度有误
                } else if (!Utils.isNameFormat(etPrivateName.getText().toString())) {
                    showToast(R.string.name_wrong);// 姓名格式有误
                } else if (getIntent().getStringExtra("type").equals("house")) {
                    commit();
                } else if (carBrand == null) {
                    showToast(R.string.car_brand_null);// 车款不能为空
                } else if (!CheckSum.isSpace(etStartPrice.getText().toString()) &&
                        !TextUtils.isDigitsOnly(etStartPrice.getText().toString())) {
                    showToast(R.string.start_price_format_wrong);// 起始价格格式有误
                } else if (!CheckSum.isSpace(etEndPrice.getText().toString()) &&
                        !TextUtils.isDigitsOnly(etEndPrice.getText().toString())) {
                    showToast(R.string.end_price_format_wrong);// 结束价格格式有误
                } else if (!CheckSum.isSpace(etStartPrice.getText().toString()) &&
                        !CheckSum.isSpace(etEndPrice.getText().toString()) &&
                        Long.parseLong(etEndPrice.getText().toString()) < Long.parseLong(etStartPrice.getText().toString())) {
                    showToast(R.string.end_price_small_than_start_wrong);// 结束价格不能小于起始价格
                } else {
                    commit();
                }
                break;
            case R.id.rl_ordering_hope:
                // The arrow is set up before the popup opens. The popup's dismiss listener sets it
                // back down.
                orderingArrow.setImageResource(R.drawable.ordering_up);
                if (getIntent().getStringExtra("type").equals("cars")) {
                    showPopupWindow(view, cars);
                } else if (getIntent().getStringExtra("type").equals("house")) {
                    showPopupWindow(view, house);
                }
                break;
            case R.id.rl_private_ordering_back:
                finish();
                break;
            case R.id.rl_car_brand:
                // Both the brand row and the line row open the same picker with eventTag 1. That
                // tag is the one onEventMainThread accepts.
                Intent intentBrand = new Intent(this, BrandPickerActivity.class);
                intentBrand.putExtra("type", "cars");
                intentBrand.putExtra("getCar", getIntent().getStringExtra("getCar"));
                intentBrand.putExtra("eventTag", 1);
                startActivity(intentBrand);
                break;
            case R.id.rl_car_line:
                Intent intentCar = new Intent(this, BrandPickerActivity.class);
                intentCar.putExtra("type", "cars");
                intentCar.putExtra("getCar", getIntent().getStringExtra("getCar"));
                intentCar.putExtra("eventTag", 1);

                startActivity(intentCar);
                break;
        }
    }

    /**
     * Shows the progress dialog first. It is closed here when offline, otherwise by one of the
     * request callbacks. For cars, carBrand is non-null here because onClick checked it. A label
     * other than "提车" or "用车" leaves path empty, so the request goes to the bare base path.
     */
    private void commit() {
        showProgressDialog("正在提交");

        if (NetUtils.isConnected(PrivateOrderingActivity.this)) {
            String path = "";
            if (getIntent().getStringExtra("type").equals("cars")) {
                // For cars, the label picks the endpoint: cars[0] maps to new_car/order, and
                // cars[1] maps to used_car/order.
                if ("提车".equals(mHopeSelect.getText())) {
                    path = "new_car/order";
                } else if ("用车".equals(mHopeSelect.getText())) {
                    path = "used_car/order";
                }
                commit(path,
                        etPrivateName.getText().toString(),
                        etPrivateTel.getText().toString(),
                        etStartPrice.getText().toString(),
                        etEndPrice.getText().toString(),

                        "" + carBrand.getBrandName(),
                        "" + carBrand.getCompanyName(),
                        "" + carBrand.getCarName());
            } else if (getIntent().getStringExtra("type").equals("house")) {
                // A house request sends empty prices and empty brand texts, so the server still
                // receives all seven keys.
                path = "house/order";
                commit(path,
                        etPrivateName.getText().toString(),
                        etPrivateTel.getText().toString(),
                        "",
                        "",

                        "",
                        "",
                        "");
            }
        } else {
            showToast(R.string.network_connect_wrong);
            dismissProgressDialog();
        }
    }

    private void commit(String path, String name, String tel, String price1, String price2,
                        String text1, String text2, String text3) {
        // 提交
        Map<String, String> params = new HashMap<>();
        // Every request carries the same seven form keys. Their meaning depends on the path: for
        // cars, text1 to text3 hold the brand, company and car names.
        params.put("name", name);
        params.put("phone", tel);
        params.put("price1", price1);
        params.put("price2", price2);
        params.put("text1", text1);
        params.put("text2", text2);
        params.put("text3", text3);
        RequestCall call = OkHttpUtils
                .post()
                .params(params)
                .url("https://api.carhouse.example/api/v1/" + path)
                .tag(TAG)
                .build();
        // Each callback below closes the progress dialog opened in commit(), whether the request
        // succeeds, fails or throws.
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw body text becomes resultContent, which is passed to onSuccess.
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                dismissProgressDialog();
                Log.i(TAG, "onSuccess: " + resultContent.toString());

                // Only status 200 counts as success; its dialog button closes this screen. Any
                // other status reaching onSuccess shows the body text as a toast.
                if (statusCode == 200) {
                    DialogUtil.showSingleBtnNoTitleDialog(
                            PrivateOrderingActivity.this,
                            getString(R.string.private_ordering_commit),
                            getString(R.string.i_knew),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else {
                    showToast(resultContent.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String resultContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + resultContent);
                // A non-blank body is parsed as JSON into ErrorMessage. A blank body, or one that
                // is not such JSON, falls back to a generic message.
                if (!CheckSum.isSpace(resultContent)) {
                    showToast(ErrorMessage.errorOf(resultContent, "提交失败"));
                } else {
                    showToast("提交失败");
                }
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                // The dialog is closed and the user told that the network failed.
                Log.d(TAG, "onException: " + e);
                dismissProgressDialog();
                showToast(R.string.network_connect_wrong);
            }
        });
    }

    /**
     * The onEventMainThread name makes EventBus deliver this event on the main thread. Events
     * whose tag is not 1 are ignored, so other screens' picks do not change this form.
     */
    public void onEventMainThread(CarBrandEvent event) {
        if (event.getEventTag() == 1) {
            carBrand = event;

            // An id of 0 means "no restriction" and shows "不限". The line text follows companyId
            // but displays the car name.
            tvCarBrand.setText(event.getBrandId() == 0 ? "不限" : event.getBrandName());
            tvCarLine.setText(event.getCompanyId() == 0 ? "不限" : event.getCarName());

            enableCommitBtn();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops picker events from reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
