/*
 * Binds PhotoShowActivity's title bar and gallery views to its fields. Each required view is found
 * by id and cast to the field's type. The back icon and the show-all button also get debouncing
 * listeners, and both call the same onClick, which tells them apart by view id. InnerUnbinder
 * keeps those two clickable views so unbind can remove their listeners before nulling the fields.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.PhotoShowHackyViewPager;

public class PhotoShowActivity$$ViewBinder<T extends PhotoShowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This view serves both a field and a click method, so it is looked up once and reused for the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    // Same double role as the back icon: the show-all button is cast into its field and also gets
    // the shared onClick listener.
    view = finder.findRequiredView(source, R.id.photo_show_all_btn, "field 'photoShowAllBtn' and method 'onClick'");
    target.photoShowAllBtn = finder.castView(view, R.id.photo_show_all_btn, "field 'photoShowAllBtn'");
    unbinder.photoShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_show_viewPager, "field 'photoShowViewPager'");
    // castView checks the view against the field type, here PhotoShowHackyViewPager, and throws
    // with the quoted member name if the layout holds a different class.
    target.photoShowViewPager = finder.castView(view, R.id.photo_show_viewPager, "field 'photoShowViewPager'");
    view = finder.findRequiredView(source, R.id.photo_show_inner_linearLayout, "field 'photoShowInnerLinearLayout'");
    target.photoShowInnerLinearLayout = finder.castView(view, R.id.photo_show_inner_linearLayout, "field 'photoShowInnerLinearLayout'");
    view = finder.findRequiredView(source, R.id.photo_show_tv_no, "field 'photoShowTvNo'");
    target.photoShowTvNo = finder.castView(view, R.id.photo_show_tv_no, "field 'photoShowTvNo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhotoShowActivity> implements Unbinder {
    private T target;

    View backView;

    View photoShowAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds the target already nulled and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed first, then the fields are nulled. The horizontal scroll view is
     * absent here because the activity looks it up itself.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);

      target.back = null;
      target.tvTitle = null;
      target.refresh = null;
      target.rlTitleBar = null;
      photoShowAllView.setOnClickListener(null);

      target.photoShowViewPager = null;
      target.photoShowInnerLinearLayout = null;
      target.photoShowTvNo = null;
    }
  }
}
