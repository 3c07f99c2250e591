/*
 * Hosts FastLoginFragment as the quick login screen and carries out LoginStateAction steps. An
 * action can arrive with the launch intent or come back in an activity result. handleIntent stores
 * the action, initViews creates the RxPermissions helper, and setupListeners then calls
 * dispatchAction. dispatchAction chooses by type between a toast, a dialog, the profile-completion
 * screen, an update dialog, a guard error, or a download after a storage-permission check. Other
 * activity results go to the social-login SDK. A registered broadcast closes the screen when a
 * driving-login success arrives and isLoggedIn is false.
 */
package com.ixdarix.knowchat.group.login.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.ixdarix.knowchat.R;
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
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

/**
 * 快速登录注册页
 */
public class FastLoginActivity extends KcStatusBarActivity {

    /**
     * 登录流动作
     */
    public static final int REQUEST_LOGIN_STATE = 0x0100;

    /**
     * 权限请求封装
     */
    protected RxPermissions rxPermissions;

    /**
     * 登录流动作
     */
    LoginStateAction loginStateAction;

    //region Factory
    public static void startFastLogin(Context context) {
        // No flags are added, so the caller's context must be able to start an activity without
        // FLAG_ACTIVITY_NEW_TASK, as an Activity can.
        Intent launchIntent = new Intent(context, FastLoginActivity.class);
        context.startActivity(launchIntent);
    }

    /**
     * @param clearTop 是否清空任务栈并在新任务中启动
     */
    public static void startFastLoginClearTop(Context context, boolean clearTop) {
        Intent launchIntent = new Intent(context, FastLoginActivity.class);
        if (clearTop) {
            // NEW_TASK together with CLEAR_TASK finishes every activity in the target task, so
            // this screen starts as the only one in it.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(launchIntent);
    }

    public static void startFastLoginWithAction(Context context, LoginStateAction loginStateAction, boolean clearTop) {
        Intent launchIntent = new Intent(context, FastLoginActivity.class);
        // handleIntent reads the action back under the same key. A null action leaves
        // dispatchAction with nothing to do.
        launchIntent.putExtra("key_login_state_action", loginStateAction);
        if (clearTop) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(launchIntent);
    }
    //endregion

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Null when the intent has no such extra; the field is used later in setupListeners.
        loginStateAction = intent.getParcelableExtra("key_login_state_action");
    }

    @Override
    protected void preSetContent() {
        super.preSetContent();
        // Registered before the content is set, so that launchIntent can react to the
        // driving-login success broadcast.
        registerBroadcastAction(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    protected Fragment cleanup() {
        // Supplies FastLoginFragment as the hosted fragment.
        return FastLoginFragment.newInstance();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // dispatchAction's storage-permission branch reads this helper, so it must be created
        // before any action is dispatched.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Runs the action delivered with the launch intent; a null action is ignored.
        dispatchAction(loginStateAction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_LOGIN_STATE result with non-null data replaces the current action and
        // runs it again; resultCode is not checked. Every other result, including
        // REQUEST_LOGIN_STATE with null data, goes to UMShareAPI so that social-login callbacks
        // complete.
        if (requestCode == REQUEST_LOGIN_STATE && data != null) {
            // Update loginStateAction,and execute action again
            loginStateAction = data.getParcelableExtra("key_login_state_action");
            dispatchAction(loginStateAction);
        } else {
            // 第三方登录页面回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the action as the current one and runs the handler for its type. Types 6, 8, 9 and
     * unknown values are stored but do nothing. For example, type 7 with both storage permissions
     * granted downloads from actionExtra; if either permission is missing, the permission dialog
     * is shown instead.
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
            // Read and write permission must both be granted. isGranted only checks the current
            // state and does not prompt the user.
            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                handleStoragePermission(this.loginStateAction);
            } else {
                // setupLoadingView shows the storage-permission dialog built below instead of
                // downloading.
                setupLoadingView();
            }
        }
    }

    /**
     * Builds the storage-permission dialog. The open button goes to PermissionOpenClickListener;
     * cancel goes to PermissionFailClickListener, which only shows a failure toast.
     */
    private void setupLoadingView() {
        PermissionDialog confirmDialog = new PermissionDialog(this)
                .build()
                .setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage)
                .setOpenListener(new PermissionOpenClickListener(this))
                .setCancelListener(new PermissionFailClickListener(this));
        if (confirmDialog != null) confirmDialog.show();
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_TOAST}
     */
    private void handleToast(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent() ;
        // Null or empty text shows no toast.
        if(StringUtils.isNotEmpty(content)){
            ToastUtils.showToastText(this, content);
        }
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_DIALOG}
     */
    private void handleDialog(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent() ;
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        // The content becomes the dialog title. setSingleButton gets a null text and listener, and
        // touching outside does not dismiss the dialog.
        builder.create().setTitleText(content).setSingleButton(null, null).setCanceledOnTouchOutside(false).show();
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_PERFECT_INFO}
     */
    private void handlePerfectInfo(LoginStateAction loginStateAction) {
        Bundle actionExtras = loginStateAction.getExtras() ;
        Intent launchIntent = new Intent(this, PerfectInfoActivity.class) ;
        // The action's Bundle is forwarded unchanged under key_perfect_info_extra; a null Bundle
        // is passed on as null.
        launchIntent.putExtra("key_perfect_info_extra",actionExtras);
        this.startActivity(launchIntent);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_BROWSER}
     */
    private void handleBrowser(LoginStateAction loginStateAction) {
        String actionExtra = loginStateAction.getActionExtra() ;

        // content and actionExtra go to the non-forced update dialog.
        UpdateHelper.showNonForceUpdateDialog(this,loginStateAction.getContent(), actionExtra);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_GUARD}
     */
    private void handleGuard(LoginStateAction loginStateAction) {
        String content = loginStateAction.getContent() ;

        // The content is shown through LogoutHelper's error dialog.
        LogoutHelper.showErrorDialog(this, content);
    }

    /**
     * action type == {@link LoginStateAction#ACTION_TYPE_STORAGE_PERMISSION}
     */
    final void handleStoragePermission(LoginStateAction loginStateAction) {
        // dispatchAction reaches this once both storage permissions are granted. actionExtra is
        // used as the download URL.
        String url = loginStateAction.getActionExtra();

        UpdateHelper.showDownloadProgress(FastLoginActivity.this, url);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        String action = intent.getAction();
        // When a driving-login success broadcast arrives, the screen closes only if isLoggedIn is
        // false; otherwise it stays open.
        if(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS.equals(action)){
            if (!isLoggedIn()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so ActivityStack holds this screen only while
        // it exists.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance that onActivityResult used for social-login results.
        UMShareAPI.get(this).release();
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
