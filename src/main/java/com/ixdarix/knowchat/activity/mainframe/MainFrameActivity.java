/*
 * Hosts the four bottom tabs of the main screen. Each tab is backed by a fragment that is added
 * once to one container and afterwards only shown or hidden by selectTab. onCreate wires views and
 * fragments, registers with EventBus, fetches memo names, starts background services and ends the
 * startup timer for the login path used. A main-looper handler carries delayed tasks and badge
 * messages. onResume re-arms the startup refresh, missed-call tips and the chat-browse poll, which
 * runs only while a ChoiceHolder event has set pollingEnabled. onDestroy reverses the
 * registrations and cancels pending work.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.zalsatia.core.ZalsaTiaCoreService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.acquire.AcquireController;
import com.ixdarix.knowchat.activity.acquire.GlobalAcquireView;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.CallEvaluateConfig;
import com.ixdarix.knowchat.entity.ChargeIntervalConfigResponse;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.entity.chat.ChatBrowse;
import com.ixdarix.knowchat.event.ChoiceHolder;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.gesture.GestureListenerAdapter;
import com.ixdarix.knowchat.group.mine.MineFragment;
import com.ixdarix.knowchat.group.remarkname.MemoNameBrowseOnPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.upload.LogUploadAllTask;
import com.ixdarix.knowchat.utils.AdvertisementManager;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主框架活动
 */
public class MainFrameActivity extends BaseFragmentActivity implements GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    /**
     * Tab ids accepted by selectTab; any other value sets currentTab but changes no selection or
     * fragment.
     */
    public static final int TAB_PROVIDE = 1;
    public static final int TAB_NEARBY = 2;
    public static final int TAB_NOTICE = 3;
    public static final int TAB_MINE = 4;
    /**
     * Message codes for postMessage; for MSG_BADGE_UPDATE, arg1 holds a View visibility constant.
     */
    public static final int MSG_LOAD_DATA = 101;
    public static final int MSG_BADGE_UPDATE = 102;
    public static final String EXTRA_REQUEST_CODE = "RequestCode";
    public static final String EXTRA_PARAMETER_VALUE = "ParameterValue";
    /**
     * This is the only request code that onNewIntent acts on; EXTRA_PARAMETER_VALUE then names the
     * tab to show.
     */
    public static final int REQUEST_CODE_SWITCH_TAB = 0x1001;

    private SelectorFrameLayout provideTab;
    ImageView provideIcon;
    private ProvideFragment provideFragment;
    private SelectorFrameLayout nearbyTab;
    ImageView nearbyIcon;
    private NearbyFragment nearbyFragment;
    private FrameLayout noticeArea;
    private SelectorFrameLayout noticeTab;
    ImageView noticeIcon;
    private NoticeFragment noticeFragment;
    private FrameLayout mineTab;
    ImageView mineIcon;
    private MineFragment mineFragment;

    ImageView noticeRedDot;
    ImageView mineRedDot;

    private GestureDetector gestureDetector;
    GlobalAcquireView acquireView;
    int currentTab;

    /**
     * Static, so it is shared by every instance; opening the mine tab clears it.
     */
    public static boolean hiddenBadgeFlag;
    Context context;
    /**
     * Bound to the main looper, so runnables posted from EventBus posting threads or network
     * callbacks run on the UI thread.
     */
    public Handler handler = new MainFrameHandler(this, Looper.getMainLooper());
    RxPermissions permissionRequester;
    RemarkNameDatabase userSession;
    AcquireController acquireHelper;

    /**
     * Starts false, so requestUserInfo sends nothing until a ChoiceHolder event turns polling on.
     */
    private boolean pollingEnabled = false;
    /**
     * Passed into every ChatBrowse request; empty by default.
     */
    String queryText = "";
    String queryType = "";
    /**
     * Removed from the handler on pause and whenever polling is off.
     */
    Runnable pollRunnable = new MainFrameInitRunnable(
            this);

    private CommonDialogBuilder missedCallDialog = null;
    /**
     * While this stays false, every onResume posts ActivityRefreshRunnable after 3000 ms.
     */
    boolean startupDialogShown = false;

    /**
     * Both extras are always put, so a plain open must still pass a request code; onNewIntent
     * ignores codes other than REQUEST_CODE_SWITCH_TAB.
     */
    public static void start(Context context, int requestCode, int parameterValue) {
        Intent starter = new Intent(context, MainFrameActivity.class);

        starter.putExtra(EXTRA_REQUEST_CODE, requestCode);
        starter.putExtra(EXTRA_PARAMETER_VALUE, parameterValue);
        context.startActivity(starter);
    }

    /**
     * Runs on whatever thread posted the event, so the work is moved onto the main-looper handler.
     * Kinds 1 and 4 to 7 post the same load runnable, and all other kinds are ignored. Priority 20
     * puts this subscriber ahead of lower-priority ones on the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 20)
    public void onMessageEvent(NotificationHelper event) {
        switch (event.kind) {
            case 1:
                handler.post(new MainFrameLoadRunnable(
                        this));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                handler.post(new MainFrameLoadRunnable(
                        this));
                break;
        }
    }

    /** A call's notice (an incoming provide call, its end) is handled while the member is in the app. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeHandler event) {
        event.handleNotice(this);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainframe_activity);

        context = this;
        permissionRequester = new RxPermissions(this);

        userSession = RemarkNameDatabase.getInstance(context);
        // The memo-name request goes out before any view is set up; its reply is handled later by
        // MemoNameBrowseListener.
        this.fetchMemoNames();

        // Views must exist before selectTab runs, because it calls setSelected on the tab layouts.
        initViews();
        initFragments();
        selectTab(MainFrameActivity.TAB_PROVIDE);
        gestureDetector = new GestureDetector(this, new GestureListenerAdapter());
        gestureDetector.setOnDoubleTapListener(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // 重置通知
        NoticeManager.getInstance(this).resetNotices();
        CrashReport.setUserId(PrefsCache.getMemberId());

        this.initServices();
        GiftConfigManager.getInstance().loadConfig(context);
        CallManager.getInstance().login();

        ZalsaTiaCoreService.launch(this);

        // 上传日志
        LogUploadAllTask.startUpload(this, "TOUCH", "");

        NetworkUtils.setNetworkListening(this, true);

        // Each login flag that is set ends the startup timer under its own label. For SMS-code
        // login, the label depends on whether IS_TEMPORARY_PASSWORD holds the string true.
        if (PreferenceHelper.getBoolean(ConfigKeys.IS_PHONE_LOGIN)) {
            AnalyticsTracker.endStartReqTimer("密码");
        }
        if (PreferenceHelper.getBoolean(ConfigKeys.IS_AUTHORIZE_LOGIN) && StringUtils.isNotEmpty(PreferenceHelper.getString(ConfigKeys.USER_TYPE))) {
            AnalyticsTracker.endStartReqTimer(PreferenceHelper.getString(ConfigKeys.USER_TYPE));
        }
        if (PreferenceHelper.getBoolean(ConfigKeys.IS_SMS_CODE_LOGIN) && StringUtils.isNotEmpty(PreferenceHelper.getString(ConfigKeys.IS_TEMPORARY_PASSWORD))) {
            if ("true".equals(PreferenceHelper.getString(ConfigKeys.IS_TEMPORARY_PASSWORD))) {
                AnalyticsTracker.endStartReqTimer("临时密码");
            } else {
                AnalyticsTracker.endStartReqTimer("验证码");
            }
        }
        if (PreferenceHelper.getBoolean(ConfigKeys.IS_SHANYAN_FAST_LOGIN)) {
            AnalyticsTracker.endStartReqTimer("闪验");
        }

        // The token is copied into PrefsCache, with the empty string used when no token is stored.
        PrefsCache.setToken(PreferenceHelper.getStringWithDefault(ConfigKeys.TOKEN_KEY, ""));

        // The heartbeat starts here; onResume restarts it if it is no longer running.
        AnalyticsTracker.initHeartbeat();
    }

    // 拉取备注名
    private void fetchMemoNames() {
        // Sends the member id and the stored newest memo-name timestamp in an XML body on a POST;
        // failures go to MainFrameErrorListener.
        long newestTimeStamp = PreferenceHelper.getLong("MemoName_NewestTimeStamp");
        MemoNameBrowseOnPack memoNameBrowseOnPack = new MemoNameBrowseOnPack(PrefsCache.getMemberId(), newestTimeStamp);
        DynamicKeyDataTypeRequest memoNameBrowseRequest = new DynamicKeyDataTypeRequest(Request.Method.POST, memoNameBrowseOnPack.getMemoNameBrowseUrl(), new MemoNameBrowseListener(this), new MainFrameErrorListener(
                this));
        memoNameBrowseRequest.setBody(memoNameBrowseOnPack.getXml());
        RequestManager.getInstance().addRequest(memoNameBrowseRequest);
    }

    private void initServices() {

        // Fires several independent per-member config requests, none of which waits for another.
        ChargeIntervalConfigResponse chargeIntervalConfigResponse = new ChargeIntervalConfigResponse();
        chargeIntervalConfigResponse.query(PrefsCache.getMemberId());

        AdvertisementManager.getInstance().requestAdvertisements(this, null);

        CallEvaluateConfig.getInstance().request(PrefsCache.getMemberId());

        StsCredentials.getInstance().requestCredentials(context, PrefsCache.getMemberId(), null);

        // MainFrameInitTask runs 2000 ms later, unless onDestroy clears the handler first.
        handler.postDelayed(new MainFrameInitTask(this), 2000);
    }

    // 接收到重新打开独立页面指令
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing code reads as -1 and matches no case. A missing tab value also reads as -1,
        // which falls into selectTab's default: currentTab becomes -1 and no fragment changes.
        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1);
        switch (requestCode) {
            case REQUEST_CODE_SWITCH_TAB: {
                // 切换Tab页
                int targetIndex = intent.getIntExtra(EXTRA_PARAMETER_VALUE, -1);
                selectTab(targetIndex);
                break;
            }
        }
    }

    private void initViews(){
        StatusBarUtil.setTranslucentStatus(this);
        provideTab = findViewById(R.id.fl_main_menu_provide);
        provideIcon = findViewById(R.id.iv_main_menu_provide);
        // Each tab gets its own click-listener class holding this activity; the notice and mine
        // tabs also keep their red-dot image views.
        provideTab.setOnClickListener(new TabOneClickListener(this));

        nearbyTab = findViewById(R.id.fl_main_menu_nearby);
        nearbyIcon = findViewById(R.id.iv_main_menu_nearby);
        nearbyTab.setOnClickListener(new TabTwoClickListener(this));

        noticeArea = findViewById(R.id.ll_main_notice_area);
        noticeTab = findViewById(R.id.fl_main_menu_notice);
        noticeIcon = findViewById(R.id.iv_main_menu_notice);
        noticeRedDot = (ImageView) findViewById(R.id.iv_main_menu_notice_red_dot);
        noticeTab.setOnClickListener(new TabSwitchClickListener(this));

        mineTab = findViewById(R.id.fl_main_menu_mine);
        mineIcon = findViewById(R.id.iv_main_menu_mine);
        mineRedDot = (ImageView) findViewById(R.id.iv_main_menu_mine_red_dot);
        mineTab.setOnClickListener(new TabScaleClickListener(this));

        acquireView = findViewById(R.id.v_global_acquire);
        // The global acquire view reports back through AcquireViewListener, and updateAcquire
        // feeds it data.
        acquireView.setOnAcquireListener(new AcquireViewListener(this));
    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        provideFragment = new ProvideFragment();
        nearbyFragment = new NearbyFragment();
        noticeFragment = new NoticeFragment();
        mineFragment = MineFragment.newInstance();
        transaction.add(R.id.flMainFrameContent, provideFragment);
        transaction.add(R.id.flMainFrameContent, nearbyFragment);
        transaction.add(R.id.flMainFrameContent, noticeFragment);
        transaction.add(R.id.flMainFrameContent, mineFragment);
        // commitAllowingStateLoss lets the adds proceed even after state has been saved. Pending
        // transactions run in order, so selectTab's commit right after is applied on top of these
        // adds.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Updates the selected state on all four tab layouts, and recreates the target fragment only
     * if its field is null. It then shows that fragment and hides the rest in one transaction.
     * Example: selectTab(TAB_NEARBY) marks nearbyTab selected, shows nearbyFragment and hides the
     * provide, notice and mine fragments.
     */
    public void selectTab(int tab) {
        currentTab = tab;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tab) {
            case MainFrameActivity.TAB_PROVIDE:
                provideTab.setSelected(true);
                nearbyTab.setSelected(false);
                noticeTab.setSelected(false);
                mineTab.setSelected(false);

                if (provideFragment == null) {
                    provideFragment = new ProvideFragment();
                    ft.add(R.id.flMainFrameContent, provideFragment);
                }
                ft.show(provideFragment);

                hideFragment(ft, nearbyFragment);
                hideFragment(ft, noticeFragment);
                hideFragment(ft, mineFragment);
                break;
            case MainFrameActivity.TAB_NEARBY:
                nearbyTab.setSelected(true);
                provideTab.setSelected(false);
                noticeTab.setSelected(false);
                mineTab.setSelected(false);

                if (nearbyFragment == null) {
                    nearbyFragment = new NearbyFragment();
                    ft.add(R.id.flMainFrameContent, nearbyFragment);
                }
                ft.show(nearbyFragment);

                hideFragment(ft, provideFragment);
                hideFragment(ft, noticeFragment);
                hideFragment(ft, mineFragment);
                break;
            case MainFrameActivity.TAB_NOTICE:
                noticeTab.setSelected(true);
                provideTab.setSelected(false);
                nearbyTab.setSelected(false);
                mineTab.setSelected(false);

                if (noticeFragment == null) {
                    noticeFragment = new NoticeFragment();
                    ft.add(R.id.flMainFrameContent, noticeFragment);
                }
                ft.show(noticeFragment);

                hideFragment(ft, provideFragment);
                hideFragment(ft, nearbyFragment);
                hideFragment(ft, mineFragment);
                break;
            case MainFrameActivity.TAB_MINE:
                mineTab.setSelected(true);
                provideTab.setSelected(false);
                nearbyTab.setSelected(false);
                noticeTab.setSelected(false);

                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    ft.add(R.id.flMainFrameContent, mineFragment);
                }
                ft.show(mineFragment);

                // Opening the mine tab clears the static hidden-badge flag and also triggers a log
                // upload.
                if (MainFrameActivity.hiddenBadgeFlag) {
                    MainFrameActivity.hiddenBadgeFlag = false;
                }

                hideFragment(ft, provideFragment);
                hideFragment(ft, nearbyFragment);
                hideFragment(ft, noticeFragment);

                // 上传日志
                LogUploadAllTask.startUpload(this, "TOUCH", "");
                break;
            default:
                break;
        }
        // A plain commit, so this must run before the activity's state is saved, or
        // FragmentManager throws.
        ft.commit();

        // Every tab change, including the first one from onCreate, launches the core service with
        // TICK.
        ZalsaTiaCoreService.launch(this, "TICK");
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // Null fragments are skipped, since the fields are set only once initFragments or
        // selectTab creates them.
        if (fragment != null) transaction.hide(fragment);
    }

    /**
     * 页面资源回收异常处理
     **/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state stored under this key with null, so a recreated activity
        // does not restore old fragments beside the four that onCreate adds again.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Restarts the heartbeat if onDestroy or anything else stopped it.
        if (!AnalyticsTracker.isHeartbeatRunning()) {
            AnalyticsTracker.initHeartbeat();
        }

        // Repeats on each resume until startupDialogShown becomes true.
        if (!this.startupDialogShown){
            handler.postDelayed(new ActivityRefreshRunnable(
                    this), 3000);
        }
        this.showMissedCallTips();

        // Location log and tag are reset on every resume.
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";

        // Restarts polling after onPause, provided pollingEnabled is still true.
        this.requestUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the poll while paused; onResume sends a new request.
        handler.removeCallbacks(pollRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChoiceHolder choice) {
        // The event's flag switches polling on or off, and the request path acts on the new value
        // at once.
        pollingEnabled = choice.flag;
        this.requestUserInfo();
    }

    /**
     * When polling is off, this only cancels pending pollRunnable posts. Otherwise it sends one
     * signed chat-browse POST built from the member id, queryText and queryType. The reply goes to
     * HeartbeatResponseListener and failures go to RetryErrorListener.
     */
    final void requestUserInfo() {
        if (!this.pollingEnabled) {
            this.handler.removeCallbacks(this.pollRunnable);
            return;
        }

        ChatBrowse chatBrowse = new ChatBrowse(PrefsCache.getMemberId(), this.queryText, this.queryType);
        SignedStringRequest chatBrowseRequest = new SignedStringRequest(Request.Method.POST,
                chatBrowse.buildUrl(),
                new HeartbeatResponseListener(this),
                new RetryErrorListener(
                        this),
                null);
        chatBrowseRequest.setBody(chatBrowse.buildXml());
        RequestManager.getInstance().addRequest(chatBrowseRequest);
    }

    final void updateAcquire(DynamicFields fields) {
        // Any exception from setData is printed and swallowed, so bad fields never crash the
        // caller.
        try {
            this.acquireView.setData(fields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMissedCallTips() {

        // The dialog is shown only when CallManager has pending accounts and the stored open date
        // differs from today's yyyy-MM-dd string. It therefore appears at most once per day, once
        // DateClickListener records the date.
        String date = PreferenceHelper.getString(ConfigKeys.MISSED_CALLS_OPEN_TIME);
        String toDay = DateUtils.currentTimeFormatted("yyyy-MM-dd");
        if (CallManager.getInstance().hasPendingAccounts() && !toDay.equals(date)) {
            // Pending accounts are cleared before the on-screen check, so a dialog already showing
            // still consumes them.
            CallManager.getInstance().removePendingAccount("");

            if ((this.missedCallDialog != null) && this.missedCallDialog.isShowing()) {
                return;
            }

            this.missedCallDialog = new CommonDialogBuilder(this).create();
            // On Android O or later, when the incoming-call notification channel is disabled, the
            // alternative tip text is used.
            if (AndroidVersion.isAtLeastO() && !com.ixdarix.knowchat.common.manager.NotificationHelper.getInstance().isChannelEnabled("com.ixdarix.meeu.incoming")) {
                this.missedCallDialog.setTitleText(this.getString(R.string.kc_missed_call_tips_2));
            } else {
                this.missedCallDialog.setTitleText(this.getString(R.string.kc_missed_call_tips));
            }
            // The negative button uses DateClickListener and the positive button uses
            // IncomingAppClickListener.
            this.missedCallDialog.setNegativeButton(this.getString(R.string.kc_opened), new DateClickListener(
                    this));
            this.missedCallDialog.setPositiveButton(this.getString(R.string.kc_goto_set), new IncomingAppClickListener(
                    this));
            this.missedCallDialog.show();
        }
    }

    final void startPostLoginTasks() {
        // The device id arrives asynchronously in StringResultCallback.
        AppHelper.fetchDeviceId(new StringResultCallback(
                this));
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its fragments stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.moveTaskToBack(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean moveTaskToBack( boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    protected void onDestroy() {

        AnalyticsTracker.stopHeartbeat();

        LocationManager.getInstance().destroy();

        NoticeBadgeManager.getInstance().reset();

        // Clearing all callbacks and messages stops the delayed init task, the refresh runnable
        // and the poll from running on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Unregistering and the release call share one try block, so an exception from unregister
        // skips the release.
        try {
            EventBus.getDefault().unregister(this);
            com.nim.NimManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests tagged with this activity are cancelled before the superclass teardown.
        RequestManager.getInstance().cancelRequests(this);
        NetworkUtils.setNetworkListening( this, false);
        super.onDestroy();
    }


    final void updateBadgeVisibility() {

        // Example: 3 unread gives VISIBLE and 0 gives INVISIBLE, which keeps the dot's layout
        // space; the handler applies the value on the main thread.
        int unreadAmount = NoticeBadgeManager.getInstance().fetchUnreadMessageCount();
        this.postMessage(MSG_BADGE_UPDATE, unreadAmount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void postMessage( int what, int arg1) {
        // obtainMessage takes a message from the global pool and targets it at this handler.
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        this.handler.sendMessage(msg);
    }

    public PointF getTabCenter() {
        int[] location = new int[2];
        // The result is meaningful only after layout. Example: left 540 and width 270 give x = 540
        // + 135 = 675.
        this.noticeArea.getLocationOnScreen(location);
        PointF result = new PointF();
        result.x = location[0] + this.noticeArea.getWidth() / 2.0F;
        result.y = location[1] + this.noticeArea.getHeight() / 2.0F;
        return result;
    }

    public void animateNoticeIcon() {
        // The keyframes 1.0, 1.3, 1.0, 1.3, 1.0 pulse twice and end back at rest.
        ViewAnimator.animateFloats(this.noticeIcon, 1.0F,
                1.3F, 1.0F, 1.3F, 1.0F);
    }

    @Override
    public boolean onDoubleTap( MotionEvent e) {
        // A double tap refreshes only while the provide tab is current. Returning false leaves the
        // event unconsumed.
        if (this.currentTab == MainFrameActivity.TAB_PROVIDE && this.provideFragment != null) {
            this.provideFragment.refreshCurrentTab();
        }

        return false;
    }

    @Override
    public boolean onDoubleTapEvent( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event) {
        // Feeds the touch to the gesture detector, whose double-tap callbacks are this activity.
        return this.gestureDetector.onTouchEvent(event);
    }
}
