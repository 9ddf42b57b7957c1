/*
 * Binds ResetPwd2Activity's title bar, the verification-code and password fields and two buttons.
 * It routes clicks of the back area, the get-code button and the done button to onClick. Each
 * lookup throws IllegalStateException when the layout lacks the id or the view is of another type,
 * so binding must follow setting the layout. unbind clears the eight fields and the three
 * listeners, and it throws if run a second time.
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

/** Binds ResetPwd2Activity's views by id and sends their clicks to onClick. */
public class ResetPwd2Activity_ViewBinding implements Unbinder {
  private ResetPwd2Activity target;

  private View llTitleLeftView;

  private View btnGetVericodeView;

  private View btnResetDoneView;

  @UiThread
  public ResetPwd2Activity_ViewBinding(ResetPwd2Activity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwd2Activity_ViewBinding(final ResetPwd2Activity target, View source) {
    this.target = target;

    // One local view is reused for each clickable lookup; each result is cast into its field and
    // stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etInputVericode = Utils.findRequiredViewAsType(source, R.id.et_input_vericode, "field 'etInputVericode'", MyEditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_vericode, "field 'btnGetVericode' and method 'onClick'");
    target.btnGetVericode = Utils.castView(view, R.id.btn_get_vericode, "field 'btnGetVericode'", Button.class);
    btnGetVericodeView = view;
    // The debouncing listener turns quick repeated taps, such as on the get-code button, into one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_done, "field 'btnResetDone' and method 'onClick'");
    target.btnResetDone = Utils.castView(view, R.id.btn_reset_done, "field 'btnResetDone'", Button.class);
    btnResetDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the tapped view to the shared handler, which can tell them
        // apart by its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etInputVericode = null;
    target.etInputPwd = null;
    target.btnGetVericode = null;
    target.btnResetDone = null;

    // The stored views let the listeners be removed even though the activity fields are already
    // null, so nothing keeps the activity reachable.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnGetVericodeView.setOnClickListener(null);
    btnGetVericodeView = null;
    btnResetDoneView.setOnClickListener(null);
    btnResetDoneView = null;
  }
}
