/*
 * Shows one service company's details with a scroll-fading nav bar and a small static map.
 * onCreate binds the views, creates a POI search client with this activity as its listener and
 * requests the company record for the intent's id. The HTTP success callback parses JSON into
 * ServiceCompany, fills the name, address and update date, loads the header image, stores the
 * address in companyAddress and starts a keyword search for that address. onGetPoiResult then
 * centres the map on the first hit and adds a marker labelled with companyAddress, or hides the
 * map when nothing is found. A one-shot layout listener measures the header image and only then
 * turns on scroll tracking.
 */
package com.fendatec.zhongpuchefang.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.fendatec.zhongpuchefang.models.ServiceCompany;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.PoiOverlay;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Of the three interfaces, the scroll listener drives the nav fade and only the POI result
 * callback of the search listeners does any work.
 */
public class ServiceCompanyActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private static final String TAG = "ServiceCompanyActivity";
    @BindView(R.id.service_company_map)
    protected MapView mMapView;
    @BindView(R.id.os_scrollview)
    protected ObservableScrollView scrollView;
    @BindView(R.id.rl_service_company_nav)
    protected RelativeLayout mNav;
    @BindView(R.id.iv_back)
    protected ImageView mBack;
    @BindView(R.id.iv_service_company)
    protected ImageView mImageView;
    @BindView(R.id.service_company_top_line)
    protected View topLine;
    @BindView(R.id.tv_company_name)
    protected TextView mName;
    @BindView(R.id.tv_company_address)
    protected TextView mAddress;
    @BindView(R.id.tv_company_update_time)
    protected TextView mUpdateTime;
    // 地图标记图标
    BitmapDescriptor mCurrentMarker;
    private PoiSearch mPoiSearch = null;
    /**
     * Half the header image's height in pixels, set once after layout; it is the scroll distance
     * over which the nav fades in. Scroll events are not listened for until it has been set.
     */
    private int imageHeight;
    private UiSettings mapSettings;
    /**
     * Filled from the detail response before the POI search starts, so the marker label drawn in
     * onGetPoiResult can use it.
     */
    private String companyAddress = "";
    private BaiduMap baiduMap;//定义地图对象

    private Response responseWithHeader;

    @OnClick(R.id.rl_service_company_back)
    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company);
        // Looked up with findViewById because the bound fields are only set on the next line.
        setImmerseLayout(findViewById(R.id.rl_service_company_nav));
        ButterKnife.bind(this);
        // The search client and its listener must be ready before getDetail runs, because the
        // success callback of getDetail starts the search.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        initListeners();
        // Every callback of getDetail (success, failure and exception) dismisses this dialog.
        showProgressDialog("读取中...");
        // The request path is "store/" followed by the id extra; if the extra is missing, Java
        // string concatenation puts the text "null" in the path.
        getDetail("store/" + getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        // Releases the search, which holds this screen as its listener, and the map.
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initListeners() {
        ViewTreeObserver vto = mImageView.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes it run once; below API 16 the older method name is
                // the only one available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Example: a 400 px tall image gives imageHeight 200, the scroll depth at which
                // the nav becomes fully opaque.
                imageHeight = mImageView.getHeight() / 2;
                //布局完成后开始监听滚动并回到顶部
                scrollView.setScrollViewListener(ServiceCompanyActivity.this);
                // Returns the content to the top now that scroll events drive the nav appearance.
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // There are three bands of scroll offset y. At the top the nav is transparent, with the
        // white arrow and no divider. Up to imageHeight the white background's alpha grows
        // linearly. Past that point the nav is opaque white with the black arrow.
        if (y <= 0) {
            mNav.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_white);
            topLine.setVisibility(View.GONE);
        } else if (y > 0 && y <= imageHeight) {
            // Example: with imageHeight 200 and y 50, scale is 0.25 and alpha is 63.75, which is
            // cast down to 63 of 255.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mNav.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_white);
            topLine.setVisibility(View.VISIBLE);
        } else {
            mNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mBack.setImageResource(R.drawable.back_black);
            topLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sendfunction is the path appended to the API base; the empty map adds no query parameters,
     * and the TAG value labels the request with this activity's name.
     */
    private void getDetail(String sendfunction) {

        Map<String, String> map = new HashMap<>();
        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url("http://api.carhouse.example/api/v1/" + sendfunction)
                .tag(TAG)
                .build();
        // parseNetworkResponse reads the whole OkHttp body into a String; a response body can be
        // consumed only once, so it is read here.
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                ServiceCompany serviceCompany = gson.fromJson(resultContent.toString(), ServiceCompany.class);
                mName.setText(serviceCompany.getName());
                mAddress.setText("地址: " + serviceCompany.getAddress());
                companyAddress = serviceCompany.getAddress();
                String updatetimeSamp = serviceCompany.getUpdated_at();

                //转换日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date d = null;
                // A parse failure is only logged; d stays null and the raw text is shown instead.
                try {
                    d = sdf.parse(updatetimeSamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Drops the time of day and shows the date with slashes between year, month and
                // day.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                // An updated_at in another format is shown as it came.
                String updatetime = d == null ? updatetimeSamp : formatter.format(d);
                mUpdateTime.setText("更新时间: " + updatetime);
                //处理图片
                DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.no_image)          // 设置图片下载期间显示的图片
                        .showImageForEmptyUri(R.drawable.no_image)  // 设置图片Uri为空或是错误的时候显示的图片
                        .showImageOnFail(R.drawable.no_image)       // 设置图片加载或解码过程中发生错误显示的图片
                        .resetViewBeforeLoading(true)  // 设置图片在下载前是否重置，复位
                        .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                        .imageScaleType(ImageScaleType.EXACTLY) // 设置图片的缩放方式
                        .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                        .displayer(new SimpleBitmapDisplayer()) // 设置图片的显示方式
                        .build();
                // Loads the image URL asynchronously into the header view, showing the placeholder
                // while it loads and also for an empty URL or a failed load.
                ImageLoader.getInstance().displayImage(serviceCompany.getImages(), mImageView, options);
                //按地址在城市内检索位置
                String citystr = "沈阳";
                String keystr = serviceCompany.getAddress();
                // Searches one fixed city with the full address as keyword and asks only for page
                // 0; the answer arrives in onGetPoiResult.
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(citystr).keyword(keystr).pageNum(0));
                // The dialog closes once the text is filled in, without waiting for the map
                // search.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result hides the map; other error codes leave it visible but draw
        // nothing.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            mMapView.setVisibility(View.GONE);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The overlay holds the result, and the first POI is read back from it below.
            PoiOverlay overlay = new PoiOverlay(baiduMap);
            overlay.setData(result);
            //获取地图对象
            baiduMap = mMapView.getMap();

            // The last of the three settings turns off all gestures, so the map becomes a static
            // picture and already covers the two settings before it.
            mapSettings = baiduMap.getUiSettings();
            // 一、限制地图旋转
            mapSettings.setRotateGesturesEnabled(false);
            // 二、限制俯视角度
            mapSettings.setOverlookingGesturesEnabled(false);
            // 三、控制所有手势
            mapSettings.setAllGesturesEnabled(false);
            //设置中心点为第一个检索结果
            LatLng ll = new LatLng(overlay.getPoiResult().getAllPoi().get(0).location.latitude
                    , overlay.getPoiResult().getAllPoi().get(0).location.longitude);
            // 设置地图新中心
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 frames the first POI's coordinates closely, and animateMapStatus moves the
            // map there in an animation instead of a jump.
            builder.target(ll).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            //生成一个地图指示物对象
            //设置marker 点的显示内容
            View view = getLayoutInflater().inflate(R.layout.map_marker, null);
            TextView mTextView = (TextView) view.findViewById(R.id.tv_location_text);
            mTextView.setText(companyAddress);
            mCurrentMarker = BitmapDescriptorFactory.fromView(view);
            MarkerOptions markerOptions = new MarkerOptions().position(ll)
                    .icon(mCurrentMarker)
                    .zIndex(0);
            baiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * This screen never requests detail, indoor or suggestion results, so these callbacks do
     * nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

}
