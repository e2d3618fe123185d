/*
 * Lets the user pick a car brand, then optionally one of its lines and models, and reports the
 * choice to an earlier screen as an EventBus CarBrandEvent before finishing. onCreate builds the
 * static views and starts the brand-list request. Only when that request answers, through success,
 * failure or exception, does initData build the letter index, the sorted list with its leading
 * placeholder, the hot brands and the stored history, and attach the list adapter. Tapping a brand
 * requests that brand's lines and, on success, shows them in a right-side popup that is created
 * once and then reused. Picks are queued in a pending list and merged into the SharedPreferences
 * history only in onDestroy, and every posted event carries the caller's eventTag intent extra,
 * defaulting to 0.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.PickerBrandListAdapter;
import com.fendatec.zhongpuchefang.adapter.PickerPopupWindowListAdapter;
import com.fendatec.zhongpuchefang.models.CarBrand;
import com.fendatec.zhongpuchefang.models.CarBrandEvent;
import com.fendatec.zhongpuchefang.models.CarBrandLine;
import com.fendatec.zhongpuchefang.models.PickerBrand;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.utils.PickerBrandPinyinComparator;
import com.fendatec.zhongpuchefang.utils.WindowUtils;
import com.fendatec.zhongpuchefang.views.PickerSideLetterBar;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BrandPickerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serves both as the log tag and as the tag on both requests, so onDestroy can cancel them
     * together by this value.
     */
    private static final String TAG = "BrandPickerActivity";
    private ListView mListView;
    private PickerSideLetterBar mLetterBar;
    private PickerBrandListAdapter mBrandAdapter;
    private TextView titleTextView;
    /**
     * Filled by getBrand's response, then sorted and given the placeholder at index 0 in initData;
     * the same list instance is handed to the list adapter.
     */
    private List<PickerBrand> mAllPickerBrands = new ArrayList<>();
    /**
     * Replaced by each successful brand-line response and read by showBrandLineWindow, so the
     * popup always shows the most recent response.
     */
    private List<CarBrandLine.MessageBean> pickerBrandLineList = new ArrayList<>();
    private ImageView backBtn;
    private ImageView refreshBtn;
    private DisplayImageOptions imageOptions;
    /**
     * Stays null until initData runs after the brand request returns.
     */
    private List<PickerBrand> hotPickerBrands;
    private List<PickerBrand> historyPickerBrands;
    /**
     * Side-bar entries built by initLetterBar; it is a field, so letters accumulate if
     * initLetterBar runs again.
     */
    private List<String> indexList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    /**
     * Caps both the saved history and the pending picks of this session.
     */
    private int HISTORY_BRAND_SIZE = 5;
    /**
     * Picks made during this session and not yet saved; still null if initData never ran, which
     * onDestroy checks before merging.
     */
    private List<PickerBrand> addHistoryPickerBrands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_brand_list);
        setImmerseLayout(findViewById(R.id.rl_title_bar));

        initView();

        getBrand();
    }

    /**
     * Runs from getBrand's callbacks, after mAllPickerBrands holds whatever the server returned,
     * possibly nothing.
     */
    private void initData() {
        // Runs before the placeholder is inserted, so the index letters come only from fetched
        // brands.
        initLetterBar();

        // Sorting before the insert keeps the placeholder at position 0 whatever order the
        // comparator would give its "*" pinyin.
        Collections.sort(mAllPickerBrands, new PickerBrandPinyinComparator());

        CarBrand.MessageBean carBrand = new CarBrand.MessageBean();
        carBrand.setName("不限品牌");
        // The "*" pinyin is the marker the click handler tests to post an event with no brand set
        // and close.
        mAllPickerBrands.add(0, new PickerBrand(carBrand, "*", ""));

        hotPickerBrands = new ArrayList<>();
        // The hot brands are a fixed set of ten built only from a name and a local drawable, so no
        // brand id is set on them here.
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("奔驰", R.drawable.brand_logo)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("宝马", R.drawable.brand_logo2)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("奥迪", R.drawable.brand_logo8)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("法拉利", R.drawable.brand_logo24)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("拉博基尼", R.drawable.brand_logo22)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("林肯", R.drawable.brand_logo25)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("路虎", R.drawable.brand_logo26)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("凯迪拉克", R.drawable.brand_logo27)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("布加迪", R.drawable.brand_logo28)));
        hotPickerBrands.add(new PickerBrand(new CarBrand.MessageBean("巴博斯", R.drawable.brand_logo29)));


        historyPickerBrands = new ArrayList<>();
        addHistoryPickerBrands = new ArrayList<>();

        sharedPreferences = getSharedPreferences("Brand", Context.MODE_PRIVATE);
        Type type = new TypeToken<ArrayList<PickerBrand>>() {
        }.getType();
        // Gson returns null for the empty default string on first use, which is why the result is
        // null-checked instead of added directly.
        List<PickerBrand> list = new Gson().fromJson(sharedPreferences.getString("historyBrands", ""), type);
        if (list != null) {
            historyPickerBrands.addAll(list);
            //从本地数据缓存中取出相应的集合数据
        }
        mBrandAdapter = new PickerBrandListAdapter(this, mAllPickerBrands,
                hotPickerBrands, historyPickerBrands);//必须设置热门品牌和品牌总数据
        mBrandAdapter.setOnBrandClickListener(new PickerBrandListAdapter.OnBrandClickListener() {

            @Override
            public void onBrandClick(PickerBrand brand, boolean enable) {
                // Only the placeholder row matches here; every other brand triggers a brand-line
                // request.
                if ("*".equals(brand.getPinyin())) {
                    EventBus.getDefault().post(new CarBrandEvent().setEventTag(getIntent().getIntExtra("eventTag", 0)));
                    finish();
                } else {
                    //此处请求车型接口获取后展示
                    getBrandLine(brand);

                    // Pending history is only touched when the adapter reports enable as true; the
                    // request above is sent either way.
                    if (enable) {
                        boolean addFlag = true;
                        boolean addFlag2 = true;
                        // Matching is by brand id, so a brand already in the saved history is not
                        // queued again.
                        for (int i = 0; i < historyPickerBrands.size(); i++) {
                            if (historyPickerBrands.get(i).getCarBrand().getId() == brand.getCarBrand().getId()) {
                                addFlag = false;
                                break;
                            }
                        }

                        for (int i = 0; i < addHistoryPickerBrands.size(); i++) {
                            if (addHistoryPickerBrands.get(i).getCarBrand().getId() == brand.getCarBrand().getId()) {
                                addFlag2= false;
                                break;
                            }
                        }
                        // A pick is queued only when its id is in neither the saved history nor
                        // the pending list, so no brand is queued twice.
                        if (addFlag&&addFlag2) {
                            // The pending list is capped at HISTORY_BRAND_SIZE. When full, the
                            // oldest entry (index 0) is dropped, so with 5 pending a sixth pick
                            // pushes out the first.
                            if (addHistoryPickerBrands.size() == HISTORY_BRAND_SIZE) {
                                addHistoryPickerBrands.remove(0);
                            }
                            addHistoryPickerBrands.add(brand);
                        }
                    }
                }
            }

        });
        // Only now does the list get a real adapter, since mBrandAdapter is still null when
        // initView runs.
        mListView.setAdapter(mBrandAdapter);
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("品牌筛选");
        mListView = (ListView) findViewById(R.id.listview_all_city);
        mListView.setAdapter(mBrandAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change in scroll state closes an open brand-line popup, so it does not stay
                // over a list that is moving.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //设置右侧[A-Z]快速导航栏触摸监听
        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (PickerSideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new PickerSideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the touched letter to a list row, and setSelection jumps the
                // list to that row.
                int position = mBrandAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });


        backBtn = (ImageView) findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        refreshBtn = (ImageView) findViewById(R.id.refresh);
        // The shared title bar's refresh button is hidden because this screen reloads nothing on
        // demand.
        refreshBtn.setVisibility(View.GONE);
        // These options apply to the brand icon in the popup; a failed load or an empty URI shows
        // dialog_bg instead.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.dialog_bg)
                .showImageForEmptyUri(R.drawable.dialog_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Created on the first successful brand-line response and reused afterwards; the fields below
     * are its child views, looked up once.
     */
    private PopupWindow window;
    private TextView windowClickHere;
    private TextView windowNoRestrictionTextView;
    private TextView windowName;
    private ImageView windowIcon;
    private ListView windowListView;
    private View windowView;
    private LinearLayout windowNoDataLayout;

    /**
     * Builds the popup on first use, otherwise reshows it if hidden, then refreshes its header,
     * its data or no-data state, and every brand-dependent listener for the given brand.
     */
    private void showBrandLineWindow(final PickerBrand brand) {
// 一个自定义的布局，作为显示的内容
        if (window == null) {
            windowView = ((LayoutInflater) getSystemService(
                    LAYOUT_INFLATER_SERVICE)).inflate(R.layout.picker_popup_window, null);
            windowListView = (ListView) windowView.findViewById(R.id.lv_brand_detail);
            windowNoDataLayout = (LinearLayout) windowView.findViewById(R.id.ll_no_data);
            windowNoRestrictionTextView = (TextView) windowView.findViewById(R.id.tv_no_restriction);
            windowClickHere = (TextView) windowView.findViewById(R.id.tv_click_here);
            // Set once at creation because it reads nothing from the brand: it opens
            // PrivateOrderingActivity with type "cars", passes on the caller's getCar extra and
            // closes this screen.
            windowClickHere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(BrandPickerActivity.this, PrivateOrderingActivity.class);
                    i.putExtra("type", "cars");
                    String getCar = getIntent().getStringExtra("getCar");
                    i.putExtra("getCar", getCar);
                    startActivity(i);
                    finish();
                }
            });
            windowName = (TextView) windowView.findViewById(R.id.tv_item_brand_list_view_name);
            windowIcon = (ImageView) windowView.findViewById(R.id.image_view_brand_icon);
            // Width is two thirds of the display width; height is the window height less 68dp.
            window = new PopupWindow(windowView,
                    getWindowManager().getDefaultDisplay().getWidth() * 2 / 3,
                    WindowUtils.getWindowHeight(this) - WindowUtils.dip2px(this, 68));

            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);

            // 设置弹出窗体的背景
            window.setBackgroundDrawable(dw);

            window.setAnimationStyle(R.style.my_popup_window_anim_style);
            //设置popWindow的显示和消失动画
            window.showAtLocation((View) findViewById(R.id.ll_brand),
                    Gravity.RIGHT, 0, (int) getResources().getDimension(R.dimen.nav_height));


            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("popWindow消失");
                }
            });
        } else if (!window.isShowing()) {
            // Reshowing only when hidden avoids calling showAtLocation on a popup that is already
            // visible.
            window.showAtLocation((View) findViewById(R.id.ll_brand),
                    Gravity.RIGHT, 0, (int) getResources().getDimension(R.dimen.nav_height));
        }

        // Header views are refreshed on every call because the single popup is reused across
        // brands.
        ImageLoader.getInstance().displayImage(brand.getCarBrand().getImageUrl(), windowIcon, imageOptions);
        windowName.setText(brand.getCarBrand().getName());

        // The list is shown only if the lines hold at least one company in total; for example,
        // lines with 3, null and 0 companies sum to 3, so the list appears, while all-null or
        // all-empty lines show the no-data layout.
        if (pickerBrandLineList != null && pickerBrandLineList.size() > 0) {
            int size = 0;
            for (int i = 0; i < pickerBrandLineList.size(); i++) {
                size += pickerBrandLineList.get(i).getCompany() == null ? 0 : pickerBrandLineList.get(i).getCompany().size();
            }
            if (size > 0) {
                windowNoDataLayout.setVisibility(View.GONE);
                windowListView.setVisibility(View.VISIBLE);
            } else {
                windowNoDataLayout.setVisibility(View.VISIBLE);
                windowListView.setVisibility(View.GONE);
            }
        } else {
            windowNoDataLayout.setVisibility(View.VISIBLE);
            windowListView.setVisibility(View.GONE);
        }

        // A fresh adapter is built on every call, so rows always reflect the latest
        // pickerBrandLineList.
        final PickerPopupWindowListAdapter adapter = new PickerPopupWindowListAdapter(BrandPickerActivity.this, pickerBrandLineList);
        adapter.setOnBrandClickListener(new PickerPopupWindowListAdapter.OnBrandClickListener() {
            @Override
            public void onBrandClick(CarBrandLine.MessageBean.CompanyBean carModel, Map<String, Object> brandMap) {
                //通知上一个界面
                CarBrandEvent carBrandEvent = new CarBrandEvent();
                // The event always carries the tapped brand's id and name; company fields are
                // added only for a non-null brandMap, and car fields only for a non-null carModel.
                carBrandEvent.setBrandId(brand.getCarBrand().getId());
                carBrandEvent.setBrandName(brand.getCarBrand().getName());

                if (brandMap != null) {
                    // The id and bid values are read back through toString and then parsed as int.
                    carBrandEvent.setCompanyId(Integer.parseInt(brandMap.get("id").toString()));
                    carBrandEvent.setCompanyBid(Integer.parseInt(brandMap.get("bid").toString()));
                    carBrandEvent.setCompanyName(brandMap.get("name").toString());
                }
                if (carModel != null) {
                    carBrandEvent.setCarId(carModel.getId());
                    carBrandEvent.setCarCid(carModel.getCid());
                    carBrandEvent.setCarName(carModel.getName());
                }
                EventBus.getDefault().post(carBrandEvent.setEventTag(getIntent().getIntExtra("eventTag", 0)));
                finish();
            }
        });
        windowListView.setAdapter(adapter);

        // Reassigned on every call so that the click captures the brand currently shown rather
        // than the one that first built the popup.
        windowNoRestrictionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarBrandEvent carBrandEvent = new CarBrandEvent();
                carBrandEvent.setBrandId(brand.getCarBrand().getId());
                carBrandEvent.setBrandName(brand.getCarBrand().getName());
                EventBus.getDefault().post(carBrandEvent.setEventTag(getIntent().getIntExtra("eventTag", 0)));
                finish();
            }
        });

    }

    /**
     * Only the back arrow is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 品牌数据未加载完成时历史记录尚未初始化
        if (addHistoryPickerBrands != null && sharedPreferences != null) {
            // Each pending pick goes to the front and, when the history is full, the last entry is
            // dropped first. For example, with history [A,B,C,D,E] and pending [X,Y], X gives
            // [X,A,B,C,D] and Y gives [Y,X,A,B,C].
            for (int i = 0; i < addHistoryPickerBrands.size(); i++) {
                if (historyPickerBrands.size() == HISTORY_BRAND_SIZE) {
                    historyPickerBrands.remove(HISTORY_BRAND_SIZE - 1);
                }
                historyPickerBrands.add(0, addHistoryPickerBrands.get(i));
            }
            // The whole merged list is written back under the same key and TypeToken that initData
            // reads.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Type type = new TypeToken<ArrayList<PickerBrand>>() {
            }.getType();
            Log.i("historyBrands", new Gson().toJson(historyPickerBrands, type));
            edit.putString("historyBrands", new Gson().toJson(historyPickerBrands, type));
            // commit writes synchronously, so the history is stored before the activity is torn
            // down.
            edit.commit();
        }
        // Cancels any request still tagged TAG, whether it is the brand list or a brand line.
        OkHttpUtils.getInstance().cancelTag(TAG);

        super.onDestroy();
    }

    /**
     * Collects the distinct upper-cased first letters of the brands' pinyin, keeping only A to Z.
     */
    private void initLetterBar() {
        // 根据品牌拼音首字母生成右侧索引列表
        for (int i = 0; i < mAllPickerBrands.size(); i++) {
            PickerBrand pickerBrand = mAllPickerBrands.get(i);
            // Takes the first character of the pinyin, which assumes every fetched brand has a
            // non-empty pinyin.
            String sortString = pickerBrand.getPinyin().substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                if (!indexList.contains(sortString)) {
                    indexList.add(sortString);
                }
            }
        }
        // The letters are sorted, then "#" and "*" are fixed at the top; for example, letters B
        // and A give ["#","*","A","B"].
        Collections.sort(indexList);
        indexList.add(0, "#");
        indexList.add(1, "*");
        mLetterBar.setSlideLetterBarList(indexList);
    }

    /**
     * Back first closes an open popup and leaves the screen only when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        } else {
            finish();
        }
    }


    /**
     * Fetches all lines of one brand by its id; only a successful, parsable reply opens the popup.
     */
    private void getBrandLine(final PickerBrand carBrand) {
        OkHttpUtils
                .get()
                .url("http://api.carmarket.example/api/v1/car/brand/" + carBrand.getCarBrand().getId() + "/all")
                .tag(TAG)
                .build()
                .execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onSuccess(int statusCode, Object resultContent) {
                        Log.i(TAG, statusCode + resultContent.toString());

                        GsonBuilder gsonb = new GsonBuilder();
                        Gson gson = gsonb.serializeNulls().create();
                        CarBrandLine carBrandLine = gson.fromJson(resultContent.toString(), CarBrandLine.class);

                        // If the body has no message, the popup is not shown and the previous line
                        // data is kept.
                        if (carBrandLine != null && carBrandLine.getMessage() != null) {

                            pickerBrandLineList = carBrandLine.getMessage();
                            showBrandLineWindow(carBrand);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message, String failureContent) {
                        Log.e(TAG, message + failureContent);
                    }

                    @Override
                    public void onException(Call call, Exception e) {
                        Log.e(TAG, e.getMessage() + "");
                    }
                });
    }

    /**
     * Fetches the full brand list once, from onCreate.
     */
    private void getBrand() {
        OkHttpUtils
                .get()
                .url("http://api.carmarket.example/api/v1/car/brand")
                .tag(TAG)
                .build()
                .execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onSuccess(int statusCode, Object resultContent) {
                        Log.i(TAG, statusCode + resultContent.toString());

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.serializeNulls().create();
                        CarBrand carsBrand = gson.fromJson(resultContent.toString(), CarBrand.class);

                        // A missing or unparsable message leaves mAllPickerBrands empty, so only
                        // the placeholder and hot brands show after initData.
                        if (carsBrand != null && carsBrand.getMessage() != null) {
                            List<CarBrand.MessageBean> message = carsBrand.getMessage();
                            for (int i = 0; i < message.size(); i++) {
                                // Each server brand is wrapped in a PickerBrand, whose pinyin the
                                // comparator and letter index rely on.
                                mAllPickerBrands.add(new PickerBrand(message.get(i)));
                            }
                        }
                        // The adapter and letter bar are set up only here, in onFailure and in
                        // onException, after the brand request returns.
                        initData();
                    }

                    @Override
                    public void onFailure(int statusCode, String message, String failureContent) {
                        Log.e(TAG, message + failureContent);
                        initData();
                    }

                    @Override
                    public void onException(Call call, Exception e) {
                        Log.e(TAG, e.getMessage() + "");
                        // Built as on a failure, so the picker is never left empty.
                        initData();
                    }
                });
    }
}
