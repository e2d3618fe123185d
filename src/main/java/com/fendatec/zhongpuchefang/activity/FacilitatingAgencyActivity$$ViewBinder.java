/*
 * Connects FacilitatingAgencyActivity to its layout. bind stores the grid, the scroll view and the
 * refresh layout on the target, and wires the back area and the top image to back and toIntro. The
 * returned InnerUnbinder keeps the two clickable views so unbind can detach their listeners and
 * null the three fields; a second unbind throws.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.NoScrollGridView;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;
import com.fendatec.zhongpuchefang.views.PullableScrollView;

public class FacilitatingAgencyActivity$$ViewBinder<T extends FacilitatingAgencyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv_facilitating_agency, "field 'mGridView'");
    // castView casts to the named custom view type. A mismatch, or an absent id in the line above,
    // fails binding with the quoted field name.
    target.mGridView = finder.<NoScrollGridView>castView(view, R.id.gv_facilitating_agency, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.sv_facilitating_agency, "field 'mScollView'");
    target.mScollView = finder.<PullableScrollView>castView(view, R.id.sv_facilitating_agency, "field 'mScollView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refresh_view, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_facilitating_agency_back, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap finishes the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_image, "method 'toIntro'");
    unbinder.topImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIntro(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FacilitatingAgencyActivity> implements Unbinder {
    private T target;

    View backView;

    View topImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so this guard turns a repeat call into
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGridView = null;
      target.mScollView = null;
      target.mRefreshLayout = null;
      backView.setOnClickListener(null);
      topImageView.setOnClickListener(null);
    }
  }
}
