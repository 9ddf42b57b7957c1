/*
 * Binds ResetPwd1Activity's title bar, the phone field and the next button, and routes clicks of
 * the back area and the next button to onClick. A lookup throws IllegalStateException when an id
 * is absent from the layout or its view has another type. unbind nulls the six fields, then
 * detaches both listeners, and fails if called twice.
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

/** Binds ResetPwd1Activity's views by id and sends their clicks to onClick. */
public class ResetPwd1Activity_ViewBinding implements Unbinder {
  private ResetPwd1Activity target;

  private View llTitleLeftView;

  private View btnResetNextView;

  @UiThread
  public ResetPwd1Activity_ViewBinding(ResetPwd1Activity target) {
    // The decor view is searched when no narrower root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwd1Activity_ViewBinding(final ResetPwd1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    // Stored so the listener can still be removed after unbind has nulled the activity's field.
    llTitleLeftView = view;
    // Debouncing keeps a fast double tap from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_next, "field 'btnResetNext' and method 'onClick'");
    target.btnResetNext = Utils.castView(view, R.id.btn_reset_next, "field 'btnResetNext'", Button.class);
    btnResetNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler with the tapped view.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwd1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws.
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etInputPhone = null;
    target.btnResetNext = null;

    // Removing the listeners stops them holding the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnResetNextView.setOnClickListener(null);
    btnResetNextView = null;
  }
}
