/*
 * Connects WithdrawActivity to its layout. The constructor finds eighteen views by id under a root
 * view and assigns each to the activity's field of the same name. Seven of them route their clicks
 * to the single onViewClicked method: title left, title right, withdraw-all, the WeChat, Alipay
 * and bank rows, and the confirm button. Those seven are also kept here so unbind can remove their
 * listeners. unbind clears every field it set, and a second call throws.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds WithdrawActivity's views by id and sends their clicks to onViewClicked. */
public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here means the bindings are already cleared.
   */
  private WithdrawActivity target;

  /**
   * Held only so unbind can take the listeners back off; the activity's fields point at the same
   * views.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View btnWithdrawAllView;

  private View llWxView;

  private View llAliView;

  private View llBankView;

  private View btnWithdrawConfirmView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // first lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is
    // missing from the layout. castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onViewClicked once. The handler receives the clicked view and must
    // tell the seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and stored; they have no listeners, so unbind only nulls
    // their fields.
    target.tvBalanceShow = Utils.findRequiredViewAsType(source, R.id.tv_balance_show, "field 'tvBalanceShow'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "field 'btnWithdrawAll' and method 'onViewClicked'");
    // The withdraw-all control is cast to TextView, not Button, so the layout may declare it as
    // any TextView subclass.
    target.btnWithdrawAll = Utils.castView(view, R.id.btn_withdraw_all, "field 'btnWithdrawAll'", TextView.class);
    btnWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat, Alipay and bank rows all report to onViewClicked. Any choice between them is
    // made there, by the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tvWxAccount'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    // The amount field is only bound here; reading and checking its text is left to the activity.
    target.etInputWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_input_withdraw_amount, "field 'etInputWithdrawAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'btnWithdrawConfirm' and method 'onViewClicked'");
    target.btnWithdrawConfirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'btnWithdrawConfirm'", Button.class);
    btnWithdrawConfirmView = view;
    // The confirm button shares the same handler, so onViewClicked sees it as one more view to
    // dispatch on.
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
    // The local copy lets this.target be cleared first, marking the binding as cleared before the
    // fields are reset.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvBalanceShow = null;
    target.tvBalance = null;
    target.btnWithdrawAll = null;
    target.llWx = null;
    target.tvWxAccount = null;
    target.ivWx = null;
    target.llAli = null;
    target.tvAliAccount = null;
    target.ivAli = null;
    target.llBank = null;
    target.tvBankAccount = null;
    target.ivBank = null;
    target.etInputWithdrawAmount = null;
    target.btnWithdrawConfirm = null;

    // Each anonymous listener captured the activity, so clearing listeners stops the views from
    // holding a reference to it.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    btnWithdrawAllView.setOnClickListener(null);
    btnWithdrawAllView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    btnWithdrawConfirmView.setOnClickListener(null);
    btnWithdrawConfirmView = null;
  }
}
