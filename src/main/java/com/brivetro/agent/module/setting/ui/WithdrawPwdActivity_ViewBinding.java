/*
 * Connects WithdrawPwdActivity's views to its fields and routes clicks from the next button and
 * the title's left area to its onViewClicked. The constructor looks up each view, fills the
 * activity's fields and attaches the click listeners. It also keeps the clicked views so that
 * unbind can detach their listeners and clear every field.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds WithdrawPwdActivity's views by id and sends their clicks to onViewClicked. */
public class WithdrawPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WithdrawPwdActivity target;

  private View btNextView;

  private View llTitleLeftView;

  @UiThread
  public WithdrawPwdActivity_ViewBinding(WithdrawPwdActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawPwdActivity_ViewBinding(final WithdrawPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text only names the field in that error.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener drops a click that arrives before the main looper has run since
    // the last accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.tvInfo = null;
    target.btNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    btNextView.setOnClickListener(null);
    btNextView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
