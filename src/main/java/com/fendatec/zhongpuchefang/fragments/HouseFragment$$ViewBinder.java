/*
 * Binds the HouseFragment's search icon and drop-down menu views from its layout onto its fields.
 * It also routes the search icon's clicks to the fragment's onClick through ButterKnife's
 * debouncing listener. bind returns an InnerUnbinder that keeps the clicked view, so unbind can
 * later detach that listener and null both fields.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.HouseDropDownMenu;

public class HouseFragment$$ViewBinder<T extends HouseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_house_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.iv_house_search, "field 'mSearch'");
    // Kept so unbind can remove the click listener from the same view after binding.
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HouseFragment> implements Unbinder {
    private T target;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: the first call clears target, so a second call finds it null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here is what makes the null check above reject a repeated unbind.
      target = null;
    }

    protected void unbind(T target) {
      buttonView.setOnClickListener(null);
      target.mSearch = null;
      target.mDropDownMenu = null;
    }
  }
}
