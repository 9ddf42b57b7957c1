/*
 * Attaches AgentCitiesDetailActivity's layout views to the activity's fields and routes clicks on
 * the left title area, the right title area and the time chooser to the activity's onViewClicked.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. The binding keeps the target and the three clickable views so that unbind can
 * null the fields and detach the listeners later. unbind can succeed only once, because it clears
 * the target and a second call finds it null and throws.
 */
package com.brivetro.agent.module.index.ui.level1;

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

public class AgentCitiesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared, which is the
   * condition unbind checks.
   */
  private AgentCitiesDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener without looking the view up again. The same
   * holds for the two view fields below.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View tvChooseTimeView;

  @UiThread
  public AgentCitiesDetailActivity_ViewBinding(AgentCitiesDetailActivity target) {
    // Each required lookup throws if its id is missing from the window, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCitiesDetailActivity_ViewBinding(final AgentCitiesDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears only in the error thrown when
    // the id is absent. The shared local lets one lookup serve both the typed field and the stored
    // listener view.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores further clicks until the first one has been dispatched, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler, so the activity must tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are found and type-checked in a single call.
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
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.llTopRightCount = Utils.findRequiredViewAsType(source, R.id.ll_top_right_count, "field 'llTopRightCount'", LinearLayout.class);
    target.tvUserCountTop = Utils.findRequiredViewAsType(source, R.id.tv_user_count_top, "field 'tvUserCountTop'", TextView.class);
    target.tvShopCountTop = Utils.findRequiredViewAsType(source, R.id.tv_shop_count_top, "field 'tvShopCountTop'", TextView.class);
    // The time chooser is bound both as a TextView field and as a click source.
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
    AgentCitiesDetailActivity target = this.target;
    // A second unbind fails loudly instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvCityName = null;
    target.llTopRightCount = null;
    target.tvUserCountTop = null;
    target.tvShopCountTop = null;
    target.tvChooseTime = null;
    target.rcvTradeAmout = null;
    target.srlRoot = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
  }
}
