/*
 * Connects BorrowInActivity to its layout. bind looks up each required view by id, stores the
 * input and button views into the activity's fields, and attaches click listeners that call the
 * activity's onClick(View), onClick() or tel. Every view that gets a listener is also kept in the
 * returned InnerUnbinder. A single unbind call on it clears those fields and listeners, and a
 * second call throws.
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

public class BorrowInActivity$$ViewBinder<T extends BorrowInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound; unbind later
    // uses all six of those recorded views.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws an exception containing the quoted description if source lacks the
    // id, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_private_tel, "field 'etPrivateTel'");
    target.etPrivateTel = (EditText) finder.castView(view, R.id.et_private_tel, "field 'etPrivateTel'");
    view = finder.findRequiredView(source, R.id.et_private_name, "field 'etPrivateName'");
    target.etPrivateName = (EditText) finder.castView(view, R.id.et_private_name, "field 'etPrivateName'");
    view = finder.findRequiredView(source, R.id.ev_borrow_in_money, "field 'etBorrowInMoney'");
    target.etBorrowInMoney = (EditText) finder.castView(view, R.id.ev_borrow_in_money, "field 'etBorrowInMoney'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = (TextView) finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    // This button is both stored on the activity and given a click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit' and method 'onClick'");
    target.btnPrivateOrderingCommit = (Button) finder.castView(view, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit'");
    viewBinding.btnPrivateOrderingCommit = view;
    // The debouncing listener drops a click that arrives too soon after another one, then passes
    // the clicked view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBinding.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_province, "method 'onClick'");
    viewBinding.rlSelectProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_month, "method 'onClick'");
    viewBinding.rlSelectMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other bound views, this one calls the no-argument onClick overload, which never
    // looks at a view id.
    view = finder.findRequiredView(source, R.id.rl_borrow_in_back, "method 'onClick'");
    viewBinding.rlBorrowInBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'tel'");
    viewBinding.btnTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tel();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BorrowInActivity> implements Unbinder {
    private T target;

    View btnPrivateOrderingCommit;

    View ivBack;

    View rlSelectProvince;

    View rlSelectMonth;

    View rlBorrowInBack;

    View btnTel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set on the activity and removes all six listeners. Views such
     * as ivBack are held only here, so for them clearing the listener is all that happens.
     */
    protected void unbind(T target) {
      target.etPrivateTel = null;
      target.etPrivateName = null;
      target.etBorrowInMoney = null;
      target.tvCity = null;
      target.tvMonth = null;
      btnPrivateOrderingCommit.setOnClickListener(null);
      target.btnPrivateOrderingCommit = null;

      ivBack.setOnClickListener(null);
      rlSelectProvince.setOnClickListener(null);
      rlSelectMonth.setOnClickListener(null);
      rlBorrowInBack.setOnClickListener(null);
      btnTel.setOnClickListener(null);
    }
  }
}
