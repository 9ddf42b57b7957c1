/*
 * Fills WithdrawMessageActivity's three text fields from an inflated layout and sends taps on the
 * title-bar back area to onViewClicked. unbind clears the fields and the listener, once per
 * binding.
 */
package com.brivetro.agent.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds WithdrawMessageActivity's views by id and sends their clicks to onViewClicked. */
public class WithdrawMessageActivity_ViewBinding implements Unbinder {
  private WithdrawMessageActivity target;

  private View llTitleLeftView;

  @UiThread
  public WithdrawMessageActivity_ViewBinding(WithdrawMessageActivity target) {
    // Uses the decor view as root, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMessageActivity_ViewBinding(final WithdrawMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The back area is bound for its click only. llTitleLeftView is the sole reference kept, so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    // The debouncing listener ignores a repeat tap that arrives before its re-enable post runs.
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
    WithdrawMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of clearing twice.
    this.target = null;

    target.tvTitleText = null;
    target.tvTitle = null;
    target.tvContent = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
