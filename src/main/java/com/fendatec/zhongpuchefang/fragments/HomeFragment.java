/*
 * Shows the app's home screen: a slideshow, a navigation bar that fades from transparent to white
 * while scrolling, two switchable grids of shortcuts, and lists of cars and houses. onCreateView
 * inflates and binds the layout once, then requests the index endpoint. Only when that answer
 * arrives are the grid adapters, list headers and data, and the scroll listener installed. Grid
 * taps start activities, show a phone dialog, switch the host's tab, or post a HomeIntroEvent that
 * this same fragment receives over EventBus and turns into a tab switch, passing the choice
 * through MyApplication fields.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.BasicActivity;
import com.fendatec.zhongpuchefang.activity.CarsDetailActivity;
import com.fendatec.zhongpuchefang.activity.FacilitatingAgencyActivity;
import com.fendatec.zhongpuchefang.activity.FeedBackActivity;
import com.fendatec.zhongpuchefang.activity.HouseDetailActivity;
import com.fendatec.zhongpuchefang.activity.IntroduceWebActivity;
import com.fendatec.zhongpuchefang.activity.MyMoneyMarketActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;
import com.fendatec.zhongpuchefang.activity.QuestionsActivity;
import com.fendatec.zhongpuchefang.activity.SearchActivity;
import com.fendatec.zhongpuchefang.activity.SelectCityActivity;
import com.fendatec.zhongpuchefang.adapter.HomeCarsGridAdapter;
import com.fendatec.zhongpuchefang.adapter.HomeHouseGridAdapter;
import com.fendatec.zhongpuchefang.adapter.HomeHouseListViewAdapter;
import com.fendatec.zhongpuchefang.adapter.HomeListViewAdapter;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.models.BackPressEvent;
import com.fendatec.zhongpuchefang.models.CityEvent;
import com.fendatec.zhongpuchefang.models.HomeIntroEvent;
import com.fendatec.zhongpuchefang.models.HomeList;
import com.fendatec.zhongpuchefang.models.LocationEvent;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;
import com.fendatec.zhongpuchefang.utils.DialogUtil;
import com.fendatec.zhongpuchefang.views.NoScrollGridView;
import com.fendatec.zhongpuchefang.views.NoScrollListView;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;
import com.fendatec.zhongpuchefang.views.SlideShowView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends Fragment implements ObservableScrollView.ScrollViewListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.slideshowView)
    protected SlideShowView mImageView;

    @BindView(R.id.home_top_line)
    protected View line;
    @BindView(R.id.gv_home_cars)
    protected NoScrollGridView mCarsGridView;
    @BindView(R.id.gv_home_house)
    protected NoScrollGridView mHouseGridView;
    @BindView(R.id.listview)
    protected NoScrollListView mListView;
    @BindView(R.id.listview2)
    protected NoScrollListView mListView2;
    @BindView(R.id.scrollview)
    protected ObservableScrollView scrollView;
    @BindView(R.id.rl_home_nav)
    protected RelativeLayout mNav;

    @BindView(R.id.rl_home_search)
    protected RelativeLayout mSearch;
    @BindView(R.id.iv_select_city_arrow)
    protected ImageView mSearchArrow;
    @BindView(R.id.btn_home_location)
    protected TextView mLocationBtn;
    @BindView(R.id.tv_search_edit)
    protected TextView mSearchEditHint;

    @BindView(R.id.tv_join_title)
    protected TextView joinTitle;
    @BindView(R.id.tv_join_tel)
    protected TextView joinTel;
    @BindView(R.id.tv_join_left_button)
    protected TextView joinLeftBtn;
    @BindView(R.id.tv_join_right_button)
    protected TextView joinRightBtn;
    @BindView(R.id.rv_home_join)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.btn_home_cars)
    protected Button gridLeftBtn;
    @BindView(R.id.btn_home_house)
    protected Button gridRightBtn;
    @BindView(R.id.ll_grid_bg)
    protected LinearLayout mGridBg;
    @BindView(R.id.iv_home_search)
    protected ImageView homeSearch;

    /**
     * Slideshow image addresses, filled once in onCreateView and handed to the slideshow view.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Half the slideshow's height in pixels, measured after the first layout; it is the scroll
     * distance over which the navigation bar fades in.
     */
    private int imageHeight;
    /**
     * Root view kept across onCreateView calls, so the layout, the bindings and the request are
     * made once per fragment instance; while null it also marks that no views are bound yet.
     */
    private View layoutView;
    private Response responseWithHeader;

    private MyApplication application;
    /**
     * Last known scroll offset, updated by onScrollChanged and when the fragment is hidden. It is
     * scrolled back to when the fragment is shown again or the house grid is picked.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * Rows from the index answer, null until it succeeds; the list click handlers index into them
     * with the row position minus one for the header.
     */
    private List<HomeList.NewCar> new_car;
    private List<HomeList.House> new_house;

    @OnClick(R.id.rl_home_search)
    public void homeSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_home_location)
    public void homeLocation(View view) {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_home_to_market)
    public void toMarket(View view) {
        Intent intent = new Intent(getActivity(), MyMoneyMarketActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_home_join_btn)
    public void toJoin(View view) {
        Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
        intent.putExtra("title", getString(R.string.grid_cars_three));
        startActivity(intent);
    }

    /**
     * Selects the car grid: the other button is greyed, the tapped one highlighted, and the two
     * grids swap visibility along with the matching background.
     */
    @OnClick(R.id.btn_home_cars)
    public void gridLeftBtn(Button view) {
        gridRightBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.ununse_gray));
        view.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_color));
        mCarsGridView.setVisibility(View.VISIBLE);
        mHouseGridView.setVisibility(View.GONE);
        mGridBg.setBackgroundResource(R.drawable.cars_grid_bg);

    }

    /**
     * Mirror of gridLeftBtn for the house grid, which also scrolls back to the last saved offset.
     */
    @OnClick(R.id.btn_home_house)
    public void gridRightBtn(Button view) {
        gridLeftBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.ununse_gray));
        view.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_color));
        scrollView.smoothScrollTo(scrollX, scrollY);
        mCarsGridView.setVisibility(View.GONE);
        mHouseGridView.setVisibility(View.VISIBLE);
        mGridBg.setBackgroundResource(R.drawable.house_grid_bg);
    }

    /**
     * This can be called before the view exists, so nothing is touched while layoutView is null.
     * Hiding stores the current scroll offset and showing scrolls back to it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layoutView != null) {
            if (isVisibleToUser) {
                scrollView.smoothScrollTo(scrollX, scrollY);
            } else {
                scrollX = scrollView.getScrollX();
                scrollY = scrollView.getScrollY();
            }
        }
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Caches the application object, which carries the selectCar and homeSelectHouse values read
     * by other screens. The cast fails if the app's Application class is not MyApplication.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("debug00", "onCreate");
        application = (MyApplication) getActivity().getApplication();
        if (getArguments() != null) {
        }
    }

    /**
     * Everything inside the null check runs once per fragment instance, and later calls return the
     * same view. The EventBus registration made here is undone only in onDestroy, which matches
     * that lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("debug00", "onCreateView");
        if (layoutView == null) {
            EventBus.getDefault().register(this);
            layoutView = inflater.inflate(R.layout.fragment_home, container, false);

            // homeGet's callbacks write into the bound fields, so binding has to come before the
            // request.
            ButterKnife.bind(this, layoutView);
            // The host must be a BasicActivity; it is given the navigation bar view, and the cast
            // fails for any other host.
            BasicActivity parentActivity = (BasicActivity) getActivity();
            parentActivity.getVoidSetImmerseLayout(layoutView.findViewById(R.id.rl_home_nav));
            homeGet();
            ArrayList<String> strings = new ArrayList<>(Arrays.asList(
                    "http://img3.imgtn.bdimg.com/it/u=2409907048,3191312919&fm=21&gp=0.jpg",
                    "http://img4.imgtn.bdimg.com/it/u=353985147,3007264153&fm=21&gp=0.jpg",
                    "http://hgyj.studioartiz.com/uploads/allimg/161021/1-161021161524-50.jpg",
                    "http://hgyj.studioartiz.com/uploads/allimg/161021/1-161021161525-52.jpg",
                    "http://hgyj.studioartiz.com/uploads/allimg/161021/1-161021161525.jpg",
                    "http://hgyj.studioartiz.com/uploads/allimg/161021/1-161021161525-50.jpg",
                    "http://img2.ph.126.net/Mpr7kRqQ51wTt7KHYmJI6A==/6619508599956323849.jpg",
                    "http://image72.360doc.com/DownloadImg/2014/05/0402/41292510_3.jpg"));
            imageUrls.addAll(strings);
            // The slideshow takes its images from this fixed list, not from the index answer.
            mImageView.notifyAdapter(getActivity(), imageUrls);
            mCarsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped cell's label text decides the action, compared against string
                    // resources, so changing a label's text changes which branch that cell takes.
                    TextView item = (TextView) parent.getChildAt(position).findViewById(R.id.tv_home_grid_item);
                    if (item.getText().toString().equals(getString(R.string.grid_cars_five))) {
                        Intent intent = new Intent(getActivity(), QuestionsActivity.class);
                        startActivity(intent);
                    } else if (item.getText().toString().equals(getString(R.string.grid_cars_six))) {
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        startActivity(intent);
                    } else if (item.getText().toString().equals(getString(R.string.grid_cars_four))) {
                        // Shows a dialog built from the configured phone number and call text.
                        DialogUtil.showTelNum(getActivity(), getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
                    } else if (getString(R.string.grid_cars_one).equals(item.getText().toString())) {
                        // Items one and two are not handled here but posted on EventBus;
                        // onEventMainThread(HomeIntroEvent) in this same fragment receives them
                        // and switches tabs.
                        EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_cars_one)));

                    } else if (getString(R.string.grid_cars_two).equals(item.getText().toString())) {
                        EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_cars_two)));
                    } else {
                        // Any other label opens the web page screen with the label as its title.
                        Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
                        intent.putExtra("title", item.getText().toString());
                        startActivity(intent);
                    }
                }
            });
            mHouseGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here the position, not the label, decides most actions: 4 and above select a
                    // house type, 1 opens private ordering and 3 shows the phone dialog. Only
                    // positions 0 and 2 fall through to the label check. For example, a tap at
                    // position 5 stores that cell's text in application.homeSelectHouse and
                    // switches to page 2.
                    TextView item = (TextView) parent.getChildAt(position).findViewById(R.id.tv_home_grid_item);
                    if (position >= 4) {
                        application.homeSelectHouse = item.getText().toString();
                        ((BasicActivity) getActivity()).setCurrenItem(2);
                    } else if (position == 1) {
                        Intent intent = new Intent(getActivity(), PrivateOrderingActivity.class);
                        intent.putExtra("type", "house");
                        startActivity(intent);
                    } else if (position == 3) {
                        DialogUtil.showTelNum(getActivity(), getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
                    } else if (getString(R.string.grid_house_one).equals(item.getText().toString())) {
                        EventBus.getDefault().post(new HomeIntroEvent(getString(R.string.grid_house_one)));
                    } else {
                        Intent intent = new Intent(getActivity(), IntroduceWebActivity.class);
                        intent.putExtra("title", item.getText().toString());
                        startActivity(intent);
                    }

                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // header and footer rows have no car behind them; at most two cars are shown
                    if (position < 1 || position >= parent.getCount() - 1) {
                        return;
                    }
                    // With two cars the list has four rows: header at 0, cars at 1 and 2, and
                    // footer at 3. So positions 1 and 2 reach this point and map to indexes 0 and
                    // 1 of new_car.
                    Intent intent = new Intent(getActivity(), CarsDetailActivity.class);
                    intent.putExtra("from", "new_car");
                    intent.putExtra("id", new_car.get(position - 1).getId());
                    startActivity(intent);
                }
            });

            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // header and footer rows have no house behind them; at most two are shown
                    if (position < 1 || position >= parent.getCount() - 1) {
                        return;
                    }
                    // The same header offset as in the car list applies, so position 1 is the
                    // first house; unlike the car detail screen, no "from" extra is passed.
                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                    intent.putExtra("id", new_house.get(position - 1).getId());
                    startActivity(intent);
                }
            });
        }

        return layoutView;
    }

    /**
     * Fills the screen from the parsed index answer and is called from homeGet's success callback.
     * It must stay a single call, since each call adds another header and footer to both lists.
     */
    private void initData(HomeList fromJson) {
        joinTitle.setText(getString(R.string.home_header_join_title));
        joinTel.setText(getString(R.string.home_header_join_tel));
        joinRightBtn.setText(getString(R.string.home_header_join_right_button));
        joinRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FacilitatingAgencyActivity.class);
                startActivity(intent);
            }
        });
        //初始化Grid
        HomeCarsGridAdapter gridCarsAdapter = new HomeCarsGridAdapter(getActivity());
        // Grid adapters are attached only here, so both grids have no cells until the index answer
        // arrives.
        mCarsGridView.setAdapter(gridCarsAdapter);
        HomeHouseGridAdapter gridHouseAdapter = new HomeHouseGridAdapter(getActivity());
        mHouseGridView.setAdapter(gridHouseAdapter);
        //初始化ListView
        new_car = new ArrayList<>();
        // new_car is both what the car list's click handler indexes and the list given to the
        // adapter.
        new_car = fromJson.getNew_car();
        HomeListViewAdapter listAdapter = new HomeListViewAdapter(getActivity(), new_car);
        // Header and footer are added before setAdapter, which ListView requires on versions
        // before Android 4.4. They make row 0 the header and the last row the footer.
        mListView.addHeaderView(listHeaderView(getString(R.string.home_header_cars_title), getString(R.string.home_header_cars_left_button), getString(R.string.home_header_cars_right_button)));
        mListView.addFooterView(listFooterView(getString(R.string.home_footer_text)));
        mListView.setAdapter(listAdapter);

        new_house = new ArrayList<>();
        new_house = fromJson.getHouse();
        HomeHouseListViewAdapter listAdapter2 = new HomeHouseListViewAdapter(getActivity(), new_house);
        // The house header uses the two-argument overload, so its left button text stays unset;
        // both buttons are hidden anyway.
        mListView2.addHeaderView(listHeaderView(getString(R.string.home_header_house_title), getString(R.string.home_header_cars_right_button)));
        mListView2.addFooterView(listFooterView(getString(R.string.home_footer_text)));
        mListView2.setAdapter(listAdapter2);

    }

    /**
     * Waits for the first layout pass so the slideshow has a real height, then removes itself so
     * it runs once. The scroll listener is attached only after imageHeight is set, so
     * onScrollChanged never sees the initial zero; the view is then scrolled back to the top.
     */
    private void initListeners() {

        ViewTreeObserver vto = mImageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on, and older versions only have
                // the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                imageHeight = mImageView.getHeight() / 2;
                scrollView.setScrollViewListener(HomeFragment.this);
                scrollView.smoothScrollTo(0, 0);
            }
        });

    }

    /**
     * Restyles the navigation bar from the vertical offset y in three bands. At or above the top
     * it is transparent with white text and icons; up to imageHeight its white background fades
     * in; beyond that it is opaque white with dark text, a grey hint, a black arrow and the
     * divider shown. The offset is also saved for later restoring.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        scrollX = scrollView.getScrollX();
        scrollY = scrollView.getScrollY();
        if (y <= 0) {
            mNav.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mLocationBtn.setAlpha(1);
            mSearch.setBackgroundResource(R.drawable.round_button_frame);
            mSearchArrow.setImageResource(R.drawable.select_city_white_arrow);
            mLocationBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mSearchEditHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            line.setVisibility(View.GONE);
            homeSearch.setImageResource(R.drawable.home_search_white);
        } else if (y > 0 && y <= imageHeight) {
            mLocationBtn.setVisibility(View.VISIBLE);
            // Example: imageHeight 300 and y 150 give scale 0.5 and alpha 127.5, which is cast to
            // 127, a half-transparent white. This branch cannot divide by zero, because if
            // imageHeight were 0 no y would meet both conditions.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            // 设置背景颜色alpha变化
            mNav.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mSearch.setBackgroundResource(R.drawable.round_button_frame);
            mLocationBtn.setBackgroundColor(Color.argb((int) (1 - scale), 255, 255, 255));
            mSearchArrow.setImageResource(R.drawable.select_city_white_arrow);
            mLocationBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mSearchEditHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            line.setVisibility(View.GONE);
            homeSearch.setImageResource(R.drawable.home_search_white);

        } else {
            mNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mSearch.setBackgroundResource(R.drawable.round_button_frame_e);
            mLocationBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_light_black));
            mSearchEditHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.ununse_gray));
            mSearchArrow.setImageResource(R.drawable.select_city_black_arrow);
            line.setVisibility(View.VISIBLE);
            homeSearch.setImageResource(R.drawable.home_search);
        }
    }

    /**
     * Builds a list header from the shared header layout: it sets the title and both button texts
     * but hides both buttons and the phone text, so only the title shows. Inflating with a null
     * parent ignores the layout root's own layout parameters.
     */
    private View listHeaderView(String title, String buttonLeft,
                                String buttonRight) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_list_header, null);
        TextView titleText = (TextView) view
                .findViewById(R.id.tv_list_header_title);
        TextView telText = (TextView) view.findViewById(R.id.tv_home_header_tel);
        TextView leftBtn = (TextView) view
                .findViewById(R.id.btn_list_header_left_button);
        TextView rightBtn = (TextView) view
                .findViewById(R.id.btn_list_header_right_button);
        titleText.setText(title);
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText(buttonLeft);
        rightBtn.setText(buttonRight);
        telText.setVisibility(View.GONE);
        return view;
    }

    /**
     * Same as the three-argument version, except that the left button text stays unset.
     */
    private View listHeaderView(String title, String buttonRight) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_list_header, null);
        TextView titleText = (TextView) view
                .findViewById(R.id.tv_list_header_title);
        TextView telText = (TextView) view.findViewById(R.id.tv_home_header_tel);
        TextView leftBtn = (TextView) view
                .findViewById(R.id.btn_list_header_left_button);
        TextView rightBtn = (TextView) view
                .findViewById(R.id.btn_list_header_right_button);
        titleText.setText(title);
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText(buttonRight);
        telText.setVisibility(View.GONE);
        return view;
    }

    /**
     * Builds the list footer showing the given text.
     */
    private View listFooterView(String title) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_list_footer, null);
        TextView titleText = (TextView) view
                .findViewById(R.id.tv_list_footer_title);
        titleText.setText(title);
        return view;
    }

    /**
     * Releases what onCreateView set up once: the EventBus registration, and any running request
     * with the same tag as homeGet's, whose value is that of TAG.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // An index answer must not reach a fragment that is gone.
        OkHttpUtils.getInstance().cancelTag("HomeFragment");
    }

    public void onEventMainThread(LocationEvent event) {

    }

    /**
     * A back press reported for tab 1 finishes the host activity, and one for any other tab is
     * ignored here.
     */
    public void onEventMainThread(BackPressEvent event) {
        //退出程序
        if (event.getTabNum() == 1) {
            getActivity().finish();
        }
    }

    /**
     * Shows the chosen city on the location button.
     */
    public void onEventMainThread(CityEvent event) {
        mLocationBtn.setText(event.getCity());
    }

    /**
     * Receives the events that this fragment's car and house grids post. selectCar is set only for
     * the setCurrenItem(1) call and then reset to empty, so only code that reads it during that
     * call sees new_car or used_car. The house item switches to page 2 without setting
     * homeSelectHouse.
     */
    public void onEventMainThread(HomeIntroEvent event) {
        if (event.getMsg().equals(getString(R.string.grid_cars_one))) {
            application.selectCar = "new_car";
            ((BasicActivity) getActivity()).setCurrenItem(1);
            application.selectCar = "";
        } else if (event.getMsg().equals(getString(R.string.grid_cars_two))) {
            application.selectCar = "used_car";
            ((BasicActivity) getActivity()).setCurrenItem(1);
            application.selectCar = "";
        } else if (event.getMsg().equals(getString(R.string.grid_cars_three))) {
            DialogUtil.showTelNum(getActivity(), getString(R.string.telnumber), "取消", getString(R.string.call_telnumber));
        } else if (event.getMsg().equals(getString(R.string.grid_house_one))) {
            ((BasicActivity) getActivity()).setCurrenItem(2);
        }
    }

    /**
     * Requests the index with no parameters, tagged with TAG so that onDestroy can cancel it. Only
     * success builds the screen; a failure or exception is just logged and leaves the grids, lists
     * and scroll styling unset.
     */
    private void homeGet() {
        Map<String, String> map = new HashMap<>();
        RequestCall call = OkHttpUtils.get().params(map).url("http://api.portal.example/api/v1/index").tag(TAG).build();
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read here and returned as a string, which onSuccess receives as
                // resultContent; the raw response is kept in responseWithHeader.
                responseWithHeader = response;
                return response.body().string();

            }

            @Override
            public void onSuccess(int statusCode, Object resultContent) {
                Log.d(TAG, "onSuccess: " + statusCode + resultContent);
                Gson gson = new Gson();
                // Gson maps the JSON text onto HomeList, and the listeners are set up before
                // initData fills the grids and lists.
                HomeList fromJson = gson.fromJson(resultContent.toString(), HomeList.class);
                Log.d(TAG, "fromJson: " + fromJson.getNew_car());
                //初始化事件监听
                initListeners();
                initData(fromJson);

            }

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


}
