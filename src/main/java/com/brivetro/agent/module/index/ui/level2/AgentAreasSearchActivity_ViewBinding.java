/*
 * Binds an AgentAreasSearchActivity's view fields to views found by id under a source view,
 * including the search box, the area list and the refresh layout. Clicks on the left and right
 * title bars go to onViewClicked through debouncing listeners, which ignore rapid repeat clicks.
 * Both title-bar views are also kept in this binding, so unbind can detach their listeners after
 * it clears the activity's fields. A second unbind throws IllegalStateException.
 */
package com.brivetro.agent.module.index.ui.level2;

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

public class AgentAreasSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private AgentAreasSearchActivity target;

  /**
   * Stored separately so its listener can be removed once target.llTitleLeft is nulled.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public AgentAreasSearchActivity_ViewBinding(AgentAreasSearchActivity target) {
    // Looks up views from the decor view, so it must be called after the activity's
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentAreasSearchActivity_ViewBinding(final AgentAreasSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the field and method from the description string.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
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
    // The EditText type check fails with the description string if the layout uses a different
    // view class.
    target.etSearchArea = Utils.findRequiredViewAsType(source, R.id.et_search_area, "field 'etSearchArea'", EditText.class);
    target.rcvAreas = Utils.findRequiredViewAsType(source, R.id.rcv_areas, "field 'rcvAreas'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentAreasSearchActivity target = this.target;
    // The local copy lets the field be cleared first while the activity's references are still
    // reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etSearchArea = null;
    target.rcvAreas = null;
    target.srlRoot = null;

    // Detaching the listeners releases the activity captured by them.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
