/*
 * Binds AssetsWalletActivity's annotated fields and its click method to the views of its layout.
 * The constructor looks up each id in the source view, checks its type and assigns the activity's
 * field. The four clickable views also get a listener that forwards to onViewClicked, and they are
 * kept here so unbind can detach them. unbind reverses all of this and clears target first, which
 * makes a second call fail. Binding has to happen after the layout is set, since every lookup is
 * required.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class AssetsWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private AssetsWalletActivity target;

    /**
     * Held only so unbind can remove their click listeners; the other bound views get no listener.
     */
    private View llTitleLeftView;
    private View llTitleRightView;
    private View tvWithdrawView;
    private View tvCheckAllView;

    @UiThread
    public AssetsWalletActivity_ViewBinding(AssetsWalletActivity target) {
        // Uses the window's decor view as the root, so every id must be inside the content already
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetsWalletActivity_ViewBinding(final AssetsWalletActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws an exception naming this field and method when the id is absent.
        // A layout missing one of these views therefore fails at bind time rather than with a null
        // later.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and fails with a similar message
        // if it is not.
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handling are found and type-checked in one call.
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
        target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
        llTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
        target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
        tvCheckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rbTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_type_all, "field 'rbTypeAll'", RadioButton.class);
        target.rbTypeIncome = Utils.findRequiredViewAsType(source, R.id.rb_type_income, "field 'rbTypeIncome'", RadioButton.class);
        target.rbTypeOutgoing = Utils.findRequiredViewAsType(source, R.id.rb_type_outgoing, "field 'rbTypeOutgoing'", RadioButton.class);
        target.rgChooseType = Utils.findRequiredViewAsType(source, R.id.rg_choose_type, "field 'rgChooseType'", RadioGroup.class);
        target.rcvTradeDetail = Utils.findRequiredViewAsType(source, R.id.rcv_trade_detail, "field 'rcvTradeDetail'", RecyclerView.class);
        target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsWalletActivity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.llTitleLeft = null;
        target.tvTitleRight = null;
        target.llTitleRight = null;
        target.tvTitleText = null;
        target.tvWithdraw = null;
        target.tvBalance = null;
        target.tvCheckAll = null;
        target.rbTypeAll = null;
        target.rbTypeIncome = null;
        target.rbTypeOutgoing = null;
        target.rgChooseType = null;
        target.rcvTradeDetail = null;
        target.srlRoot = null;

        // Listeners are removed from the saved views because each one holds the activity through
        // target.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        llTitleRightView.setOnClickListener(null);
        llTitleRightView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        tvCheckAllView.setOnClickListener(null);
        tvCheckAllView = null;
    }
}
