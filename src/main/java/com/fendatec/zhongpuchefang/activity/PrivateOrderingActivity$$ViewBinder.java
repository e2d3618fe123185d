/*
 * Binds the views of PrivateOrderingActivity's layout into its fields and sends clicks on six
 * views to the activity's single onClick method. bind looks up each view by id, stores it in the
 * matching field, and wraps each click in a debouncing listener. It returns an InnerUnbinder that
 * keeps the six clickable views, so their listeners can be cleared and the fields set back to
 * null. unbind can only be called after bind, and only once.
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

import com.dalong.rangeseekbar.RangeBar;
import com.fendatec.zhongpuchefang.R;

public class PrivateOrderingActivity$$ViewBinder<T extends PrivateOrderingActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from source. castView fails if the view
   * is not the expected type. The quoted description names the field or method involved, for the
   * error raised in those cases.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_private_ordering_back, "field 'rlPrivateOrderingBack' and method 'onClick'");
    target.rlPrivateOrderingBack = (RelativeLayout) finder.castView(view, R.id.rl_private_ordering_back, "field 'rlPrivateOrderingBack'");
    // The view is kept on the unbinder only because it carries a listener. Views that are bound
    // purely as fields are not stored, since unbind only has to null them on the target.
    unbinder.rlPrivateOrderingBackView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled. A quick double tap therefore reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_private_tel, "field 'etPrivateTel'");
    target.etPrivateTel = (EditText) finder.castView(view, R.id.et_private_tel, "field 'etPrivateTel'");
    view = finder.findRequiredView(source, R.id.et_private_name, "field 'etPrivateName'");
    target.etPrivateName = (EditText) finder.castView(view, R.id.et_private_name, "field 'etPrivateName'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
    target.tvCarBrand = (TextView) finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_car_line, "field 'tvCarLine'");
    target.tvCarLine = (TextView) finder.castView(view, R.id.tv_car_line, "field 'tvCarLine'");
    view = finder.findRequiredView(source, R.id.et_start_price, "field 'etStartPrice'");
    target.etStartPrice = (EditText) finder.castView(view, R.id.et_start_price, "field 'etStartPrice'");
    view = finder.findRequiredView(source, R.id.et_end_price, "field 'etEndPrice'");
    target.etEndPrice = (EditText) finder.castView(view, R.id.et_end_price, "field 'etEndPrice'");
    view = finder.findRequiredView(source, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit' and method 'onClick'");
    target.btnPrivateOrderingCommit = (Button) finder.castView(view, R.id.btn_private_ordering_commit, "field 'btnPrivateOrderingCommit'");
    unbinder.btnPrivateOrderingCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ordering_hope, "field 'mHopeSelect'");
    target.mHopeSelect = (TextView) finder.castView(view, R.id.tv_ordering_hope, "field 'mHopeSelect'");
    view = finder.findRequiredView(source, R.id.rangebar, "field 'mRangeBar'");
    target.mRangeBar = (RangeBar) finder.castView(view, R.id.rangebar, "field 'mRangeBar'");
    view = finder.findRequiredView(source, R.id.tv_range_text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.tv_range_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.ll_cars_only, "field 'mCarsOnly'");
    target.mCarsOnly = (LinearLayout) finder.castView(view, R.id.ll_cars_only, "field 'mCarsOnly'");
    view = finder.findRequiredView(source, R.id.iv_ordering_arrow, "field 'orderingArrow'");
    target.orderingArrow = (ImageView) finder.castView(view, R.id.iv_ordering_arrow, "field 'orderingArrow'");
    // These four views have no field on the activity. They exist only to route clicks, so the
    // unbinder alone holds them.
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'onClick'");
    unbinder.btnTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ordering_hope, "method 'onClick'");
    unbinder.rlOrderingHopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_brand, "method 'onClick'");
    unbinder.rlCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_line, "method 'onClick'");
    unbinder.rlCarLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a factory hook, so a subclass binder can return its own InnerUnbinder subclass with
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target, plus every view whose listener bind installed, for as long as the bindings
   * are active.
   */
  protected static class InnerUnbinder<T extends PrivateOrderingActivity> implements Unbinder {
    private T target;

    View rlPrivateOrderingBackView;

    View btnPrivateOrderingCommitView;

    View btnTelView;

    View rlOrderingHopeView;

    View rlCarBrandView;

    View rlCarLineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. A second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind: each of the six listeners is removed and every bound field is set to null. It
     * is protected, so a subclass can clear its own bindings and then call through.
     */
    protected void unbind(T target) {
      rlPrivateOrderingBackView.setOnClickListener(null);
      target.rlPrivateOrderingBack = null;
      target.etPrivateTel = null;
      target.etPrivateName = null;
      target.tvCarBrand = null;
      target.tvCarLine = null;
      target.etStartPrice = null;
      target.etEndPrice = null;
      btnPrivateOrderingCommitView.setOnClickListener(null);
      target.btnPrivateOrderingCommit = null;
      target.mHopeSelect = null;
      target.mRangeBar = null;
      target.mText = null;
      target.mCarsOnly = null;
      target.orderingArrow = null;
      btnTelView.setOnClickListener(null);
      rlOrderingHopeView.setOnClickListener(null);
      rlCarBrandView.setOnClickListener(null);
      rlCarLineView.setOnClickListener(null);
    }
  }
}
