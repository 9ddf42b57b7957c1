/*
 * Connects TradeDetailAllActivity to its layout. Each annotated field is filled by id lookup, and
 * the left title bar, right title bar and time-table button forward clicks to
 * target.onViewClicked. The radio buttons, radio group, list and swipe layout are only stored
 * here; the activity sets their listeners itself in initView and initPtr. unbind reverses both
 * steps and may be called only once.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class TradeDetailAllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  private TradeDetailAllActivity target;

  /**
   * Held only so that unbind can detach the click listener after the activity's own fields are
   * nulled.
   */
  private View viewLlTitleLeft;

  private View viewLlTitleRight;

  private View viewIbTimeTable;

  @UiThread
  public TradeDetailAllActivity_ViewBinding(TradeDetailAllActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as in the activity's
    // onCreate, which calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailAllActivity_ViewBinding(final TradeDetailAllActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, and castView then throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewLlTitleLeft = view;
    // The debouncing listener ignores rapid repeat taps. The view is passed on so that
    // onViewClicked can tell the three sources apart by id.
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
    // Right-title clicks arrive too, but the activity's switch has no case for this id.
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
    target.rbTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_type_all, "field 'rbTypeAll'", RadioButton.class);
    target.rbTypeIncome = Utils.findRequiredViewAsType(source, R.id.rb_type_income, "field 'rbTypeIncome'", RadioButton.class);
    target.rbTypeOutgoing = Utils.findRequiredViewAsType(source, R.id.rb_type_outgoing, "field 'rbTypeOutgoing'", RadioButton.class);
    // The group is bound here without a listener; the activity adds one in initView before
    // checking rbTypeAll.
    target.rgChooseType = Utils.findRequiredViewAsType(source, R.id.rg_choose_type, "field 'rgChooseType'", RadioGroup.class);
    target.rcvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rcv_trade_detail, "field 'rcvTradeDetail'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailAllActivity target = this.target;
    // A second unbind throws here rather than failing later on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first so the activity no longer holds the views, and then each
    // listener is removed.
    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvMonth = null;
    target.ibTimeTable = null;
    target.rbTypeAll = null;
    target.rbTypeIncome = null;
    target.rbTypeOutgoing = null;
    target.rgChooseType = null;
    target.rcvTradeDetail = null;
    target.srlRoot = null;

    viewLlTitleLeft.setOnClickListener(null);
    viewLlTitleLeft = null;
    viewLlTitleRight.setOnClickListener(null);
    viewLlTitleRight = null;
    viewIbTimeTable.setOnClickListener(null);
    viewIbTimeTable = null;
  }
}
