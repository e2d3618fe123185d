/*
 * Connects a SignUpActivity's views to its fields and click handlers, and returns an unbinder that
 * undoes that wiring. bind looks up each view in source by id and casts it into the matching
 * target field. For the five clickable views it also stores the view in the unbinder and installs
 * a debouncing listener that forwards the click to the target method. The unbinder keeps the
 * target until unbind clears the fields and listeners; after that, a second unbind throws.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class SignUpActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.SignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder. The
    // unbinder is created first so that each clickable view can be stored in it as soon as it is
    // found.
    SignUpActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, citing the description string, when source has no view with this id.
    // Every id looked up below must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.et_sign_up_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.et_sign_up_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.et_checknumber, "field 'mCheckNumber'");
    target.mCheckNumber = finder.castView(view, R.id.et_checknumber, "field 'mCheckNumber'");
    view = finder.findRequiredView(source, R.id.et_sign_up_password, "field 'mSignUpPassword'");
    target.mSignUpPassword = finder.castView(view, R.id.et_sign_up_password, "field 'mSignUpPassword'");
    view = finder.findRequiredView(source, R.id.et_sign_up_check_password, "field 'mSignUpCheckPassword'");
    target.mSignUpCheckPassword = finder.castView(view, R.id.et_sign_up_check_password, "field 'mSignUpCheckPassword'");
    view = finder.findRequiredView(source, R.id.iv_sign_agree, "field 'mSignAgree'");
    target.mSignAgree = finder.castView(view, R.id.iv_sign_agree, "field 'mSignAgree'");
    view = finder.findRequiredView(source, R.id.btn_sign_up_commit, "field 'mCommit' and method 'commit'");
    target.mCommit = finder.castView(view, R.id.btn_sign_up_commit, "field 'mCommit'");
    // The view is kept separately so that unbind can still detach its listener after the target
    // field has been nulled.
    unbinder.commitView = view;
    // The debouncing listener collapses clicks that arrive in quick succession into a single call,
    // so a fast double tap reaches commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_checknumber, "field 'mCheckNumberBtn' and method 'getCheckNumber'");
    target.mCheckNumberBtn = finder.castView(view, R.id.btn_checknumber, "field 'mCheckNumberBtn'");
    unbinder.checkNumberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the TextView parameter of getCheckNumber. If the
        // cast fails, it reports the method name and parameter index.
        target.getCheckNumber(finder.castParam(p0, "doClick", 0, "getCheckNumber", 0));
      }
    });
    // Only a method is bound to this id, so no target field is assigned; unbind only has to remove
    // the listener.
    view = finder.findRequiredView(source, R.id.rl_agree, "method 'agree'");
    unbinder.agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_signup_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_agreement, "method 'toAgreement'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views whose listeners were set, so unbinding never has to look views
   * up again.
   */
  protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.SignUpActivity> implements Unbinder {
    private T target;

    View commitView;

    View checkNumberBtnView;

    View agreeView;

    View backView;

    View agreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check rejects any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are cleared so the activity drops its view references. The listeners are removed
     * so the views drop the anonymous listeners, which capture the target.
     */
    protected void unbind(T target) {
      target.mUserName = null;
      target.mCheckNumber = null;
      target.mSignUpPassword = null;
      target.mSignUpCheckPassword = null;
      target.mSignAgree = null;
      commitView.setOnClickListener(null);
      target.mCommit = null;
      checkNumberBtnView.setOnClickListener(null);
      target.mCheckNumberBtn = null;
      agreeView.setOnClickListener(null);
      backView.setOnClickListener(null);
      agreementView.setOnClickListener(null);
    }
  }
}
