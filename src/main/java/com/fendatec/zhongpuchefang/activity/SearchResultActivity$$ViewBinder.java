/*
 * Binds the search result screen's views to SearchResultActivity. bind looks up each required view
 * by id, casts it and assigns it to the target's field, then attaches click listeners on the back
 * area and the search area, and both listeners call back. The two clickable views are kept in the
 * returned InnerUnbinder. unbind later nulls the fields and removes those listeners, must come
 * after bind, and may run only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.PullableListView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView reports a view of the wrong type the same way.
    view = finder.findRequiredView(source, R.id.search_result_title, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_result_title, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ll_no_data_layout, "field 'llNoDataLayout'");
    target.llNoDataLayout = finder.castView(view, R.id.ll_no_data_layout, "field 'llNoDataLayout'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_search_result, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_search_result_back, "method 'back'");
    // Kept in the unbinder so unbind can remove this listener, which captures target.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_result_search, "method 'back'");
    unbinder.searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    View backView;

    View searchLayoutView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchText = null;
      target.tvNoData = null;
      target.llNoDataLayout = null;
      target.mListView = null;

      // Removes the listeners set in bind, since each one holds a reference to target.
      backView.setOnClickListener(null);
      searchLayoutView.setOnClickListener(null);
    }
  }
}
