/*
 * Hosts PasswordLoginFragment and reacts to login-state feedback carried in a LoginStateAction,
 * which arrives either in the launching intent or in the result of the replace-device screen.
 * handleLoginState reads the action type and then shows a toast or a dialog, or opens another
 * screen. The two password dialogs route their positive buttons back into navigateToVerification,
 * which reads the phone number typed in the fragment. The activity registers with ActivityStack in
 * onCreate, leaves it in onDestroy, and closes itself when the finish-login broadcast arrives.
 */
package com.ixdarix.knowchat.group.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.activity.ActivityStack;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.config.ActionConstants;
import com.ixdarix.knowchat.group.device.replace.ReplaceDeviceActivity;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.phone.input.InputPhoneActivity;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.utils.FormValidator;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 密码登录页面：承载 PasswordLoginFragment，并根据登录状态反馈执行相应操作。
 */
public class PasswordLoginActivity extends KcStatusBarActivity {
    // 更换设备页面的请求码
    public static final int REQUEST_CODE_REPLACE_DEVICE = 256;
    /**
     * Set in createFragment; navigateToVerification reads the typed phone from it, so that call
     * relies on the fragment having been created.
     */
    private PasswordLoginFragment fragment;
    /**
     * The latest state action handled; a new one from the intent or from an activity result
     * replaces it.
     */
    private LoginStateAction loginStateAction;

    /**
     * 获取 Activity 承载的 Fragment
     *
     * @return Fragment 实例；
     */
    @Override
    protected Fragment createFragment() {
        fragment = PasswordLoginFragment.newInstance();
        return fragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Base handling runs first; an intent without the extra yields null, which
        // handleLoginState ignores.
        super.handleIntent(intent);
        // 获取登录状态反馈配置
        this.loginStateAction = intent.getParcelableExtra("key_login_state_action");
        // 识别登录状态反馈的结果发起逻辑反馈；
        handleLoginState(loginStateAction);
    }

    /**
     * 找回密码：手机号有效时跳转验证码页面，否则跳转输入手机号页面
     */
    public void navigateToVerification() {
        String inputPhone = fragment.getPhoneInput();
        // A valid phone skips phone entry: the SMS code screen opens in reset-password mode with
        // the number attached; otherwise the phone input screen opens with whatever was typed.
        if (FormValidator.isValidPhone(inputPhone)) {
            // 将已输入的手机号传给验证码页面
            Intent intent = new Intent(this, SmsCodeActivity.class);
            intent.putExtra("key_sms_code_type", "source_reset_password");
            intent.putExtra(LoginConstants.KEY_LOGIN_SOURCE, inputPhone);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InputPhoneActivity.class);
            intent.putExtra(PhoneNumberHelper.DEFAULT_REGION, inputPhone);
            startActivity(intent);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        showToast(ActionConstants.ACTION_FINISH_LOGIN);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        String action = intent.getAction();
        // 收到结束登录广播时关闭当前页面
        if (ActionConstants.ACTION_FINISH_LOGIN.equals(action) && !isDestroyedOrCleaned()) {
            finish();
        }
    }

    /**
     * 根据登录状态反馈，转向不同的页面执行不同的操作。
     *
     * @param loginState 登录状态反馈参数；
     * @see LoginStateAction
     */
    public void handleLoginState(LoginStateAction loginState) {
        // Null means there is nothing to act on, and the stored action stays unchanged.
        if (loginState == null) {
            return;
        }
        this.loginStateAction = loginState;
        int actionType = loginStateAction.getActionType();

        // Dispatches on the numeric type; for example, 8 shows the find-password dialog and 6
        // opens replace-device, while a type not listed, such as 7, does nothing.
        if (actionType == 1) {
            dialPhone(loginStateAction);
        } else if (actionType == 2) {   // 显示信息
            showMessageDialog(loginStateAction);
        } else if (actionType == 3) {   // 完善资料
            openPerfectInfo(loginStateAction);
        } else if (actionType == 8) {  // 找回密码弹窗
            showFindPasswordDialog(loginStateAction);
        } else if (actionType == 9) {  // 重置密码弹窗
            showResetPasswordDialog(loginStateAction);
        } else if (actionType == 6) {  // 更换设备
            openReplaceDevice(loginStateAction);
        } else if (actionType == 4) {
            handleOpenUrl(loginStateAction);
        } else if (actionType == 5) {
            handleImport(loginStateAction);
        }
    }

    /**
     * 拨打电话
     *
     * @param loginState 登录操作反馈参数
     */
    private void dialPhone(LoginStateAction loginState) {
        String dialPhone = loginState.getContent();
        if (StringUtils.isNotEmpty(dialPhone)) {
            ToastUtils.showToastText(this, dialPhone);
        }
    }

    /**
     * 显示信息弹窗。
     *
     * @param loginState 登录操作反馈参数
     */
    private void showMessageDialog(LoginStateAction loginState) {
        String message = loginState.getContent();
        // Outside touches are disabled, so the message is dismissed only through its single
        // button.
        new CommonDialogBuilder(this)
                .create()
                .setTitleText(message)
                .setSingleButton(null, null)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 打开完善资料界面
     *
     * @param loginState 登录操作反馈参数
     */
    private void openPerfectInfo(LoginStateAction loginState) {
        Bundle bundle = loginState.getExtras();
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("key_perfect_info_extra", bundle);
        startActivity(intent);
    }

    /**
     * 显示找回密码弹窗
     */
    private void showFindPasswordDialog(LoginStateAction loginState) {
        String message = loginState.getContent();
        // The positive button reaches navigateToVerification through LoginClickListener; the
        // negative button has no listener.
        new CommonDialogBuilder(this)
                .create()
                .setTitleText(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("找回密码", new LoginClickListener(this))
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 重置密码弹窗，可跳转找回密码
     *
     * @param loginState 登录操作反馈参数
     */
    private void showResetPasswordDialog(LoginStateAction loginState) {
        String message = loginState.getContent();
        new CommonDialogBuilder(this)
                .create()
                .setTitleText(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("找回密码", new ForgotPasswordDialogClickListener(this))
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 打开更换设备界面
     *
     * @param loginState 登录操作反馈参数
     */
    private void openReplaceDevice(LoginStateAction loginState) {
        Intent intent = new Intent(this, ReplaceDeviceActivity.class);
        intent.putExtra("key_change_device_extra", loginState.getExtras());
        // Started for a result so the replace-device screen can return a new state action, which
        // onActivityResult feeds back into handleLoginState.
        startActivityForResult(intent, REQUEST_CODE_REPLACE_DEVICE);
    }

    /**
     * 跳转应用链接地址
     *
     * @param loginState 登录操作反馈参数
     */
    private void handleOpenUrl(LoginStateAction loginState) {
        String urlAndroid = loginState.getActionExtra();
        UpdateHelper.showNonForceUpdateDialog(this, loginState.getContent(), urlAndroid);
    }

    /**
     * 导入用户错误提示弹窗
     *
     * @param loginState 登录操作反馈参数
     */
    private void handleImport(LoginStateAction loginState) {
        LogoutHelper.showErrorDialog(this, loginState.getContent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the replace-device request is handled; a null data intent, as when that screen
        // closes without setting a result, means no follow-up.
        if (requestCode == REQUEST_CODE_REPLACE_DEVICE) {
            if (data != null) {
                this.loginStateAction = data.getParcelableExtra("key_login_state_action");
                handleLoginState(loginStateAction);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this); // 在开启任务时，添加 Activity

        // FLAG_SECURE blocks screenshots and non-secure displays, FLAG_SHOW_WHEN_LOCKED shows the
        // page above the lock screen, and FLAG_KEEP_SCREEN_ON stops the display from sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so ActivityStack does not keep a destroyed activity.
        ActivityStack.getInstance().removeActivity(this); // 关闭任务时，移除 Activity
    }

    /**
     * 指示当前 Activity 是否需要接收特定广播
     *
     * @return true 表示该界面接收特定广播；如果不需要则返回 false;
     */
    @Override
    protected boolean usesBroadcastReceiver() {
        return true;
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    @Override
    protected boolean isBackToDesktopEnabled() {
        return false;
    }

}
