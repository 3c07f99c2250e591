/*
 * Hosts MainLoginFragment as the main login screen and carries out LoginStateAction steps. An
 * action can come from the launch intent or return with REQUEST_CODE_LOGIN_STATE. handleIntent
 * stores the intent's action and setupListeners dispatches it. dispatchAction chooses by type
 * between a toast, a title-only dialog, the profile-completion screen, a non-forced update dialog,
 * a guard error dialog or a download. Unlike FastLoginActivity, the storage-permission type
 * downloads without checking storage permissions, and other activity results are not forwarded. A
 * driving-login success broadcast finishes the screen when isLoggedIn is false.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.activity.ActivityStack;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * <p>
 * 登录、注册
 * </p>
 */
public class MainLoginActivity extends KcStatusBarActivity {

    /**
     * login state action
     */
    public static final int REQUEST_CODE_LOGIN_STATE = 0x0100;

    /**
     * 登录流动作
     */
    private LoginStateAction loginStateAction;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Null when the intent has no key_login_state_action extra; dispatchAction then does
        // nothing.
        loginStateAction = intent.getParcelableExtra("key_login_state_action");
    }

    @Override
    protected void preSetContent() {
        super.preSetContent();
        // Registered before the content is set, so launchIntent can react to the driving-login
        // success broadcast.
        registerBroadcastAction(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    protected Fragment cleanup() {
        // Supplies MainLoginFragment as the hosted fragment.
        return MainLoginFragment.newInstance();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Runs the action from the launch intent once listeners are set up.
        dispatchAction(loginStateAction);
    }

    /**
     * Stores the action and runs the matching handler; types 6, 8, 9 and any other value are
     * stored but do nothing. For example, type 4 passes content and actionExtra to
     * showNonForceUpdateDialog.
     */
    public void dispatchAction(LoginStateAction loginStateAction) {
        // A null argument returns early and keeps the action stored before it.
        if (loginStateAction == null) return;
        this.loginStateAction = loginStateAction;
        int actionType = this.loginStateAction.getActionType();
        if (actionType == LoginStateAction.ACTION_TYPE_TOAST) {
            handleToast(this.loginStateAction);
        } else if (actionType == LoginStateAction.ACTION_TYPE_DIALOG) {
            handleDialog(this.loginStateAction);
        } else if (actionType == LoginStateAction.ACTION_TYPE_PERFECT_INFO) {
            handlePerfectInfo(this.loginStateAction);
        } else if (actionType == LoginStateAction.ACTION_TYPE_BROWSER) {
            handleBrowser(this.loginStateAction);
        } else if (actionType == LoginStateAction.ACTION_TYPE_GUARD) {
            handleGuard(this.loginStateAction);
        } else if (actionType == LoginStateAction.ACTION_TYPE_STORAGE_PERMISSION) {
            // The download starts at once, with no permission check at this point.
            handleStoragePermission(this.loginStateAction);
        }
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_TOAST}
     */
    private void handleToast(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent();
        // Null or empty text shows no toast.
        if (StringUtils.isNotEmpty(content)) {
            ToastUtils.showToastText(this, content);
        }
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_DIALOG}
     */
    private void handleDialog(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent();
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        // The content becomes the dialog title, with a single button whose text and listener are
        // null. Touching outside does not dismiss the dialog.
        builder.create().setTitleText(content).setSingleButton(null, null).setCanceledOnTouchOutside(false).show();
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_PERFECT_INFO}
     */
    private void handlePerfectInfo(LoginStateAction loginStateAction) {
        Bundle actionExtras = loginStateAction.getExtras();
        Intent launchIntent = new Intent(this, PerfectInfoActivity.class);
        // The action's Bundle is forwarded unchanged under key_perfect_info_extra.
        launchIntent.putExtra("key_perfect_info_extra", actionExtras);
        this.startActivity(launchIntent);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_BROWSER}
     */
    private void handleBrowser(LoginStateAction loginStateAction) {
        String actionExtra = loginStateAction.getActionExtra();

        // content and actionExtra go to the non-forced update dialog.
        UpdateHelper.showNonForceUpdateDialog(this, loginStateAction.getContent(), actionExtra);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_GUARD}
     */
    private void handleGuard(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent();
        // The content is shown through LogoutHelper's error dialog.
        LogoutHelper.showErrorDialog(this, content);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_STORAGE_PERMISSION}
     */
    private void handleStoragePermission(LoginStateAction loginStateAction) {
        String url = loginStateAction.getActionExtra();
        // actionExtra is the URL handed to the download progress helper.
        UpdateHelper.showDownloadProgress(this, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_CODE_LOGIN_STATE result with data replaces the action and runs it again.
        // resultCode is not checked, and all other results are left to the base class.
        if (requestCode == REQUEST_CODE_LOGIN_STATE && data != null) {
            // Update loginStateAction,and execute action again
            loginStateAction = data.getParcelableExtra("key_login_state_action");
            dispatchAction(loginStateAction);
        }
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        String action = intent.getAction();
        if(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS.equals(action)){
            // A driving-login success closes this screen only when isLoggedIn is false.
            if (!isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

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
