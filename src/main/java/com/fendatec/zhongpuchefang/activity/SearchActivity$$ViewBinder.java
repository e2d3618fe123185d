/*
 * Connects a SearchActivity to its layout. bind fills five view fields and attaches click handlers
 * that call showPop, back and toResult on the target. Every lookup must succeed, or binding fails
 * with the quoted description. The returned InnerUnbinder holds the three clickable views. Its
 * unbind is allowed once: it nulls the five fields and removes the three listeners.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as it is found.
    SearchActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView fails with the same description if the found view is not the field's type.
    view = finder.findRequiredView(source, R.id.ll_no_history_layout, "field 'noHistoryLayout'");
    target.noHistoryLayout = finder.castView(view, R.id.ll_no_history_layout, "field 'noHistoryLayout'");
    view = finder.findRequiredView(source, R.id.search_title, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_title, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.tv_search_switch, "field 'mHopeSelect'");
    target.mHopeSelect = finder.castView(view, R.id.tv_search_switch, "field 'mHopeSelect'");
    view = finder.findRequiredView(source, R.id.iv_search_switch_arrow, "field 'orderingArrow'");
    target.orderingArrow = finder.castView(view, R.id.iv_search_switch_arrow, "field 'orderingArrow'");
    view = finder.findRequiredView(source, R.id.lv_history_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_history_list, "field 'mListView'");
    // Each handler uses DebouncingOnClickListener, which ignores clicks arriving in quick
    // succession.
    view = finder.findRequiredView(source, R.id.rl_search_switch, "method 'showPop'");
    unbinder.switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_commit, "method 'toResult'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResult(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected SearchActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SearchActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View switchView;

    View backView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the activity's fields so they stop referencing the views; the protected overload lets
     * a subclass add its own clearing.
     */
    protected void unbind(T target) {
      target.noHistoryLayout = null;
      target.mSearchEdit = null;
      target.mHopeSelect = null;
      target.orderingArrow = null;
      target.mListView = null;

      switchView.setOnClickListener(null);
      backView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
