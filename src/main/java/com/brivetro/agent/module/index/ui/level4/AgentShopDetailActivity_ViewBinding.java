/*
 * Connects AgentShopDetailActivity to its layout. The constructor stores ten views in the
 * activity: title controls, the refresh layout, the trade-amount list, the shop picture, name and
 * address, and the time chooser. Title left, title right and the time chooser send their clicks to
 * onViewClicked. This class keeps those three views so unbind can detach the listeners. unbind
 * nulls every field it set and throws if called again.
 */
package com.brivetro.agent.module.index.ui.level4;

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

/** Binds AgentShopDetailActivity's views by id and sends their clicks to onViewClicked. */
public class AgentShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as already cleared.
   */
  private AgentShopDetailActivity target;

  /**
   * These three references exist only so unbind can remove the listeners; the activity's fields
   * point at the same views.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View tvChooseTimeView;

  @UiThread
  public AgentShopDetailActivity_ViewBinding(AgentShopDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentShopDetailActivity_ViewBinding(final AgentShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming field and method, if the id is
    // missing. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once. The handler receives the view to tell
    // the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The refresh layout, list and shop views are only looked up and stored, with no listeners.
    // Filling them and handling refresh are left to the activity.
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
    // The id and field name rcvTradeAmout must match each other exactly as spelled; renaming one
    // alone makes this lookup throw.
    target.rcvTradeAmout = Utils.findRequiredViewAsType(source, R.id.rcv_trade_amout, "field 'rcvTradeAmout'", RecyclerView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // The time chooser is a TextView that takes clicks, so it is both stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onViewClicked'");
    target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    tvChooseTimeView = view;
    // The time chooser shares onViewClicked with the title controls, so its click is one more case
    // dispatched by view there.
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
    AgentShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a repeated unbind fails at the null check.
    this.target = null;

    target.llTitleLeft = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.srlRoot = null;
    target.rcvTradeAmout = null;
    target.ivTitleRight = null;
    target.ivShopPic = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvChooseTime = null;

    // Each listener captured the activity, so removing the listeners stops the views from holding
    // a reference to it.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
  }
}
