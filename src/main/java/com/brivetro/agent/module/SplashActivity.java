/*
 * Shows a full-screen splash and waits two seconds through a delayed handler message. It then
 * opens the login or main screen, depending on the stored login state, and closes itself.
 */
package com.brivetro.agent.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.module.auth.ui.LoginActivity;
import com.brivetro.agent.module.index.ui.MainActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.socks.library.KLog;

public class SplashActivity extends BaseActivity {

	private static final int ENTER = 0;

	private AccountUtil accountUtil;

	/**
	 * Built with the activity on the main thread, so the delayed ENTER message is handled there
	 * and toEnter can start activities.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == ENTER) {
				toEnter();
			}
		}

	};

	@BindView(android.R.id.content)
	ViewGroup rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		KLog.d("闪屏界面 >> 进入应用");
		mHandler.sendEmptyMessageDelayed(ENTER, 2000);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending message keeps toEnter from opening a screen after the splash is
		// gone, for example when the user leaves within the two seconds.
		mHandler.removeMessages(ENTER);
		super.onDestroy();
	}

	private void toEnter() {
		// 1. 获取账号信息,判断是否登录
		accountUtil = new AccountUtil(this);
		boolean isLogin = accountUtil.isLogin();

		if (!isLogin) {
			// 1.1 未登录则进入登录界面
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			KLog.d("跳转LoginActivity");
		} else {
			// 1.2 已经登录,则进入主页面
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			KLog.d("跳转MainActivity");
		}
		// Finishing here keeps Back from returning to the splash.
		finish();
	}


}
