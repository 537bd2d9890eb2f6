/*
 * Connects a LoginActivity to its layout. It fills the two input fields from the view tree, sends
 * login button taps to onLoginClicked, and undoes all of this in unbind.
 */
package com.lanralix.driverapp.ui.login.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

/**
 * ButterKnife binding for LoginActivity. It fills the two input fields and wires the login button.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's whole decor view, so it must be called after setContentView. Otherwise
    // the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent or the view is not an EditText, rather
    // than leaving the field null.
    target.driverId = Utils.findRequiredViewAsType(source, R.id.driverId, "field 'driverId'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginClicked'");
    loginBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap sends one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverId = null;
    target.password = null;

    // Removing the listener stops a later tap from reaching an activity whose fields are already
    // null.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
