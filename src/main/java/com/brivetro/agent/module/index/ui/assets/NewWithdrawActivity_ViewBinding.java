/*
 * Connects NewWithdrawActivity to its layout. The constructor stores the amount field, the title
 * text and the name text in the activity. It sends clicks on the title-left view and the withdraw
 * button to onViewClicked. Those two views are not placed in activity fields; this class holds
 * them so unbind can detach their listeners. unbind is meant to run once, and a second call
 * throws.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds NewWithdrawActivity's views by id and sends their clicks to onViewClicked. */
public class NewWithdrawActivity_ViewBinding implements Unbinder {
  private NewWithdrawActivity target;

  private View llTitleLeftView;

  private View btnWithdrawView;

  @UiThread
  public NewWithdrawActivity_ViewBinding(NewWithdrawActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs, or the
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWithdrawActivity_ViewBinding(final NewWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not an EditText.
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Click-only view with no activity field; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    btnWithdrawView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on withdraw reaches onViewClicked once.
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
    NewWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target is what makes a repeated unbind throw.
    this.target = null;

    target.etInputMoney = null;
    target.tvTitleText = null;
    target.tvName = null;

    // Each listener captured the activity, so removing the listeners stops the views from keeping
    // it alive.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
