/*
 * Binds the intro web screen's commit button, title and web view into an IntroduceWebActivity and
 * routes clicks on the back and phone views to its back and call methods. The returned unbinder
 * keeps those two click views so it can drop their listeners, nulls the three fields, and refuses
 * a second unbind.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class IntroduceWebActivity$$ViewBinder<T extends IntroduceWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The commit button gets only a field here; its click listener is set by the activity in
    // onCreate, based on the title extra.
    view = finder.findRequiredView(source, R.id.btn_web_commit, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.btn_web_commit, "field 'mCommit'");
    view = finder.findRequiredView(source, R.id.tv_introduce_web_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_introduce_web_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.wv_intro, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_intro, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rl_intoduce_web_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Unlike the house-order screen's tel, call receives the clicked view.
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'call'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntroduceWebActivity> implements Unbinder {
    private T target;

    View backView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the listeners and fields are cleared; the views themselves are left as they are.
     */
    protected void unbind(T target) {
      target.mCommit = null;
      target.mTitle = null;
      target.mWebView = null;
      backView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
