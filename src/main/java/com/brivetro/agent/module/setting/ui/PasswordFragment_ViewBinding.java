/*
 * Connects the seven view fields of PasswordFragment to views in an inflated layout and later
 * disconnects them; it is the Unbinder that PasswordFragment stores and calls in onDestroyView.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private PasswordFragment target;

  @UiThread
  public PasswordFragment_ViewBinding(PasswordFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted field name is
    // used in the failure message.
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", TextView.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", TextView.class);
    target.etPwd3 = Utils.findRequiredViewAsType(source, R.id.et_pwd_3, "field 'etPwd3'", TextView.class);
    target.etPwd4 = Utils.findRequiredViewAsType(source, R.id.et_pwd_4, "field 'etPwd4'", TextView.class);
    target.etPwd5 = Utils.findRequiredViewAsType(source, R.id.et_pwd_5, "field 'etPwd5'", TextView.class);
    target.etPwd6 = Utils.findRequiredViewAsType(source, R.id.et_pwd_6, "field 'etPwd6'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // A second unbind call throws, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd1 = null;
    target.etPwd2 = null;
    target.etPwd3 = null;
    target.etPwd4 = null;
    target.etPwd5 = null;
    target.etPwd6 = null;
    target.etPwd = null;
  }
}
