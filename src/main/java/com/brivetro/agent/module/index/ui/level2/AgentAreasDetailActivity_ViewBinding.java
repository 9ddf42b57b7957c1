/*
 * Binds an AgentAreasDetailActivity's view fields to views found by id under a source view, and
 * sends clicks on the left title bar, the right title bar and the time chooser to the activity's
 * onViewClicked. Each of these three views gets a ButterKnife DebouncingOnClickListener, which
 * ignores repeat clicks that arrive in quick succession. The clickable views are also kept in this
 * binding's own fields, so unbind can still detach their listeners after it has nulled the
 * activity's fields. unbind works only once; a second call throws.
 */
package com.brivetro.agent.module.index.ui.level2;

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

public class AgentAreasDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private AgentAreasDetailActivity target;

  /**
   * Kept apart from target.llTitleLeft so unbind can still reach the view after it nulls the
   * activity's field.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View tvChooseTimeView;

  @UiThread
  public AgentAreasDetailActivity_ViewBinding(AgentAreasDetailActivity target) {
    // The window's decor view is the root, so any id in the activity's content can be found;
    // setContentView must already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentAreasDetailActivity_ViewBinding(final AgentAreasDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and it puts the description string in the error
    // so the failing field and method can be named.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds the view and checks that it is a TextView, failing with
    // the description string otherwise.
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
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llTopRightCount = Utils.findRequiredViewAsType(source, R.id.ll_top_right_count, "field 'llTopRightCount'", LinearLayout.class);
    target.tvUserCountTop = Utils.findRequiredViewAsType(source, R.id.tv_user_count_top, "field 'tvUserCountTop'", TextView.class);
    target.tvShopCountTop = Utils.findRequiredViewAsType(source, R.id.tv_shop_count_top, "field 'tvShopCountTop'", TextView.class);
    // The time chooser is the third view that also takes a click, and it is handled by the same
    // onViewClicked as the title bars.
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
    AgentAreasDetailActivity target = this.target;
    // Reading target into a local first lets the code null the field and still clear the
    // activity's references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvAreaName = null;
    target.llTopRightCount = null;
    target.tvUserCountTop = null;
    target.tvShopCountTop = null;
    target.tvChooseTime = null;
    target.rcvTradeAmout = null;
    target.srlRoot = null;

    // Removing the listeners drops the captured activity reference, and nulling the stored views
    // lets them be collected.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
  }
}
