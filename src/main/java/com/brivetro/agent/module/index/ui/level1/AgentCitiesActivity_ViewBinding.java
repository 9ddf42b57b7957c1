/*
 * Wires AgentCitiesActivity to its layout: each bound field is looked up by id in a source view
 * and cast to its type. The title-left, title-right and search views get click listeners that
 * forward to onViewClicked. unbind reverses this by clearing the fields and listeners so the views
 * no longer reach the activity.
 */
package com.brivetro.agent.module.index.ui.level1;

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

public class AgentCitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private AgentCitiesActivity target;

  /**
   * These are kept so that unbind can remove the click listeners the views were given.
   */
  private View viewLlTitleLeft;
  private View viewLlTitleRight;
  private View viewRlSearch;

  @UiThread
  public AgentCitiesActivity_ViewBinding(AgentCitiesActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCitiesActivity_ViewBinding(final AgentCitiesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and its message names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewLlTitleLeft = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not, for example, open the search screen twice.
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
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvCities = Utils.findRequiredViewAsType(source, R.id.rcv_cities, "field 'rcvCities'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCitiesActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.rlSearch = null;
    target.rcvCities = null;
    target.srlRoot = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the final
    // target parameter.
    viewLlTitleLeft.setOnClickListener(null);
    viewLlTitleLeft = null;
    viewLlTitleRight.setOnClickListener(null);
    viewLlTitleRight = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
