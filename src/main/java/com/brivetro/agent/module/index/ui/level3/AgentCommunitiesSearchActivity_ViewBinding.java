/*
 * Connects the community search screen's views to the fields of AgentCommunitiesSearchActivity,
 * and sends clicks on the two title bar containers to its onViewClicked. The constructor finds
 * each view by id under a root view, casts it to the field's type and stores it in the activity.
 * unbind later clears those fields and removes the click listeners. The binding must be built
 * after the activity's layout is set, and unbind may run only once.
 */
package com.brivetro.agent.module.index.ui.level3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class AgentCommunitiesSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means this binding has already been released.
   */
  private AgentCommunitiesSearchActivity target;

  /**
   * Held apart from the activity's field so the listener can still be detached after unbind has
   * nulled the activity fields.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public AgentCommunitiesSearchActivity_ViewBinding(AgentCommunitiesSearchActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCommunitiesSearchActivity_ViewBinding(final AgentCommunitiesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout has no such id, so the field
    // is never left null.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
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
    target.etSearchCommunity = Utils.findRequiredViewAsType(source, R.id.et_search_community, "field 'etSearchCommunity'", EditText.class);
    target.rcvCommunities = Utils.findRequiredViewAsType(source, R.id.rcv_communities, "field 'rcvCommunities'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCommunitiesSearchActivity target = this.target;
    // A second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etSearchCommunity = null;
    target.rcvCommunities = null;
    target.srlRoot = null;

    // Listeners are removed through the views saved in this binding, because the matching activity
    // fields were set to null just above.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
