/*
 * Attaches FreeForCarActivity's fields and click handlers to its inflated layout, and later
 * detaches them. bind looks up each id in source, casts three views into the activity's fields,
 * and gives three more views click listeners that call back, commit and tel. It stores those three
 * clickable views in the returned InnerUnbinder. unbind then clears their listeners and nulls the
 * fields, and it may run only once per binding.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalong.rangeseekbar.RangeBar;
import com.fendatec.zhongpuchefang.R;

public class FreeForCarActivity$$ViewBinder<T extends FreeForCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs this id, so the error raised for
    // a missing id points at it; every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.rangebar, "field 'mRangeBar'");
    target.mRangeBar = finder.castView(view, R.id.rangebar, "field 'mRangeBar'");
    view = finder.findRequiredView(source, R.id.tv_range_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.tv_range_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.tv_free_for_car_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_free_for_car_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_free_for_cars_back, "method 'back'");
    // Kept so unbind can remove this listener later; commitView and telView are kept for the same
    // reason.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores clicks that come in while an earlier click is still
    // pending, so quick repeated taps reach back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_free_for_cars_commit, "method 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commit(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'tel'");
    unbinder.telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tel(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FreeForCarActivity> implements Unbinder {
    private T target;

    View backView;

    View commitView;

    View telView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRangeBar = null;
      target.mText = null;
      target.mTitle = null;
      backView.setOnClickListener(null);
      commitView.setOnClickListener(null);
      telView.setOnClickListener(null);
    }
  }
}
