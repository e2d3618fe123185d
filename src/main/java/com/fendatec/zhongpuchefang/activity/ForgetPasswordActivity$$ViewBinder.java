/*
 * Binds the forgot-password screen to a ForgetPasswordActivity. Each required view is found by id,
 * and the code button, four inputs and commit button are cast into the activity's fields. The
 * code, commit and back views get debouncing listeners that call getCheckNumber, commit and back.
 * The returned InnerUnbinder holds those three clicked views, which lets unbind remove their
 * listeners after clearing the activity's fields. unbind may run only once per bind.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_checknumber, "field 'mCheckNumberBtn' and method 'getCheckNumber'");
    // castView converts the found view to the field's declared type, which is a TextView here
    // rather than a Button.
    target.mCheckNumberBtn = finder.castView(view, R.id.btn_checknumber, "field 'mCheckNumberBtn'");
    // Saved before view is reassigned by the next lookup, because unbind needs it to drop this
    // listener.
    unbinder.checkNumberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_password_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.et_forget_password_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.et_forget_password_checknumber, "field 'mCheckNumber'");
    target.mCheckNumber = finder.castView(view, R.id.et_forget_password_checknumber, "field 'mCheckNumber'");
    view = finder.findRequiredView(source, R.id.et_forget_password_password, "field 'mForgetPassword'");
    target.mForgetPassword = finder.castView(view, R.id.et_forget_password_password, "field 'mForgetPassword'");
    view = finder.findRequiredView(source, R.id.et_forget_password_password_check, "field 'mForgetPasswordCheckPassword'");
    target.mForgetPasswordCheckPassword = finder.castView(view, R.id.et_forget_password_password_check, "field 'mForgetPasswordCheckPassword'");
    view = finder.findRequiredView(source, R.id.btn_forget_commit, "field 'mCommit' and method 'commit'");
    target.mCommit = finder.castView(view, R.id.btn_forget_commit, "field 'mCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    // The activity has no field for the back view, so the unbinder's backView is the only place it
    // is kept.
    view = finder.findRequiredView(source, R.id.rl_forget_password_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View checkNumberBtnView;

    View commitView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the activity's fields, which also
     * covers backView, a view the activity never held.
     */
    protected void unbind(T target) {
      checkNumberBtnView.setOnClickListener(null);
      target.mCheckNumberBtn = null;
      target.mUserName = null;
      target.mCheckNumber = null;
      target.mForgetPassword = null;
      target.mForgetPasswordCheckPassword = null;
      commitView.setOnClickListener(null);
      target.mCommit = null;
      backView.setOnClickListener(null);
    }
  }
}
