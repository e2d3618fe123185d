/*
 * Binds SettingActivity. The logout button is stored in the commit field and also wired to
 * commit(View). The back, update and about-us rows only get debounced click listeners, which
 * forward to back, toUpdate and toAboutUs. Every view given a listener is kept on the
 * InnerUnbinder so that unbind can clear it. unbind nulls only the commit field, and a second call
 * throws.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A single lookup serves both the field and the click method, so the description names both in
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_setting_commit, "field 'commit' and method 'commit'");
    target.commit = finder.castView(view, R.id.btn_setting_commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.commit(p0);
      }
    });
    // These rows have no field on the target, so the unbinder's references are the only way to
    // detach their listeners later.
    view = finder.findRequiredView(source, R.id.rl_setting_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'toUpdate'");
    unbinder.updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus, "method 'toAboutUs'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toAboutUs(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View commitView;

    View backView;

    View updateView;

    View aboutUsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Same contract as the other generated unbinders: the first call clears everything and the
     * next call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners means no view keeps the activity reachable through a captured
     * anonymous listener after unbinding.
     */
    protected void unbind(T target) {
      commitView.setOnClickListener(null);
      target.commit = null;

      backView.setOnClickListener(null);
      updateView.setOnClickListener(null);
      aboutUsView.setOnClickListener(null);
    }
  }
}
