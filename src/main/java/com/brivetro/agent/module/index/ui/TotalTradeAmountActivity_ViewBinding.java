/*
 * Looks up the views of TotalTradeAmountActivity's layout by id, stores them in the activity's
 * fields, and sends clicks on the left title bar, the right title bar and the time-table button to
 * target.onViewClicked. The constructor must run after the activity's content view is set, because
 * every lookup is required to succeed. unbind then clears the fields and detaches the three click
 * listeners, and it may be called only once.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class TotalTradeAmountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects a second call.
   */
  private TotalTradeAmountActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewLlTitleLeft;

  private View viewLlTitleRight;

  private View viewIbTimeTable;

  @UiThread
  public TotalTradeAmountActivity_ViewBinding(TotalTradeAmountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalTradeAmountActivity_ViewBinding(final TotalTradeAmountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewLlTitleLeft = view;
    // Each listener passes the clicked view through, so a single onViewClicked can switch on its
    // id for all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    viewLlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_time_table, "field 'ibTimeTable' and method 'onViewClicked'");
    target.ibTimeTable = Utils.castView(view, R.id.ib_time_table, "field 'ibTimeTable'", ImageButton.class);
    viewIbTimeTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotaltrade = Utils.findRequiredViewAsType(source, R.id.tv_totaltrade, "field 'tvTotaltrade'", TextView.class);
    target.rcvTradeAmout = Utils.findRequiredViewAsType(source, R.id.rcv_trade_amout, "field 'rcvTradeAmout'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalTradeAmountActivity target = this.target;
    // A second unbind fails fast here instead of hitting a null listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvMonth = null;
    target.ibTimeTable = null;
    target.tvTotaltrade = null;
    target.rcvTradeAmout = null;
    target.srlRoot = null;

    // Removing the listeners drops the references that the anonymous classes hold to the activity,
    // which the still-existing views would otherwise keep.
    viewLlTitleLeft.setOnClickListener(null);
    viewLlTitleLeft = null;
    viewLlTitleRight.setOnClickListener(null);
    viewLlTitleRight = null;
    viewIbTimeTable.setOnClickListener(null);
    viewIbTimeTable = null;
  }
}
