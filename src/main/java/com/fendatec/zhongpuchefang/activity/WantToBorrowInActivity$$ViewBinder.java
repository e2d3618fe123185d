/*
 * Connects WantToBorrowInActivity's web view field and its back and commit click methods. bind
 * finds each required view, assigns the web view to mWebView, and attaches debounced listeners
 * that call back and commit. The returned unbinder keeps both clickable views so their listeners
 * can be removed later.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class WantToBorrowInActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.WantToBorrowInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The web view is the only field bound here; the other two views serve only as click targets.
    view = finder.findRequiredView(source, R.id.wv_borrow_in, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_borrow_in, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rl_borrow_in_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The id is looked up within this activity's own views, so reusing btn_commit in other layouts
    // does not conflict.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.WantToBorrowInActivity> implements Unbinder {
    private T target;

    View backView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single-use guard: target is nulled after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners capture the activity, so they are detached here in addition to clearing
     * mWebView.
     */
    protected void unbind(T target) {
      target.mWebView = null;
      backView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
