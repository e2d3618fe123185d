/*
 * Shows a pullable list of house listings under a five-tab drop-down filter menu. The filter
 * options come from three chained GET requests: areas, then the house/type list (stored as
 * usages), then the house/layout list (stored as houseType). Only when the last one succeeds does
 * it set allValueIsOver, build the list and menu in initView and run the first query. A failure
 * leaves the flag false, so the next time the fragment becomes visible the chain restarts. Menu
 * picks become select* values, which sendQuerys turns into a JSON filter for getHouseList, and
 * that call replaces or extends datas depending on the offset.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.BasicActivity;
import com.fendatec.zhongpuchefang.activity.HouseDetailActivity;
import com.fendatec.zhongpuchefang.activity.IntroduceWebActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;
import com.fendatec.zhongpuchefang.adapter.HouseListViewAdapter;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.models.Area;
import com.fendatec.zhongpuchefang.models.BackPressEvent;
import com.fendatec.zhongpuchefang.models.CityEvent;
import com.fendatec.zhongpuchefang.models.HouseEvent;
import com.fendatec.zhongpuchefang.models.HouseList;
import com.fendatec.zhongpuchefang.models.HouseType;
import com.fendatec.zhongpuchefang.models.LocationEvent;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.views.HouseDropDownMenu;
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

public class HouseFragment extends Fragment {

    private static final String TAG = "HouseFragment";

    /**
     * Each request appends its path here: area, house/type, house/layout or house.
     */
    private static final String HOST = "http://api.house-listing.example/api/v1/";

    /**
     * Inflated once and reused across view re-creations; setUserVisibleHint treats null as "no
     * view yet" and does nothing.
     */
    private View layoutView;

    @BindView(R.id.iv_house_search)
    ImageView mSearch;

    @BindView(R.id.dropDownMenu)
    protected HouseDropDownMenu mDropDownMenu;

    private PullableListView mListView;
    protected PullToRefreshLayout mRefreshLayout;
    private HouseListViewAdapter adapter;
    private Response responseWithHeader;

    /**
     * Filled by getArea with "不限" at index 0 and area names after it; null until that request
     * succeeds, and initView reads it, so initView must come later.
     */
    private String[] areas;//区域
    /**
     * priceRanges[i] is the label for priceRangeValues[i], a "min-max" string split at '-': index
     * 2 gives "2000-4000", so min 2000 and max 4000. The top value 1000000 is read by sendQuerys
     * as "no upper limit".
     */
    private String[] priceRanges = {"不限", "0-2,000", "2,000-4,000", "4,000-6,000", "6,000-8,000", "8,000-10,000", "10,000以上"};
    private String[] priceRangeValues = {"", "0-2000", "2000-4000", "4000-6000", "6000-8000", "8000-10000", "10000-1000000"};
    /**
     * houseType/houseTypeId are filled by getHouseLayout, usages/usageIds by getHouseType; in each
     * pair index 0 is "不限" with id "", and the two arrays share indexes.
     */
    private String[] houseType;//户型
    private String[] houseTypeId;
    private String[] usages;//用途
    private String[] usageIds;

    private List<HouseList.House> datas;
    /**
     * Selected entry per tab 0–3; 0 is the "不限" entry in every list.
     */
    private int firstPosition = 0;
    private int secondPosition = 0;
    private int thirdPosition = 0;
    private int fourthPosition = 0;
    /**
     * Values sendQuerys reads; an empty string means that filter is left out of the query.
     */
    private String selectOne = "";
    private String selectTwo = "";
    private String selectThree = "";
    private String selectFour = "";
    private String selectThreeMin = "";
    private String selectThreeMax = "";

    /**
     * types[i] chooses the panel initViewData builds for headers[i], so both arrays must stay the
     * same length.
     */
    private String headers[] = {"区域", "均价", "户型", "用途", "私人定制"};
    private int types[] = {1, 2, 3, 4, 5};

    /**
     * Null until the user first pulls to refresh or load more; after that, the getHouseList
     * callbacks use it to end the animation.
     */
    private PullToRefreshLayout pullToRefresh = null;

    private View contentView = null;

    private boolean isFirstExcute = true;

    /**
     * True only after all three option requests succeeded and initView ran; setUserVisibleHint
     * uses it to choose between applying a pending usage and restarting the option chain.
     */
    private boolean allValueIsOver = false;

    private MyApplication application;

    public static HouseFragment newInstance() {
        HouseFragment fragment = new HouseFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists this does nothing, because onCreateView starts the option chain
        // itself.
        super.setUserVisibleHint(isVisibleToUser);
        if (layoutView != null) {
            if (isVisibleToUser) {
                if (allValueIsOver) {

                    // A usage name handed over through the application object is matched against
                    // usages. Its id becomes the filter, that menu entry is shown as selected, and
                    // a query runs from offset 0.
                    if (!CheckSum.isSpace(application.homeSelectHouse)) {
                        for (int i = 0; i < usages.length; i++) {
                            if (application.homeSelectHouse.equals(usages[i])) {
                                selectFour = usageIds[i];
                                fourthPosition = i;
                                mDropDownMenu.setTabSelect(usages, 3, i);
                                // A query is sent for each entry whose name matches.
                                sendQuerys("0");
                            }
                        }
                        // Cleared even when nothing matched, so the same hand-off is never applied
                        // on a later visibility change.
                        application.homeSelectHouse = "";
                    }
                } else {
                    // Options are not loaded yet or an earlier request failed, so the chain
                    // restarts from the area request.
                    getArea();
                }
            }
        }
    }

    public HouseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the homeSelectHouse hand-off read in setUserVisibleHint and getHouseLayout.
        application = (MyApplication) getActivity().getApplication();
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating, the first bind, EventBus registration and the first option request happen
        // only while layoutView is null; later calls return the same view.
        if (layoutView == null) {
            EventBus.getDefault().register(this);
            layoutView = inflater.inflate(R.layout.fragment_house,
                    container, false);
            ButterKnife.bind(this, layoutView);
            //沉浸式状态栏
            BasicActivity parentActivity = (BasicActivity) getActivity();
            // The host activity must be a BasicActivity or this cast fails; the nav bar view is
            // handed over for the immersive status bar layout.
            parentActivity.getVoidSetImmerseLayout(layoutView.findViewById(R.id.rl_cars_nav));
            if (isFirstExcute) {
                getArea();
            }
            isFirstExcute = false;
        }
        // Runs on every call, so the annotated fields are bound again whenever the kept view is
        // returned.
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register call in onCreateView.
        EventBus.getDefault().unregister(this);
        // The filters' answers build views, which a fragment that is gone cannot.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @OnClick(R.id.iv_house_search)
    public void onClick(View button) {
        button.getId();
    }

    /**
     * Builds the list content and wires the drop-down menu. Runs from getHouseLayout's success,
     * once areas, usages and houseType are all filled, because initViewData and the menu listener
     * index into them.
     */
    private void initView() {

        contentView = getActivity().getLayoutInflater().inflate(R.layout.contentview_house, null);
        mRefreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.refresh_view);
        mListView = (PullableListView) contentView.findViewById(R.id.lv_house);
        // With this header in place, list position p shows datas[p-1], which the item click
        // handler below depends on.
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


                // On idle, the back-to-top button is shown only while the first visible row is not
                // position 0.
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (mListView.getLastVisiblePosition() == (mListView
                                .getCount() - 1)) {

                        }
                        if (mListView.getFirstVisiblePosition() == 0) {
                            backToTop.setVisibility(View.GONE);

                        } else {
                            backToTop.setVisibility(View.VISIBLE);

                        }
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        datas = new ArrayList<>();
        // The adapter holds this same list; getHouseList changes it in place and then notifies, so
        // datas must not be replaced by a new list.
        adapter = new HouseListViewAdapter(getActivity(), datas);
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new MyListener());

        // initViewData supplies one panel per header; the contentView with the list is shown below
        // the tabs.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), contentView);
        mDropDownMenu.setTabText(0, "区域");
        mDropDownMenu.setTabText(1, "均价");
        mDropDownMenu.setTabText(2, "户型");
        mDropDownMenu.setTabText(3, "用途");
        mDropDownMenu.setTabText(4, "私人订制");
        mDropDownMenu.addMenuSelectListener(new HouseDropDownMenu.OnDefultMenuSelectListener() {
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
                    case 3:
                        fourthPosition = pos;
                        break;
                }
                // Example: picking the third area sets firstPosition to 2, so selectOne is
                // areas[2], which sendQuerys matches against address with like.
                if (!"不限".equals(areas[firstPosition])) {
                    selectOne = areas[firstPosition];
                } else {
                    selectOne = "";
                }

                // For a custom price, bounds come from clickstr only when this pick is on the
                // price tab (index 1); picks on other tabs keep the earlier custom bounds.
                // clickstr must hold text on both sides of '-', e.g. "3000-5000" gives min "3000"
                // and max "5000".
                if (secondPosition != HouseDropDownMenu.CUSTOM_POSITION) {
                    if (!"不限".equals(priceRanges[secondPosition])) {
                        String[] values = priceRangeValues[secondPosition].split("-");
                        selectThreeMin = values[0];
                        selectThreeMax = values[1];
                    } else {
                        selectThreeMin = "";
                        selectThreeMax = "";
                    }
                } else {
                    if (index == 1) {
                        String[] values = clickstr.split("-");
                        selectThreeMin = values[0];
                        selectThreeMax = values[1];
                    }
                }

                // The "不限" check compares display names, but the query uses the matching id from
                // the parallel array.
                if (!"不限".equals(houseType[thirdPosition])) {
                    selectThree = houseTypeId[thirdPosition];
                } else {
                    selectThree = "";
                }

                if (!"不限".equals(usages[fourthPosition])) {
                    selectFour = usageIds[fourthPosition];
                } else {
                    selectFour = "";
                }


                sendQuerys("0");

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the list header, which opens no house.
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                // The house id of datas[position-1] is passed to the detail screen as the "id"
                // extra.
                intent.putExtra("id", datas.get(position - 1).getId());
                startActivity(intent);
            }
        });


    }

    /**
     * Builds one map per header, with "type_key" from types and "type_value" holding that tab's
     * option array, or a custom view for type 5. "type_position" 0 is set only for the area and
     * price tabs. Example: i = 1 gives type 2 with priceRanges.
     */
    private List<HashMap<String, Object>> initViewData() {

        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            HashMap<String, Object> map = new HashMap<>();

            map.put("type_key", types[i]);

            switch (types[i]) {
                case 1:
                    map.put("type_value", areas);
                    map.put("type_position", 0);
                    break;
                case 2:
                    map.put("type_value", priceRanges);
                    map.put("type_position", 0);
                    break;
                case 3:
                    map.put("type_value", houseType);
                    break;
                case 4:
                    map.put("type_value", usages);
                    break;
                default:
                    map.put("type_value", getCustomView());
                    break;
            }
            viewDatas.add(map);
        }

        return viewDatas;

    }

    /**
     * The panel's button only relabels tab 4 and closes the menu; it sends no query.
     */
    private View getCustomView() {

        View v = getActivity().getLayoutInflater().inflate(R.layout.custom, null);

        TextView btn = (TextView) v.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDropDownMenu.setTabText(4, "自定义");
                mDropDownMenu.closeMenu();
            }
        });

        return v;
    }

    //listview的header视图
    private View listHeaderView() {
        // Tapping the banner image opens the introduction web page, titled with the grid_house_one
        // string.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cars_list_header, null);

        ImageView image = (ImageView) view.findViewById(R.id.iv_cars_list_header_image);
        Button button = (Button) view.findViewById(R.id.btn_cars_list_header_button);
        image.setImageResource(R.drawable.buy_house);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
                intent.putExtra("title", getString(R.string.grid_house_one));
                startActivity(intent);
            }
        });

        return view;
    }

    //私人定制
    public void onEventMainThread(HouseEvent event) {
        // Opens the private ordering screen with type "house" whenever a HouseEvent is posted.
        Intent intent = new Intent(getActivity(), PrivateOrderingActivity.class);
        intent.putExtra("type", "house");
        startActivity(intent);
    }

    //返回
    public void onEventMainThread(BackPressEvent event) {
        // Reacts only to back presses for tab 3. An open menu is closed first, so a second back
        // press finishes the activity.
        if (event.getTabNum() == 3) {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
            } else {
                getActivity().finish();
            }
        }
    }

    //定位地址修改
    public void onEventMainThread(LocationEvent event) {

    }


    //选择城市地址修改
    public void onEventMainThread(CityEvent event) {

    }

    private void sendQuerys(String offset) {

        Map<String, String> map = new HashMap<>();
        List<String> query2 = new ArrayList<>();
        Map<String, String> querys = new HashMap<>();

        if (!"".equals(selectOne)) {
            querys.put("name", "address");
            // Wrapping in '%' with like matches the area name anywhere in the address.
            querys.put("value", "%" + selectOne + "%");
            querys.put("operate", "like");
            Gson gson = new Gson();
            query2.add(gson.toJson(querys));
            // The map is reused, so it is cleared after each condition to keep conditions
            // separate.
            querys.clear();
        }

        if (!"".equals(selectThreeMin) && !"".equals(selectThreeMax)) {
            querys.put("name", "average_price");
            querys.put("value", selectThreeMin);
            querys.put("operate", ">=");
            Gson gson = new Gson();
            query2.add(gson.toJson(querys));
            querys.clear();

            // 1000000 is the upper value of the top range, so that range gets only the lower
            // bound.
            if (!selectThreeMax.equals("1000000")) {
                querys.put("name", "average_price");
                querys.put("value", selectThreeMax);
                querys.put("operate", "<=");
                query2.add(gson.toJson(querys));
                querys.clear();
            }
        }

        if (!"".equals(selectThree)) {
            querys.put("name", "house_type");
            querys.put("value", selectThree);
            querys.put("operate", "=");
            Gson gson = new Gson();
            query2.add(gson.toJson(querys));
            querys.clear();
        }
        if (!"".equals(selectFour)) {
            querys.put("name", "type");
            querys.put("value", selectFour);
            querys.put("operate", "=");
            Gson gson = new Gson();
            query2.add(gson.toJson(querys));
            querys.clear();
        }

        // Offset "0" marks a fresh list in getHouseList; the page size of 10 matches the minimum
        // that onLoadMore checks before asking for more.
        map.put("query", query2.toString());
        map.put("offset", offset);
        map.put("limit", "10");

        getHouseList(map);
    }

    //房产列表获取
    private void getHouseList(final Map<String, String> map) {
        // The request is tagged TAG so onDestroy can cancel it. Offset "0" clears datas before
        // adding the page; any other offset appends, e.g. offset "20" adds after the 20 rows
        // already shown.
        Log.d(TAG, map.toString());
        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url(HOST + "house")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once, so its text is returned here for onSuccess to
                // parse.
                responseWithHeader = response;
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);

                Gson gson = new Gson();
                HouseList fromJson = gson.fromJson(resultContent.toString(), HouseList.class);

                if (map.get("offset").equals("0")) {
                    datas.clear();
                }
                for (int i = 0; i < fromJson.getData().size(); i++) {
                    datas.add(fromJson.getData().get(i));
                }

                // Both the load-more and the refresh animations are finished, since the callback
                // cannot tell which one started this request.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                adapter.notifyDataSetChanged();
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


    //列表筛选条件：地址选项
    private void getArea() {
        // First step of the option chain: the city is fixed in the request. Success fills areas
        // with "不限" plus one entry per returned name, e.g. 3 names give 4 entries, and then calls
        // getHouseType. A failure stops the chain with allValueIsOver false.
        Map<String, String> map = new HashMap<>();
        map.put("city", "沈阳");
        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url(HOST + "area")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);

                Gson gson = new Gson();
                Area fromJson = gson.fromJson(resultContent.toString(), Area.class);

                // One extra slot so index 0 can hold "不限".
                areas = new String[fromJson.getMessage().size() + 1];
                areas[0] = "不限";

                for (int i = 0; i < fromJson.getMessage().size(); i++) {
                    areas[i + 1] = fromJson.getMessage().get(i).getName();
                }

                getHouseType();

            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                allValueIsOver = false;
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                allValueIsOver = false;
            }
        });
    }


    //房产类型选项
    private void getHouseType() {
        // Second step: the house/type list fills usages and usageIds, with "不限" and "" at index 0,
        // and success moves on to getHouseLayout.
        Map<String, String> map = new HashMap<>();

        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url(HOST + "house/type")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);

                Gson gson = new Gson();
                HouseType fromJson = gson.fromJson(resultContent.toString(), HouseType.class);

                usages = new String[fromJson.getMessage().size() + 1];
                usageIds = new String[fromJson.getMessage().size() + 1];
                usages[0] = "不限";
                usageIds[0] = "";

                for (int i = 0; i < fromJson.getMessage().size(); i++) {
                    usages[i + 1] = fromJson.getMessage().get(i).getName();
                    usageIds[i + 1] = fromJson.getMessage().get(i).getId();
                }

                getHouseLayout();

            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                allValueIsOver = false;
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                allValueIsOver = false;
            }
        });
    }

    //户型选项
    private void getHouseLayout() {
        // Last step: the house/layout list fills houseType and houseTypeId. Success sets
        // allValueIsOver, builds the view, applies any homeSelectHouse hand-off and loads the
        // first page.
        Map<String, String> map = new HashMap<>();

        RequestCall call = OkHttpUtils
                .get()
                .params(map)
                .url(HOST + "house/layout")
                .tag(TAG)
                .build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);

                Gson gson = new Gson();
                HouseType fromJson = gson.fromJson(resultContent.toString(), HouseType.class);

                houseTypeId = new String[fromJson.getMessage().size() + 1];
                houseType = new String[fromJson.getMessage().size() + 1];
                houseType[0] = "不限";
                houseTypeId[0] = "";
                for (int i = 0; i < fromJson.getMessage().size(); i++) {
                    houseType[i + 1] = fromJson.getMessage().get(i).getName();
                    houseTypeId[i + 1] = fromJson.getMessage().get(i).getId();
                }

                // Set before initView so setUserVisibleHint no longer restarts the chain.
                allValueIsOver = true;
                initView();

                if (!CheckSum.isSpace(application.homeSelectHouse)) {
                    for (int i = 0; i < usages.length; i++) {
                        if (application.homeSelectHouse.equals(usages[i])) {
                            selectFour = usageIds[i];
                            fourthPosition = i;
                            // Unlike setUserVisibleHint, no query is sent per match here; the
                            // single query below already uses the chosen usage.
                            mDropDownMenu.setTabSelect(usages, 3, i);
                        }
                    }
                    application.homeSelectHouse = "";
                }

                sendQuerys("0");
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                allValueIsOver = false;
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                allValueIsOver = false;
            }
        });
    }


    /**
     * Pull-down reloads from offset 0. Pull-up asks for the next page, using the current row count
     * as the offset, e.g. 20 rows give offset "20". Without a network connection the animation
     * ends with FAIL and no request is sent.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefresh = pullToRefreshLayout;
            if (!NetUtils.isConnected(getActivity())) {
                pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                sendQuerys("0");
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Fewer than 10 rows means the last page was short, so there is nothing more to load
            // and load-more ends at once with SUCCEED.
            if (datas.size() >= 10) {
                // Stored so the getHouseList callbacks can end this load-more animation.
                pullToRefresh = pullToRefreshLayout;
                if (!NetUtils.isConnected(getActivity())) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    sendQuerys(datas.size() + "");
                }
            } else {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }

        }

    }
}
