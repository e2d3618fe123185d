/*
 * Shows the detail page for one car, either new or used, as chosen by the "from" intent extra.
 * That choice also picks the request path, the hidden price widgets and the buy button's text.
 * onCreate binds the views and attaches an empty recommendation list and an image pager over the
 * shared urls list, then sends a GET request. The request's callback parses the JSON with Gson,
 * fills the text views, appends photo URLs and recommended cars to the shared lists, and notifies
 * both adapters. A one-time layout listener records half the pager height, which onScrollChanged
 * uses to fade the navigation bar from transparent to white.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.CarsDetailListViewAdapter;
import com.fendatec.zhongpuchefang.models.CarsDetail;
import com.fendatec.zhongpuchefang.models.UseCarsDetail;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.ToastUtils;
import com.fendatec.zhongpuchefang.utils.Utils;
import com.fendatec.zhongpuchefang.views.NoScrollListView;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;
import com.fendatec.zhongpuchefang.views.TextUnderLine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CarsDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    private static final String TAG = "CarsDetailActivity";
    @BindView(R.id.vp_cars_detail)
    protected ViewPager mViewPager;
    @BindView(R.id.rl_cars_and_house_layout)
    protected RelativeLayout mShowDetailLayout;
    @BindView(R.id.iv_show_detail_arrow)
    protected ImageView mShowDetailArrow;
    @BindView(R.id.rl_cars_detail_counter)
    protected RelativeLayout mCounterLayout;
    @BindView(R.id.tv_cars_detail_watch)
    protected TextView mCounter;
    @BindView(R.id.tv_cars_detail_title)
    protected TextView mTitle;
    @BindView(R.id.tv_cars_detail_store)
    protected TextView mStore;
    @BindView(R.id.tv_cars_detail_money)
    protected TextView mMoney;
    @BindView(R.id.tv_watch_num)
    protected TextView mWatchNumber;
    @BindView(R.id.tv_cars_detail_borrow_info)
    protected TextView mBorrowInfo;
    @BindView(R.id.tv_cars_detail_sign_time)
    protected TextView mSignTime;
    @BindView(R.id.tv_cars_detail_type)
    protected TextView mType;
    @BindView(R.id.tv_cars_detail_l)
    protected TextView mL;
    @BindView(R.id.tv_cars_detail_image_state_number)
    protected TextView mStateNumber;
    @BindView(R.id.tv_cars_detail_image_number)
    protected TextView mImageNumber;
    @BindView(R.id.tv_cars_detail_carsnumber)
    protected TextView mCarsNumber;
    @BindView(R.id.btn_cars_detail_buy_car)
    protected Button commit;
    @BindView(R.id.btn_share)
    protected ImageButton mShare;
    @BindView(R.id.rl_cars_detail_nav)
    protected RelativeLayout mNav;
    @BindView(R.id.iv_back)
    protected ImageView mBack;
    @BindView(R.id.sv_cars_detail)
    protected ObservableScrollView scrollView;
    @BindView(R.id.cars_detail_top_line)
    protected View topLine;
    @BindView(R.id.lv_cars_detail_guess)
    protected NoScrollListView mListView;
    //正常价格
    @BindView(R.id.tul_cars_detail)
    protected TextUnderLine mUnderLineText;
    //使用二手车显示的价格布局，用来设置隐藏
    @BindView(R.id.ll_use_car_borrow_price)
    protected LinearLayout mUseCarBorrowPrice;
    //使用二手车显示的价格：首付９０００+月供６０００
    @BindView(R.id.tv_cars_detail_borrow_price)
    protected TextView mBorrowPirce;
    //使用二手车价格显示的标签：网络价
    @BindView(R.id.tv_cars_detail_use_car_label)
    protected TextView mUseCarPriceLabel;
    @BindView(R.id.tv_cars_detail_wan)
    protected TextView mUseWan;
    private boolean isDetailShow = false;
    /**
     * Half the pager height in pixels. It is set in the layout callback before the scroll listener
     * is registered, so onScrollChanged always sees the measured value.
     */
    private int imageHeight;
    //网络请求
    private Response responseWithHeader;
    /**
     * Recommended cars. The list adapter and the item click handler read this same list, so the
     * callback appends to it in place rather than replacing it.
     */
    private List<CarsDetail.Like> data;
    //使用车子数据
    private UseCarsDetail useCardetail;
    //新车数据
    private CarsDetail carsDetail;
    //轮播的图片地址
    private List<String> urls = new ArrayList<>();
    //列表适配器
    private CarsDetailListViewAdapter carsListViewAdapter;
    //轮播器适配器
    private MyPagerAdapter viewPagerAdapter;

    @OnClick(R.id.rl_cars_detail_back)
    public void back(View v) {
        this.finish();
    }

    /**
     * Forwards the loaded car to the lease form. Until a successful response has set the matching
     * detail field, a tap does nothing.
     */
    @OnClick(R.id.btn_cars_detail_buy_car)
    public void toOneKey(Button button) {
        if (carsDetail == null && useCardetail == null) {
            return;
        }
        Intent intent = new Intent(CarsDetailActivity.this, FreeForCarsDetailActivity.class);
        // This branch follows the same "from" value that picked the request in onCreate, so the
        // new-car branch reads carsDetail and the used-car branch reads useCardetail.
        if (this.getIntent().getStringExtra("from").equals("new_car")) {
            intent.putExtra("type", "new");
            intent.putExtra("carId", carsDetail.getId());
            intent.putExtra("carPrice", carsDetail.getGuide_price());
            intent.putExtra("carBrand", carsDetail.getBrand());
            intent.putExtra("carLine", carsDetail.getType());
        } else if (this.getIntent().getStringExtra("from").equals("used_car")) {
            intent.putExtra("type", "use");
            intent.putExtra("carId", useCardetail.getId());
            // For a used car, the price sent on is the value from getForegift, not a guide price.
            intent.putExtra("carPrice", useCardetail.getForegift());
            intent.putExtra("carBrand", useCardetail.getBrand());
            intent.putExtra("carLine", useCardetail.getType());
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_cars_detail_appointment)
    public void toCall(View v) {
        DialogUtil.showTelNum(this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
    }

    /**
     * Opens ShareActivity with fixed extras; no data from the loaded car is passed.
     */
    @OnClick(R.id.btn_share)
    public void onClick() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("shareType", "all");
        intent.putExtra("shareTitle", "hellow");
        intent.putExtra("shareContent", "buy a car");
        intent.putExtra("shareUrl", "https://www.baidu.com/");
        intent.putExtra("sharePic", "http://pic.baike.soso.com/p/20131206/20131206144102-1754238774.jpg");
        startActivity(intent);
    }

    @OnClick(R.id.tv_cars_detail_watch)
    public void showDetail(View v) {
        Intent i = new Intent(CarsDetailActivity.this, CounterActivity.class);
        // Passes the price text exactly as displayed, which the success callback has already
        // formatted with the 万 character removed.
        i.putExtra("money", mMoney.getText().toString());
        startActivity(i);
    }

    @OnClick(R.id.btn_cars_detail_to_more)
    public void toMore(Button button) {
        Intent i = new Intent(CarsDetailActivity.this, MoreCarsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks up views in the inflated
        // layout. initListeners and the adapter setup below rely on the fields it fills.
        setContentView(R.layout.activity_cars_detail);
        setImmerseLayout(findViewById(R.id.rl_cars_detail_nav));
        ButterKnife.bind(this);
        initListeners();
        // The list is created before the adapter so that the adapter, the item click handler and
        // the success callback all share one instance.
        data = new ArrayList<>();
        carsListViewAdapter = new CarsDetailListViewAdapter(this, data);
        // Keeps the embedded list from taking focus inside the scroll view.
        mListView.setFocusable(false);
        mListView.setAdapter(carsListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens another instance of this screen for the tapped recommendation. It carries
                // the same "from" value, so the new screen uses the same request path and widget
                // choices.
                Intent intent = new Intent(CarsDetailActivity.this, CarsDetailActivity.class);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                intent.putExtra("id", data.get(i).getId());
                startActivity(intent);
            }
        });
        // The pager starts with no pages; the success callback fills urls and then notifies the
        // adapter.
        viewPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(viewPagerAdapter);
        // Only "new_car" and "used_car" are handled. Any other value sends no request and leaves
        // all price widgets visible.
        if (this.getIntent().getStringExtra("from").equals("new_car")) {
            // The request path is the car kind followed by the id extra, for example "new_car/12".
            getCarsDetail("new_car/" + getIntent().getStringExtra("id"));
            mUseCarBorrowPrice.setVisibility(View.GONE);
            mUseCarPriceLabel.setVisibility(View.GONE);
            commit.setText(getString(R.string.cars_onekey_button));
        } else if (this.getIntent().getStringExtra("from").equals("used_car")) {
            getUseCarsDetail("used_car/" + getIntent().getStringExtra("id"));
            mUnderLineText.setVisibility(View.GONE);
            mCounterLayout.setVisibility(View.GONE);
            commit.setText(getString(R.string.cars_appointment_button));
        }
    }

    private void initListeners() {
        // The pager has no height until it has been laid out, so the measurement waits for the
        // first global layout pass.
        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, and older releases have
                // only the older method name. Removing the listener first makes this body run only
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // For example, a 600-pixel pager gives 300, so the navigation bar reaches full
                // white after 300 pixels of scrolling.
                imageHeight = mViewPager.getHeight() / 2;
                // The scroll listener is registered only here, after imageHeight is set. The page
                // is then scrolled back to the top.
                scrollView.setScrollViewListener(CarsDetailActivity.this);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // There are three bands. At or above the top, the bar is transparent with white icons and
        // no divider. Within imageHeight, the bar's alpha grows with y. Beyond imageHeight, the
        // bar is opaque white with black icons.
        if (y <= 0) {
            mNav.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_white);
            mShare.setImageResource(R.drawable.share_white);
            topLine.setVisibility(View.GONE);
        } else if (y > 0 && y <= imageHeight) {
            // For example, with imageHeight 300, y = 150 gives a scale of 0.5 and an alpha of
            // 127.5, which the cast truncates to 127. y = 300 gives 255.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mNav.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_white);
            mShare.setImageResource(R.drawable.share_white);
            topLine.setVisibility(View.VISIBLE);
        } else {
            mNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_black);
            mShare.setImageResource(R.drawable.share_black);
            topLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a GET request to the API base plus the given path, with an empty parameter map and TAG
     * as the request tag.
     */
    private void getCarsDetail(String sendfunction) {
        Map<String, String> map = new HashMap<>();
        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url("http://api.autolease.example/api/v1/" + sendfunction)
                .tag(TAG)
                .build();
        call.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read as a string here, and onSuccess parses its resultContent as
                // JSON.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                CarsDetail fromJson = gson.fromJson(resultContent.toString(), CarsDetail.class);
                // Set before any view is filled, so the buy button can forward this detail from
                // this point on.
                carsDetail = fromJson;
                Log.d(TAG, "onSuccess: " + fromJson);
                mTitle.setText(fromJson.getName());
                mStore.setText(fromJson.getStore_name().get(0).getName());
                // Any 万 character in the formatted price is removed before it is displayed.
                mMoney.setText(Utils.formatMoney(fromJson.getPrice()).replace("万", ""));
                //设置新车价格
                mUnderLineText.setText(Utils.formatMoney(fromJson.getGuide_price()));
                mWatchNumber.setText(fromJson.getClick_view());
                // The price string is parsed as an int and integer-divided by 36. For example,
                // "360000" gives 10000, and "100000" gives 2777 with the remainder dropped.
                mBorrowInfo.setText("首付0元|月供" + (Integer.parseInt(fromJson.getPrice()) / 36) + "元");
                // The created time is parsed with this pattern and reformatted so that only year,
                // month and day, separated by slashes, are shown.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = null;
                try {
                    date = simpleDateFormat.parse(fromJson.getCreated_at());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
                String yymmdd = simpleDateFormat2.format(date);
                mSignTime.setText(yymmdd);
                mType.setText(fromJson.getBox());
                mL.setText(fromJson.getDisplacement());
                mCarsNumber.setText("车源号:" + fromJson.getNumber());
                // Photos are appended in the order photos1, photos2, photos3, so a pager position
                // indexes into that combined order. PhotoShowActivity later receives the list in
                // the same order.
                for (int i = 0; i < fromJson.getPhotos1().size(); i++)
                    urls.add(fromJson.getPhotos1().get(i).getImages());
                for (int i = 0; i < fromJson.getPhotos2().size(); i++)
                    urls.add(fromJson.getPhotos2().get(i).getImages());
                for (int i = 0; i < fromJson.getPhotos3().size(); i++)
                    urls.add(fromJson.getPhotos3().get(i).getImages());
                // Makes the pager read the new getCount and create pages for the added URLs.
                viewPagerAdapter.notifyDataSetChanged();
                for (int i = 0; i < fromJson.getLike().size(); i++)
                    data.add(fromJson.getLike().get(i));
                mListView.setFocusable(false);
                carsListViewAdapter.notifyDataSetChanged();
                // The total after the slash is the combined count; for example, 3 + 2 + 1 photos
                // give "/6".
                mImageNumber.setText("/" + urls.size());
                // position is 0-based, so the first page shows 1. mStateNumber keeps the layout's
                // text until the first scroll callback.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        mStateNumber.setText(position + 1 + "");
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Only the new-car callback does this; the used-car path hides the counter layout
                // in onCreate instead.
                mCounter.setClickable(true);
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                ToastUtils.showToast(CarsDetailActivity.this, "onFailure: " + statusCode + "原因" + failureContent);
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                ToastUtils.showToast(CarsDetailActivity.this, "onException: " + e);
            }
        });
    }

    /**
     * Uses the same request shape as getCarsDetail, but parses the response as UseCarsDetail. It
     * fills the monthly price instead of the underlined guide price.
     */
    private void getUseCarsDetail(String sendfunction) {
        Map<String, String> map = new HashMap<>();
        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url("http://api.autolease.example/api/v1/" + sendfunction)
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
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                UseCarsDetail fromJson = gson.fromJson(resultContent.toString(), UseCarsDetail.class);
                useCardetail = fromJson;
                mTitle.setText(fromJson.getName());
                mStore.setText(fromJson.getStore_name().get(0).getName());
                // The main price here comes from getForegift, formatted and with 万 removed. The
                // monthly price below is shown as received.
                mMoney.setText(Utils.formatMoney(fromJson.getForegift()).replace("万", ""));
                //设置二手车价租
                mBorrowPirce.setText(fromJson.getMonth_price());
                mWatchNumber.setText(fromJson.getClick_view());
                // Uses getPrices, a different field from the displayed getForegift. It is parsed
                // and divided by 36 as in the new-car path.
                mBorrowInfo.setText("首付0元|月供" + (Integer.parseInt(fromJson.getPrices()) / 36) + "元");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = null;
                try {
                    date = simpleDateFormat.parse(fromJson.getCreated_at());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
                String yymmdd = simpleDateFormat2.format(date);
                mSignTime.setText(yymmdd);
                mType.setText(fromJson.getBox());
                mL.setText(fromJson.getDisplacement());
                mCarsNumber.setText("车源号:" + fromJson.getNumber());
                for (int i = 0; i < fromJson.getPhotos1().size(); i++)
                    urls.add(fromJson.getPhotos1().get(i).getImages());
                for (int i = 0; i < fromJson.getPhotos2().size(); i++)
                    urls.add(fromJson.getPhotos2().get(i).getImages());
                for (int i = 0; i < fromJson.getPhotos3().size(); i++)
                    urls.add(fromJson.getPhotos3().get(i).getImages());
                viewPagerAdapter.notifyDataSetChanged();
                for (int i = 0; i < fromJson.getLike().size(); i++)
                    data.add(fromJson.getLike().get(i));
                carsListViewAdapter.notifyDataSetChanged();
                mImageNumber.setText("/" + urls.size());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        mStateNumber.setText(position + 1 + "");
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // Unlike the new-car path, failures here are only logged, with no toast.
            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
            }
        });
    }

    /**
     * Builds pages straight from urls. Each page is an ImageView created on demand and removed
     * again in destroyItem.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // A new view is made for each page, added to the container and returned as the page
            // key, which isViewFromObject compares by identity.
            ImageView photoView = new ImageView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A missing, empty or failing URL shows no_image. RGB_565 uses two bytes per pixel,
            // and the memory cache lets a revisited page reuse its bitmap.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            ImageLoader.getInstance().displayImage(urls.get(position),
                    photoView, options);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //将地址集合传送
                    Intent intent = new Intent(CarsDetailActivity.this, PhotoShowActivity.class);
                    // The title is passed as a string resource id, an int, rather than as text.
                    intent.putExtra("title", R.string.car_feature_title);
                    intent.putExtra("photoLocation", position);
                    // A copy of the list is sent, so later appends to urls do not reach the
                    // started activity.
                    intent.putExtra("imageUrls", new ArrayList<String>(urls));
                    startActivity(intent);
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager passes back the object that instantiateItem returned, which is the view
            // added to the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
