/*
 * Fills SettingActivity's title, rlChannel and vChannel fields from an inflated layout and routes
 * taps on six views to one onViewClicked handler: rl_channel, the back area, rl_bind, rl_password,
 * rl_password_withdraw and bt_sign_out. The handler gets the tapped view to tell them apart.
 * unbind clears the three fields and all six listeners, and it may run only once.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds SettingActivity's views by id and sends their clicks to onViewClicked. */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlChannelView;

  private View llTitleLeftView;

  private View rlBindView;

  private View rlPasswordView;

  private View rlPasswordWithdrawView;

  private View btSignOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as root, so the content view must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_channel, "field 'rlChannel' and method 'onViewClicked'");
    // rlChannel is both a field and a click source, so the same view is stored twice: on the
    // activity, and in rlChannelView for unbind.
    target.rlChannel = Utils.castView(view, R.id.rl_channel, "field 'rlChannel'", RelativeLayout.class);
    rlChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vChannel is taken as a plain View with no cast, so any view class with this id is accepted.
    target.vChannel = Utils.findRequiredView(source, R.id.v_channel, "field 'vChannel'");
    // The remaining five clickable views have no activity fields. The binding keeps each one so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "method 'onViewClicked'");
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_withdraw, "method 'onViewClicked'");
    rlPasswordWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign_out, "method 'onViewClicked'");
    btSignOutView = view;
    // All six listeners share ButterKnife's debounce flag, so a tap on one view right after a tap
    // on another, before the re-enable post runs, is dropped.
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
    SettingActivity target = this.target;
    // Throws if unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.rlChannel = null;
    target.vChannel = null;

    rlChannelView.setOnClickListener(null);
    rlChannelView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlPasswordWithdrawView.setOnClickListener(null);
    rlPasswordWithdrawView = null;
    btSignOutView.setOnClickListener(null);
    btSignOutView = null;
  }
}
