/*
 * Connects ChannelSelectActivity to its layout. The constructor finds six views by id under a root
 * view and stores them in the activity's fields. It also routes clicks on four of them (title
 * left, title right, shopping, ads) to the one onViewClicked method. Those four views are also
 * kept here so unbind can remove their listeners. unbind is meant to run once: it nulls the
 * activity's view fields, and a second call throws.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds ChannelSelectActivity's views by id and sends their clicks to onViewClicked. */
public class ChannelSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here is how unbind detects that it has already
   * run.
   */
  private ChannelSelectActivity target;

  /**
   * These view references exist only so unbind can detach the listeners it set; the activity gets
   * its own copies through its fields.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View btnShoppingView;

  private View btnAdsView;

  @UiThread
  public ChannelSelectActivity_ViewBinding(ChannelSelectActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise every lookup below throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelSelectActivity_ViewBinding(final ChannelSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method in the message, if the id is
    // missing. castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has
    // moved on, so a quick double tap reaches onViewClicked once. The handler tells the four
    // sources apart by the view it receives.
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
    view = Utils.findRequiredView(source, R.id.btn_shopping, "field 'btnShopping' and method 'onViewClicked'");
    target.btnShopping = Utils.castView(view, R.id.btn_shopping, "field 'btnShopping'", Button.class);
    btnShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ads, "field 'btnAds' and method 'onViewClicked'");
    target.btnAds = Utils.castView(view, R.id.btn_ads, "field 'btnAds'", Button.class);
    btnAdsView = view;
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
    // The local copy keeps the activity reachable after the field is cleared, so a failure below
    // still leaves this binding marked as cleared.
    ChannelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.btnShopping = null;
    target.btnAds = null;

    // Each listener captured the activity, so removing the listeners stops the views from keeping
    // it alive.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    btnShoppingView.setOnClickListener(null);
    btnShoppingView = null;
    btnAdsView.setOnClickListener(null);
    btnAdsView = null;
  }
}
