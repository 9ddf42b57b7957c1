/*
 * Connects BindActivity's fields and click handler to its layout. The constructor looks up every
 * required view by id and assigns the ten TextView fields. Each of the seven clickable views gets
 * a DebouncingOnClickListener that forwards to onViewClicked, and those seven views are kept so
 * unbind can detach their listeners later. unbind clears the target reference first, then nulls
 * the activity's fields and removes the listeners; a second call throws IllegalStateException.
 * Both constructors are marked @UiThread and must run after the layout is set.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private BindActivity target;

  /**
   * These are kept only so unbind can remove the listeners; the title-left view and the three rows
   * are held here even though the activity has no fields for them.
   */
  private View unbindWeixinView;
  private View unbindAlipayView;
  private View unbindCardView;
  private View titleLeftView;
  private View rlCardView;
  private View rlWeixinView;
  private View rlAlipayView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field. A layout change that drops a view therefore fails at bind time instead of later.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_weixin, "field 'tvUnbindWeixin' and method 'onViewClicked'");
    // The lookup and the cast are separate steps because this view both fills a field and takes a
    // click listener.
    target.tvUnbindWeixin = Utils.castView(view, R.id.tv_unbind_weixin, "field 'tvUnbindWeixin'", TextView.class);
    unbindWeixinView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a double tap cannot open two dialogs or two bind screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusWeixin = Utils.findRequiredViewAsType(source, R.id.tv_status_weixin, "field 'tvStatusWeixin'", TextView.class);
    target.tvAccountWeixin = Utils.findRequiredViewAsType(source, R.id.tv_account_weixin, "field 'tvAccountWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_alipay, "field 'tvUnbindAlipay' and method 'onViewClicked'");
    target.tvUnbindAlipay = Utils.castView(view, R.id.tv_unbind_alipay, "field 'tvUnbindAlipay'", TextView.class);
    unbindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusAlipay = Utils.findRequiredViewAsType(source, R.id.tv_status_alipay, "field 'tvStatusAlipay'", TextView.class);
    target.tvAccountAlipay = Utils.findRequiredViewAsType(source, R.id.tv_account_alipay, "field 'tvAccountAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_card, "field 'tvUnbindCard' and method 'onViewClicked'");
    target.tvUnbindCard = Utils.castView(view, R.id.tv_unbind_card, "field 'tvUnbindCard'", TextView.class);
    unbindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusCard = Utils.findRequiredViewAsType(source, R.id.tv_status_card, "field 'tvStatusCard'", TextView.class);
    target.tvAccountCard = Utils.findRequiredViewAsType(source, R.id.tv_account_card, "field 'tvAccountCard'", TextView.class);
    // The title-left and row views are not fields of the activity; they are looked up only to
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    rlAlipayView = view;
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
    BindActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second call fails at
    // once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.tvUnbindWeixin = null;
    target.tvStatusWeixin = null;
    target.tvAccountWeixin = null;
    target.tvUnbindAlipay = null;
    target.tvStatusAlipay = null;
    target.tvAccountAlipay = null;
    target.tvUnbindCard = null;
    target.tvStatusCard = null;
    target.tvAccountCard = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    unbindWeixinView.setOnClickListener(null);
    unbindWeixinView = null;
    unbindAlipayView.setOnClickListener(null);
    unbindAlipayView = null;
    unbindCardView.setOnClickListener(null);
    unbindCardView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
  }
}
