/*
 * Shows search results for one of three kinds, new cars, used cars or houses, chosen by the "type"
 * intent extra in onCreate. onCreate wires the list, adapter, item clicks and MyListener, sets
 * getCar, and requests the first page. MyListener then requests pages again on pull-to-refresh and
 * load-more. sendQuerys and sendHouseQuerys build a "like" query on the "search_text" extra with
 * an offset and a limit of 10. getCarsList and getHouseList fetch that query and parse the JSON
 * with Gson, then clear or append rows and update the adapter, the empty-state layout and the
 * refresh layout.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.CarsListViewAdapter;
import com.fendatec.zhongpuchefang.adapter.HouseListViewAdapter;
import com.fendatec.zhongpuchefang.models.CarsList;
import com.fendatec.zhongpuchefang.models.HouseList;
import com.fendatec.zhongpuchefang.models.UseCarsList;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;
import com.fendatec.zhongpuchefang.views.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultActivity extends BaseActivity {
    private static final String TAG = "SearchResultActivity";
    @BindView(R.id.search_result_title)
    protected TextView mSearchText;
    @BindView(R.id.lv_search_result)
    protected PullableListView mListView;
    /**
     * Not bound by ButterKnife; it is looked up in onCreate, and only inside one of the three type
     * branches.
     */
    protected PullToRefreshLayout mRefreshLayout;

    private CarsListViewAdapter listViewAdapter;
    private String[] swtiches = {"提车", "用车", "购房"};
    /**
     * Holds "new_car", "used_car" or "house". It is used as the URL path segment, as the detail
     * screen's "from" extra, and by MyListener to choose which request to send.
     */
    private String getCar;
    /**
     * Shared with listViewAdapter. Item clicks index into it by position, so rows must only be
     * changed before notifyDataSetChanged is called.
     */
    private List<CarsList.Cars> datas;
    /**
     * House rows, shared with adapter in the same way that datas is shared with listViewAdapter.
     */
    private List<HouseList.House> houseDatas;
    private HouseListViewAdapter adapter;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;//无车时提示语句
    @BindView(R.id.ll_no_data_layout)
    LinearLayout llNoDataLayout;//无车时显示布局

    @OnClick({R.id.rl_search_result_back, R.id.ll_search_result_search})
    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_search_result_nav));

        // The type extra selects a branch; for any other value no list is set up and no request is
        // sent.
        if ("提车".equals(getIntent().getStringExtra("type"))) {
            mRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
            datas = new ArrayList<CarsList.Cars>();
            listViewAdapter = new CarsListViewAdapter(SearchResultActivity.this, datas);
            mListView.setAdapter(listViewAdapter);
            mRefreshLayout.setOnRefreshListener(new MyListener());
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchResultActivity.this, CarsDetailActivity.class);
                    intent.putExtra("from", getCar);
                    // Passes the tapped row's id so the detail screen can load that item.
                    intent.putExtra("id", datas.get(position).getId());
                    startActivity(intent);
                }
            });
            // Set before any click can arrive, so the item listener above reads this value when
            // building the "from" extra.
            getCar = "new_car";
            // Offset "0" makes the success callback clear datas before adding the first page.
            sendQuerys("0", getCar);
        } else if ("用车".equals(getIntent().getStringExtra("type"))) {
            mRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
            datas = new ArrayList<CarsList.Cars>();
            listViewAdapter = new CarsListViewAdapter(SearchResultActivity.this, datas);
            mListView.setAdapter(listViewAdapter);
            mRefreshLayout.setOnRefreshListener(new MyListener());
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchResultActivity.this, CarsDetailActivity.class);
                    intent.putExtra("from", getCar);
                    intent.putExtra("id", datas.get(position).getId());
                    startActivity(intent);
                }
            });
            getCar = "used_car";
            sendQuerys("0", getCar);
        } else if ("购房".equals(getIntent().getStringExtra("type"))) {
            getCar="house";
            mRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
            houseDatas = new ArrayList<HouseList.House>();
            adapter = new HouseListViewAdapter(SearchResultActivity.this, houseDatas);
            mListView.setAdapter(adapter);
            mRefreshLayout.setOnRefreshListener(new MyListener());
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchResultActivity.this, HouseDetailActivity.class);
                    intent.putExtra("from", getCar);
                    intent.putExtra("id", houseDatas.get(position).getId());
                    startActivity(intent);
                }
            });
            // House requests take no kind argument because getHouseList uses a fixed path.
            sendHouseQuerys("0");
        }
    }

    // 下拉刷新上拉加载
    private PullToRefreshLayout pullToRefresh = null;

    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            pullToRefresh = pullToRefreshLayout;
            // When offline, the refresh ends with FAIL at once and no request is sent.
            if (!NetUtils.isConnected(SearchResultActivity.this)) {
                pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                return;
            }
            if (!getCar.equals("house")){
            // Offset "0" replaces the current list with the first page.
            sendQuerys("0", getCar);
            }else{
                sendHouseQuerys("0");
            }

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefresh = pullToRefreshLayout;
            List<?> shown = getCar.equals("house") ? houseDatas : datas;
            // Fewer than 10 rows means the first page was already short, so load-more ends with
            // SUCCEED and sends no request. For example, with 7 rows nothing is fetched, while
            // with 10 rows offset "10" is requested.
            if (shown.size() >= 10) {
                if (!NetUtils.isConnected(SearchResultActivity.this)) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    return;
                }
                if (!getCar.equals("house")){
                // The offset is the shown count: with 10 rows, the next request sends offset "10".
                sendQuerys(datas.size() + "", getCar);}
                else{
                    sendHouseQuerys(houseDatas.size()+"");
                }
            } else {
                pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
    private void sendQuerys(String num, final String getCar) {
        showProgressDialog("读取中...");
        // The title shows the search text again on every page request.
        mSearchText.setText(getIntent().getStringExtra("search_text"));
        final Map<String, String> map = new HashMap<String, String>();
        List<String> query2 = new ArrayList<String>();
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("name", "name");
        // The % signs let the "like" operator match the text anywhere. A missing extra becomes
        // "%null%" through string concatenation.
        querys.put("value", "%" + getIntent().getStringExtra("search_text") + "%");
        querys.put("operate", "like");
        Gson gson = new Gson();
        query2.add(gson.toJson(querys));
        // Clearing is harmless here because the values were already serialised into query2.
        querys.clear();
        // List.toString wraps the single JSON string in brackets, for example
        // [{"name":"name","value":"%abc%","operate":"like"}], with key order as the HashMap yields
        // it.
        map.put("query", query2.toString());
        map.put("offset", num);
        // Page size 10, which matches the threshold that onLoadMore checks.
        map.put("limit", "10");
        getCarsList(map, getCar);
    }
    /**
     * The map is final so onSuccess can read back the offset it sent.
     */
    private void getCarsList(final Map<String, String> map, final String getCar) {
        RequestCall call = OkHttpUtils.get()
                .params(map)
                .url("http://api.carsearch.example/api/v1/" + getCar)
                .tag(TAG)
                .build();
        call.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback<Object>() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Returns the raw body text, which reaches onSuccess as resultContent.
                return response.body().string();
            }
            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                // New cars parse as CarsList and used cars as UseCarsList. For any other getCar,
                // datas is left unchanged but the views are still updated.
                if (getCar.equals("new_car")) {
                    CarsList carsList = gson.fromJson(resultContent.toString(), CarsList.class);
                    // Offset "0" comes from the first load or a refresh and replaces the rows; any
                    // other offset appends after the current rows.
                    if (map.get("offset").equals("0")) {
                        datas.clear();
                    }
                    for (int i = 0; i < carsList.getData().size(); i++) {
                        datas.add(carsList.getData().get(i));
                    }
                }
                else if (getCar.equals("used_car")) {
                    UseCarsList carsList = gson.fromJson(resultContent.toString(), UseCarsList.class);
                    if (map.get("offset").equals("0")) {
                        datas.clear();
                    }
                    for (int i = 0; i < carsList.getData().size(); i++) {
                        datas.add(carsList.getData().get(i));
                    }
                }
                // Both finish calls are made because the same callback serves both refresh and
                // load-more.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                listViewAdapter.notifyDataSetChanged();

                // An empty result shows the no-car message and hides the refresh layout.
                if(datas.size()==0){
                    llNoDataLayout.setVisibility(View.VISIBLE);
                    tvNoData.setText(R.string.search_result_no_car);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                }else{
                    llNoDataLayout.setVisibility(View.INVISIBLE);
                }
                dismissProgressDialog();

            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: "+statusCode+"原因"+failureContent);
                // On failure datas keeps its previous rows and only the animations and dialog are
                // ended.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: "+e);
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
                dismissProgressDialog();
            }
        });
    }

    private void sendHouseQuerys(String num) {
        showProgressDialog("读取中...");
        mSearchText.setText(getIntent().getStringExtra("search_text"));
        final Map<String, String> map = new HashMap<String, String>();
        List<String> query2 = new ArrayList<String>();
        Map<String, String> querys = new HashMap<String, String>();
        querys.put("name", "name");
        querys.put("value", "%" + getIntent().getStringExtra("search_text") + "%");
        querys.put("operate", "like");
        Gson gson=new Gson();
        query2.add(gson.toJson(querys));
        querys.clear();
        map.put("query", query2.toString());
        map.put("offset", num);
        map.put("limit", "10");
        getHouseList(map);
    }
    /**
     * Same flow as getCarsList, but for houses: it fills houseDatas and refreshes adapter.
     */
    private void getHouseList(final Map<String, String> map ) {
        // Logs the outgoing parameters, including the offset that onSuccess compares against "0".
        Log.d(TAG, map.toString());
        RequestCall call = OkHttpUtils.get()
                .params(map)
                .url("http://api.carsearch.example/api/v1/house")
                .tag(TAG)
                .build();
        call.execute(new com.fendatec.zhongpuchefang.network.okhttp.callback.Callback<Object>() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: "+statusCode+resultContent);
                Gson gson=new Gson();
                HouseList houseList=gson.fromJson(resultContent.toString(),HouseList.class);
                // Offset "0" means a first load or a refresh, so the earlier house rows are
                // dropped.
                if(map.get("offset").equals("0")){
                    houseDatas.clear();
                }
                for(int i=0;i<houseList.getData().size();i++){
                    houseDatas.add(houseList.getData().get(i));
                }
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                adapter.notifyDataSetChanged();
                // An empty result shows the no-house message and hides the refresh layout.
                if (houseDatas.size() == 0) {
                    llNoDataLayout.setVisibility(View.VISIBLE);
                    tvNoData.setText(R.string.search_result_no_house);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                } else {
                    llNoDataLayout.setVisibility(View.INVISIBLE);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                Log.d(TAG, "onFailure: "+statusCode+"原因"+failureContent);
                // On failure houseDatas keeps its previous rows.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
                dismissProgressDialog();
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: "+e);
                // Network errors end the animations the same way a failed status does.
                if (pullToRefresh != null) {
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                }
                dismissProgressDialog();
            }
        });
    }
}
