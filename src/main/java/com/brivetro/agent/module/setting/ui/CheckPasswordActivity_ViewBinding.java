/*
 * Fills CheckPasswordActivity's title and password fields from an inflated layout and routes taps
 * on the back area and the next button to onViewClicked, which gets the tapped view to tell them
 * apart. unbind clears both fields and both listeners, and it can run only once.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds CheckPasswordActivity's views by id and sends their clicks to onViewClicked. */
public class CheckPasswordActivity_ViewBinding implements Unbinder {
  private CheckPasswordActivity target;

  private View llTitleLeftView;

  private View btNextView;

  @UiThread
  public CheckPasswordActivity_ViewBinding(CheckPasswordActivity target) {
    // The search root is the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPasswordActivity_ViewBinding(final CheckPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is kept only here, in btNextView, so unbind can still reach it to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    btNextView = view;
    // A second tap before the shared re-enable post runs is ignored, so a quick double tap on next
    // triggers one call.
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
    CheckPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.etPwd = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
