/*
 * Finds MessageActivity's views in an inflated layout, fills four of its fields, and routes taps
 * on the system and withdraw tabs and on the title-bar back area to one onViewClicked handler.
 * unbind clears those fields and the three listeners, and it is allowed once per binding.
 */
package com.brivetro.agent.module.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

/** Binds MessageActivity's views by id and sends their clicks to onViewClicked. */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View tvSystemView;

  private View tvWithdrawView;

  private View llTitleLeftView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tvSystem' and method 'onViewClicked'");
    target.tvSystem = Utils.castView(view, R.id.tv_system, "field 'tvSystem'", TextView.class);
    tvSystemView = view;
    // Debouncing listeners drop a tap that arrives before the shared re-enable post runs, so a
    // quick double tap on a tab yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.srlContainer = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'srlContainer'", SwipyRefreshLayout.class);
    // The title-bar area has no field on the activity. Only the binding keeps it, in
    // llTitleLeftView, which is why unbind can still remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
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
    MessageActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and running it again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystem = null;
    target.tvWithdraw = null;
    target.rvData = null;
    target.srlContainer = null;

    tvSystemView.setOnClickListener(null);
    tvSystemView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
