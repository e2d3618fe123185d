/*
 * Connects HomeFragment's annotated fields and click handlers to the views of an inflated layout,
 * and later undoes that connection. bind looks up each view by id in the source and casts it to
 * the field's type before assigning it to the target. For the six clickable views it also keeps
 * the view in an InnerUnbinder and installs a listener that forwards clicks to the fragment's
 * handler. The returned unbinder later clears those listeners, nulls the fields, and may be used
 * once.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.NoScrollGridView;
import com.fendatec.zhongpuchefang.views.NoScrollListView;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;
import com.fendatec.zhongpuchefang.views.SlideShowView;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids makes the whole
   * bind fail, and the quoted description names the field or method in that error. The single
   * local view variable is reused for each id, so the unbinder must keep its own reference to each
   * view that gets a listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // home_top_line is bound as a plain View, so its field needs no cast.
    view = finder.findRequiredView(source, R.id.home_top_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.gv_home_cars, "field 'mCarsGridView'");
    target.mCarsGridView = finder.castView(view, R.id.gv_home_cars, "field 'mCarsGridView'");
    view = finder.findRequiredView(source, R.id.gv_home_house, "field 'mHouseGridView'");
    target.mHouseGridView = finder.castView(view, R.id.gv_home_house, "field 'mHouseGridView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'mListView2'");
    target.mListView2 = finder.castView(view, R.id.listview2, "field 'mListView2'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.slideshowView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.slideshowView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.rl_home_nav, "field 'mNav'");
    target.mNav = finder.castView(view, R.id.rl_home_nav, "field 'mNav'");
    // This view carries both a field and a click method, hence the combined description. It is
    // also saved as searchView so that unbind can detach the listener after the fragment's field
    // has been nulled.
    view = finder.findRequiredView(source, R.id.rl_home_search, "field 'mSearch' and method 'homeSearch'");
    target.mSearch = finder.castView(view, R.id.rl_home_search, "field 'mSearch'");
    unbinder.searchView = view;
    // The debouncing base class filters rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_city_arrow, "field 'mSearchArrow'");
    target.mSearchArrow = finder.castView(view, R.id.iv_select_city_arrow, "field 'mSearchArrow'");
    view = finder.findRequiredView(source, R.id.btn_home_location, "field 'mLocationBtn' and method 'homeLocation'");
    target.mLocationBtn = finder.castView(view, R.id.btn_home_location, "field 'mLocationBtn'");
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeLocation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_edit, "field 'mSearchEditHint'");
    target.mSearchEditHint = finder.castView(view, R.id.tv_search_edit, "field 'mSearchEditHint'");
    view = finder.findRequiredView(source, R.id.tv_join_title, "field 'joinTitle'");
    target.joinTitle = finder.castView(view, R.id.tv_join_title, "field 'joinTitle'");
    view = finder.findRequiredView(source, R.id.tv_join_tel, "field 'joinTel'");
    target.joinTel = finder.castView(view, R.id.tv_join_tel, "field 'joinTel'");
    view = finder.findRequiredView(source, R.id.tv_join_left_button, "field 'joinLeftBtn'");
    target.joinLeftBtn = finder.castView(view, R.id.tv_join_left_button, "field 'joinLeftBtn'");
    view = finder.findRequiredView(source, R.id.tv_join_right_button, "field 'joinRightBtn'");
    target.joinRightBtn = finder.castView(view, R.id.tv_join_right_button, "field 'joinRightBtn'");
    view = finder.findRequiredView(source, R.id.rv_home_join, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_home_join, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_home_cars, "field 'gridLeftBtn' and method 'gridLeftBtn'");
    target.gridLeftBtn = finder.castView(view, R.id.btn_home_cars, "field 'gridLeftBtn'");
    unbinder.gridLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // gridLeftBtn takes a Button rather than a View, so castParam casts the clicked view for
        // parameter 0. It fails with a message naming doClick and gridLeftBtn if the view is of
        // another type.
        target.gridLeftBtn(finder.<Button>castParam(p0, "doClick", 0, "gridLeftBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home_house, "field 'gridRightBtn' and method 'gridRightBtn'");
    target.gridRightBtn = finder.castView(view, R.id.btn_home_house, "field 'gridRightBtn'");
    unbinder.gridRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gridRightBtn(finder.<Button>castParam(p0, "doClick", 0, "gridRightBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grid_bg, "field 'mGridBg'");
    target.mGridBg = finder.castView(view, R.id.ll_grid_bg, "field 'mGridBg'");
    view = finder.findRequiredView(source, R.id.iv_home_search, "field 'homeSearch'");
    target.homeSearch = finder.castView(view, R.id.iv_home_search, "field 'homeSearch'");
    // Only a click method is bound here and there is no field, so the view is kept solely in the
    // unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.btn_home_to_market, "method 'toMarket'");
    unbinder.marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMarket(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_join_btn, "method 'toJoin'");
    unbinder.joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toJoin(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that creates the unbinder returned by bind; because it is protected and not final, a
   * subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment, and the six views that got click listeners, between bind and unbind.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View searchView;

    View locationView;

    View gridLeftBtnView;

    View gridRightBtnView;

    View marketView;

    View joinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of touching the
     * fragment twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned and removes the click listeners through the views this
     * unbinder saved. Saving the views is needed because market and join have no field on the
     * fragment at all.
     */
    protected void unbind(T target) {
      target.line = null;
      target.mCarsGridView = null;
      target.mHouseGridView = null;
      target.mListView = null;
      target.mListView2 = null;
      target.scrollView = null;
      target.mImageView = null;
      target.mNav = null;
      searchView.setOnClickListener(null);
      target.mSearch = null;
      target.mSearchArrow = null;
      locationView.setOnClickListener(null);
      target.mLocationBtn = null;
      target.mSearchEditHint = null;
      target.joinTitle = null;
      target.joinTel = null;
      target.joinLeftBtn = null;
      target.joinRightBtn = null;
      target.mRecyclerView = null;
      gridLeftBtnView.setOnClickListener(null);
      target.gridLeftBtn = null;
      gridRightBtnView.setOnClickListener(null);
      target.gridRightBtn = null;
      target.mGridBg = null;
      target.homeSearch = null;
      marketView.setOnClickListener(null);
      joinView.setOnClickListener(null);
    }
  }
}
