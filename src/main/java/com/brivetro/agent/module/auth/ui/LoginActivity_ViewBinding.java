/*
 * Wires LoginActivity's title bar, phone and password fields and its tappable views to fields.
 * Clicks of four views go to onClick: the back area, the forgot-password text, the login button
 * and bt_server. Every lookup throws IllegalStateException if the layout lacks the id or the view
 * has another type, so the layout must contain all of them before binding. unbind nulls the
 * fields, detaches the four listeners and may be called once.
 */
package com.brivetro.agent.module.auth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.widgets.MyEditText;
import com.brivetro.agent.R;

/** Binds LoginActivity's views by id and sends their clicks to onClick. */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View llTitleLeftView;

  private View tvFogotPwdView;

  private View btnLoginView;

  private View btServerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    // Each clickable view is also kept here, since unbind nulls the activity fields before it
    // detaches the listeners.
    llTitleLeftView = view;
    // The debouncing listener collapses quick repeat taps into one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, which is how one handler serves all four views.
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", MyEditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fogot_pwd, "field 'tvFogotPwd' and method 'onClick'");
    target.tvFogotPwd = Utils.castView(view, R.id.tv_fogot_pwd, "field 'tvFogotPwd'", TextView.class);
    tvFogotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_server has no field in the activity, only the click handler, so this reference is the
    // only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.bt_server, "method 'onClick'");
    btServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind fail fast with IllegalStateException.
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.etInputPhone = null;
    target.etInputPwd = null;
    target.tvFogotPwd = null;
    target.btnLogin = null;

    // Detaching the listeners releases their capture of the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    tvFogotPwdView.setOnClickListener(null);
    tvFogotPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btServerView.setOnClickListener(null);
    btServerView = null;
  }
}
