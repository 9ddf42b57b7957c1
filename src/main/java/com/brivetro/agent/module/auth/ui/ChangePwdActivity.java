/*
 * Lets a logged-in agent change the password. Three text watchers enable the submit button only
 * while all fields are non-empty. A tap checks length and match, then calls changepwd with the
 * agent id, token and phone stored at login. A reply code of 1 signs the account out, keeps the
 * phone as the last mobile, finishes every tracked activity and opens the login screen. resetPwd
 * reads the strings the watchers cached rather than the fields themselves.
 */
package com.brivetro.agent.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.ResetPwdResponse;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.MyEditText;
import com.brivetro.common.utils.ActivityCollector;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePwdActivity extends BaseActivity {

	@BindView(R.id.ll_title_left)
	LinearLayout llTitleLeft;
	@BindView(R.id.tv_title_text)
	TextView tvTitleText;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.ll_title_right)
	LinearLayout llTitleRight;
	@BindView(R.id.et_input_old_pwd)
	MyEditText etInputOldPwd;
	@BindView(R.id.et_input_new_pwd)
	MyEditText etInputNewPwd;
	@BindView(R.id.et_input_new_pwd_2)
	MyEditText etInputNewPwd2;
	@BindView(R.id.btn_change_pwd)
	Button btnChangePwd;

	// 定义相关字段
	private String oldpwd;
	/**
	 * Set only by the text watchers, which also enable the button, so they hold the trimmed text
	 * from the latest edit when resetPwd runs.
	 */
	private String newpwd;
	private String newpwdagain;
	private int channel;
	private int agentid;
	private int areaid;
	private String token;
	private AccountUtil accountUtil;
	private String phoneno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_change_pwd);
		// Binding has to come before initWidget and initView, which use the injected views.
		ButterKnife.bind(this);

		initWidget();
		// initData runs before initView, so the agent fields are set before any watcher can enable
		// the button.
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initWidget() {
		llTitleLeft.setVisibility(View.VISIBLE);
		llTitleRight.setVisibility(View.INVISIBLE);
		tvTitleText.setText("修改密码");

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		accountUtil = new AccountUtil(this);

		channel = accountUtil.getSelectedChannel();
		// Copied once at creation, so a change to the stored login while this screen is open is
		// not seen here.
		agentid = accountUtil.getAuthInfo().getAgentid();
		token = accountUtil.getAuthInfo().getToken();
		areaid = accountUtil.getAuthInfo().getAgentarea();
		phoneno = accountUtil.getAuthInfo().getPhoneno();

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// All three watchers share one body: re-read and trim every field, and enable the button
		// only when none is empty. With old and new filled but the repeat empty, the button stays
		// disabled until the repeat gets text.
		etInputNewPwd2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				newpwdagain = etInputNewPwd2.getText().toString().trim();
				newpwd = etInputNewPwd.getText().toString().trim();
				oldpwd = etInputOldPwd.getText().toString().trim();

				if (StringUtil.isEmpty(oldpwd) || StringUtil.isEmpty(newpwd) || StringUtil.isEmpty(newpwdagain)) {
					btnChangePwd.setEnabled(false);
				} else {
					btnChangePwd.setEnabled(true);
				}
			}
		});

		etInputNewPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				newpwdagain = etInputNewPwd2.getText().toString().trim();
				newpwd = etInputNewPwd.getText().toString().trim();
				oldpwd = etInputOldPwd.getText().toString().trim();

				if (StringUtil.isEmpty(oldpwd) || StringUtil.isEmpty(newpwd) || StringUtil.isEmpty(newpwdagain)) {
					btnChangePwd.setEnabled(false);
				} else {
					btnChangePwd.setEnabled(true);
				}
			}
		});

		etInputOldPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				newpwdagain = etInputNewPwd2.getText().toString().trim();
				newpwd = etInputNewPwd.getText().toString().trim();
				oldpwd = etInputOldPwd.getText().toString().trim();

				if (StringUtil.isEmpty(oldpwd) || StringUtil.isEmpty(newpwd) || StringUtil.isEmpty(newpwdagain)) {
					btnChangePwd.setEnabled(false);
				} else {
					btnChangePwd.setEnabled(true);
				}
			}
		});

	}

	@OnClick({R.id.ll_title_left, R.id.btn_change_pwd})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		case R.id.btn_change_pwd:
			resetPwd();
			break;
		}
	}

	/**
	 *
	 * app修改密码
	 *
	 * 1. 判断密码格式是否符合;
	 *
	 * 2. 如果正确,则调用接口;
	 */
	private void resetPwd() {


		// 1. 如果密码格式为位数小于6位,则给出提示
		if (newpwd.length() < 6) {
			// Reached when the trimmed new password is under six characters; "abc12 " trims to
			// five and is rejected.
			showToast("请至少输入6位密码");
			return;
		}

		if (newpwd.length() < 6) {
			showToast("请至少输入6位密码");
			return;
		}

		// 3. 如果两次密码不同,则提示重新输入密码
		if (!newpwd.equals(newpwdagain)) {
			// Compared exactly after trimming, so "abc123" and "ABC123" count as different.
			showToast("密码两次输入不同");
			return;
		}

		// 4.访问修改接口
		// Passwords were trimmed when read, so leading or trailing spaces are never sent; agentid,
		// token and phoneno come from the stored login.
		Call<ResetPwdResponse> call = ApiService.api().changepwd(agentid, token, phoneno, oldpwd, newpwd);
		// Both callback paths call hideProgress, balancing the showProgress issued right after
		// this call.
		processCall(call, new TaskCallback<ResetPwdResponse>() {
			@Override
			public void onSuccess(Response<ResetPwdResponse> response) {
				hideProgress();

				ResetPwdResponse resetPwdResponse = response.body();
				// 1. 如果返回为null,则"修改密码失败"
				if (resetPwdResponse == null) {
					showToast("修改密码失败");
					return;
				}

				// 2. 如果数据是错误的,则显示错误信息
				if (resetPwdResponse.getCode() != 1) {
					// Any code other than 1 is a failure; the server message is shown as given and
					// nothing is changed locally.
					showToast(resetPwdResponse.getMessage());
				} else {
					// 如果正确,则注销账户信息
					showToast("修改密码成功");

					// 1.1 注销当前账户
					accountUtil.signOut();
					// 1.2 保存当前手机号
					accountUtil.setLastMobile(phoneno);
					// 1.3销毁所有activity
					ActivityCollector.finishAll();

					// 跳转登录页面
					Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
					// finishAll has already cleared the tracked screens and the account is signed
					// out, so login opens alone and prefills the phone saved just before through
					// getLastMobile.
					startActivity(intent);
				}
			}

			@Override
			public void onError(String msg) {
				hideProgress();
				// A failed request gets the same generic toast as an empty body.
				showToast("修改密码失败");
			}
		});
		showProgress();
	}


}
