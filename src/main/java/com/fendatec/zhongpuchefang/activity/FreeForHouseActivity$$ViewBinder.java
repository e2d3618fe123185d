/*
 * Wires the house-order screen's views and click handlers into a FreeForHouseActivity and returns
 * an unbinder that undoes the wiring. bind finds each required view in the source by id and casts
 * it into the target's field. For the three clickable views it also keeps the view in the unbinder
 * and attaches a debouncing listener that calls the matching activity method. The unbinder holds
 * the target until its single allowed unbind, which nulls the fields, drops the listeners and
 * forgets the target.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class FreeForHouseActivity$$ViewBinder<T extends FreeForHouseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in ButterKnife's error when the id is absent from the
    // source layout.
    view = finder.findRequiredView(source, R.id.free_for_house_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.free_for_house_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_private_tel, "field 'etPrivateTel'");
    target.etPrivateTel = finder.castView(view, R.id.et_private_tel, "field 'etPrivateTel'");
    view = finder.findRequiredView(source, R.id.et_private_name, "field 'etPrivateName'");
    target.etPrivateName = finder.castView(view, R.id.et_private_name, "field 'etPrivateName'");
    view = finder.findRequiredView(source, R.id.btn_free_for_cars_commit, "field 'btnFreeForCarsCommit' and method 'onClick'");
    target.btnFreeForCarsCommit = finder.castView(view, R.id.btn_free_for_cars_commit, "field 'btnFreeForCarsCommit'");
    // This view is both a field and a click target, so the unbinder keeps its own reference:
    // unbind nulls the activity field but still needs the view to remove the listener.
    unbinder.commitView = view;
    // The debouncing listener drops rapid repeat taps; onClick takes no argument, so the clicked
    // view p0 is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, R.id.tv_building, "field 'tvBuilding'");
    // back and tel have no field on the activity, so the unbinder is the only holder of these
    // views.
    view = finder.findRequiredView(source, R.id.rl_free_for_house_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'tel'");
    unbinder.telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tel();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FreeForHouseActivity> implements Unbinder {
    private T target;

    View backView;

    View telView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so any later call fails here instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the unbinder's own view references, because the back and tel
     * views were never stored on the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.etPrivateTel = null;
      target.etPrivateName = null;
      commitView.setOnClickListener(null);
      target.btnFreeForCarsCommit = null;
      target.tvBuilding = null;
      backView.setOnClickListener(null);
      telView.setOnClickListener(null);
    }
  }
}
