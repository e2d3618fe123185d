/*
 * Shows a down-payment and monthly-payment calculator for a price passed in the "money" extra. The
 * user taps one ratio from perList (0, 0.3, 0.4 or 0.5) and one period from monthList (12, 24 or
 * 36), and each tap recomputes both results. The bound views come from ButterKnife, so onCreate
 * must bind before reading them. selectPer and selectMonth both compute from the two shared
 * fields, so each result combines the latest pick of both.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.utils.NumUtil;

import java.util.List;

public class CounterActivity extends BaseActivity {

    //分期比例
    private double[] perList = new double[]{0, 0.3, 0.4, 0.5};
    //分期期数
    private int[] monthList = new int[]{12, 24, 36};

    //选取比例
    private double selectPer = 0;
    //选取期数
    private int selectMonth = 12;

    /**
     * The list order must match the perList order, because onCreate treats index 0 of both as the
     * default pick.
     */
    @BindViews({R.id.tv_counter_per_zero, R.id.tv_counter_per_thirty, R.id.tv_counter_per_forty, R.id.tv_counter_per_fifty})
    protected List<TextView> mPers;

    @BindViews({R.id.tv_counter_month_twelve, R.id.tv_counter_month_twentyfour, R.id.tv_counter_month_thirtysix})
    protected List<TextView> mMonth;

    /***
     * 押金百分比
     */
    @BindView(R.id.tv_selected_per)
    protected TextView mSelectedPer;

    /***
     * 分期数
     */
    @BindView(R.id.tv_selected_month)
    protected TextView mSelectedMonth;

    /***
     * 价格
     */
    @BindView(R.id.tv_counter_price)
    protected TextView mCounterPrice;

    /***
     * 首付
     */
    @BindView(R.id.tv_counter_first)
    protected TextView mCounterFirst;

    /***
     * 月付
     */
    @BindView(R.id.tv_counter_month)
    protected TextView mCounterMonth;


    @OnClick(R.id.rl_counter_back)
    public void back(View view) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_counter);

        setImmerseLayout(findViewById(R.id.rl_counter_nav));
        ButterKnife.bind(this);

        // This price text is the input for every later calculation and is read in units of 万. It
        // must parse as a double, or parseDouble throws NumberFormatException.
        mCounterPrice.setText(getIntent().getStringExtra("money"));

        // Marking index 0 of each list matches the field defaults (selectPer 0, selectMonth 12),
        // so the first screen agrees with the stored picks.
        mPers.get(0).setSelected(true);
        mPers.get(0).setTextColor(ContextCompat.getColor(this, R.color.title_color));
        mMonth.get(0).setSelected(true);
        mMonth.get(0).setTextColor(ContextCompat.getColor(this, R.color.title_color));

        mCounterFirst.setText(NumUtil.getMoneyFormat(Double.parseDouble(mCounterPrice.getText().toString()) * perList[0]) + "万");
        // With the default ratio of 0, the whole price is spread over 12 months. For a price of 24
        // this gives 24 × 10000 / 12 = 20000 before NumUtil.getMoneyFormatInt formats it.
        mCounterMonth.setText(NumUtil.getMoneyFormatInt((Double.parseDouble(mCounterPrice.getText().toString()) * 10000) / monthList[0]) + "元");
    }

    @OnClick({R.id.tv_counter_per_zero, R.id.tv_counter_per_thirty, R.id.tv_counter_per_forty, R.id.tv_counter_per_fifty})
    public void selectPer(TextView view) {
        // Clearing every ratio button first leaves only the tapped one selected and colored.
        resetPerBtn();
        view.setSelected(true);
        view.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        mSelectedPer.setText(view.getText().toString());

        switch (view.getId()) {
            case R.id.tv_counter_per_zero:
                selectPer = perList[0];
                break;
            case R.id.tv_counter_per_thirty:
                selectPer = perList[1];
                break;
            case R.id.tv_counter_per_forty:
                selectPer = perList[2];
                break;
            case R.id.tv_counter_per_fifty:
                selectPer = perList[3];
                break;
            // An unknown id leaves selectPer unchanged, so the results are recomputed with the
            // previous ratio.
            default:
                break;
        }

        // The down payment is price × ratio in 万. The rest is split over selectMonth months and
        // scaled by 10000 to 元. Example: price 20, ratio 0.3 and 12 months give 6 down and 20 ×
        // 0.7 / 12 × 10000 ≈ 11666.67 per month before formatting.
        mCounterFirst.setText(NumUtil.getMoneyFormat(Double.parseDouble(mCounterPrice.getText().toString()) * selectPer) + "万");
        mCounterMonth.setText(NumUtil.getMoneyFormatInt((Double.parseDouble(mCounterPrice.getText().toString()) * (1 - selectPer)) / (selectMonth) * 10000) + "元");
    }

    /**
     * 期数选择
     */
    @OnClick({R.id.tv_counter_month_twelve, R.id.tv_counter_month_twentyfour, R.id.tv_counter_month_thirtysix})
    public void selectMonth(TextView view) {
        resetMonthBtn();
        view.setSelected(true);
        view.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        mSelectedMonth.setText(view.getText().toString());

        switch (view.getId()) {
            case R.id.tv_counter_month_twelve:
                selectMonth = monthList[0];
                break;
            case R.id.tv_counter_month_twentyfour:
                selectMonth = monthList[1];
                break;
            case R.id.tv_counter_month_thirtysix:
                selectMonth = monthList[2];
                break;
            default:
                break;
        }

        // This uses the same formula as selectPer, so switching from 12 to 24 months at price 20
        // and ratio 0.3 halves the monthly amount to about 5833.33.
        mCounterFirst.setText(NumUtil.getMoneyFormat(Double.parseDouble(mCounterPrice.getText().toString()) * selectPer) + "万");
        mCounterMonth.setText(NumUtil.getMoneyFormatInt((Double.parseDouble(mCounterPrice.getText().toString()) * (1 - selectPer)) / (selectMonth) * 10000) + "元");
    }

    /**
     * Selection and title_color are kept in step for every button, so this resets both together.
     */
    private void resetPerBtn() {
        for (int i = 0; i < mPers.size(); i++) {
            mPers.get(i).setSelected(false);
            mPers.get(i).setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
    }

    private void resetMonthBtn() {
        for (int i = 0; i < mMonth.size(); i++) {
            mMonth.get(i).setSelected(false);
            mMonth.get(i).setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
    }
}
