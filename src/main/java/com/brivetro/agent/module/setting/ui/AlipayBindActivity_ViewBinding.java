/*
 * Fills AlipayBindActivity's title and account fields from an inflated layout and routes taps on
 * the back area and the next button to onViewClicked, which receives the tapped view to tell them
 * apart. unbind clears the fields and both listeners, and it can run only once.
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

/** Binds AlipayBindActivity's views by id and sends their clicks to onViewClicked. */
public class AlipayBindActivity_ViewBinding implements Unbinder {
  private AlipayBindActivity target;

  private View llTitleLeftView;

  private View btNextView;

  @UiThread
  public AlipayBindActivity_ViewBinding(AlipayBindActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayBindActivity_ViewBinding(final AlipayBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no activity field. The binding keeps it in btNextView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    btNextView = view;
    // A second tap before the shared re-enable post runs is dropped, so a fast double tap on next
    // gives one call.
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
    AlipayBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.etAccount = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
