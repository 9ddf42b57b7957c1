/*
 * Attaches AgentCitiesSearchActivity's layout views, including the search box, the city list and
 * the refresh layout, to the activity's fields. It also routes clicks on the left and right title
 * areas to the activity's onViewClicked. Without a root, the window's decor view is searched, so
 * the content view must be set first or the required lookups throw. The two clickable views are
 * kept so that unbind can detach their listeners after clearing the activity's fields. unbind can
 * succeed only once.
 */
package com.brivetro.agent.module.index.ui.level1;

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

public class AgentCitiesSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private AgentCitiesSearchActivity target;

  /**
   * Stored only so unbind can remove this view's listener, and the same holds for the field below.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public AgentCitiesSearchActivity_ViewBinding(AgentCitiesSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCitiesSearchActivity_ViewBinding(final AgentCitiesSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // Repeat clicks are ignored until the first has been dispatched, and both title areas reach
    // the same handler.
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
    // The activity attaches its key, editor-action and text listeners to this field, so it must be
    // bound before initView runs.
    target.etSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'etSearchCity'", EditText.class);
    target.rcvCities = Utils.findRequiredViewAsType(source, R.id.rcv_cities, "field 'rcvCities'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCitiesSearchActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etSearchCity = null;
    target.rcvCities = null;
    target.srlRoot = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
