/*
 * Connects NewAssetsActivity's annotated fields to the views with matching ids, and sends clicks
 * on five of those views to onViewClicked. The constructor finds each view under a root view,
 * which is the window's decor view by default, and casts it to the field's type. It keeps the five
 * clickable views so that unbind can detach their listeners. unbind nulls every field and
 * listener; it may run only once, and a second call throws.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class NewAssetsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private NewAssetsActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View llTitleLeftView;
  private View llTitleRightView;
  private View tvWithdrawView;
  private View llCountingBillsView;
  private View tvCheckAllView;

  @UiThread
  public NewAssetsActivity_ViewBinding(NewAssetsActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAssetsActivity_ViewBinding(final NewAssetsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent; the description string names the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops clicks that arrive together, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_counting_bills, "field 'llCountingBills' and method 'onViewClicked'");
    target.llCountingBills = Utils.castView(view, R.id.ll_counting_bills, "field 'llCountingBills'", LinearLayout.class);
    llCountingBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rcv_trade_detail, "field 'rcvTradeDetail'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAssetsActivity target = this.target;
    // A second unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvWithdraw = null;
    target.tvBalance = null;
    target.tvChecking = null;
    target.llCountingBills = null;
    target.tvCheckAll = null;
    target.rcvTradeDetail = null;
    target.srlRoot = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous listeners.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llCountingBillsView.setOnClickListener(null);
    llCountingBillsView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
  }
}
