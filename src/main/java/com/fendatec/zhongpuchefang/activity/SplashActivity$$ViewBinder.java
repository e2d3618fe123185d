/*
 * Binds SplashActivity's one welcome image view into its mImageView field. It returns an unbinder
 * that only nulls that field, since no click listeners are set.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class SplashActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SplashActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails through the finder if the layout has no iv_welcome_image view.
    view = finder.findRequiredView(source, R.id.iv_welcome_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_welcome_image, "field 'mImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageView = null;
    }
  }
}
