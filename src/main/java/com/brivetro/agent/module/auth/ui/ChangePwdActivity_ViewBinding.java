/*
 * Wires ChangePwdActivity's title bar, the three password fields and the submit button to its
 * fields, and sends clicks of the back area and the submit button to onViewClicked. The
 * constructor must run after the activity's layout is set, since each lookup throws
 * IllegalStateException when the id is missing or the view has the wrong type. unbind undoes both
 * the fields and the listeners, and it may run only once.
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

/** Binds ChangePwdActivity's views by id and sends their clicks to onViewClicked. */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View llTitleLeftView;

  private View btnChangePwdView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With no source view given, the whole window's decor view is the root that every id is looked
    // up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    // Kept so unbind can still detach the listener, because unbind nulls the activity's field
    // before it gets to the listeners.
    llTitleLeftView = view;
    // The debouncing listener collapses a rapid burst of taps into a single call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.etInputOldPwd = Utils.findRequiredViewAsType(source, R.id.et_input_old_pwd, "field 'etInputOldPwd'", MyEditText.class);
    target.etInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'etInputNewPwd'", MyEditText.class);
    target.etInputNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd_2, "field 'etInputNewPwd2'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", Button.class);
    btnChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views share this handler, which gets the clicked view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of nulling the fields
    // twice.
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.etInputOldPwd = null;
    target.etInputNewPwd = null;
    target.etInputNewPwd2 = null;
    target.btnChangePwd = null;

    // Removing the listeners drops their hold on the activity, so the views no longer keep it
    // reachable.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
