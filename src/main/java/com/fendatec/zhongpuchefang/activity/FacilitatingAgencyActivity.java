/*
 * Lists facilitating agencies in a grid, filled page by page from a remote store endpoint.
 * onCreate binds the views and requests the first page. Pulling down clears the list and reloads
 * from the start, pulling up requests the next page, and tapping a cell opens
 * ServiceCompanyActivity for that item's id. homeGet appends each page to datas, the same list the
 * adapter was given, and ends a pull through the pullToRefresh field that MyListener sets.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.FacilitatingAgencyAdapter;
import com.fendatec.zhongpuchefang.models.Facilitating;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.NetUtils;
import com.fendatec.zhongpuchefang.views.NoScrollGridView;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;
import com.fendatec.zhongpuchefang.views.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 促成机构
 */
public class FacilitatingAgencyActivity extends BaseActivity {

    private static final String TAG = "FacilitatingAgencyActivity";

    private FacilitatingAgencyAdapter adapter;
    private List<Facilitating.Data> datas;

    private Response responseWithHeader;

    @BindView(R.id.sv_facilitating_agency)
    protected PullableScrollView mScollView;

    @BindView(R.id.gv_facilitating_agency)
    protected NoScrollGridView mGridView;

    @BindView(R.id.refresh_view)
    protected PullToRefreshLayout mRefreshLayout;
    /**
     * Only MyListener sets this field, so it is null during the load started in onCreate, and the
     * callbacks then skip finishing a gesture.
     */
    private PullToRefreshLayout pullToRefresh = null;

    @OnClick(R.id.rl_facilitating_agency_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_top_image)
    public void toIntro(View view) {
        Intent i = new Intent(this, IntroduceWebActivity.class);
        // IntroduceWebActivity receives the grid_cars_three string as its title extra.
        i.putExtra("title", getString(R.string.grid_cars_three));
        startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitating_agency);
        // Views are bound after setContentView, so the fields are ready before the listener and
        // adapter are attached below.
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_facilitating_agency_nav));

        // Scrolls the page to the top when the screen opens.
        mScollView.smoothScrollTo(0, 0);
        mRefreshLayout.setOnRefreshListener(new FacilitatingAgencyActivity.MyListener());

        datas = new ArrayList<>();
        adapter = new FacilitatingAgencyAdapter(this, datas);

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FacilitatingAgencyActivity.this, ServiceCompanyActivity.class);
                // Position i indexes datas directly. This works because datas is only changed in
                // place, never reassigned, and the adapter is notified after each change.
                intent.putExtra("id", datas.get(i).getId());
                startActivity(intent);
            }
        });

        // datas is empty here, so the first request asks for offset 1.
        homeGet(datas.size() + 1 + "");
    }

    /**
     * offset is datas.size() + 1, so with 10 items already loaded the next call sends offset 11
     * with limit 10.
     */
    private void homeGet(String offset) {
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", "10");

        RequestCall call = OkHttpUtils.get().params(map).url("http://api.carfinance.example/api/v1/store").tag(TAG).build();

        call.execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                responseWithHeader = response;

                // The body is read into a String here, and that String reaches onSuccess as
                // resultContent.
                return response.body().string();
            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);

                Gson gson = new Gson();
                Facilitating facilitating = gson.fromJson(resultContent.toString(), Facilitating.class);

                Log.d(TAG, "fromJson: " + facilitating.getCount());

                // Items are appended to datas rather than replacing it, which is how load-more
                // grows the list. A refresh relies on onRefresh having cleared the list first.
                for (int i = 0; i < facilitating.getData().size(); i++) {
                    datas.add(facilitating.getData().get(i));
                }

                adapter.notifyDataSetChanged();

                // Both finish calls are made because the callback cannot tell whether a pull-down
                // or a pull-up started this request.
                if (pullToRefresh != null) {
                    pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onFailure(int statusCode, String message, String failureContent) {
                // Failures and exceptions leave datas unchanged and end the running gesture as
                // failed.
                Log.d(TAG, "onFailure: " + statusCode + "原因" + failureContent);
                if (pullToRefresh != null) {
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public void onException(Call call, Exception e) {
                Log.d(TAG, "onException: " + e);
                if (pullToRefresh != null) {
                    pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
                    pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        });
    }

    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefresh = pullToRefreshLayout;

            // With no connection, the gesture ends as failed at once and the current list stays as
            // it is.
            if (!NetUtils.isConnected(FacilitatingAgencyActivity.this)) {
                pullToRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            } else {

                // Clearing before homeGet resets the offset to 1, so the first page replaces the
                // list. The grid is told at once, so it never shows rows datas no longer holds.
                datas.clear();
                adapter.notifyDataSetChanged();
                homeGet(datas.size() + 1 + "");
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The layout is stored so homeGet's callbacks can end this pull-up.
            pullToRefresh = pullToRefreshLayout;

            if (!NetUtils.isConnected(FacilitatingAgencyActivity.this)) {
                pullToRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            } else {
                // There is no clear here: the offset follows the current size, so the next page is
                // appended.
                homeGet(datas.size() + 1 + "");
            }
        }
    }
}
