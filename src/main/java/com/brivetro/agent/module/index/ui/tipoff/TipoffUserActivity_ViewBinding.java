/*
 * Looks up each view of TipoffUserActivity in an inflated layout, stores thirteen of them into the
 * activity's fields, and wires the confirm button and both title-bar areas to the activity's
 * single click handler. The constructor does every lookup at once, so each id must be present and
 * of the declared class or construction fails. unbind reverses this by clearing the activity's
 * fields and the three listeners, and it may run only once per binding.
 */
package com.brivetro.agent.module.index.ui.tipoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds TipoffUserActivity's views by id and sends their clicks to onViewClicked. */
public class TipoffUserActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it is null after unbind, which is how a second unbind
   * is detected.
   */
  private TipoffUserActivity target;

  /**
   * The clickable views are also kept here as plain View references, so unbind can detach their
   * listeners after the activity's own fields are cleared.
   */
  private View btnConfirmView;

  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public TipoffUserActivity_ViewBinding(TipoffUserActivity target) {
    // Uses the window's decor view as the search root, so this only works after the activity's
    // content view has been set; before that the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipoffUserActivity_ViewBinding(final TipoffUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and this description
    // string goes into that message to name what needed the view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // ButterKnife's debouncing listener drops a tap that lands before its re-enable post has run,
    // so a quick double tap on confirm produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler with the tapped view, so the activity
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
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
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rbReason1 = Utils.findRequiredViewAsType(source, R.id.rb_reason_1, "field 'rbReason1'", RadioButton.class);
    target.rbReason2 = Utils.findRequiredViewAsType(source, R.id.rb_reason_2, "field 'rbReason2'", RadioButton.class);
    target.rbReason3 = Utils.findRequiredViewAsType(source, R.id.rb_reason_3, "field 'rbReason3'", RadioButton.class);
    target.rbReason4 = Utils.findRequiredViewAsType(source, R.id.rb_reason_4, "field 'rbReason4'", RadioButton.class);
    target.rcvAddPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_add_photos, "field 'rcvAddPhotos'", RecyclerView.class);
    target.rgChooseReason = Utils.findRequiredViewAsType(source, R.id.rg_choose_reason, "field 'rgChooseReason'", RadioGroup.class);
    target.etInputReason = Utils.findRequiredViewAsType(source, R.id.et_input_reason, "field 'etInputReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipoffUserActivity target = this.target;
    // A second unbind on the same instance fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.tvUsername = null;
    target.rbReason1 = null;
    target.rbReason2 = null;
    target.rbReason3 = null;
    target.rbReason4 = null;
    target.rcvAddPhotos = null;
    target.rgChooseReason = null;
    target.etInputReason = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
