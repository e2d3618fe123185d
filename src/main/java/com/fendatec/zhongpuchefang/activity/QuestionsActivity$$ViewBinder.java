/*
 * Connects a QuestionsActivity to its layout. bind looks up the web view and two clickable views
 * in source, stores the web view in the target's field, and routes clicks to the target's back and
 * call methods. The returned InnerUnbinder keeps the clickable views so that unbind can detach
 * their listeners and clear the field. unbind may be called only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class QuestionsActivity$$ViewBinder<T extends QuestionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    QuestionsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView fails the same way if the view is not a WebView.
    view = finder.findRequiredView(source, R.id.wv_questions, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_questions, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rl_questions_back, "method 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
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

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected QuestionsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QuestionsActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionsActivity> implements Unbinder {
    private T target;

    View backView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the activity's field so it no longer references the view, and removes both click
     * listeners stored during bind.
     */
    protected void unbind(T target) {
      target.mWebView = null;

      backView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
