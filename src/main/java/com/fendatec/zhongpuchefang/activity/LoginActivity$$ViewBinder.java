/*
 * Binds the login screen's two tab indicators, their labels and their tab layouts into a
 * LoginActivity. It also wires the two tab layouts and the back view to the activity's easyLogin,
 * ordinaryLogin and back methods. Each listener is a debouncing one, so rapid repeat taps are
 * dropped. The unbinder keeps the three clickable views and, on its single allowed unbind, clears
 * all six fields and those listeners, then drops the target.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.easy_view, "field 'easyView'");
    // The indicator bars are declared as plain View, so no cast is needed.
    target.easyView = view;
    view = finder.findRequiredView(source, R.id.ordinary_view, "field 'ordinaryView'");
    target.ordinaryView = view;
    view = finder.findRequiredView(source, R.id.tv_easy_login, "field 'easyText'");
    target.easyText = finder.castView(view, R.id.tv_easy_login, "field 'easyText'");
    view = finder.findRequiredView(source, R.id.tv_ordinary_login, "field 'ordinaryText'");
    target.ordinaryText = finder.castView(view, R.id.tv_ordinary_login, "field 'ordinaryText'");
    // This layout is both a field and a click target, so the unbinder keeps the view to clear its
    // listener after the field is nulled.
    view = finder.findRequiredView(source, R.id.ll_easy_login, "field 'mEasyLayout' and method 'easyLogin'");
    target.mEasyLayout = finder.castView(view, R.id.ll_easy_login, "field 'mEasyLayout'");
    unbinder.easyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.easyLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ordinary_login, "field 'mOrdinaryLayout' and method 'ordinaryLogin'");
    target.mOrdinaryLayout = finder.castView(view, R.id.ll_ordinary_login, "field 'mOrdinaryLayout'");
    unbinder.ordinaryLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ordinaryLogin(p0);
      }
    });
    // back has no field on the activity, so only the unbinder holds this view.
    view = finder.findRequiredView(source, R.id.rl_login_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View easyLoginView;

    View backView;

    View ordinaryLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's stored view, not the activity field, which
     * may already be null.
     */
    protected void unbind(T target) {
      target.easyView = null;
      target.ordinaryView = null;
      target.easyText = null;
      target.ordinaryText = null;
      easyLoginView.setOnClickListener(null);
      target.mEasyLayout = null;
      ordinaryLoginView.setOnClickListener(null);
      target.mOrdinaryLayout = null;
      backView.setOnClickListener(null);
    }
  }
}
