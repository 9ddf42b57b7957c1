/*
 * Connects TradesAllActivity to its layout. The constructor stores nine views in the activity:
 * title controls, time, income type, total, the trade list and the swipe-refresh layout. Only the
 * title-left and title-right views send clicks, both to onViewClicked. This class keeps those two
 * views so unbind can remove their listeners after nulling the activity's fields. A second unbind
 * call throws.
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

/** Binds TradesAllActivity's views by id and sends their clicks to onViewClicked. */
public class TradesAllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as already cleared.
   */
  private TradesAllActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public TradesAllActivity_ViewBinding(TradesAllActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // first lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradesAllActivity_ViewBinding(final TradesAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // onViewClicked receives the clicked view to tell title left from title right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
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
    // The time, type and total labels, the list and the refresh layout are only bound here, with
    // no listeners; wiring the list and refresh behaviour is left to the activity.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rcvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rcv_trade_detail, "field 'rcvTradeDetail'", RecyclerView.class);
    // Throws IllegalStateException if the view at srl_root is not a SwipyRefreshLayout.
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradesAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a repeated unbind fails at the null check.
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleText = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvTime = null;
    target.tvIncomeType = null;
    target.tvTotal = null;
    target.rcvTradeDetail = null;
    target.srlRoot = null;

    // Each listener captured the activity, so removing the listeners stops the title views from
    // keeping it alive.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
