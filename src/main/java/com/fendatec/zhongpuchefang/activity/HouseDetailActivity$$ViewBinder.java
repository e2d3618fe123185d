/*
 * Wires the views of HouseDetailActivity's layout to its fields and click handlers for
 * ButterKnife. bind looks up each view by id in source, casts it to the field's type and stores it
 * on the target. Six of the views also get a DebouncingOnClickListener that calls a target method,
 * and those views are recorded on the InnerUnbinder that bind returns. unbind later detaches those
 * listeners and sets every bound field to null. bind has to run before the activity reads any
 * bound field, and an unbinder can be used only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.NoScrollListView;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

/**
 * Generic over T extends HouseDetailActivity, so the same binder fills the fields and calls the
 * handlers on a subclass instance.
 */
public class HouseDetailActivity$$ViewBinder<T extends HouseDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is not in source, and its last argument names the
   * field or method for that error message. The local view is reused for every lookup, so each
   * field takes its value right after its own lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each view that gets a listener can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.house_detail_top_line, "field 'topLine'");
    // topLine is a plain View, so it needs no cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.sv_house_detail, "field 'scrollView'");
    target.scrollView = finder.<ObservableScrollView>castView(view, R.id.sv_house_detail, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lv_house_detail_guess, "field 'mListView'");
    target.mListView = finder.<NoScrollListView>castView(view, R.id.lv_house_detail_guess, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.vp_house_detail, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.vp_house_detail, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_house_detail_nav, "field 'mNav'");
    target.mNav = finder.<RelativeLayout>castView(view, R.id.rl_house_detail_nav, "field 'mNav'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mBack'");
    // One view serves both the mShare field and the onClick handler, so the message names both.
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mShare' and method 'onClick'");
    target.mShare = finder.<ImageButton>castView(view, R.id.btn_share, "field 'mShare'");
    // Kept apart from target.mShare so that unbind can still reach this view to remove its
    // listener.
    unbinder.shareField = view;
    // The debouncing base class drops further taps until a reset posted to the view runs, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cars_and_house_layout, "field 'mShowDetailLayout'");
    target.mShowDetailLayout = finder.<RelativeLayout>castView(view, R.id.rl_cars_and_house_layout, "field 'mShowDetailLayout'");
    view = finder.findRequiredView(source, R.id.iv_show_detail_arrow, "field 'mShowDetailArrow'");
    target.mShowDetailArrow = finder.<ImageView>castView(view, R.id.iv_show_detail_arrow, "field 'mShowDetailArrow'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.tv_house_detail_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_number, "field 'mHouseNumber'");
    target.mHouseNumber = finder.<TextView>castView(view, R.id.tv_house_number, "field 'mHouseNumber'");
    view = finder.findRequiredView(source, R.id.tv_house_image_status_number, "field 'mStatusNumber'");
    target.mStatusNumber = finder.<TextView>castView(view, R.id.tv_house_image_status_number, "field 'mStatusNumber'");
    view = finder.findRequiredView(source, R.id.tv_house_image_all_number, "field 'mImageAllNumber'");
    target.mImageAllNumber = finder.<TextView>castView(view, R.id.tv_house_image_all_number, "field 'mImageAllNumber'");
    view = finder.findRequiredView(source, R.id.tv_house_store, "field 'mStore'");
    target.mStore = finder.<TextView>castView(view, R.id.tv_house_store, "field 'mStore'");
    view = finder.findRequiredView(source, R.id.tv_house_detail_money, "field 'mMoney'");
    target.mMoney = finder.<TextView>castView(view, R.id.tv_house_detail_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'mWatchNum'");
    target.mWatchNum = finder.<TextView>castView(view, R.id.tv_watch_num, "field 'mWatchNum'");
    view = finder.findRequiredView(source, R.id.tv_house_sign_time, "field 'mSignTime'");
    target.mSignTime = finder.<TextView>castView(view, R.id.tv_house_sign_time, "field 'mSignTime'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'mType'");
    target.mType = finder.<TextView>castView(view, R.id.tv_house_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.house_detail_map, "field 'mMapView'");
    target.mMapView = finder.<MapView>castView(view, R.id.house_detail_map, "field 'mMapView'");
    // This view is bound only for its click handler; no field on the target receives it.
    view = finder.findRequiredView(source, R.id.rl_house_detail_back, "method 'back'");
    unbinder.backField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // back, toCall and showDetail take a plain View, so p0 is passed on without a cast.
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_house_detail_buy_house, "method 'toFreeBuy'");
    unbinder.buyHouseField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked View to Button to match the parameter type of toFreeBuy; the
        // names and indexes only feed the message if that cast fails.
        target.toFreeBuy(
          finder.<Button>castParam(p0, "doClick", 0, "toFreeBuy", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_house_detail_use_house, "method 'toFreeUse'");
    unbinder.useHouseField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toFreeUse(
          finder.<Button>castParam(p0, "doClick", 0, "toFreeUse", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_house_detail_appointment, "method 'toCall'");
    unbinder.callField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCall(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_detail_watch, "method 'showDetail'");
    unbinder.showDetailField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDetail(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder with more fields to
   * clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the six views that received listeners, because those views must be
   * reached again in unbind after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends HouseDetailActivity> implements Unbinder {
    private T target;

    View shareField;

    View backField;

    View buyHouseField;

    View useHouseField;

    View callField;

    View showDetailField;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call takes this branch and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound field to null and removes each listener through the view saved during bind.
     * Views such as backField have no target field, so the saved reference is the only way to
     * reach them.
     */
    protected void unbind(T target) {
      target.topLine = null;
      target.scrollView = null;
      target.mListView = null;
      target.mViewPager = null;
      target.mNav = null;
      target.mBack = null;
      shareField.setOnClickListener(null);
      target.mShare = null;
      target.mShowDetailLayout = null;
      target.mShowDetailArrow = null;
      target.mTitle = null;
      target.mHouseNumber = null;
      target.mStatusNumber = null;
      target.mImageAllNumber = null;
      target.mStore = null;
      target.mMoney = null;
      target.mWatchNum = null;
      target.mSignTime = null;
      target.mType = null;
      target.mMapView = null;
      backField.setOnClickListener(null);
      buyHouseField.setOnClickListener(null);
      useHouseField.setOnClickListener(null);
      callField.setOnClickListener(null);
      showDetailField.setOnClickListener(null);
    }
  }
}
