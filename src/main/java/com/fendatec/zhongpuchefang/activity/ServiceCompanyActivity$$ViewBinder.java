/*
 * Wires the views of ServiceCompanyActivity and its back handler. bind looks up each required view
 * id in the source, casts it to the type of the field it fills and stores it on the target. It
 * also gives the back row a debounced click listener that forwards to back(View). The returned
 * InnerUnbinder keeps the back row view; its unbind nulls every bound field and detaches that
 * listener, and a second unbind call throws because the first one clears the target reference.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

public class ServiceCompanyActivity$$ViewBinder<T extends ServiceCompanyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the back row view can be recorded on it during binding;
    // createUnbinder is the hook through which a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a missing layout view is reported at bind time instead of surfacing later as a null
    // field.
    view = finder.findRequiredView(source, R.id.service_company_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.service_company_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.os_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.os_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_service_company_nav, "field 'mNav'");
    target.mNav = finder.castView(view, R.id.rl_service_company_nav, "field 'mNav'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.iv_service_company, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_service_company, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.service_company_top_line, "field 'topLine'");
    // topLine is declared as a plain View, so it needs no cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_company_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tv_company_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_update_time, "field 'mUpdateTime'");
    target.mUpdateTime = finder.castView(view, R.id.tv_company_update_time, "field 'mUpdateTime'");
    // The back row is looked up only for its click handler and no target field holds it, so the
    // unbinder keeps the reference it needs to detach the listener later.
    view = finder.findRequiredView(source, R.id.rl_service_company_back, "method 'back'");
    unbinder.backButtonView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself on the main
    // thread, so a quick double tap reaches back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ServiceCompanyActivity> implements Unbinder {
    private T target;

    View backButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that subclasses change only unbind(T); the null check makes a repeated call fail
     * loudly instead of running the clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.scrollView = null;
      target.mNav = null;
      target.mBack = null;
      target.mImageView = null;
      target.topLine = null;
      target.mName = null;
      target.mAddress = null;
      target.mUpdateTime = null;

      // Clearing the listener drops the anonymous listener, which captures the target activity.
      backButtonView.setOnClickListener(null);
    }
  }
}
