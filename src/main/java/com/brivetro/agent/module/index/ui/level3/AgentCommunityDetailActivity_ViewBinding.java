/*
 * Connects the views of the community detail screen to the fields of AgentCommunityDetailActivity.
 * It also sends clicks on the title bar containers and the time label to the activity's
 * onViewClicked. The constructor finds each view by id, casts it and stores it. unbind clears the
 * same fields and detaches the three listeners. The binding must be built after setContentView,
 * and unbind may be called only once.
 */
package com.brivetro.agent.module.index.ui.level3;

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

public class AgentCommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private AgentCommunityDetailActivity target;

  /**
   * These three fields hold the clickable views so their listeners can be removed after the
   * activity's own fields are cleared.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View tvChooseTimeView;

  @UiThread
  public AgentCommunityDetailActivity_ViewBinding(AgentCommunityDetailActivity target) {
    // With no root given, the lookup runs over the window's decor view, so views anywhere in the
    // window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCommunityDetailActivity_ViewBinding(final AgentCommunityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once with a message naming the field and the click method if the layout has no such
    // id, so a bad layout shows up when the binding is built and not at a later use.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores a click that arrives before the earlier one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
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
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvCommunityname = Utils.findRequiredViewAsType(source, R.id.tv_communityname, "field 'tvCommunityname'", TextView.class);
    target.llTopRightCount = Utils.findRequiredViewAsType(source, R.id.ll_top_right_count, "field 'llTopRightCount'", LinearLayout.class);
    target.tvUserCountTop = Utils.findRequiredViewAsType(source, R.id.tv_user_count_top, "field 'tvUserCountTop'", TextView.class);
    target.tvShopCountTop = Utils.findRequiredViewAsType(source, R.id.tv_shop_count_top, "field 'tvShopCountTop'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The time label both fills a field and takes clicks, so its view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onViewClicked'");
    target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    tvChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvTradeAmout = Utils.findRequiredViewAsType(source, R.id.rcv_trade_amout, "field 'rcvTradeAmout'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCommunityDetailActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.ivImage = null;
    target.tvCommunityname = null;
    target.llTopRightCount = null;
    target.tvUserCountTop = null;
    target.tvShopCountTop = null;
    target.tvAddress = null;
    target.tvChooseTime = null;
    target.rcvTradeAmout = null;
    target.srlRoot = null;

    // Listeners are detached through the views kept here, because the activity's fields were
    // already set to null above.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
  }
}
