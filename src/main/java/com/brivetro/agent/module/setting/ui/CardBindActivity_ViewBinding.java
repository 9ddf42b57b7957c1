/*
 * Fills CardBindActivity's title and five input fields from an inflated layout and routes taps on
 * the back area and the next button to onViewClicked, which receives the tapped view to tell them
 * apart. unbind clears all six fields and both listeners, once per binding.
 */
package com.brivetro.agent.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.agent.R;

/** Binds CardBindActivity's views by id and sends their clicks to onViewClicked. */
public class CardBindActivity_ViewBinding implements Unbinder {
  private CardBindActivity target;

  private View llTitleLeftView;

  private View btNextView;

  @UiThread
  public CardBindActivity_ViewBinding(CardBindActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id, or a view that is not of the named class,
    // throws IllegalStateException, so the layout must hold all six.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'etBranch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the binding holds the next button, in btNextView, which unbind needs in order to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    btNextView = view;
    // Debounced: a repeat tap that arrives before the re-enable post is dropped.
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
    CardBindActivity target = this.target;
    // Throws when unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.etCard = null;
    target.etUser = null;
    target.etBank = null;
    target.etAddress = null;
    target.etBranch = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
