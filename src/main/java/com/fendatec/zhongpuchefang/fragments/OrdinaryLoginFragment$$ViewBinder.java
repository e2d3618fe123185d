/*
 * Connects the login fragment's layout views to its fields and click methods, and returns an
 * unbinder that undoes this. bind looks up each view by id, assigns the password, username and
 * login-button fields, and attaches click listeners that forward to login, toForgetPassWord and
 * toSignUp. The InnerUnbinder keeps the clicked views so their listeners can be removed later.
 * unbind may run only once, after bind.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class OrdinaryLoginFragment$$ViewBinder<T extends OrdinaryLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_ordinary_login_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_ordinary_login_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.et_ordinary_login_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.et_ordinary_login_username, "field 'mUsername'");
    // The login button is looked up once and used twice: as the mLoginBtn field, and as the source
    // of clicks that go to login.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'login'");
    target.mLoginBtn = finder.castView(view, R.id.btn_login, "field 'mLoginBtn'");
    // Kept so that unbind can clear this listener after the fragment's field has been nulled.
    unbinder.loginView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so one
    // tap calls login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // The forgot-password and sign-up texts have no field, only a click method, so only their
    // views are stored.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'toForgetPassWord'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForgetPassWord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signup, "method 'toSignUp'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignUp(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three clicked views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends OrdinaryLoginFragment> implements Unbinder {
    private T target;

    View loginView;

    View forgetPasswordView;

    View signUpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes every click listener that bind attached.
     */
    protected void unbind(T target) {
      target.mPassword = null;
      target.mUsername = null;
      loginView.setOnClickListener(null);
      target.mLoginBtn = null;
      forgetPasswordView.setOnClickListener(null);
      signUpView.setOnClickListener(null);
    }
  }
}
