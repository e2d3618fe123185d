/*
 * Connects VersionActivity's layout to its fields and click methods. bind looks up each required
 * view by id, casts it into the matching activity field, and attaches debounced listeners that
 * forward clicks to checkVersion, downLoad and back. The returned InnerUnbinder keeps the three
 * clickable views so that unbind can later detach their listeners and clear the fields.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class VersionActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.VersionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_alert, "field 'mAlert'");
    target.mAlert = finder.castView(view, R.id.tv_version_alert, "field 'mAlert'");
    // One lookup serves both the mUpdate field and the checkVersion click, so the description
    // names both for the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'mUpdate' and method 'checkVersion'");
    target.mUpdate = finder.castView(view, R.id.rl_check_update, "field 'mUpdate'");
    unbinder.updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_download, "field 'mDownLoad' and method 'downLoad'");
    target.mDownLoad = finder.castView(view, R.id.rl_check_download, "field 'mDownLoad'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_text, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.tv_version_text, "field 'mVersion'");
    // The back row is bound only for its click, so no field is assigned, but the view is still
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.rl_version_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.VersionActivity> implements Unbinder {
    private T target;

    View updateView;

    View downloadView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbinding single-use: target is nulled after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners capture target, so clearing them on the stored views stops those views from
     * holding the activity, in addition to nulling the fields.
     */
    protected void unbind(T target) {
      target.mAlert = null;
      updateView.setOnClickListener(null);
      target.mUpdate = null;
      downloadView.setOnClickListener(null);
      target.mDownLoad = null;
      target.mVersion = null;
      backView.setOnClickListener(null);
    }
  }
}
