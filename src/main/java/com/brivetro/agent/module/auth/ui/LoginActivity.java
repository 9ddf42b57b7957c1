/*
 * Signs an agent in. One shared watcher enables the login button once phone and password are both
 * non-empty. A tap checks for an 11-character mobile number and a password of at least six
 * characters before calling the login API. On reply code 1 it sets the phone as a JPush alias,
 * stores the returned agent data through AccountUtil, and routes by agent channel to channel
 * selection or the main screen. Other taps open password reset for a result or a server settings
 * screen.
 */
package com.brivetro.agent.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.common.ui.CustomServerSettingActivity;
import com.brivetro.agent.module.index.ui.ChannelSelectActivity;
import com.brivetro.agent.module.index.ui.MainActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.MyEditText;
import com.brivetro.common.utils.ActivityCollector;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.ll_title_left)
	LinearLayout llTitleLeft;
	@BindView(R.id.tv_title_text)
	TextView tvTitleText;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.ll_title_right)
	LinearLayout llTitleRight;

	@BindView(R.id.et_input_phone)
	MyEditText etInputPhone;
	@BindView(R.id.et_input_pwd)
	MyEditText etInputPwd;
	@BindView(R.id.tv_fogot_pwd)
	TextView tvFogotPwd;
	@BindView(R.id.btn_login)
	Button btnLogin;
	private String phone;
	private String pwd;
	/**
	 * Request code used when toForgetPwd opens the reset screen.
	 */
	public static final int FORGOT_RESET = 9000;
	public static final int REGISTER = 9001;
	private AccountUtil accountUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_login);
		ButterKnife.bind(this);

		initWidget();
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initWidget() {
		llTitleLeft.setVisibility(View.VISIBLE);
		tvTitleText.setText("登录");
		llTitleRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		accountUtil = new AccountUtil(this);
		String lastMobile = accountUtil.getLastMobile();
		// Prefills the phone kept by ChangePwdActivity after a password change. This runs before
		// initView adds the watcher, so the prefill alone does not change the button state.
		etInputPhone.setText(lastMobile);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The phone and password fields share one watcher, so editing either re-checks the button.
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				phone = etInputPhone.getText().toString().trim();
				pwd = etInputPwd.getText().toString().trim();

				if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(pwd)) {
					btnLogin.setEnabled(false);
				} else {
					btnLogin.setEnabled(true);
				}
			}
		};
		etInputPhone.addTextChangedListener(watcher);
		etInputPwd.addTextChangedListener(watcher);


	}

	@OnClick({R.id.ll_title_left, R.id.btn_login, R.id.tv_fogot_pwd, R.id.bt_server})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		case R.id.tv_fogot_pwd:
			toForgetPwd();
			break;
		case R.id.btn_login:
			// 点击登录按钮
			if (getUserInput(true)) {
				login();
			}
			break;
		case R.id.bt_server:
			Intent intent = new Intent(this, CustomServerSettingActivity.class);
			startActivity(intent);
			break;
		}

	}

	/**
	 * 获取用户输入内容，输入正确返回 true 否则返回false
	 */
	private boolean getUserInput(boolean ifToast) {
		// Reads fresh text rather than trusting the watcher copies and stores it in phone and pwd,
		// which login, doLogin and bindJpush then use.
		phone = etInputPhone.getText().toString().trim();
		pwd = etInputPwd.getText().toString().trim();

		// 1.判断是否是手机号码
		if (!StringUtil.isEmpty(phone) && (phone.length() == 11) && StringUtil.checkMobileNumber(phone)) {
			// 2.判断是否输入了密码
			if (StringUtil.isEmpty(pwd)) {
				if (ifToast) {
					showToast("请输入密码");
				}
			} else {
				// Reached only when the phone is non-empty, exactly 11 characters and accepted by
				// checkMobileNumber, and the password is non-empty; a 10-digit phone gets the
				// phone toast instead.
				return true;
			}
		} else {
			if (ifToast) {
				showToast("请填写正确的手机号码");
			}
		}
		return false;
	}


	/**
	 * 忘记密码跳转
	 */
	private void toForgetPwd() {
		Intent intent = new Intent(this, ResetPwd1Activity.class);
		intent.putExtra(ResetPwd1Activity.RESET_TYPE, ResetPwd1Activity.RESET_TYPE_FORGOT);
		// Passes the forgot reset type as an extra and FORGOT_RESET as request code.
		startActivityForResult(intent, FORGOT_RESET);
	}

	/**
	 * 登录 1.获取用户输入信息（手机号码，密码），判断格式是否正确 2.然后调用登录接口
	 *
	 */
	private void login() {
		hideSoftKeyboard();

		// 1.判断密码是否低于6位数
		if (pwd.length() < 6) {
			// The length rule lives here, not in getUserInput, so a five-character password passes
			// the input check but stops here before any request is sent.
			showToast("请至少输入6位密码");
			return;
		}

		// 2.登录功能逻辑，调用接口
		doLogin(phone, pwd);

		// 3.显示加载动画
		showProgress();
	}

	/**
	 * 调用登录接口，并根据结果来启动主页，并且将用户信息进行保存
	 * 
	 * @param phone
	 * @param pwd
	 */
	private void doLogin(String phone, String pwd) {
		Call<LoginResponse> login = ApiService.api().login(phone, pwd);
		processCall(login, new TaskCallback<LoginResponse>() {
			@Override
			public void onSuccess(Response<LoginResponse> response) {
				hideProgress();
				// A null body, as Retrofit gives for an error status, gets the generic failure
				// toast.
				LoginResponse loginResponse = response.body();

				// 1.数据为空,则显示"登录失败"
				if (loginResponse == null) {
					showToast("登录失败");
					return;
				}

				// 2.显示数据错误,则打印错误message
				if (loginResponse.getCode() != 1) {
					// Any code other than 1 shows the server message; nothing is saved and the
					// login screen stays.
					showToast(loginResponse.getMessage());
				} else {
					// 3.分别保存登录账号信息
					showToast("登录成功!");

					// 3.1绑定JPush服务---------JPush
					bindJpush();

					// 3.2保存登录账号信息---------账号
					accountUtil.saveAuthInfo(response.body().getData());

					// Auth info must be saved before toMain, which reads the agent channel back
					// through getAuthInfo.
					toMain();
				}
			}

			@Override
			public void onError(String msg) {
				hideProgress();
				// Network or processing failures get the same generic toast as an empty body.
				showToast("登录失败");
			}
		});
	}

	/**
	 * 绑定JPush服务
	 */
	private void bindJpush() {
		// The phone field becomes the alias; the callback only logs the result code, so a failed
		// binding does not stop login.
		JPushInterface.setAlias(this, phone, new TagAliasCallback() {
			@Override
			public void gotResult(int i, String s, Set<String> set) {
				Log.i("JPUSH", "result:" + i);
			}
		});
	}

	/**
	 * 进入主页
	 */

	private void toMain() {

			// Clears the tracked activities first so Back from the next screen cannot reach login
			// or older pages. An unknown channel opens no screen, so login stays open.
			int agentchannel = accountUtil.getAuthInfo().getAgentchannel();
			if (agentchannel >= 0 && agentchannel <= 2) {
				ActivityCollector.finishAll();
			}

			Intent intentMain = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the task stack instead of
			// creating a second one.
			intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Intent intentChannel = new Intent(LoginActivity.this, ChannelSelectActivity.class);
			// Agentchannel 0 opens ChannelSelectActivity without storing a channel. 1 and 2 are
			// stored as the selected channel that ChangePwdActivity reads. Any other value only
			// shows a toast and keeps the login screen.
			if (accountUtil.getAuthInfo().getAgentchannel() == 0) {

				// 0 电信和联通都有--->进入选择渠道页面
				startActivity(intentChannel);

			} else if (accountUtil.getAuthInfo().getAgentchannel() == 1) {
				// 1 只有联通-当前联通
				accountUtil.setSelectedChannel(ChannelSelectActivity.CHANNEL_SHOPPING_STREET);
				startActivity(intentMain);

			} else if (accountUtil.getAuthInfo().getAgentchannel() == 2) {
				// 2 只有电信--->当前电信
				accountUtil.setSelectedChannel(ChannelSelectActivity.CHANNEL_ADS);
				startActivity(intentMain);

			} else {
				// 其他则,--->请联系客服
				showToast("暂不能获取代理频道,请联系客服或稍后再试!");
				return;
			}

			// Reached only for channels 0 to 2; closing login keeps Back from returning to it.
			finish();

	}



}
