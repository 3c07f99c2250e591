/*
 * Screen where a user who is binding a phone number sets a password. It reads the country code and
 * number from the starting intent and closes at once if either is blank. PasswordWatcher enables
 * Complete once the input is long enough. Complete validates the password and posts a signed bind
 * request whose reply goes to PhoneBindSetPasswordListener or PhoneBindSetPasswordErrorListener.
 * returnResult broadcasts the bound number over LocalBroadcastManager and closes the page.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 设置密码。
 */
public class PhoneBindSetPasswordActivity extends BaseActivity {
	ViewGroup progressRing;// 顶层容器，用于设置进度环的显示状态
	private TextView backButton;// 返回按钮
	private EditText passwordInput;// 密码输入框
	ImageView clearButton;// 清除密码按钮
	TextView completeButton;// 完成按钮

	/** 上下文对象 */
	Context context;
	/** 国家码 */
	private String countryCode = "";
	/** 手机号码 */
	private String phoneNumber = "";
	/** 密码 */
	private String password = "";
	/** 用户ID */
	private String userId = "";
	/** 客户端标识 */
	private String clientId = "";
    /**
     * 沉浸栏
     */
	private LinearLayout statusBar;

	/** 按键点击处理 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// One handler serves all three buttons, matching the clicked view by identity.
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			passwordInput.setText("");
			passwordInput.requestFocus();
		} else if (v == completeButton) {
			// The ring is shown before validation and hidden again if the password is rejected;
			// when validation passes it is left visible as submitBind runs.
			progressRing.setVisibility(View.VISIBLE);
			password = passwordInput.getText().toString().trim();
			if (!FormValidator.validatePassword(this, password)) {
				progressRing.setVisibility(View.GONE);
				// The early return skips the tracking call at the end, so the call is repeated
				// here to track rejected clicks too.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			submitBind();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE blocks screenshots and screen recording while the password is entered; the
		// page also keeps the screen on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mine_phonebind_set_password_activity);
		context = this;
		// The member id and the client id are read once at creation, and submitBind reuses them
		// for every bind attempt.
		userId = PrefsCache.getMemberId();
		clientId = PreferenceHelper.getString(ConfigKeys.CLIENT_ID_KEY);
		initViews();
	}

	/** 初始化界面组件 */
	private void initViews() {
	    /** 配置沉浸栏 */
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
		progressRing = (ViewGroup) findViewById(R.id.vgSetPasswordProgressRing);
		backButton = (TextView) findViewById(R.id.tvSetPasswordBack);
		passwordInput = (EditText) findViewById(R.id.etSetPasswordPassword);
		clearButton = (ImageView) findViewById(R.id.ivSetPasswordPasswordClear);
		completeButton = (TextView) findViewById(R.id.tvSetPasswordComplete);
		setListeners();
		// This runs last, so a page with missing extras finishes only after its views and
		// listeners are set up.
		readIntentExtras();
	}

	/** 设置监听器 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		addPasswordWatcher();
	}

	/** 读取启动本页面的组件Intent传递过来的参数 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Without an intent the fields keep their empty defaults; with one, an absent extra comes
		// back from getStringExtra as null.
		if (intent != null) {
			countryCode = intent.getStringExtra(ConfigKeys.COUNTRY_CODE);
			phoneNumber = intent.getStringExtra(ConfigKeys.PHONE_NUM);
		}
		// If either value is blank, the page has no bind target, so it shows a parameter-error
		// toast and finishes.
		if (StringUtils.isBlank(countryCode) || StringUtils.isBlank(phoneNumber)) {
			ToastUtils.showToast(this, R.string.kc_local_parameter_error);
			finish();
		}
	}

	/** 密码输入框的内容监听 */
	private void addPasswordWatcher() {
		passwordInput.addTextChangedListener(new PasswordWatcher(this));
	}

	void submitBind() {
		// The phone target is written as "(+code)number": country code 86 with the number 12345678
		// gives "(+86)12345678".
		String userType = "(+" + countryCode + ")" + phoneNumber;
		// The entity is built from the cached member id, the literals Bind and PhoneNumber, the
		// formatted number, an empty fifth argument and the cached client id.
		final AccountBindChangeBind bindEntity = new AccountBindChangeBind(userId, "Bind", "PhoneNumber", userType, "", clientId);
		// The trimmed, validated password is attached before the entity builds its URL and body,
		// so both include it.
		bindEntity.passWord = password;
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, bindEntity.buildUrl(),
				new PhoneBindSetPasswordListener(this, bindEntity), new PhoneBindSetPasswordErrorListener(this, bindEntity), null);
		// The POST body is the entity's XML form.
		request.setBody(bindEntity.toXml());
		// The request is queued on the shared RequestManager, and its outcome arrives through the
		// two listeners passed above.
		RequestManager.getInstance().addRequest(request);
	}

	/** 设置完成后返回结果给上层页面 */
	final void returnResult() {
		// Receivers of the local KC_ACCOUNT_BIND action get the bound country code and phone
		// number, and then this page closes.
		Intent intent = new Intent(BroadcastActions.KC_ACCOUNT_BIND);
		intent.putExtra(ConfigKeys.COUNTRY_CODE, countryCode);
		intent.putExtra(ConfigKeys.PHONE_NUM, phoneNumber);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		PhoneBindSetPasswordActivity.this.finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On a touch down, the current focus and the event go to hideOnTouchOutsideEditText
			// unless the touch lands on the clear button; the down event itself then goes through
			// normal dispatch.
			if (!KeyboardUtils.isTouchInsideView(clearButton, event)) {
				KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), event);
			}
			return super.dispatchTouchEvent(event);
		}
		// 其他事件先交给窗口分发，未被消费时再由自身处理
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
