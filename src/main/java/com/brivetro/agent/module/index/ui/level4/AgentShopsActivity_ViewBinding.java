/*
 * Links AgentShopsActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back area, the title-right area and the search bar to its onViewClicked. The
 * constructor that takes only the activity uses the window's decor view as that root, so it must
 * run after setContentView has built the layout. unbind nulls every bound field and detaches the
 * three click listeners. Those three views are also kept in this class's own fields so the
 * listeners can still be reached after the activity's fields are cleared.
 */
package com.brivetro.agent.module.index.ui.level4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class AgentShopsActivity_ViewBinding implements Unbinder {
  private AgentShopsActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  private View rlSearchView;

  @UiThread
  public AgentShopsActivity_ViewBinding(AgentShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentShopsActivity_ViewBinding(final AgentShopsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops rapid repeat clicks and then calls onViewClicked with the
    // clicked view, whose id selects the branch there.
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
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvAgentShops = Utils.findRequiredViewAsType(source, R.id.rcv_agent_shops, "field 'rcvAgentShops'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  /**
   * Can run only once: clearing target on the first call makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgentShopsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.rlSearch = null;
    target.rcvAgentShops = null;
    target.srlRoot = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // set to null just above.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
