/*
 * Connects NewBindWxActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id and assigns it to the activity's field. For the three
 * clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked, and it
 * keeps those views so unbind can detach them. unbind nulls the stored target first and then
 * clears the fields and listeners; a second call throws IllegalStateException.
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

public class NewBindWxActivity_ViewBinding implements Unbinder {
    private NewBindWxActivity target;

    private View llTitleLeftView;
    private View tvStatusWeixinView;
    private View tvUnbindWeixinView;

    @UiThread
    public NewBindWxActivity_ViewBinding(NewBindWxActivity target) {
        // Searches from the window's decor view, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBindWxActivity_ViewBinding(final NewBindWxActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws, and the description string names the field in
        // that error.
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unbind_weixin, "field 'tvUnbindWeixin' and method 'onViewClicked'");
        target.tvUnbindWeixin = Utils.castView(view, R.id.tv_unbind_weixin, "field 'tvUnbindWeixin'", TextView.class);
        tvUnbindWeixinView = view;
        // The debouncing listener collapses a quick burst of taps into one onViewClicked call, so
        // a double tap does not start two bind flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status_weixin, "field 'tvStatusWeixin' and method 'onViewClicked'");
        target.tvStatusWeixin = Utils.castView(view, R.id.tv_status_weixin, "field 'tvStatusWeixin'", TextView.class);
        tvStatusWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_weixin, "field 'tvAccount'", TextView.class);
        // The back area has no field; the view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
        llTitleLeftView = view;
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
        NewBindWxActivity target = this.target;
        // Guards against a second unbind after the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleText = null;
        target.tvUnbindWeixin = null;
        target.tvStatusWeixin = null;
        target.tvAccount = null;

        // Removing the listeners drops the views' references to the activity through the
        // forwarding callbacks.
        tvUnbindWeixinView.setOnClickListener(null);
        tvUnbindWeixinView = null;
        tvStatusWeixinView.setOnClickListener(null);
        tvStatusWeixinView = null;
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
    }
}
