/*
 * Connects RechargeConfirmActivity to its layout. The constructor stores eight views in the
 * activity's fields: title text, the WeChat and Alipay rows and icons, title left, the amount
 * field and the recharge button. Four of those views (both rows, title left and the recharge
 * button) also send their clicks to onClick. This class keeps those four so unbind can remove the
 * listeners after nulling the fields. A second unbind call throws.
 */
package com.brivetro.agent.module.index.ui.assets;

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

/** Binds RechargeConfirmActivity's views by id and sends their clicks to onClick. */
public class RechargeConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as already cleared.
   */
  private RechargeConfirmActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity reaches the same views through llWx
   * and the other fields.
   */
  private View llWxView;

  private View llAliView;

  private View llTitleLeftView;

  private View btnRechargeView;

  @UiThread
  public RechargeConfirmActivity_ViewBinding(RechargeConfirmActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeConfirmActivity_ViewBinding(final RechargeConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. onClick receives the clicked view and decides by it which of the four sources
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat and Alipay rows both go to the same onClick, so any choice between the two
    // payment rows happens there.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icons have no listeners; only the rows around them take clicks.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field is only bound; reading and checking its text is left to the activity.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // A double tap on recharge therefore calls onClick once, not twice.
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
    RechargeConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a repeated unbind fails at the null check above.
    this.target = null;

    target.tvTitleText = null;
    target.llWx = null;
    target.llAli = null;
    target.ivWx = null;
    target.ivAli = null;
    target.llTitleLeft = null;
    target.etAmount = null;
    target.btnRecharge = null;

    // Each listener captured the activity, so removing the listeners stops the views from holding
    // a reference to it.
    llWxView.setOnClickListener(null);
    llWxView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
