/*
 * Wires BorrowOutActivity's views and click handlers. bind looks up each required view in source
 * by id, casts it and assigns it to the matching field of the target, and attaches debounced click
 * listeners that forward to the activity's onClick(View), onClick(), back and tel. The five views
 * that get listeners are kept in an InnerUnbinder. Its unbind detaches those listeners and nulls
 * the target's fields, and it can run only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class BorrowOutActivity$$ViewBinder<T extends BorrowOutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.rl_select_month, "field 'rlSelectMonth' and method 'onClick'");
    target.rlSelectMonth = finder.castView(view, R.id.rl_select_month, "field 'rlSelectMonth'");
    unbinder.rlSelectMonthView = view;
    // The month row and the city row both forward to the same onClick(View), which tells them
    // apart by the clicked view's id; the debouncing listener drops repeat clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener and are not recorded in the unbinder; unbind only
    // nulls their fields.
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rl_select_city, "field 'rlSelectCity' and method 'onClick'");
    target.rlSelectCity = finder.castView(view, R.id.rl_select_city, "field 'rlSelectCity'");
    unbinder.rlSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cars_only, "field 'llCarsOnly'");
    target.llCarsOnly = finder.castView(view, R.id.ll_cars_only, "field 'llCarsOnly'");
    view = finder.findRequiredView(source, R.id.et_private_tel, "field 'etPrivateTel'");
    target.etPrivateTel = finder.castView(view, R.id.et_private_tel, "field 'etPrivateTel'");
    view = finder.findRequiredView(source, R.id.et_private_name, "field 'etPrivateName'");
    target.etPrivateName = finder.castView(view, R.id.et_private_name, "field 'etPrivateName'");
    view = finder.findRequiredView(source, R.id.et_borrow_out_money, "field 'etBorrowOutMoney'");
    target.etBorrowOutMoney = finder.castView(view, R.id.et_borrow_out_money, "field 'etBorrowOutMoney'");
    view = finder.findRequiredView(source, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit' and method 'onClick'");
    target.btnPrivateOrderingCommit = finder.castView(view, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The commit button calls the no-argument onClick() overload, so the id switch in
        // onClick(View) never sees this button.
        target.onClick();
      }
    });
    // The back and tel views have no field on the target; each view is stored only so unbind can
    // detach its listener.
    view = finder.findRequiredView(source, R.id.rl_borrow_out_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'tel'");
    unbinder.telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tel();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder subtype with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BorrowOutActivity> implements Unbinder {
    private T target;

    View rlSelectMonthView;
    View rlSelectCityView;
    View commitView;
    View backView;
    View telView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so single use is always enforced: target is nulled after the first call, and a second
     * call then throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener on each of the five recorded views so the anonymous listeners no longer
     * reach the activity, and nulls every bound field; the recorded view references themselves are
     * left set.
     */
    protected void unbind(T target) {
      rlSelectMonthView.setOnClickListener(null);
      target.rlSelectMonth = null;
      target.tvMonth = null;
      target.tvCity = null;
      rlSelectCityView.setOnClickListener(null);
      target.rlSelectCity = null;
      target.llCarsOnly = null;
      target.etPrivateTel = null;
      target.etPrivateName = null;
      target.etBorrowOutMoney = null;
      commitView.setOnClickListener(null);
      target.btnPrivateOrderingCommit = null;
      backView.setOnClickListener(null);
      telView.setOnClickListener(null);
    }
  }
}
