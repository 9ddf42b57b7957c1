/*
 * Connects TradesCheckingActivity's fields to views found by id under a root view, and its two
 * title areas to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and stores it on the target. It keeps the two clickable views so unbind can remove
 * their listeners. unbind clears the target first, so it can run once per binding.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class TradesCheckingActivity_ViewBinding implements Unbinder {
  private TradesCheckingActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public TradesCheckingActivity_ViewBinding(TradesCheckingActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradesCheckingActivity_ViewBinding(final TradesCheckingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.rcvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rcv_trade_detail, "field 'rcvTradeDetail'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradesCheckingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding views after unbind.
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.rcvTradeDetail = null;
    target.srlRoot = null;

    // Removing the listeners drops the views' references back to the activity through the click
    // callbacks.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
