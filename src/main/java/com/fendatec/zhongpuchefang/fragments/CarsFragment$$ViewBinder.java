/*
 * Binds CarsFragment's views from a view source into its fields and wires two click handlers, then
 * returns an unbinder that later clears them. bind looks up each required view by id and casts it
 * into the matching fragment field. It keeps the two clickable views on the unbinder so their
 * listeners can be removed. The unbinder works once: it nulls its target after clearing, so a
 * second unbind throws.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.DropDownMenu;

/**
 * Binder: finds each required view in source and casts it into the target field. It attaches
 * debounced click handlers that call onClick and switchMode.
 */
public class CarsFragment$$ViewBinder<T extends CarsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through the overridable factory, so a subclass can supply its own unbinder; the
    // clickable views are stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cars_location, "field 'mLocation' and method 'onClick'");
    target.mLocation = finder.castView(view, R.id.tv_cars_location, "field 'mLocation'");
    unbinder.locationView = view;
    // The debouncing wrapper lets a burst of rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cars_search, "field 'mModeSwitch'");
    target.mModeSwitch = finder.castView(view, R.id.tv_cars_search, "field 'mModeSwitch'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.tv_cars_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_cars_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_cars_title, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.rl_cars_title, "field 'mTitleLayout'");
    // This view has no field and is looked up only to attach the switchMode handler; a missing
    // view fails here with that description.
    view = finder.findRequiredView(source, R.id.rl_cars_right_btn, "method 'switchMode'");
    unbinder.rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchMode(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CarsFragment> implements Unbinder {
    private T target;

    View locationView;

    View rightBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be bypassed; target is nulled after clearing, which
     * makes any later call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners through the views stored during bind, then nulls each bound field on
     * the fragment.
     */
    protected void unbind(T target) {
      locationView.setOnClickListener(null);
      target.mLocation = null;
      target.mModeSwitch = null;
      target.mDropDownMenu = null;
      target.mTitle = null;
      target.mTitleLayout = null;
      rightBtnView.setOnClickListener(null);
    }
  }
}
