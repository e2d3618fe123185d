/*
 * Connects a FreeForCarsDetailActivity instance to its inflated layout. bind looks up each view by
 * id in the source, casts it into the matching field of the target, and attaches debounced click
 * listeners that forward to the target's commit, back, tel and hope methods. It returns an
 * InnerUnbinder that holds the four clickable views. Calling its unbind later detaches those
 * listeners and nulls every bound field. unbind can be called at most once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

// Generated code from Butter Knife. Do not modify!
public class FreeForCarsDetailActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.FreeForCarsDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from the source. The quoted description only
   * feeds that error message. Every clickable view is stored on the unbinder right after lookup,
   * because unbind needs the same instances to clear their listeners.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_private_tel, "field 'etPrivateTel'");
    target.etPrivateTel = finder.castView(view, R.id.et_private_tel, "field 'etPrivateTel'");
    view = finder.findRequiredView(source, R.id.et_private_name, "field 'etPrivateName'");
    target.etPrivateName = finder.castView(view, R.id.et_private_name, "field 'etPrivateName'");
    // This view is both a bound field and a click target, so it is cast into
    // btnPrivateOrderingCommit and also kept as commitView.
    view = finder.findRequiredView(source, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit' and method 'commit'");
    target.btnPrivateOrderingCommit = finder.castView(view, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // commit is declared to take a Button, so castParam converts the clicked View and throws
        // if it is not a Button.
        target.commit(finder.<Button>castParam(p0, "doClick", 0, "commit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
    target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_car_line, "field 'tvCarLine'");
    target.tvCarLine = finder.castView(view, R.id.tv_car_line, "field 'tvCarLine'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_ordering_hope, "field 'mHopeSelect'");
    target.mHopeSelect = finder.castView(view, R.id.tv_ordering_hope, "field 'mHopeSelect'");
    view = finder.findRequiredView(source, R.id.ll_cars_only, "field 'mCarsOnly'");
    target.mCarsOnly = finder.castView(view, R.id.ll_cars_only, "field 'mCarsOnly'");
    view = finder.findRequiredView(source, R.id.iv_ordering_arrow, "field 'orderingArrow'");
    target.orderingArrow = finder.castView(view, R.id.iv_ordering_arrow, "field 'orderingArrow'");
    // No field receives this view. It is looked up only to attach the back listener, and kept in
    // backView so that listener can be removed.
    view = finder.findRequiredView(source, R.id.rl_free_for_cars_detail_back, "method 'back'");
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
        target.tel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ordering_hope, "method 'hope'");
    unbinder.hopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // hope expects a RelativeLayout, so the clicked row is cast to that type before the call.
        target.hope(finder.<RelativeLayout>castParam(p0, "doClick", 0, "hope", 0));
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.FreeForCarsDetailActivity> implements Unbinder {
    /**
     * target is set to null after the first unbind, and doubles as the flag that the bindings are
     * gone.
     */
    private T target;

    View commitView;

    View backView;

    View telView;

    View hopeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and fails here instead of touching views that are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on the four stored views and nulls every field that bind assigned, so
     * the activity no longer holds references to its views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etPrivateTel = null;
      target.etPrivateName = null;
      commitView.setOnClickListener(null);
      target.btnPrivateOrderingCommit = null;
      target.tvCarBrand = null;
      target.tvCarLine = null;
      target.tvPrice = null;
      target.mHopeSelect = null;
      target.mCarsOnly = null;
      target.orderingArrow = null;
      backView.setOnClickListener(null);
      telView.setOnClickListener(null);
      hopeView.setOnClickListener(null);
    }
  }
}
