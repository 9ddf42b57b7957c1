/*
 * Binds the views of MainActivity's layout to the activity's fields, wires click handling, and
 * later undoes both. The constructor finds each required view by id under a root view and casts it
 * to the field's type. It gives ten of them a debouncing click listener that forwards to
 * target.onViewClicked, and keeps those ten views in this object's own fields. unbind works only
 * once after construction: it drops the target, nulls every bound field on the activity, then
 * detaches the ten listeners.
 */
package com.brivetro.agent.module.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.brivetro.agent.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set by the constructor and nulled by unbind, which
   * uses null here to tell that bindings were already cleared.
   */
  private MainActivity target;

  /**
   * These ten views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the activity's fields.
   */
  private View viewTitleLeft;
  private View viewTitleRight;
  private View viewAll;
  private View viewBalance;
  private View viewLv4Shop;
  private View viewLv4User;
  private View viewLv3;
  private View viewLv2;
  private View viewLv1;
  private View viewWithdrawal;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The search root is the window's decor view, so every id is looked up across the whole
    // window. The layout must already be set with setContentView, or the required lookups find
    // nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored in
    // one of the fields above, and given a listener.
    View view;
    // The description string is used only in the error message thrown when the id is not found. It
    // names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step. They get no listener and are not stored
    // in this class.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // The field llContainer is bound to the id ll_scroll. Only the id decides which view is found.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llContainer'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvUserCountTop = Utils.findRequiredViewAsType(source, R.id.tv_user_count_top, "field 'tvUserCountTop'", TextView.class);
    target.tvShopCountTop = Utils.findRequiredViewAsType(source, R.id.tv_shop_count_top, "field 'tvShopCountTop'", TextView.class);
    target.llTopRightCount = Utils.findRequiredViewAsType(source, R.id.ll_top_right_count, "field 'llTopRightCount'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAgentArea = Utils.findRequiredViewAsType(source, R.id.tv_agent_area, "field 'tvAgentArea'", TextView.class);
    target.tvAgentChannel = Utils.findRequiredViewAsType(source, R.id.tv_agent_channel, "field 'tvAgentChannel'", TextView.class);
    target.tvAgentLimit = Utils.findRequiredViewAsType(source, R.id.tv_agent_limit, "field 'tvAgentLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLv4Count = Utils.findRequiredViewAsType(source, R.id.tv_lv_4_count, "field 'tvLv4Count'", TextView.class);
    target.tvLv4CountNum = Utils.findRequiredViewAsType(source, R.id.tv_lv_4_count_num, "field 'tvLv4CountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_4_shop, "field 'lv4Shop' and method 'onViewClicked'");
    // The cast fails if the view with this id in the layout is not a RelativeLayout, so the layout
    // and the field type must change together.
    target.lv4Shop = Utils.castView(view, R.id.lv_4_shop, "field 'lv4Shop'", RelativeLayout.class);
    viewLv4Shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.tvUserCountNum = Utils.findRequiredViewAsType(source, R.id.tv_user_count_num, "field 'tvUserCountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_4_user, "field 'lv4User' and method 'onViewClicked'");
    target.lv4User = Utils.castView(view, R.id.lv_4_user, "field 'lv4User'", RelativeLayout.class);
    viewLv4User = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLv4 = Utils.findRequiredViewAsType(source, R.id.ll_lv_4, "field 'llLv4'", LinearLayout.class);
    target.tvLv3Count = Utils.findRequiredViewAsType(source, R.id.tv_lv_3_count, "field 'tvLv3Count'", TextView.class);
    target.tvLv3CountNum = Utils.findRequiredViewAsType(source, R.id.tv_lv_3_count_num, "field 'tvLv3CountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_3, "field 'lv3' and method 'onViewClicked'");
    target.lv3 = Utils.castView(view, R.id.lv_3, "field 'lv3'", RelativeLayout.class);
    viewLv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLv3 = Utils.findRequiredViewAsType(source, R.id.ll_lv_3, "field 'llLv3'", LinearLayout.class);
    target.tvLv2Count = Utils.findRequiredViewAsType(source, R.id.tv_lv_2_count, "field 'tvLv2Count'", TextView.class);
    target.tvLv2CountNum = Utils.findRequiredViewAsType(source, R.id.tv_lv_2_count_num, "field 'tvLv2CountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_2, "field 'lv2' and method 'onViewClicked'");
    target.lv2 = Utils.castView(view, R.id.lv_2, "field 'lv2'", RelativeLayout.class);
    viewLv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLv2 = Utils.findRequiredViewAsType(source, R.id.ll_lv_2, "field 'llLv2'", LinearLayout.class);
    target.tvLv1Count = Utils.findRequiredViewAsType(source, R.id.tv_lv_1_count, "field 'tvLv1Count'", TextView.class);
    target.tvLv1CountNum = Utils.findRequiredViewAsType(source, R.id.tv_lv_1_count_num, "field 'tvLv1CountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_1, "field 'lv1' and method 'onViewClicked'");
    target.lv1 = Utils.castView(view, R.id.lv_1, "field 'lv1'", RelativeLayout.class);
    viewLv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLv1 = Utils.findRequiredViewAsType(source, R.id.ll_lv_1, "field 'llLv1'", LinearLayout.class);
    target.tvTotaltrade = Utils.findRequiredViewAsType(source, R.id.tv_totaltrade, "field 'tvTotaltrade'", TextView.class);
    target.tvCanwithdraw = Utils.findRequiredViewAsType(source, R.id.tv_canwithdraw, "field 'tvCanwithdraw'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvWeekIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_income, "field 'tvWeekIncome'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onViewClicked'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound last and gets no listener here. Any refresh handling has to be
    // set up by the activity itself.
    target.srlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'srlRoot'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below, while the field is
    // cleared first so that the guard above trips on any later call.
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so it must not touch
    // views once unbind has run.
    target.llTitleLeft = null;
    target.llTitleRight = null;
    target.tvTitleText = null;
    target.llContainer = null;
    target.ivLogo = null;
    target.tvUserCountTop = null;
    target.tvShopCountTop = null;
    target.llTopRightCount = null;
    target.tvAccount = null;
    target.tvAgentArea = null;
    target.tvAgentChannel = null;
    target.tvAgentLimit = null;
    target.llAll = null;
    target.llBalance = null;
    target.tvLv4Count = null;
    target.tvLv4CountNum = null;
    target.lv4Shop = null;
    target.tvUserCount = null;
    target.tvUserCountNum = null;
    target.lv4User = null;
    target.llLv4 = null;
    target.tvLv3Count = null;
    target.tvLv3CountNum = null;
    target.lv3 = null;
    target.llLv3 = null;
    target.tvLv2Count = null;
    target.tvLv2CountNum = null;
    target.lv2 = null;
    target.llLv2 = null;
    target.tvLv1Count = null;
    target.tvLv1CountNum = null;
    target.lv1 = null;
    target.llLv1 = null;
    target.tvTotaltrade = null;
    target.tvCanwithdraw = null;
    target.tvToday = null;
    target.tvTodayIncome = null;
    target.tvWeek = null;
    target.tvWeekIncome = null;
    target.tvMonth = null;
    target.tvMonthIncome = null;
    target.btnWithdrawal = null;
    target.srlRoot = null;

    // Each listener captures the activity, so removing it keeps views that are still attached from
    // holding the activity. None of these is null here, because the constructor assigned all ten
    // from required lookups.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewLv4Shop.setOnClickListener(null);
    viewLv4Shop = null;
    viewLv4User.setOnClickListener(null);
    viewLv4User = null;
    viewLv3.setOnClickListener(null);
    viewLv3 = null;
    viewLv2.setOnClickListener(null);
    viewLv2 = null;
    viewLv1.setOnClickListener(null);
    viewLv1 = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
