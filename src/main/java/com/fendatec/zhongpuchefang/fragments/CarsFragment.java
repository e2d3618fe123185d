/*
 * Shows a pageable list of cars in new-car or used-car mode, filtered through a drop-down menu
 * with sort, brand, price and custom tabs. onCreateView inflates and binds the layout once and
 * reuses it afterwards, and initView builds the list, its header and the menu. Filter choices,
 * mode switches, pull-to-refresh and load-more all go through sendQuerys. It turns the shared
 * selection fields into request parameters, and getCarsList fetches pages of 10 that replace or
 * extend datas. Brand, city and back-press choices arrive as EventBus events, and the mode is
 * re-read from the application's selectCar whenever the page becomes visible.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.BasicActivity;
import com.fendatec.zhongpuchefang.activity.BrandPickerActivity;
import com.fendatec.zhongpuchefang.activity.CarsDetailActivity;
import com.fendatec.zhongpuchefang.activity.IntroduceWebActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;
import com.fendatec.zhongpuchefang.activity.SelectCityActivity;
import com.fendatec.zhongpuchefang.adapter.CarsListViewAdapter;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.models.BackPressEvent;
import com.fendatec.zhongpuchefang.models.CarBrandEvent;
import com.fendatec.zhongpuchefang.models.CarsEvent;
import com.fendatec.zhongpuchefang.models.CarsList;
import com.fendatec.zhongpuchefang.models.CityEvent;
import com.fendatec.zhongpuchefang.models.LocationEvent;
import com.fendatec.zhongpuchefang.models.UseCarsList;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.views.DropDownMenu;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;
import com.fendatec.zhongpuchefang.views.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered with EventBus on the first onCreateView and unregistered in onDestroy; the
 * onEventMainThread methods are its subscribers.
 */
public class CarsFragment extends Fragment {

    private static final String TAG = "CarsFragment";


    //控件
    @BindView(R.id.tv_cars_location) protected TextView mLocation;
    @BindView(R.id.tv_cars_search) protected TextView mModeSwitch;
    @BindView(R.id.dropDownMenu) protected DropDownMenu mDropDownMenu;
    /**
     * Not bound by ButterKnife: this and mListView come from contentView, which initView inflates
     * separately and hands to the drop-down menu.
     */
    protected PullToRefreshLayout mRefreshLayout;
    private PullableListView mListView;
    // 标题
    @BindView(R.id.tv_cars_title) protected TextView mTitle;
    @BindView(R.id.rl_cars_title) protected RelativeLayout mTitleLayout;
    // 根布局
    private View layoutView;
    /**
     * datas is the same list instance the adapter holds, so it is cleared and appended in place
     * and then announced with notifyDataSetChanged, never replaced.
     */
    private CarsListViewAdapter listViewAdapter;
    private List<CarsList.Cars> datas;
    private MyApplication application;

    /**
     * The branch reads the mode being left: while isBuyCar is true it switches the texts, tab 2
     * label and getCar to used cars. The new mode is also written to application.selectCar so
     * setUserVisibleHint restores it. Brand and price filters are kept across the switch, and the
     * list reloads from offset 0.
     */
    @OnClick(R.id.rl_cars_right_btn)
    public void switchMode(View view) {
        if (isBuyCar) {
            mTitle.setText(getString(R.string.cars_title_use));
            mModeSwitch.setText(getString(R.string.cars_title_buy));
            mDropDownMenu.setTabText(2, "押金");
            getCar = "used_car";
            application.selectCar = getCar;
        } else {
            mTitle.setText(getString(R.string.cars_title_buy));
            mModeSwitch.setText(getString(R.string.cars_title_use));
            mDropDownMenu.setTabText(2, "价格");
            getCar = "new_car";
            application.selectCar = getCar;
        }
        // Flipped only after the branch, so the branch still sees the old mode; isBuyCar and
        // getCar must stay in step.
        isBuyCar = !isBuyCar;
        sendQuerys("0", getCar);
    }

    public CarsFragment() {
        // Required empty public constructor
    }

    public static CarsFragment newInstance() {
        CarsFragment fragment = new CarsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because switchMode and setUserVisibleHint read and write selectCar on it.
        application = (MyApplication) getActivity().getApplication();
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutView outlives view recreation, so registration, inflation and initView run only on
        // the first call; repeating them would register with EventBus twice and rebuild the menu.
        if (layoutView == null) {
            EventBus.getDefault().register(this);
            layoutView = inflater.inflate(R.layout.fragment_cars, container, false);
            ButterKnife.bind(this, layoutView);
            BasicActivity parentActivity = (BasicActivity)getActivity();
            // The host activity must be a BasicActivity or this cast fails.
            parentActivity.getVoidSetImmerseLayout(layoutView.findViewById(R.id.rl_cars_nav));

            initView();
        }
        // Rebinding on each call keeps the annotated fields and click handlers pointing at the
        // retained layout.
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    private View contentView = null;

    private void initView() {
        contentView = getActivity().getLayoutInflater().inflate(R.layout.contentview, null);
        mRefreshLayout = ((PullToRefreshLayout) contentView.findViewById(R.id.refresh_view));
        mListView = (PullableListView) contentView.findViewById(R.id.lv_cars);
        // Added before setAdapter, as older ListView versions require; the header takes list
        // position 0, which the item click handler accounts for.
        mListView.addHeaderView(listHeaderView());
        final ImageView backToTop = (ImageView) contentView.findViewById(R.id.iv_back_to_top);
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListView.smoothScrollToPosition(0);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState){
                    // Back-to-top visibility is updated only when scrolling stops: hidden when the
                    // first visible row is 0, the header, and shown otherwise.
                    case SCROLL_STATE_IDLE:
                        //判断listview已经停止滚动,并且最后可视的条目等于adapter的条目
                        if (mListView.getLastVisiblePosition() == mListView.getCount() -1){

                        }
                        //判断listview已经停止滚动,并且第一个可见的条目为0
                        if (mListView.getFirstVisiblePosition() == 0){
                            backToTop.setVisibility(View.GONE);
                        }else{
                            backToTop.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Created empty here; the first load is triggered by setUserVisibleHint or a user action,
        // not by initView.
        datas = new ArrayList<CarsList.Cars>();
        listViewAdapter = new CarsListViewAdapter(getActivity(), datas);
        mListView.setAdapter(listViewAdapter);
        mRefreshLayout.setOnRefreshListener(new MyListener());
        // initViewData builds one menu entry per header in the same order, so tab indexes 0 to 3
        // match types 1 to 4.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        mDropDownMenu.setTabText(0, "排序");
        mDropDownMenu.setTabText(1, "品牌");
        mDropDownMenu.setTabText(2, "价格");
        mDropDownMenu.setTabText(3, "私人订制");
        mDropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr) {
                switch (index) {
                    case 0:
                        firstPosition = pos;
                        break;
                    case 1:
                        secondPosition = pos;
                        break;
                    case 2:
                        thirdPosition = pos;
                        break;
                }

                // Example: pos 2 on tab 0 makes selectOne sorts[2], which sendQuerys turns into an
                // ascending sort on price or prices.
                selectOne = sorts[firstPosition];

                // A custom price arrives as clickstr in "min-max" form and must contain a '-'. It
                // is parsed only when tab 2 fired, so selections on other tabs keep the custom
                // bounds already entered. Example: "30000-80000" gives min "30000" and max
                // "80000".
                if (thirdPosition == DropDownMenu.CUSTOM_POSITION) {
                    if (index == 2) {
                        String[] values = clickstr.split("-");
                        selectThreeMin = values[0];
                        selectThreeMax = values[1];
                    }
                } else {
                    // Preset ranges come from priceRangeValues at the same index. "不限" at
                    // index 0 clears both bounds, so sendQuerys adds no price filter.
                    if (!"不限".equals(priceRanges[thirdPosition])) {
                        // Example: thirdPosition 2 reads "50000-100000", giving min "50000" and
                        // max "100000".
                        String[] values = priceRangeValues[thirdPosition].split("-");
                        selectThreeMin = values[0];
                        selectThreeMax = values[1];
                    } else {
                        selectThreeMin = "";
                        selectThreeMax = "";
                    }
                }

                // Every selection restarts from offset 0, so the list is replaced, not extended.
                sendQuerys("0", getCar);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list header takes position 0, so list position n+1 maps to datas index n and
                // a tap on the header opens no car.
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CarsDetailActivity.class);
                intent.putExtra("from", getCar);
                // Header offset: list position 3 opens datas.get(2); the detail screen also gets
                // the current mode.
                intent.putExtra("id", datas.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The image is stored in headerImage so getCarsList can swap its picture per mode. A tap opens
     * the intro page titled for the current mode and does nothing for any other getCar value.
     */
    private View listHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cars_list_header, null);
        headerImage = (ImageView) view.findViewById(R.id.iv_cars_list_header_image);
        Button headerButton = (Button) view.findViewById(R.id.btn_cars_list_header_button);

        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCar.equals("new_car")) {
                    Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
                    intent.putExtra("title", getString(R.string.grid_cars_one));
                    startActivity(intent);
                } else if (getCar.equals("used_car")) {
                    Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
                    intent.putExtra("title", getString(R.string.grid_cars_two));
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    private ImageView headerImage;

    /**
     * Each gesture stores its layout in pullToRefresh so the request callbacks can finish it. When
     * offline, the gesture is finished as FAIL without sending a request.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefresh = pullToRefreshLayout;
            if (!NetUtils.isConnected(getActivity())) {
                pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                sendQuerys("0", getCar);
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            //加载更多
            pullToRefresh = pullToRefreshLayout;
            // Paging only runs once at least one full page of 10 is loaded; with fewer rows there
            // is nothing more, so it finishes as SUCCEED with no request. The offset is the
            // current row count: with 20 rows it requests offset "20".
            if (datas.size() >= 10) {
                if (!NetUtils.isConnected(getActivity())) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    sendQuerys(datas.size() + "", getCar);
                }
            } else {
                pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    //筛选条件数据
    private String[] headers = {"智能排序", "品牌", "价格", "私人定制"};
    private String[] headers2 = {"智能排序", "品牌", "押金", "私人定制"};
    /**
     * Parallel to headers; initViewData switches on these codes, and any value other than 1 to 3
     * gets the custom view.
     */
    private int[] types = {1, 2, 3, 4};
    /**
     * Order matters: sendQuerys maps index 0 to click_view desc, 1 to created_at desc, 2 to price
     * asc and 3 to price desc, matched by string equality.
     */
    private String[] sorts = {"智能排序", "最新上架", "价格最低", "价格最高"};
    private String selectOne = "智能排序";  //记录第一项选择的内容
    private String[] brands = {"品牌"};
    /**
     * Empty means no brand filter; only CarBrandEvent sets it.
     */
    private String selectTwo = "";
    private String[] priceRanges = {"不限", "5万以下", "5-10万", "10-15万", "15-20万", "20万以上"};
    /**
     * Parallel to priceRanges: the empty entry pairs with index 0. The 1000000 upper bound of the
     * last range is treated by sendQuerys as having no upper limit.
     */
    private String[] priceRangeValues = {"", "0-50000", "50000-100000", "100000-150000", "150000-200000", "200000-1000000"};
    private String selectThreeMin = "";  //记录第三项选择的内容
    private String selectThreeMax = "";  //记录第三项选择的内容
    /**
     * Last chosen row per tab, kept so a change on one tab can rebuild all filters.
     */
    private int firstPosition = 0;
    private int secondPosition = 0;
    private int thirdPosition = 0;
    private boolean isBuyCar = true;
    /**
     * Selects the URL path, the result type, the price field name and the header image; its only
     * values are "new_car" and "used_car".
     */
    private String getCar = "new_car";

    /**
     * Returns one map per header, each with its type code and its options: the sort, brand or
     * price arrays, or an inflated custom view. Only the sort and brand entries get a
     * type_position of 0.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type_key", types[i]);
            /*
            *  1是排序，
            *  2是品牌，
            *  3是价格
            *  4是私人订制，
            *  里面的数组，可以通过这个上面自己判断取出来
            *  position 是该选项。根据各自的数据结构，各自扩展即可
           */
            switch (types[i]) {
                case 1:
                    map.put("type_value", sorts);
                    map.put("type_position", 0);
                    break;
                case 2:
                    map.put("type_value", brands);
                    map.put("type_position", 0);
                    break;
                case 3:
                    map.put("type_value", priceRanges);
                    break;
                default:
                    //自定义的，这里添加了一个布局。
                    map.put("type_value", getCustomView());
                    break;
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }


    /*
    * 添加自定义view
    */
    private View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom, null);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击的话，头部显示改变
                mDropDownMenu.setTabText(3, "自定义");
                //关闭DropDownMenu
                mDropDownMenu.closeMenu();
            }
        });
        return view;
    }

    /*
    * EventBus事件
     */
    public void onEventMainThread(BackPressEvent backPressEvent) {
        if (backPressEvent.getTabNum() == 2) {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * getMsg must not be null. "2" opens the brand picker and "4" opens private ordering, each
     * told the current mode; any other message is ignored.
     */
    public void onEventMainThread(CarsEvent carsEvent) {
        if (carsEvent.getMsg().equals("2")) {

            Intent intent = new Intent(getActivity(), BrandPickerActivity.class);
            intent.putExtra("getCar", getCar);
            startActivity(intent);

        } else if (carsEvent.getMsg().equals("4")) {

            Intent intent = new Intent(getActivity(), PrivateOrderingActivity.class);
            intent.putExtra("type", "cars");
            intent.putExtra("getCar", getCar);
            startActivity(intent);

        }
    }

    public void onEventMainThread(LocationEvent locationEvent) {

    }

    public void onEventMainThread(CityEvent cityEvent) {
        mLocation.setText(cityEvent.getCity());
    }

    /**
     * Only events with tag 0 apply. Brand and car both set join the brand, company and car ids:
     * brand 5, company 7, car 12 gives "5,7,12". A brand without a car gives "5,%", a prefix for
     * the like filter. Brand 0 clears the filter. The list then reloads from offset 0.
     */
    public void onEventMainThread(CarBrandEvent carBrandEvent) {
        if (carBrandEvent.getEventTag() == 0) {
            if (carBrandEvent.getBrandId() != 0 && carBrandEvent.getCarId() != 0) {
                selectTwo = carBrandEvent.getBrandId() + "," + carBrandEvent.getCompanyId() + "," + carBrandEvent.getCarId();
            } else if (carBrandEvent.getBrandId() != 0 && carBrandEvent.getCarId() == 0) {
                selectTwo = carBrandEvent.getBrandId() + ",%";
            } else if (carBrandEvent.getBrandId() == 0) {
                selectTwo = "";
            }
            sendQuerys("0", getCar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("debug00", "CarsResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView; since layoutView is kept for the fragment's
        // whole life, so is the registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists, hence the layoutView check; that also
        // guarantees onCreate has already set application.
        if (layoutView != null && isVisibleToUser) {
            // selectCar wins over the local mode, so a mode chosen elsewhere is applied on each
            // show and the list reloads. With any other value the first page loads only while the
            // list is empty.
            if (application.selectCar.equals("new_car")) {
                mTitle.setText(getString(R.string.cars_title_buy));
                mModeSwitch.setText(getString(R.string.cars_title_use));
                mDropDownMenu.setTabText(2, "价格");
                getCar = "new_car";
                isBuyCar = true;
                sendQuerys("0", getCar);
            } else if (application.selectCar.equals("used_car")) {
                mTitle.setText(getString(R.string.cars_title_use));
                mModeSwitch.setText(getString(R.string.cars_title_buy));
                mDropDownMenu.setTabText(2, "押金");
                getCar = "used_car";
                isBuyCar = false;
                sendQuerys("0", getCar);
            } else {
                if (datas.size() < 1) {
                    sendQuerys(datas.size() + "", getCar);
                }
            }
        }
    }

    @OnClick({R.id.tv_cars_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cars_location:
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*
    * 拼接筛选条件并请求车辆列表
     */
    private void sendQuerys(String offset, String getCar) {
        Map<String, String> map = new HashMap<String, String>();
        List<String> query2 = new ArrayList<String>();
        Map<String, String> querys = new HashMap<String, String>();
        if (!"".equals(selectTwo)) {
            querys.put("name", "information");
            querys.put("value", selectTwo);
            querys.put("operate", "like");
            Gson gson = new Gson();
            query2.add(gson.toJson(querys));
            // querys is reused for every filter, so it must be cleared after each one is
            // serialized.
            querys.clear();
        }

        if (getCar.equals("new_car")) {

            // Applied only when both bounds are set. New cars filter on price and used cars on
            // prices. A max of 1000000 adds only the lower bound: 200000-1000000 yields just price
            // >= 200000.
            if (!"".equals(selectThreeMin) && !"".equals(selectThreeMax)) {
                querys.put("name", "price");
                querys.put("value", selectThreeMin);
                querys.put("operate", ">=");
                Gson gson = new Gson();
                query2.add(gson.toJson(querys));
                querys.clear();
                if (!selectThreeMax.equals("1000000")) {
                    querys.put("name", "price");
                    querys.put("value", selectThreeMax);
                    querys.put("operate", "<=");
                    query2.add(gson.toJson(querys));
                    querys.clear();
                }
            }

        } else if (getCar.equals("used_car")) {

            if (!"".equals(selectThreeMin) && !"".equals(selectThreeMax)) {
                querys.put("name", "prices");
                querys.put("value", selectThreeMin);
                querys.put("operate", ">=");
                Gson gson = new Gson();
                query2.add(gson.toJson(querys));
                querys.clear();
                if (!selectThreeMax.equals("1000000")) {
                    querys.put("name", "prices");
                    querys.put("value", selectThreeMax);
                    querys.put("operate", "<=");
                    query2.add(gson.toJson(querys));
                    querys.clear();
                }
            }
        }
        map.put("query", query2.toString());
        map.put("offset", offset);
        // The fixed page size of 10 is what onLoadMore's datas.size() >= 10 check relies on.
        map.put("limit", "10");
        // selectOne always holds one of sorts after a menu choice; the ascending and descending
        // price sorts pick the field name by mode.
        if (!"".equals(selectOne)) {
            if (selectOne.equals(sorts[0])) {
                map.put("sort", "click_view");
                map.put("order", "desc");
            } else if (selectOne.equals(sorts[1])) {
                map.put("sort", "created_at");
                map.put("order", "desc");
            } else if (selectOne.equals(sorts[2])) {
                if (getCar.equals("new_car")) {
                    map.put("sort", "price");
                } else if (getCar.equals("used_car")) {
                    map.put("sort", "prices");
                }
                map.put("order", "asc");
            } else if (selectOne.equals(sorts[3])) {
                if (getCar.equals("new_car")) {
                    map.put("sort", "price");
                } else if (getCar.equals("used_car")) {
                    map.put("sort", "prices");
                }
                map.put("order", "desc");
            }
        }

        getCarsList(map, getCar);
    }

    private Response responseWithHeader;
    /**
     * GET to the mode-specific path with the built parameters. The body is read to a string in
     * parseNetworkResponse, and that string reaches onSuccess as resultContent.
     */
    private void getCarsList(final Map<String, String> map, final String getCar) {
        final String tag = "CarsFragment";
        RequestCall call = OkHttpUtils.get().params(map).url("http://api.carsapp.example/api/v1/" + getCar).tag(tag).build();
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
                if (getCar.equals("new_car")) {
                    // New and used results use separate model classes, but both are appended to
                    // the same datas list.
                    headerImage.setImageResource(R.drawable.buy_car_header);
                    CarsList carsList = gson.fromJson(resultContent.toString(), CarsList.class);
                    // Offset "0" means a fresh query, so old rows are dropped; any other offset
                    // appends, for example offset "10" adds rows 11 to 20.
                    if (map.get("offset").equals("0")) {
                        datas.clear();
                    }
                    for (int i = 0; i < carsList.getData().size(); i++) {
                        datas.add(carsList.getData().get(i));
                    }

                } else if (getCar.equals("used_car")) {
                    headerImage.setImageResource(R.drawable.use_car_header);
                    UseCarsList carsList = gson.fromJson(resultContent.toString(), UseCarsList.class);
                    if (map.get("offset").equals("0")) {
                        datas.clear();
                    }
                    for (int i = 0; i < carsList.getData().size(); i++) {
                        datas.add(carsList.getData().get(i));
                    }
                }


                // Null until the first pull gesture; after that it stays set. Both finish calls
                // are made because the callback does not track whether a refresh or a load-more
                // started the request.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                listViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
            }
        });
    }

    /**
     * Shared by MyListener and the response callbacks; see the null check in onSuccess.
     */
    private PullToRefreshLayout pullToRefresh = null;
}
