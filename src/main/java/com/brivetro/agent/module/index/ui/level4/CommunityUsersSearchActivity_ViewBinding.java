/*
 * Connects CommunityUsersSearchActivity's annotated fields to views in its layout and forwards
 * clicks on the two title areas to onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type and sets listeners; unbind later clears the fields and listeners. Binding
 * must happen before the activity touches any of these fields, and unbind may run only once.
 */
package com.brivetro.agent.module.index.ui.level4;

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

import com.brivetro.agent.R;

public class CommunityUsersSearchActivity_ViewBinding implements Unbinder {
  private CommunityUsersSearchActivity target;

  /**
   * Root views of the two click targets, kept so unbind can remove their listeners.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public CommunityUsersSearchActivity_ViewBinding(CommunityUsersSearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityUsersSearchActivity_ViewBinding(final CommunityUsersSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // A debouncing listener, so rapid repeated taps do not call onViewClicked several times, such
    // as finishing the activity twice.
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
    target.etSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'etSearchUser'", EditText.class);
    target.rcvUsers = Utils.findRequiredViewAsType(source, R.id.rcv_users, "field 'rcvUsers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUsersSearchActivity target = this.target;
    // A second call to unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.etSearchUser = null;
    target.rcvUsers = null;

    // Removing the listeners stops the views from holding onto the anonymous listeners, which
    // refer to the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
