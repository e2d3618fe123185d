/*
 * Connects CounterActivity to its layout. bind finds each required view in source, stores the five
 * display TextViews and the two button lists on the target, and attaches click listeners that
 * forward to selectPer, selectMonth and back. The returned InnerUnbinder keeps every view that got
 * a listener, so unbind can later detach those listeners and null the target's fields. bind needs
 * the layout to be in place already, and unbind may run only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class CounterActivity$$ViewBinder<T extends CounterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each listener view can be recorded on it as soon as it is
    // found. createUnbinder is the hook a subclass binder can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field or method if the id is absent,
    // so a layout missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_selected_per, "field 'mSelectedPer'");
    target.mSelectedPer = finder.castView(view, R.id.tv_selected_per, "field 'mSelectedPer'");
    view = finder.findRequiredView(source, R.id.tv_selected_month, "field 'mSelectedMonth'");
    target.mSelectedMonth = finder.castView(view, R.id.tv_selected_month, "field 'mSelectedMonth'");
    view = finder.findRequiredView(source, R.id.tv_counter_price, "field 'mCounterPrice'");
    target.mCounterPrice = finder.castView(view, R.id.tv_counter_price, "field 'mCounterPrice'");
    view = finder.findRequiredView(source, R.id.tv_counter_first, "field 'mCounterFirst'");
    target.mCounterFirst = finder.castView(view, R.id.tv_counter_first, "field 'mCounterFirst'");
    view = finder.findRequiredView(source, R.id.tv_counter_month, "field 'mCounterMonth'");
    target.mCounterMonth = finder.castView(view, R.id.tv_counter_month, "field 'mCounterMonth'");
    view = finder.findRequiredView(source, R.id.tv_counter_per_zero, "method 'selectPer'");
    unbinder.perZeroView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap runs selectPer once.
    // castParam turns the clicked View into the TextView that selectPer takes; the strings and
    // zeros only describe the call if that cast fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPer(finder.castParam(p0, "doClick", 0, "selectPer", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_counter_per_thirty, "method 'selectPer'");
    unbinder.perThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPer(finder.castParam(p0, "doClick", 0, "selectPer", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_counter_per_forty, "method 'selectPer'");
    unbinder.perFortyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPer(finder.castParam(p0, "doClick", 0, "selectPer", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_counter_per_fifty, "method 'selectPer'");
    unbinder.perFiftyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPer(finder.castParam(p0, "doClick", 0, "selectPer", 0));
      }
    });
    // The three period buttons follow the same pattern, routed to selectMonth.
    view = finder.findRequiredView(source, R.id.tv_counter_month_twelve, "method 'selectMonth'");
    unbinder.monthTwelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth(finder.castParam(p0, "doClick", 0, "selectMonth", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_counter_month_twentyfour, "method 'selectMonth'");
    unbinder.monthTwentyFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth(finder.castParam(p0, "doClick", 0, "selectMonth", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_counter_month_thirtysix, "method 'selectMonth'");
    unbinder.monthThirtySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth(finder.castParam(p0, "doClick", 0, "selectMonth", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rl_counter_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back takes a plain View, so no castParam step is needed here.
        target.back(p0);
      }
    });
    // The four ratio views are looked up a second time for this list. Its order (zero, thirty,
    // forty, fifty) is the order CounterActivity relies on when it calls get(0) and loops in
    // resetPerBtn.
    target.mPers = Utils.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_counter_per_zero, "field 'mPers'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_counter_per_thirty, "field 'mPers'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_counter_per_forty, "field 'mPers'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_counter_per_fifty, "field 'mPers'"));
    target.mMonth = Utils.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_counter_month_twelve, "field 'mMonth'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_counter_month_twentyfour, "field 'mMonth'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_counter_month_thirtysix, "field 'mMonth'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own reference to each view that was given a listener, so unbind can clear those
   * listeners without going through the target's fields.
   */
  protected static class InnerUnbinder<T extends CounterActivity> implements Unbinder {
    private T target;

    View perZeroView;

    View perThirtyView;

    View perFortyView;

    View perFiftyView;

    View monthTwelveView;

    View monthTwentyFourView;

    View monthThirtySixView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws
      // IllegalStateException instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSelectedPer = null;
      target.mSelectedMonth = null;
      target.mCounterPrice = null;
      target.mCounterFirst = null;
      target.mCounterMonth = null;
      // Removing the listeners drops the anonymous classes that capture target, so these views no
      // longer reach the activity through them.
      perZeroView.setOnClickListener(null);
      perThirtyView.setOnClickListener(null);
      perFortyView.setOnClickListener(null);
      perFiftyView.setOnClickListener(null);
      monthTwelveView.setOnClickListener(null);
      monthTwentyFourView.setOnClickListener(null);
      monthThirtySixView.setOnClickListener(null);
      backView.setOnClickListener(null);
      target.mPers = null;
      target.mMonth = null;
    }
  }
}
