/*
 * Shows one house listing. onCreate binds the views, creates a POI search with this activity as
 * its listener, sets up the recommendation list and the photo pager over empty backing lists, and
 * then requests the detail for the "id" extra. onSuccess parses the JSON into fromJson, fills the
 * text views, appends the recommendations and photo URLs to the lists the adapters read, and
 * starts a city POI search by the house name. onGetPoiResult then centres the Baidu map on the
 * first POI and adds a marker labelled with the address. Scrolling fades the nav bar in over half
 * the pager's height, which is measured once after layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.HouseDetailListViewAdapter;
import com.fendatec.zhongpuchefang.models.HouseDetail;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.utils.PoiOverlay;
import com.fendatec.zhongpuchefang.views.NoScrollListView;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Scroll changes drive the nav bar fade, and POI search results drive the map.
 */
public class HouseDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private static final String TAG = "HouseDetailActivity";
    @BindView(R.id.house_detail_top_line)
    protected View topLine;
    @BindView(R.id.sv_house_detail)
    protected ObservableScrollView scrollView;
    @BindView(R.id.lv_house_detail_guess)
    protected NoScrollListView mListView;
    /**
     * Reads the same list object as data, so adding to data and calling notifyDataSetChanged
     * refreshes the list view.
     */
    private HouseDetailListViewAdapter houseListViewAdapter;
    /**
     * Reads urls through the outer instance; it is attached in onCreate while urls is still empty.
     */
    private MyPagerAdapter viewPagerAdapter;
    @BindView(R.id.vp_house_detail)
    protected ViewPager mViewPager;
    @BindView(R.id.rl_house_detail_nav)
    protected RelativeLayout mNav;
    @BindView(R.id.iv_back)
    protected ImageView mBack;
    @BindView(R.id.btn_share)
    protected ImageButton mShare;
    //判断是否展开
    private boolean isDetailShow = false;
    //rl_cars_and_house_layout
    @BindView(R.id.rl_cars_and_house_layout)
    protected RelativeLayout mShowDetailLayout;
    //show_detail_arrow
    @BindView(R.id.iv_show_detail_arrow)
    protected ImageView mShowDetailArrow;
    //标题
    @BindView(R.id.tv_house_detail_title)
    protected TextView mTitle;
    //取房编号
    @BindView(R.id.tv_house_number)
    protected TextView mHouseNumber;
    //当前第几张
    @BindView(R.id.tv_house_image_status_number)
    protected TextView mStatusNumber;
    //一共多少张
    @BindView(R.id.tv_house_image_all_number)
    protected TextView mImageAllNumber;
    //商家名称
    @BindView(R.id.tv_house_store)
    protected TextView mStore;
    //均价
    @BindView(R.id.tv_house_detail_money)
    protected TextView mMoney;
    //观看人数
    @BindView(R.id.tv_watch_num)
    protected TextView mWatchNum;
    //签入
    @BindView(R.id.tv_house_sign_time)
    protected TextView mSignTime;
    //房
    @BindView(R.id.tv_house_type)
    protected TextView mType;


    //百度地图
    @BindView(R.id.house_detail_map)
    protected MapView mMapView;


    //图片高度
    private int imageHeight;

    /**
     * Photo URLs the pager shows. The list is empty until onSuccess appends the detail's photos,
     * and PhotoShowActivity receives a copy of it.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * The parsed detail, null until the request succeeds, which is why toFreeBuy and toFreeUse
     * return early while it is null.
     */
    private HouseDetail fromJson;
    /**
     * Recommended listings. The same list is handed to the list adapter and is read by position in
     * the item click listener.
     */
    private List<HouseDetail.Like> data;
    private Response responseWithHeader;

    @OnClick(R.id.rl_house_detail_back)
    public void back(View v) {
        finish();
    }

    //免费购买
    @OnClick(R.id.btn_house_detail_buy_house)
    public void toFreeBuy(Button button) {
        // Nothing to book until the detail has loaded.
        if (fromJson == null) {
            return;
        }
        Intent intent = new Intent(HouseDetailActivity.this, FreeForHouseActivity.class);
        // Both booking buttons open FreeForHouseActivity; only this title resource tells the two
        // cases apart.
        intent.putExtra("title", getString(R.string.grid_house_one));
        // These read the id and name from the loaded detail, which onSuccess sets.
        intent.putExtra("houseId", fromJson.getId());
        intent.putExtra("houseBuilding", fromJson.getName());
        startActivity(intent);
    }

    //免费使用
    @OnClick(R.id.btn_house_detail_use_house)
    public void toFreeUse(Button button) {
        if (fromJson == null) {
            return;
        }
        Intent intent = new Intent(HouseDetailActivity.this, FreeForHouseActivity.class);
        intent.putExtra("title", getString(R.string.grid_house_two));
        intent.putExtra("houseId", fromJson.getId());
        intent.putExtra("houseBuilding", fromJson.getName());
        startActivity(intent);
    }

    //to `call
    @OnClick(R.id.btn_house_detail_appointment)
    public void toCall(View v) {
        // Opens the phone dialog with a number and a label from string resources, plus a literal
        // label as the third argument.
        DialogUtil.showTelNum(this, getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
    }

    //to`share
    @OnClick(R.id.btn_share)
    public void onClick() {
        // The share screen receives fixed extras, not values taken from the loaded house.
        Intent intent = new Intent(HouseDetailActivity.this, ShareActivity.class);
        intent.putExtra("shareType", "all");
        intent.putExtra("shareTitle", "hellow");
        intent.putExtra("shareContent", "buy a car");
        intent.putExtra("shareUrl", "https://www.baidu.com/");
        intent.putExtra("sharePic", "http://pic.baike.soso.com/p/20131206/20131206144102-1754238774.jpg");
        startActivity(intent);
    }

    @OnClick(R.id.tv_house_detail_watch)
    public void showDetail(View v) {
        // isDetailShow starts false, so the first tap takes the else branch: the layout goes GONE
        // with a down arrow and the flag becomes true. The next tap shows the layout again with an
        // up arrow.
        if (isDetailShow) {
            mShowDetailLayout.setVisibility(View.VISIBLE);
            mShowDetailArrow.setImageResource(R.drawable.detail_up_arrow);
        } else {
            mShowDetailLayout.setVisibility(View.GONE);
            mShowDetailArrow.setImageResource(R.drawable.detail_down_arrow);
        }
        isDetailShow = !isDetailShow;
    }

    /**
     * Created in onCreate and released in onDestroy; its results come back to onGetPoiResult.
     */
    private PoiSearch mPoiSearch = null;
    /**
     * Holds the house address, not its name, set in onSuccess. onGetPoiResult uses it as the
     * marker label, so it stays empty until the detail loads.
     */
    private String houseName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // Uses findViewById because ButterKnife has not bound mNav yet at this point.
        setImmerseLayout(findViewById(R.id.rl_house_detail_nav));
        // Must follow setContentView so the ids resolve, and every bound field used below depends
        // on it.
        ButterKnife.bind(this);

        mPoiSearch = PoiSearch.newInstance();
        // Registered before any search starts; the search itself is started later, in onSuccess.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        initListeners();
        data = new ArrayList<>();
        houseListViewAdapter = new HouseDetailListViewAdapter(this, data);
        mListView.setFocusable(false);
        mListView.setAdapter(houseListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this screen for the tapped recommendation, using the
                // same "id" extra that onCreate reads.
                Intent intent = new Intent(HouseDetailActivity.this, HouseDetailActivity.class);
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });
        viewPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(viewPagerAdapter);
        // Loads the detail for the "id" extra; a missing extra turns into the path "house/null"
        // through string concatenation.
        getHouseDetail("house/" + getIntent().getStringExtra("id"));

    }

    @Override
    protected void onDestroy() {
        // Releases the search, which holds this screen as its listener, and the map.
        mPoiSearch.destroy();
        // The MapView needs its destroy call forwarded from the activity's lifecycle.
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initListeners() {
        //拿到viewPager的高度
        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        // The pager's height is not known before the first layout pass, so the measurement waits
        // for this callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16, and older versions use the
                // older name. Removing the listener makes this block run only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Half the pager height is the fade distance; for example, a 600 px pager gives
                // imageHeight 300.
                imageHeight = mViewPager.getHeight() / 2;
                // The scroll listener is attached only now, so onScrollChanged never runs before
                // imageHeight is measured.
                scrollView.setScrollViewListener(HouseDetailActivity.this);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // There are three ranges of y. At 0 or less the bar is fully transparent with white icons,
        // from above 0 up to imageHeight it fades in, and past that it is opaque white with black
        // icons.
        if (y <= 0) {
            mNav.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_white);
            mShare.setImageResource(R.drawable.share_white);
            topLine.setVisibility(View.GONE);
        } else if ((y > 0) && (y <= imageHeight)) {
            // Alpha grows linearly with y. For example, imageHeight 300 and y 150 give scale 0.5
            // and alpha 127.5, which is cast to 127.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            //只是layout背景透明
            mNav.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            //边框变白色
            mBack.setImageResource(R.drawable.back_white);
            mShare.setImageResource(R.drawable.share_white);
            topLine.setVisibility(View.VISIBLE);

        } else {
            //显示黑色标题
            mNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_black);
            mShare.setImageResource(R.drawable.share_black);
            topLine.setVisibility(View.VISIBLE);
        }
    }

    private void getHouseDetail(String sendfunction) {
        // No query parameters are sent; the id is carried in the path.
        Map<String, String> map = new HashMap<>();
        RequestCall call = OkHttpUtils.get()
                .params(map)
                .url("http://api.estate-listing.example/api/v1/" + sendfunction)
                .tag(TAG).build();

        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read to a string here, since an OkHttp body can be read only once;
                // that string arrives in onSuccess as resultContent.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                // Setting fromJson here is what lets the booking buttons start their screens.
                fromJson = gson.fromJson(resultContent.toString(), HouseDetail.class);
                mTitle.setText(fromJson.getName());
                houseName = fromJson.getAddress();

                mHouseNumber.setText("房源号:" + fromJson.getNumber());
                mStore.setText(fromJson.getStore().getName());
                mMoney.setText(fromJson.getAverage_price());
                mWatchNum.setText(fromJson.getClick_view());
                // created_at is parsed with this pattern and shown as a date only; a parse failure
                // leaves date null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(fromJson.getCreated_at());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                // A created_at in another format is shown as it came.
                String yymmdd = date == null ? fromJson.getCreated_at() : formatter.format(date);
                mSignTime.setText(yymmdd);
                mType.setText(fromJson.getType().getName());

                // Entries are appended into the list the adapter already holds, and
                // notifyDataSetChanged then redraws it.
                for (int i = 0; i < fromJson.getLike().size(); i++) {
                    data.add(fromJson.getLike().get(i));
                }
                mListView.setFocusable(false);
                houseListViewAdapter.notifyDataSetChanged();

                // Photo addresses go into urls, so the pager's count grows from zero to the number
                // of photos after this notify.
                for (int i = 0; i < fromJson.getPhotos().size(); i++) {
                    urls.add(fromJson.getPhotos().get(i).getAddress());
                }
                viewPagerAdapter.notifyDataSetChanged();
                // Shows the total after a slash, so 5 photos give "/5", with mStatusNumber holding
                // the current index beside it.
                mImageAllNumber.setText("/" + urls.size());
                //监听viewpager滑动
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // position is the index of the leftmost visible page during a drag, so
                        // page 0 shows "1". The counter only updates once the pager scrolls.
                        mStatusNumber.setText((position + 1) + "");
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Looks up the house name as a keyword in a fixed city, first result page only;
                // the answer comes back to onGetPoiResult.
                String citystr="沈阳";
                String keystr= fromJson.getName();
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(citystr)
                        .keyword(keystr)
                        .pageNum(0));


            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                // Failures are only logged; nothing on screen is filled and fromJson is not set.
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
            }
        });
    }


    /**
     * Assigned from mMapView in onGetPoiResult.
     */
    private BaiduMap baiduMap;
    private UiSettings mapSettings;
    BitmapDescriptor mCurrentMarker;
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a not-found result hides the map. Any other error code that is not
        // NO_ERROR leaves the map shown and untouched.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            mMapView.setVisibility(View.GONE);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            // The overlay holds the search result, and the house position is read back from it
            // below.
            PoiOverlay overlay = new PoiOverlay(baiduMap);

            overlay.setData(result);

            baiduMap = mMapView.getMap();
            mapSettings = baiduMap.getUiSettings();
            mapSettings.setRotateGesturesEnabled(false);
            mapSettings.setOverlookingGesturesEnabled(false);
            // All gestures are turned off, so the map only displays the location.
            mapSettings.setAllGesturesEnabled(false);

            // The first POI found is taken as the house's location.
            LatLng ll = new LatLng( overlay.getPoiResult().getAllPoi().get(0).location.latitude,
                    overlay.getPoiResult().getAllPoi().get(0).location.longitude);

            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres the map on that point at zoom level 16, with an animation.
            builder.target(ll).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


            // The marker is a layout inflated without a parent, labelled with the address and
            // turned into a bitmap by fromView.
            View marker = getLayoutInflater().inflate(R.layout.map_marker, null);
            TextView tvText = (TextView) marker.findViewById(R.id.tv_location_text);
            tvText.setText(houseName);
            mCurrentMarker = BitmapDescriptorFactory
                    .fromView(marker);
            MarkerOptions ooA = new MarkerOptions().position(ll).icon(mCurrentMarker)
                    .zIndex(0);
            baiduMap.addOverlay(ooA);

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    /**
     * An inner, non-static class, so it reads the activity's urls list and starts activities from
     * it.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There are zero pages until onSuccess fills urls and calls notifyDataSetChanged.
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            ImageView photoView = new ImageView(container.getContext());
            // Each page is a new ImageView added to the container and returned as the page key,
            // which isViewFromObject and destroyItem rely on.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // no_image is shown while loading, for an empty URL and on failure. RGB_565 uses 2
            // bytes per pixel, against 4 for ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(urls.get(position), photoView, options);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseDetailActivity.this, PhotoShowActivity.class);
                    // Passed as a resource id int, not as text.
                    intent.putExtra("title", R.string.house_feature_title);
                    intent.putExtra("photoLocation", position);
                    // A new ArrayList is passed because putExtra accepts it as Serializable, which
                    // the List interface type alone is not.
                    intent.putExtra("imageUrls", new ArrayList<>(urls));
                    startActivity(intent);
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check, since instantiateItem returns the view itself as the key.
            return view == object;
        }

    }
}
