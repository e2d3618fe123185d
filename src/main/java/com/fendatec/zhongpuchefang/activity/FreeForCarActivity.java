/*
 * Lets the user pick a car price range on a range bar and shows that range as text. onCreate
 * inflates the layout, binds the views, styles the bar and adds a listener that rewrites mText
 * whenever a thumb moves. back closes the screen. sendMyCar posts a name, phone, two prices and
 * three text fields as form parameters, logs the server's reply and keeps the raw response in
 * responseWithHeader.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalong.rangeseekbar.RangeBar;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeForCarActivity extends BaseActivity {

    private static final String TAG = "FreeForCarActivity";
    @BindView(R.id.rangebar)
    protected RangeBar mRangeBar;
    @BindView(R.id.tv_range_text)
    protected TextView mText;

    @BindView(R.id.tv_free_for_car_title)
    protected TextView mTitle;
    private Response responseWithHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_for_car);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout, and mRangeBar is used right below.
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_free_for_cars_nav));
        //范围滑动条

        mRangeBar.setTickCount(6);
        mRangeBar.setThumbImageNormal(R.drawable.range_bar);
        mRangeBar.setThumbImagePressed(R.drawable.range_bar);
        mRangeBar.setBarColor(ContextCompat.getColor(this, R.color.gray));
        mRangeBar.setBarWeight(2);
        mRangeBar.setTickHeight(0);
        mRangeBar.setConnectingLineColor(ContextCompat.getColor(this, R.color.title_color));
        // Six ticks give thumb indices 0 to 5, and each index is multiplied by 5 to get the 万
        // value, so the bar spans 0 to 25万.
        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // each tick stands for 5 万
                if (leftThumbIndex != 0 && rightThumbIndex == 5) {
                    // A right thumb at index 5 means no upper limit, so left 3 and right 5 shows
                    // 15万以上.
                    mText.setText(leftThumbIndex * 5 + "万以上");
                } else if (leftThumbIndex == 0 && rightThumbIndex == 5) {
                    // Both thumbs at the ends means no price limit at all.
                    mText.setText("不限");
                } else if (leftThumbIndex == 0 && rightThumbIndex != 0) {
                    // Example: left 0 and right 2 shows 10万以下.
                    mText.setText(rightThumbIndex * 5 + "万以下");
                } else {
                    // Example: left 1 and right 3 gives 1*5 and 3*5, shown as 5-15万.
                    mText.setText(leftThumbIndex * 5 + "-" + rightThumbIndex * 5 + "万");
                }

            }
        });

    }

    @OnClick(R.id.rl_free_for_cars_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_tel)
    public void tel(View view) {

    }

    @OnClick(R.id.btn_free_for_cars_commit)
    public void commit(View view) {

    }

    private void sendMyCar(String name, String phone, String price1, String price2, String text1, String text2, String text3) {

        // Each argument goes into the form body under its own fixed key.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("price1", price1);
        params.put("price2", price2);
        params.put("text1", text1);
        params.put("text2", text2);
        params.put("text3", text3);

        RequestCall call = OkHttpUtils.post().params(params)
                .url("https://api.carshop.example/api/v1/new_car/order")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body text is returned to the callback, and an OkHttp body can be read only
                // once, so this is the single read of the reply.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                try {
                    // The reply must be a JSON object with a message key; a malformed body or a
                    // missing key raises JSONException, which is printed and otherwise ignored.
                    JSONObject jsonObject = new JSONObject(resultContent.toString());
                    Log.e(TAG, "onSuccess: " + jsonObject.get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                // Failures and exceptions are only logged, with no feedback shown on screen.
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
            }
        });
    }
}
