/*
 * Connects NewRechargeActivity to its layout. The constructor stores six views (title text, both
 * discount labels, both radio buttons and the amount field) in the activity's fields. It also
 * sends clicks on four other views (title left, the WeChat and Alipay rows, and the recharge
 * button) to onClick. Those four are found only to attach listeners and are not placed in activity
 * fields; this class keeps them so unbind can detach the listeners.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds NewRechargeActivity's views by id and sends their clicks to onClick. */
public class NewRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as already cleared.
   */
  private NewRechargeActivity target;

  /**
   * This class holds the only reference to each click-only view, so unbind can reach them to
   * remove their listeners.
   */
  private View llTitleLeftView;

  private View rlWeChatView;

  private View rlAliPayView;

  private View btnRechargeView;

  @UiThread
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    // Searches the window's decor view, so the content view must be set first; otherwise the
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeActivity_ViewBinding(final NewRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given type.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvAliPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_discount, "field 'tvAliPayDiscount'", TextView.class);
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_ali_pay, "field 'rbAliPay'", RadioButton.class);
    target.tvWeChatDiscount = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_discount, "field 'tvWeChatDiscount'", TextView.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_we_chat, "field 'rbWeChat'", RadioButton.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    // Only the method is named here because the activity has no field for this view; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on the recharge button calls onClick once. onClick receives the
    // clicked view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the rows, not the radio buttons, reach onClick; updating the radio buttons is up
    // to that method.
    view = Utils.findRequiredView(source, R.id.rl_we_chat, "method 'onClick'");
    rlWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onClick'");
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    btnRechargeView = view;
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
    NewRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail the null check.
    this.target = null;

    target.tvTitleText = null;
    target.tvAliPayDiscount = null;
    target.rbAliPay = null;
    target.tvWeChatDiscount = null;
    target.rbWeChat = null;
    target.etInputMoney = null;

    // Each listener captured the activity, so the views stop referencing it once the listeners are
    // removed.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
