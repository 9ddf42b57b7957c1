/*
 * Wires the community users activity's fields to views under a root view and sends clicks on the
 * left and right title areas and the search bar to onViewClicked. The one-argument constructor
 * takes the window's decor view as the root. Each lookup fails if the id is missing or the view is
 * not of the expected type. The three clickable views are also kept in fields of their own,
 * because unbind still needs them after the activity's fields are cleared. unbind nulls the
 * activity's view fields, detaches those three listeners and can run only once.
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

public class CommunityUsersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private CommunityUsersActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  /**
   * Held so unbind can take the click listener off the search bar.
   */
  private View rlSearchView;

  @UiThread
  public CommunityUsersActivity_ViewBinding(CommunityUsersActivity target) {
    // Rooting at the decor view searches every id across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityUsersActivity_ViewBinding(final CommunityUsersActivity target, View source) {
    this.target = target;

    View view;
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
    // The field name given here has to match the activity's field name.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The search bar gets the same debounced routing as the title areas, which is what makes the
    // search case in onViewClicked reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvUsers = Utils.findRequiredViewAsType(source, R.id.rcv_users, "field 'rcvUsers'", RecyclerView.class);
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUsersActivity target = this.target;
    // Guards against clearing twice; the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.rlSearch = null;
    target.rcvUsers = null;
    target.srlRoot = null;

    // Each stored clickable view loses its listener, so none of them keeps a reference to the
    // activity through this binding.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
