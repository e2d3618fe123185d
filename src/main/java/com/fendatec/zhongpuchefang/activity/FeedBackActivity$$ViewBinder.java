/*
 * Wires the feedback screen's views into a FeedBackActivity. bind looks up each required view by
 * id and stores the two inputs and the commit button in the activity's fields. It then attaches
 * debouncing click listeners that forward to commit, back and call. The returned InnerUnbinder
 * keeps the three clicked views so that unbind can later detach their listeners and null the
 * activity's fields. bind has to run after the layout is set, and unbind may run only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_feed_back_input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.et_feed_back_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.et_feed_back_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.et_feed_back_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.btn_feed_back_commit, "field 'mCommit' and method 'commit'");
    target.mCommit = finder.castView(view, R.id.btn_feed_back_commit, "field 'mCommit'");
    // The local view is reused for the next lookup, so the clicked view is saved on the unbinder
    // now. back and call have no field on the activity, so the unbinder's references are the only
    // ones unbind can use to drop those listeners.
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback_back, "method 'back'");
    unbinder.backView = view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    View commitView;

    View backView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mInput = null;
      target.mTel = null;
      commitView.setOnClickListener(null);
      target.mCommit = null;
      backView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
