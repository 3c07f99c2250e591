/*
 * Singleton that drives one-key login: init stores the caller's callback and context, creates a
 * single-thread executor, wires listener objects into the session, auth-page and operator
 * managers, and queues the init task. Later calls such as requestPhoneInfo, setCallbacks and
 * setLoadingDialog start work only when DeviceUtils.hasPermissions passes, and AuthState atomic
 * flags keep init and phone-info tasks from overlapping. Results come back through notify methods
 * that queue small runnables, and those runnables read and clear this object's callback fields, so
 * the fields are state shared with them and with clearListeners and clearCallbacks. init must run
 * first, because other calls use the context and executor it sets.
 */
package com.chuanglan.shanyan_sdk.core;

import android.Manifest;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.callback.AuthPageCallback;
import com.chuanglan.shanyan_sdk.callback.InputListener;
import com.chuanglan.shanyan_sdk.callback.LoadingDialog;
import com.chuanglan.shanyan_sdk.callback.OperatorCallback;
import com.chuanglan.shanyan_sdk.listener.ResultCallback;
import com.chuanglan.shanyan_sdk.listener.SdkEventListener;
import com.chuanglan.shanyan_sdk.callback.TextCallbackHost;
import com.chuanglan.shanyan_sdk.callback.TokenCallback;
import com.chuanglan.shanyan_sdk.login.AuthController;
import com.chuanglan.shanyan_sdk.login.AuthPageConfig;
import com.chuanglan.shanyan_sdk.login.AuthTask;
import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.login.OperatorAuthManager;
import com.chuanglan.shanyan_sdk.login.PackageInfoUtils;
import com.chuanglan.shanyan_sdk.login.SessionHolder;
import com.chuanglan.shanyan_sdk.login.SessionManager;
import com.chuanglan.shanyan_sdk.login.SwitchManager;
import com.chuanglan.shanyan_sdk.login.TokenTask;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.NativeLoader;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sdk.base.api.ToolUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginController {

    // ── Singleton ────────────────────────────────────────
    private static volatile LoginController instance;

    // ── Shared state ─────────────────────────────────────
    Context context;
    /**
     * Target for the init result; ResultNotifyRunner nulls it after its first delivery.
     */
    ResultCallback resultCallback;
    /**
     * Created once by init; tasks run one at a time in submit order, and a null value makes
     * getPhoneInfo fail as not initialized.
     */
    ExecutorService executor;

    private AuthnHelper authnHelper;

    // ── UI components ─────────────────────────────────────
    private ViewGroup clauseContainer;
    /**
     * ClickEnableRunner calls setClickable on this button without a null check, so it should be
     * set before operator results arrive.
     */
    Button loginButton;
    private CheckBox privacyCheckBox;

    // ── Private config state ──────────────────────────────
    private AuthPageConfig uiConfig = null;
    /**
     * Portrait and landscape configs take precedence over uiConfig in applyThemeConfig.
     */
    private AuthPageConfig portraitUiConfig = null;
    private AuthPageConfig landUiConfig = null;

    // ── Callbacks ─────────────────────────────────────────
    private ResultCallback authResultCallback;
    /**
     * One-shot: ActionDialog nulls it after delivering a phone-info result.
     */
    TokenCallback tokenCallback;
    boolean privacyCheckable;
    AuthPageCallback authPageCallback;
    OperatorCallback operatorCallback;
    LoadingDialog loadingDialog;
    TextCallbackHost textCallback;
    SdkEventListener authPageListener;
    SwitchManager.ReportEvent switchListener;
    SwitchManager.ReportEvent fallbackSwitchListener;
    String switchStartTime;

    String defaultValue = "0";

    // ─────────────────────────────────────────────────────
    // checkSdkVersion — clear stale init cache when the stored version differs
    // ─────────────────────────────────────────────────────
    private void checkSdkVersion() {
        String lastVersion = ConfigReader.getString(context, "sdkVersion", "");
        if (StringUtils.isEmpty(lastVersion) || !"2.3.2.6".equals(lastVersion)) {
            ConfigReader.putString(context, "sdkVersion", "2.3.2.6");
            clearInitFlags();
            // When it completes, clearing the scrip cache also sets preInitStatus to false, so
            // isPreInited reports false after a version change.
            getInstance().clearScripCache(context);
        }
    }

    private void clearInitFlags() {
        ConfigReader.putLong(context, "initFlag", 0L);
        ConfigReader.putBoolean(context, "isInitCache", false);
    }

    // ─────────────────────────────────────────────────────
    // Singleton
    // ─────────────────────────────────────────────────────
    public static LoginController getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock ensures only one instance is created.
        if (instance == null) {
            synchronized (LoginController.class) {
                if (instance == null) {
                    instance = new LoginController();
                }
            }
        }
        return instance;
    }

    // ─────────────────────────────────────────────────────
    // startInit(int authPoint) — run the init task unless one is already running
    // ─────────────────────────────────────────────────────
    private void startInit(int authPoint) {
        UuidInitRunner task = new UuidInitRunner(this, authPoint);
        // getAndSet checks and claims the flag in one atomic step, so two concurrent calls cannot
        // both submit; the second caller only logs, and its task is discarded. The flag is not
        // cleared in this method.
        if (!AuthState.initRunning.getAndSet(true)) {
            executor.execute(task);
        } else {
            LogUtils.logError("ExceptionShanYanTask", "initialization is in progress");
        }
    }

    // ─────────────────────────────────────────────────────
    // notifyAuthResult — hand the result to resultCallback, which is then cleared
    // ─────────────────────────────────────────────────────
    final void notifyAuthResult(int status, String message) {
        // Nothing is queued without a callback; ResultNotifyRunner checks again because the field
        // can change before the runnable executes.
        if (resultCallback != null) {
            DeviceUtils.runInBackground(new ResultNotifyRunner(this, status, message));
        }
    }

    // ─────────────────────────────────────────────────────
    // initSdk — register listeners, init all managers
    // ─────────────────────────────────────────────────────
    private void initSdk(Context context, String appId) {
        // Listener objects are registered with SessionManager, AuthTask, PageChangeListener and
        // OperatorAuthManager before those managers are set up with the context and app id.
        registerInitCallback();
        registerPreInitListener();
        registerLoginListener();
        registerOperatorListener();
        // The same helper is handed to AuthTask, PageChangeListener and OperatorAuthManager, and
        // is kept for applyThemeConfig and finishAuthActivity.
        authnHelper = AuthnHelper.getInstance(context);
        SessionManager.getInstance().setup(context, appId);
        // Auth point 0 is used here; requestPhoneInfo calls initHelper again with its own auth
        // point.
        AuthTask.getInstance().initHelper(context, authnHelper, 0);
        PageChangeListener.getInstance().initialize(context, authnHelper, appId);
        OperatorAuthManager.getInstance().initialize(context, authnHelper, appId);
        TokenTask.getInstance().init(context, appId);
        // The version check runs after the managers are set up but before AuthController is
        // initialized, and it may wipe cached init state.
        checkSdkVersion();
        AuthController.getInstance().initialize(context, appId);
        DeviceUtils.runInBackground(new SecurityChecker(this, context));
    }

    private void registerInitCallback() {
        SessionManager.getInstance().setInitCallback(new InitCallback(this));
    }

    // Reset AuthState.authRunning, then hand the result to loadingDialog.
    final void notifyLoadingResult(int status, String message) {
        // The flag is cleared whether or not a dialog is set.
        AuthState.authRunning.set(false);
        if (loadingDialog != null) {
            DeviceUtils.runInBackground(new LoadingResultRunner(this, status, message));
        }
    }

    private void registerPreInitListener() {
        AuthTask.getInstance().setPreInitListener(new PreInitListener(this));
    }

    // ─────────────────────────────────────────────────────
    // notifyOperatorCallback — hand the result to operatorCallback
    // ─────────────────────────────────────────────────────
    final void notifyOperatorCallback(int errorCode, String errorMessage) {
        if (operatorCallback != null) {
            // The login button is re-enabled only when this callback is present.
            DeviceUtils.runInBackground(new ClickEnableRunner(this, errorCode, errorMessage));
        }
    }

    // Stop the timer and hand the result to tokenCallback, which then reports it.
    final void notifyTokenResult(int resultCode, String operatorName, int callerCode, String tokenValue,
            String callerName, String resultMessage, String endTime, long callStartTime, long callEndTime,
            String startTime, String endToken, boolean earlyReturn, boolean cacheReset) {
        // The timer is cancelled only when a token callback exists; without one the result is
        // dropped and the timer is left untouched.
        if (tokenCallback != null) {
            NativeLoader.cancelTimer();
            DeviceUtils.runInBackground(new ActionDialog(this, resultCode, resultMessage, operatorName,
                    callerCode, tokenValue, callerName, endTime, callStartTime, callEndTime,
                    startTime, endToken, earlyReturn, cacheReset));
        }
    }

    private void registerLoginListener() {
        PageChangeListener.getInstance().setCallback(new LoginListener(this));
    }

    private void registerOperatorListener() {
        OperatorAuthManager.getInstance().setCallback(new OperatorAuthCallback(this));
    }

    private void registerPageListener() {
        // Each call stores a new adapter in AuthState.
        AuthState.authPageListener = new AuthPageListenerAdapter(this);
    }

    public boolean isPreInited() {
        // Reads the persisted flag that clearScripCache resets; it returns false when the key is
        // absent.
        return ConfigReader.getBoolean(context, "preInitStatus", false);
    }

    // ─────────────────────────────────────────────────────
    // init
    // ─────────────────────────────────────────────────────
    public void init(int authPoint, Context context, String appId, ResultCallback resultCallback) {
        try {
            // The callback and context are stored before the permission check, so without
            // permissions they are kept but no init work starts and the callback is not invoked
            // here.
            this.resultCallback = resultCallback;
            this.context = context;
            AuthState.sessionId = authPoint;

            if (DeviceUtils.hasPermissions(context)) {
                LogUtils.logInfo("ProcessShanYanLogger", "initialization start_version", "2.3.2.6",
                        "_appId", appId, "_packageSign", PackageInfoUtils.getSignatureMd5(context),
                        "_packageName", PackageInfoUtils.getPackageName(context));
                // The executor is created only once, so repeated init calls reuse the same
                // executor.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                initSdk(context, appId);
                startInit(1);
            }
        } catch (Exception e) {
            // Any exception during setup is logged and not rethrown.
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "initialization Exception_e", e);
        }
    }

    // ─────────────────────────────────────────────────────
    // requestPhoneInfo
    // ─────────────────────────────────────────────────────
    public void requestPhoneInfo(int authPoint, TokenCallback tokenCallback) {
        // Stored first so that this request's result can reach it, including a not-initialized
        // failure from getPhoneInfo.
        this.tokenCallback = tokenCallback;
        // Reinitializes AuthTask with the caller's auth point; authnHelper is still null if init
        // never reached initSdk.
        AuthTask.getInstance().initHelper(context, authnHelper, authPoint);

        if (DeviceUtils.hasPermissions(context)) {
            // Passes auth point 2 with the current uptime and wall-clock times; a second request
            // made while a task runs is dropped, because only auth point 3 sets retryPending.
            getPhoneInfo(2, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
            DeviceUtils.requestPermissions(context, new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE
            });
        }
    }

    // ─────────────────────────────────────────────────────
    // onAuthFinished
    // ─────────────────────────────────────────────────────
    public void onAuthFinished(int resultCode, String resultMessage, int apiParams, String pKey,
            String methodParams, String apiName, String startTime, long callStartTime,
            long callEndTime, String endToken, String startToken, boolean earlyReturn,
            boolean cacheReset) {
        // Ends the request started by getPhoneInfo: the timeout timer is cancelled and both flags
        // are reset, so the next getPhoneInfo call can submit a task.
        NativeLoader.cancelTimer();
        AuthState.retryPending.set(false);
        AuthState.phoneInfoRunning.set(false);
        // The page result and the report both depend on authPageCallback; without it the outcome
        // is neither delivered nor reported.
        if (authPageCallback != null) {
            DeviceUtils.runInBackground(new AuthPageResultRunner(this, resultCode, apiName));
            AuthController.getInstance().report(resultCode, resultMessage, apiParams, pKey,
                    methodParams, apiName, startTime, callStartTime, callEndTime,
                    endToken, startToken, earlyReturn, cacheReset);
        }
    }

    // ─────────────────────────────────────────────────────
    // getPhoneInfo — run the phone info task once at a time; fail when not initialized
    // ─────────────────────────────────────────────────────
    public void getPhoneInfo(int authPoint, String requestId, long callStartTime, long callEndTime) {
        // Built before the checks, and discarded if it is not submitted.
        PhoneInfoRunner task = new PhoneInfoRunner(this, authPoint, callStartTime, callEndTime, requestId);

        // A missing context or executor means init has not completed its setup; the failure goes
        // through notifyTokenResult, so it reaches only a registered token callback.
        if (context == null || executor == null) {
            notifyTokenResult(1014, "Unknown_Operator", authPoint, "1", "0",
                    StringUtils.buildMessage(1014, "未初始化", "未初始化"),
                    "" + callEndTime, 0L, 0L, "1014", "getPhoneInfoMethod()未初始化", true, true);
            return;
        }
        LogUtils.logInfo("ProcessShanYanLogger", "getPhoneInfoMethod processName", authPoint);
        // Only one task runs at a time; if the flag was already set, an auth point 3 request marks
        // a retry as pending and any other request is dropped without a result.
        if (!AuthState.phoneInfoRunning.getAndSet(true)) {
            executor.execute(task);
        } else if (authPoint == 3) {
            AuthState.retryPending.set(true);
        }
    }

    // ─────────────────────────────────────────────────────
    // clearScripCache
    // ─────────────────────────────────────────────────────
    public void clearScripCache(Context context) {
        // Failures are logged and not rethrown; a throw from delScrip or clearCache skips the flag
        // resets that follow it.
        try {
            AuthnHelper.getInstance(context).delScrip();
            ToolUtils.clearCache(context);
            ConfigReader.putBoolean(context, "preInitStatus", false);
            ConfigReader.putLong(context, "timeend", 0L);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "clearScripCache Exception=", e);
        }
    }

    // ─────────────────────────────────────────────────────
    // UI config
    // ─────────────────────────────────────────────────────

    public void setClauseContainer(ViewGroup clauseContainer) {
        this.clauseContainer = clauseContainer;
    }

    public void setLoginButton(Button button) {
        this.loginButton = button;
    }

    public void setPrivacyCheckBox(CheckBox checkBox) {
        this.privacyCheckBox = checkBox;
    }

    public void setTextCallback(TextCallbackHost textCallbackHost) {
        this.textCallback = textCallbackHost;
        // Each call installs a fresh page listener adapter in AuthState.
        registerPageListener();
    }

    public void setLoadingDialog(LoadingDialog dialog) {
        this.loadingDialog = dialog;
        // The number check starts only when permissions are held; its outcome returns through
        // OperatorAuthCallback to notifyLoadingResult and then to this dialog.
        if (DeviceUtils.hasPermissions(context)) {
            OperatorAuthManager.getInstance().startAuthAsync(
                    executor, SystemClock.uptimeMillis(), System.currentTimeMillis());
            DeviceUtils.requestPermissions(context, new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE
            });
        }
    }

    public void setInputListener(InputListener listener) {
        AuthState.inputListener = listener;
    }

    public void setUiConfigs(AuthPageConfig portraitUiConfig, AuthPageConfig landUiConfig, AuthPageConfig shanYanUIConfig) {
        this.uiConfig = shanYanUIConfig;
        this.landUiConfig = landUiConfig;
        this.portraitUiConfig = portraitUiConfig;
    }

    public void setPrivacyChecked(boolean flag) {
        if (privacyCheckBox != null) {
            privacyCheckBox.setChecked(flag);
        }
    }

    public void setCallbacks(boolean privacyCheckable, AuthPageCallback authPageCallback,
                             OperatorCallback operatorCallback) {
        this.privacyCheckable = privacyCheckable;
        this.authPageCallback = authPageCallback;
        this.operatorCallback = operatorCallback;
        // Opening the auth page needs permissions; without them the callbacks are stored but no
        // page opens.
        if (DeviceUtils.hasPermissions(context)) {
            PageChangeListener.getInstance().openLoginAuth();
        }
    }

    public void applyThemeConfig() {
        LogUtils.logInfo("UIShanYanTask", "setAuthThemeConfig shanYanUIConfig=", uiConfig
                , "_shanPortraitYanUIConfig", portraitUiConfig
                , "_shanLandYanUIConfig", landUiConfig);
        // Landscape and portrait configs win over uiConfig: when both are set both are passed,
        // when one is set only that one is passed, and uiConfig is used only when neither is set;
        // with nothing set, a default built config is installed.
        if (landUiConfig != null && portraitUiConfig != null) {
            SessionHolder.getInstance().setConfigs(portraitUiConfig, landUiConfig, null);
        } else if (landUiConfig != null && portraitUiConfig == null) {
            SessionHolder.getInstance().setConfigs(null, landUiConfig, null);
        } else if (landUiConfig == null && portraitUiConfig != null) {
            SessionHolder.getInstance().setConfigs(portraitUiConfig, null, null);
        } else if (uiConfig != null) {
            SessionHolder.getInstance().setConfigs(null, null, uiConfig);
        } else {
            AuthPageConfig defaultConfig = new AuthPageConfig.AuthPageConfigBuilder().build();
            SessionHolder.getInstance().setDefaultConfig(defaultConfig);
        }
        // The helper receives the theme of a freshly built default config, not the theme of the
        // config chosen above.
        if (authnHelper != null) {
            authnHelper.setAuthThemeConfig(
                    new AuthPageConfig.AuthPageConfigBuilder().build().getThemeBuilder().build());
        }
    }

    public void registerSwitchListener() {
        SwitchManager.getInstance().setSwitchListener(new SwitchListener(this));
    }

    public void setClauseVisible(boolean visible) {
        if (clauseContainer != null) {
            // Hiding uses GONE, so the container also gives up its layout space.
            clauseContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void finishAuthActivity() {
        // The initialized flag is reset before any activity is closed; the helper's activity and
        // ShanYanOneKeyActivity are closed independently, each only if present.
        PageChangeListener.initialized = false;
        if (authnHelper != null) {
            authnHelper.quitAuthActivity();
        }
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }

    /**
     * Leaves tokenCallback, loadingDialog and resultCallback in place; clearCallbacks covers the
     * token callback and loading dialog but not textCallback or resultCallback.
     */
    public void clearListeners() {
        AuthState.inputListener = null;
        authPageCallback = null;
        operatorCallback = null;
        if (textCallback != null) {
            textCallback = null;
        }
    }

    /**
     * Afterwards the auth result, token, auth page and operator callbacks and the loading dialog
     * are all null; resultCallback and textCallback are kept.
     */
    public void clearCallbacks() {
        if (authResultCallback != null) {
            authResultCallback = null;
        }
        if (tokenCallback != null) {
            tokenCallback = null;
        }
        if (authPageCallback != null) {
            authPageCallback = null;
        }
        if (operatorCallback != null) {
            operatorCallback = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }
}
