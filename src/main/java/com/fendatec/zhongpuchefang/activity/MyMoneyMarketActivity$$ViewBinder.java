/*
 * Wires three views of MyMoneyMarketActivity to its click methods: the back area to back, and the
 * two borrow images to borrowOut and borrowIn. Each view is found by id, must exist, and gets a
 * debouncing listener that passes the clicked view on; no view is stored on the activity.
 * InnerUnbinder holds the three views only so unbind can remove their listeners, and it throws if
 * unbind is called a second time.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class MyMoneyMarketActivity$$ViewBinder<T extends MyMoneyMarketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: a layout without this id makes bind throw, and the quoted method name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.rl_market_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_borrow_out, "method 'borrowOut'");
    unbinder.borrowOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.borrowOut(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_borrow_in, "method 'borrowIn'");
    unbinder.borrowInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.borrowIn(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMoneyMarketActivity> implements Unbinder {
    private T target;

    View backView;

    View borrowOutView;

    View borrowInView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are cleared here, because this screen has no bound fields to null.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);

      borrowOutView.setOnClickListener(null);

      borrowInView.setOnClickListener(null);
    }
  }
}
