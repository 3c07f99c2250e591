/*
 * Builds the member's settings screen, which shows and edits the per-minute charge for voice and
 * video answering and the private-message charge, and links to feedback, account binding,
 * blacklist, hiding, cache and notice clearing, video quality, permissions, notifications, about
 * and logout. initViews finds the views and hides rows by gender and whitelist status from
 * PrefsCache. setupListeners sends the balance and personal-info queries through
 * ChargingSettingPresenter, and loadData attaches the listeners, so both need initViews to have
 * run first. Each request goes out through the presenter, and the answer comes back through a
 * MineView callback here. Those callbacks update the text and switches and patch the cached
 * personalInfo, which updatePriceText later reads. A price change runs in a chain:
 * requestPaidIntervalConfig disables the tapped label, the interval result opens a
 * PriceWheelDialog, and the modify result rewrites the label.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.app.about.AboutAppActivity;
import com.ixdarix.knowchat.group.mine.ChargingSettingPresenter;
import com.ixdarix.knowchat.group.mine.MineContract;
import com.ixdarix.knowchat.group.notice.contact.BlackListActivity;
import com.ixdarix.knowchat.http.KCDynamicHttpRequest;
import com.ixdarix.knowchat.http.KCVolleyManager;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.CouponSwitchOperateOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.PriceWheelDialog;
import com.ixdarix.knowchat.view.SlideSwitch;
import com.ixdarix.knowchat.view.SwitchButton;

import java.util.List;

/**
 * 设置页
 */

public class SetupActivity extends KcBasicMvpActivity implements MineContract.MineView {

    private SwitchButton audioSwitch;
    private TextView audioPriceText;
    private SwitchButton videoSwitch;
    private TextView videoPriceText;
    private SwitchButton messageSwitch;
    private TextView messagePriceText;
    private TextView freeRuleButton;//免费听规则
    private TextView freeListenerTimeText;//免费听赠送时长
    private RelativeLayout freeInfoLayout;//免费听布局
    private LinearLayout mainSwitchLayout;

    /**
     * String keys for the price flows (interval query, price submit, price text update), kept
     * apart from the integer type codes that the switch flows use.
     */
    private static final String AUDIO_KEY = "a";
    private static final String VIDEO_KEY = "v";
    /**
     * Integer type codes shared by requestChargingSwitch, showPriceAndSwitch, onSwitchChanged,
     * showSwitchConfirmDialog and applyModifyResult; any other value falls through each switch
     * doing nothing.
     */
    private static final int AUDIO_TYPE = 1;
    private static final int VIDEO_TYPE = 2;
    private static final int MESSAGE_TYPE = 3;

    private ImageView backButton;
    private LoadingFishFrameLayout loadingView;
    private LinearLayout feedbackLayout;
    private LinearLayout accountBindLayout;
    private LinearLayout blacklistLayout;
    private LinearLayout keyHideLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout clearNoticeHistoryLayout;
    private LinearLayout videoQualityLayout;
    private LinearLayout aboutLayout;
    private LinearLayout statusBarLayout;
    private LinearLayout systemPermissionLayout;
    private LinearLayout notificationSetupLayout;
    private LinearLayout switchMsgLayout;
    /**
     * Package-private, unlike the other views, so code outside this class in the package can set
     * the cache size label.
     */
    TextView cacheSizeText;
    private TextView videoQualityText;
    private Button exitAccountButton;
    // 亲密度折扣
    private LinearLayout intimacyDiscountLayout;
    private SlideSwitch intimacyDiscountSwitch;

    /**
     * Null until the first personal-info result arrives. After that the switch and message-price
     * results write their new values into it, and updatePriceText reads the enabled flags from it.
     */
    private PersonalCentreInformationQueryToPack personalInfo; // 个人信息实例


    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Launches the screen with a bare intent that carries no extras, so nothing here depends on
     * launch arguments.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SetupActivity.class));
    }

    /**
     * Its declared return type, ChargingSettingPresenter, is what the casts of presenter in the
     * request methods rely on; an override must return that class or a subclass.
     */
    protected ChargingSettingPresenter buildPresenter() {
        return new ChargingSettingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the background computation whose result goes to StatusTextListener, once per
        // creation of the activity.
        setupServiceChain();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the label picks up a change made in VideoQualitySetActivity.
        // The stored level defaults to 4: 4 shows standard definition, 5 shows high definition,
        // and any other value leaves the text unchanged.
        int videoQuality = PreferenceHelper.getIntWithDefault(ConfigKeys.VIDEO_QUALITY_LEVEL, 4);
        if (videoQuality == 4) {
            videoQualityText.setText("标清  ");
        } else if (videoQuality == 5) {
            videoQualityText.setText("高清  ");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the inherited handler after the base teardown has run.
        if (null != handler) {
            handler = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        statusBarLayout = findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBarLayout, "black");
        feedbackLayout = (LinearLayout) findViewById(R.id.llSetupFeedback);
        accountBindLayout = (LinearLayout) findViewById(R.id.llSetupAccountBind);
        blacklistLayout = (LinearLayout) findViewById(R.id.llSetupBlacklist);
        keyHideLayout = (LinearLayout) findViewById(R.id.llSetupKeyHide);
        clearCacheLayout = (LinearLayout) findViewById(R.id.llSetupClearCache);
        clearNoticeHistoryLayout = (LinearLayout) findViewById(R.id.llSetupClearNoticeHistory);
        aboutLayout = (LinearLayout) findViewById(R.id.llSetupAboutKnowChat);
        videoQualityLayout = (LinearLayout) findViewById(R.id.llSetuVideoQuality);

        systemPermissionLayout = findViewById(R.id.ll_system_permission);
        notificationSetupLayout = findViewById(R.id.ll_notification_set_up);

        freeInfoLayout = findViewById(R.id.rl_free_info);
        // Hidden unconditionally; nothing in this class makes it visible again.
        freeInfoLayout.setVisibility(View.GONE);

        switchMsgLayout = findViewById(R.id.ll_set_switch_msg);

        cacheSizeText = (TextView) findViewById(R.id.tvSetupCacheSize);
        videoQualityText = (TextView) findViewById(R.id.tvSetupVideoQuality);
        backButton = (ImageView) findViewById(R.id.ivCommonBack);
        loadingView = (LoadingFishFrameLayout) findViewById(R.id.vgProgressRing);

        exitAccountButton = (Button) findViewById(R.id.btnSetupExitCurrentAccount);
        audioSwitch = (SwitchButton) findViewById(R.id.ss_mine_audio);
        videoSwitch = (SwitchButton) findViewById(R.id.ss_mine_video);
        messageSwitch = (SwitchButton) findViewById(R.id.ss_mine_message);
        audioPriceText = (TextView) findViewById(R.id.tv_mine_audio_price);
        videoPriceText = (TextView) findViewById(R.id.tv_mine_video_price);
        messagePriceText = (TextView) findViewById(R.id.tv_mine_message_price);

        freeRuleButton = (TextView) findViewById(R.id.tv_free_rule_button);
        freeListenerTimeText = (TextView) findViewById(R.id.tv_free_listener_time);
        mainSwitchLayout = (LinearLayout) findViewById(R.id.ll_main_switch);

        // Must run before updateLayoutVisibility, because intimacyDiscountLayout is only assigned
        // inside initIntimacyDiscount and updateLayoutVisibility hides it for whitelisted users;
        // in the other order that call would dereference null.
        initIntimacyDiscount();

        updateLayoutVisibility();

    }

    /**
     * Gender decides the main switch row. The whitelist check has no else branch, so it can only
     * hide rows, and because it runs after initIntimacyDiscount it overrides that method's choice.
     * Example: a female whitelisted user has the main switch row hidden, and the intimacy row
     * shown by initIntimacyDiscount and then hidden here.
     */
    private void updateLayoutVisibility() {
        if (PrefsCache.isFemale()) {
            mainSwitchLayout.setVisibility(View.GONE);
        } else {
            mainSwitchLayout.setVisibility(View.VISIBLE);
        }

        if (PrefsCache.isInWhiteList()) {
            switchMsgLayout.setVisibility(View.GONE);
            intimacyDiscountLayout.setVisibility(View.GONE);
            audioPriceText.setVisibility(View.GONE);
            videoPriceText.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Both queries are answered asynchronously through onMyBalanceQueryResult and
        // onPersonalCentreInformationQueryResult, which fill the free-time text, the prices and
        // the switches.
        requestBalance();
        requestPersonalInfo();
    }

    @Override
    protected void loadData() {
        super.loadData();
        //打开关闭接听开关
        audioSwitch.setOnCheckedChangeListener(new SetupPushSwitchListener(this));
        videoSwitch.setOnCheckedChangeListener(new SwitchButtonChangeListener(this));
        // 打开关闭私信收费
        messageSwitch.setOnCheckedChangeListener(new SetupSwitchCheckListener(this));

        // Tapping a price label is handled by separate listener classes; requestPaidIntervalConfig
        // disables a label until enableAudioPriceText or enableVideoPriceText runs.
        audioPriceText.setOnClickListener(new LoginGuardClickListener(this));
        videoPriceText.setOnClickListener(new CheckUpdateClickListener(this));
        freeRuleButton.setOnClickListener(new BrowserClickListener(this));
        backButton.setOnClickListener(this::onBackClick);
        feedbackLayout.setOnClickListener(this::onFeedbackClick);
        accountBindLayout.setOnClickListener(this::onAccountBindClick);
        blacklistLayout.setOnClickListener(this::onBlacklistClick);
        keyHideLayout.setOnClickListener(this::onKeyHideClick);
        clearCacheLayout.setOnClickListener(this::onClearCacheClick);
        clearNoticeHistoryLayout.setOnClickListener(this::onClearNoticeHistoryClick);
        videoQualityLayout.setOnClickListener(this::onVideoQualityClick);
        aboutLayout.setOnClickListener(this::onAboutClick);
        exitAccountButton.setOnClickListener(this::onExitAccountClick);
        systemPermissionLayout.setOnClickListener(new SystemPermissionOpenClickListener(this));
        notificationSetupLayout.setOnClickListener(new NotificationSetupClickListener(this));
    }

    /**
     * Every click handler does its work first and then reports the click to the Sensors Data
     * tracker. This back button finishes even while loading is visible, unlike onBackPressed.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View v) {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAccountBindClick(View v) {
        Intent intent = new Intent(SetupActivity.this, AccountBindActivity.class);
        SetupActivity.this.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBlacklistClick(View v) {
        // Uses BlackListActivity's own start helper instead of building an Intent here.
        BlackListActivity.start(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onKeyHideClick(View v) {
        Intent intent = new Intent(SetupActivity.this, KeyHideActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearCacheClick(View v) {
        showClearCacheDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearNoticeHistoryClick(View v) {
        showClearNoticeHistoryDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVideoQualityClick(View v) {
        Intent intent = new Intent(SetupActivity.this, VideoQualitySetActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAboutClick(View v) {
        Intent intent = new Intent(SetupActivity.this, AboutAppActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExitAccountClick(View v) {
        // Logout runs through LogoutHelper; LoginRedirectCallback receives its result.
        logoutAccount();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 亲密度折扣开关，仅女性用户显示
    private void initIntimacyDiscount() {
        // Gender decides visibility, and the stored preference decides the position. Only the
        // exact stored string "0" closes the switch; every other stored value opens it. The change
        // listener is attached last, after the initial open or close.
        intimacyDiscountLayout = findViewById(R.id.ll_allow_intimacy_discount);
        intimacyDiscountSwitch = findViewById(R.id.switch_allow_intimacy_discount);
        if (PrefsCache.isFemale()) {
            intimacyDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            intimacyDiscountLayout.setVisibility(View.GONE);
        }
        if ("0".equals(PreferenceHelper.getString(ConfigKeys.INTIMACY_DISCOUNT_KEY))) {
            intimacyDiscountSwitch.close();
        } else {
            intimacyDiscountSwitch.open();
        }
        intimacyDiscountSwitch.setSwitchChangeListener(new SlideSwitchListener(this));

    }

    // 异步执行后切回主线程回调
    private void setupServiceChain() {
        // Observable.just(1) emits one placeholder item, which CacheSizeFunction maps. subscribeOn
        // runs the emission and the map on the io scheduler, and observeOn delivers the result to
        // StatusTextListener on the Android main thread, where view updates are allowed.
        io.reactivex.Observable.just(1)
                .map(new CacheSizeFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatusTextListener(this));
    }

    /**
     * 提交优惠券开关设置
     *
     * @param enableData 开关值
     */
    final void requestCouponSwitch(String enableData) {
        // Unlike the other requests, this one goes straight to the shared Volley queue instead of
        // through the presenter. The body is the pack's XML, and the success listener is given
        // enableData along with this activity.
        CouponSwitchOperateOnPack couponSwitchOperateOnPack = new CouponSwitchOperateOnPack(PrefsCache.getMemberId(), enableData);
        KCDynamicHttpRequest requestModelKit = new KCDynamicHttpRequest(1,
                couponSwitchOperateOnPack.getCouponSwitchOperateUrl(), new CouponSwitchResponseListener(this, enableData), new SetupErrorListener(this));
        String body = couponSwitchOperateOnPack.getXml();
        requestModelKit.setBody(body);
        KCVolleyManager.getInstance().addRequest(requestModelKit);
    }

    private void requestBalance() {
        // The answer arrives in onMyBalanceQueryResult.
        MyBalanceQueryOnPack myBalanceQueryOnPack = new MyBalanceQueryOnPack(PrefsCache.getMemberId());
        ((ChargingSettingPresenter) presenter).onMyBalanceQuery(myBalanceQueryOnPack);
    }

    /**
     * 发起查询个人信息
     */
    private void requestPersonalInfo() {
        // 个人中心操作查询模型
        PersonalCentreInformationQueryOnPack personalCentreInformationQueryOnPack = new PersonalCentreInformationQueryOnPack(PrefsCache.getMemberId());
        ((ChargingSettingPresenter) presenter).onPersonalCentreInformationQuery(personalCentreInformationQueryOnPack);
    }

    final void requestChargingSwitch(int type, String s) {
        // The type code picks the pack and presenter call, with s passed through unchanged; codes
        // other than 1, 2 and 3 send nothing. Answers come back through onAudio-,
        // onVideoChargingSwitchModifyResult and onNoticeChargingSettingModifyResult.
        String memberId = PrefsCache.getMemberId();
        switch (type) {
            case AUDIO_TYPE: {
                AudioChargingSwitchModifyOnPack mineModel = new AudioChargingSwitchModifyOnPack(memberId, s);
                ((ChargingSettingPresenter) presenter).onAudioChargingSwitchModify(mineModel);
                break;
            }
            case VIDEO_TYPE: {
                VideoChargingSwitchModifyOnPack mineModel = new VideoChargingSwitchModifyOnPack(memberId, s);
                ((ChargingSettingPresenter) presenter).onVideoChargingSwitchModify(mineModel);
                break;
            }
            case MESSAGE_TYPE: {
                NoticeChargingSettingModifyOnPack mineModel = new NoticeChargingSettingModifyOnPack(memberId, s);
                ((ChargingSettingPresenter) presenter).onNoticeChargingSettingModify(mineModel);
                break;
            }
        }
    }

    /**
     * Disables the tapped price label so repeated taps cannot queue more interval queries while
     * one is in flight. enableAudioPriceText re-enables the audio label and enableVideoPriceText the video one.
     * Keys other than "a" and "v" do nothing.
     */
    final void requestPaidIntervalConfig(String s) {
        if (VIDEO_KEY.equals(s)) {
            videoPriceText.setEnabled(false);
            VideoPaidChargeIntervalConfigQueryOnPack videoModel = new VideoPaidChargeIntervalConfigQueryOnPack(PrefsCache.getMemberId());
            ((ChargingSettingPresenter) presenter).onVideoPaidChargeIntervalConfigQuery(videoModel);
        } else if (AUDIO_KEY.equals(s)) {
            audioPriceText.setEnabled(false);
            AudioPaidChargeIntervalConfigQueryOnPack audioModel = new AudioPaidChargeIntervalConfigQueryOnPack(PrefsCache.getMemberId());
            ((ChargingSettingPresenter) presenter).onAudioPaidChargeIntervalConfigQuery(audioModel);
        }
    }

    /**
     * 根据参数配置显示接听收费设置(价格)
     *
     * @param type       类型<br/>
     *                   1. 语音<br/>
     *                   2. 视频<br/>
     *                   3. 私信<br/>
     * @param priceValue 价格参数
     */
    private void showPriceAndSwitch(int type, String priceValue, boolean isAllow) {
        // A parsed price above zero is shown as a price; zero or below shows the free label. Audio
        // and video use formatChargePerMinute, while the message price shows the raw number
        // followed by 聊币. Example: type 3 with "20" shows "20聊币" and sets the message switch to
        // isAllow.
        int price = NumberUtils.toInt(priceValue);
        switch (type) {
            case AUDIO_TYPE: {
                if (price > 0) {
                    audioPriceText.setText(ChatFormatHelper.formatChargePerMinute(price));
                } else {
                    audioPriceText.setText(getString(R.string.kc_free));
                }
                audioSwitch.setChecked(isAllow);
                break;
            }
            case VIDEO_TYPE: {
                if (price > 0) {
                    videoPriceText.setText(ChatFormatHelper.formatChargePerMinute(price));
                } else {
                    videoPriceText.setText(getString(R.string.kc_free));
                }
                videoSwitch.setChecked(isAllow);
                break;
            }
            case MESSAGE_TYPE: {
                if (price > 0) {
                    messagePriceText.setText(price + "聊币");
                } else {
                    messagePriceText.setText(getString(R.string.kc_free));
                }
                messageSwitch.setChecked(isAllow);
                break;
            }
        }
    }

    /**
     * 开关变动后的处理
     *
     * @param type    收费类型<br/>
     *                1. 语音<br/>
     *                2. 视频<br/>
     *                3. 私信<br/>
     * @param isAllow 是否允许
     */
    private void onSwitchChanged(int type, boolean isAllow) {
        // For voice and video, a true stored flag for the matching direction means only a toast is
        // shown. Otherwise whitelisted users get nothing, and everyone else gets the confirm
        // dialog. Example: audio turned on while FIRST_OPEN_AUDIO_PRICE is false and the user is
        // not whitelisted opens the dialog. The message type always shows only a toast.
        switch (type) {
            case AUDIO_TYPE:
                boolean audioOpenNotice = PreferenceHelper.getBoolean(ConfigKeys.FIRST_OPEN_AUDIO_PRICE);
                boolean audioCloseNotice = PreferenceHelper.getBoolean(ConfigKeys.FIRST_CLOSE_AUDIO_PRICE);
                if (isAllow && audioOpenNotice) {
                    showToastMessage("语音接听已开启");
                    // 不需要再次显示对话框
                } else if (!isAllow && audioCloseNotice) {
                    showToastMessage("语音接听已关闭");
                    // 不需要再次显示对话框
                } else {
                    //白名单内的用户不弹框提示
                    if (PrefsCache.isInWhiteList())
                        return;
                    showSwitchConfirmDialog(type, isAllow);
                }
                break;
            case VIDEO_TYPE:
                boolean videoOpenNotice = PreferenceHelper.getBoolean(ConfigKeys.FIRST_OPEN_VIDEO_PRICE);
                boolean videoCloseNotice = PreferenceHelper.getBoolean(ConfigKeys.FIRST_CLOSE_VIDEO_PRICE);
                if (isAllow && videoOpenNotice) {
                    showToastMessage("视频接听已开启");
                    // 不需要再次显示对话框
                } else if (!isAllow && videoCloseNotice) {
                    showToastMessage("视频接听已关闭");
                    // 不需要再次显示对话框
                } else {
                    //白名单内的用户不弹框提示
                    if (PrefsCache.isInWhiteList())
                        return;
                    showSwitchConfirmDialog(type, isAllow);
                }
                break;
            case MESSAGE_TYPE:
                if (isAllow) {
                    showToastMessage("私信收费已开启");
                } else {
                    showToastMessage("私信收费已关闭");
                }
                break;
        }
    }

    /**
     * 接听收费聊币开关确认对话框
     * @param type      类型<br/>
     *                  1. 语音<br/>
     *                  2. 视频<br/>
     * @param isAllow   是否允许
     */
    private void showSwitchConfirmDialog(int type, boolean isAllow) {
        // The label stays empty for the message type and for unknown types, so the title is then
        // just the state. Example: type 2 with isAllow true gives the title "视频接听已开启" and the
        // content "你已开启视频接听,记得及时接听对方来电哦，…".
        String openOrClose = isAllow ? "已开启" : "已关闭";
        String format = isAllow ? "记得及时接听对方来电哦，点击右侧价格可以调整你想要的价格" : "下次想聊天赚钱记得来此开启哦";
        String label = "";
        switch (type) {
            case AUDIO_TYPE:
                label = "语音接听";
                break;
            case VIDEO_TYPE:
                label = "视频接听";
                break;
            case MESSAGE_TYPE:
            default:
                break;
        }
        String title = String.format("%1$s%2$s", label, openOrClose);
        String content = String.format("你%1$s%2$s,%3$s", openOrClose, label, format);

        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        // Neither an outside touch nor the back key closes the dialog, so the single button is the
        // only exit, and its listener gets isAllow and type.
        builder.create()
                .setTitleText(title)
                .setMessage(content)
                .setCanceledOnTouchOutside(false)//设置点击屏幕Dialog不消失
                .setCancelable(false)//设置点击返回键Dialog不消失
                .setSingleButtonRes(R.string.kc_i_know, new ChargeTypeClickListener(this, isAllow, type))
                .show();

    }


    /**
     * 修改失败时将开关调整至原状
     *
     * @param type 类型：<br/>
     *             1. 语音<br/>
     *             2. 视频<br/>
     *             3. 私信<br/>
     * @param msg  开关状态值
     */
    private void applyModifyResult(int type, String msg) {
        // Raises the type's flag, then sets the switch to the opposite of the state parsed from
        // msg. Each type uses its own parser: isAllowAlt for audio, isAllow for video and isCharge
        // for messages.
        switch (type) {
            case AUDIO_TYPE: {
                audioSynced = true;
                audioSwitch.setChecked(!ChatFormatHelper.isAllowAlt(msg));
                break;
            }
            case VIDEO_TYPE: {
                videoSynced = true;
                videoSwitch.setChecked(!ChatFormatHelper.isAllow(msg));
                break;
            }
            case MESSAGE_TYPE: {
                messageSynced = true;
                messageSwitch.setChecked(!ChatFormatHelper.isCharge(msg));
                break;
            }
        }
    }

    private void showChargeIntervalDialog(String priceType, BasicIntervalToPack toPack) {
        // A null or empty interval list opens no dialog, and the label disabled by
        // requestPaidIntervalConfig is not re-enabled here.
        List<String> intervals = toPack.getChargeIntervals();
        if (null == intervals || intervals.size() == 0) {
            return;
        }

        PriceWheelDialog dialog = new PriceWheelDialog(
                this,
                toPack.getChargeIntervals(),
                toPack.getDefaultPrice(),
                toPack.getRoleMaxPrice());
        dialog.setLeftText("向TA收费");
        dialog.setRightText(getString(R.string.kc_chatcoin));
        // The dismiss callback gets the whole pack, while the confirm callback gets only the price
        // key, which it can hand back to requestChargingSetting.
        dialog.setDismissCallback(new ChargeRemindCallback(this, priceType, toPack));//设置Dialog消失监听事件
        dialog.setCallback(new ChargeSelectCallback(this, priceType));       //设置Dialog确认监听事件
        dialog.show();
    }

    /**
     * 提交用户设置的接听收费价格
     *
     * @param type            类型
     * @param chargePerMinute 价格
     */
    final void requestChargingSetting(String type, String chargePerMinute) {
        // Only the "a" and "v" keys send a request; any other key does nothing. Answers return
        // through onAudio- and onVideoChargingSettingModifyResult.
        String memberId = PrefsCache.getMemberId();
        if (AUDIO_KEY.equals(type)) {
            AudioChargingSettingModifyOnPack chargingModel = new AudioChargingSettingModifyOnPack(memberId, chargePerMinute);
            ((ChargingSettingPresenter) presenter).onAudioChargingSettingModify(chargingModel);
        } else if (VIDEO_KEY.equals(type)) {
            VideoChargingSettingModifyOnPack chargingModel = new VideoChargingSettingModifyOnPack(memberId, chargePerMinute);
            ((ChargingSettingPresenter) presenter).onVideoChargingSettingModify(chargingModel);
        }

    }

    /**
     * 设置金额结果并更新开关状态
     *
     * @param type  类型
     * @param price 设置的价格值
     */
    private void updatePriceText(String type, String price) {
        String text;
        // Zero or below shows the free label. Only the "a" and "v" keys update a label, but both
        // keys then check the switch state against the cache.
        int value = NumberUtils.toInt(price);
        if (value <= 0) {
            text = getString(R.string.kc_free);
        } else {
            text = ChatFormatHelper.formatChargePerMinute(value);
        }
        if (AUDIO_KEY.equals(type)) {
            audioPriceText.setText(text);
        } else if (VIDEO_KEY.equals(type)) {
            videoPriceText.setText(text);
        }
        // When the cached enabled flag for this type is off, the switch is turned on to match the
        // new price. Example: audio price set to 30 while the cached audio flag is disabled
        // formats 30 into the label and checks audioSwitch. With no cached info, the switches are
        // left alone.
        PersonalCentreInformationQueryToPack info = personalInfo;
        if (null != info) {
            boolean audioAllow = ChatFormatHelper.isAllowAlt(info.getAudioEnabled());
            boolean videoAllow = ChatFormatHelper.isAllow(info.getVideoEnabled());

            if (AUDIO_KEY.equals(type) && !audioAllow) {
                audioSwitch.setChecked(true);
            } else if (VIDEO_KEY.equals(type) && !videoAllow) {
                videoSwitch.setChecked(true);
            }
        }
    }

    /**
     * Each flag is set to true by applyModifyResult immediately before it resets the matching
     * switch; no code in this class sets it back to false.
     */
    boolean audioSynced = false;
    boolean videoSynced = false;
    boolean messageSynced = false;

    @Override
    public void onPersonalCentreInformationQueryResult(PersonalCentreInformationQueryToPack toPack) {
        // The pack is cached first so later results and updatePriceText have a base to patch.
        personalInfo = toPack;

        boolean audioAllow = ChatFormatHelper.isAllowAlt(toPack.getAudioEnabled());
        boolean videoAllow = ChatFormatHelper.isAllow(toPack.getVideoEnabled());
        // The message switch has no enabled field of its own; it is on exactly when the parsed
        // message price is above zero. Example: "0" gives a free label and an unchecked switch.
        boolean msgAllow = NumberUtils.toInt(toPack.getMessagePrice()) > 0;

        showPriceAndSwitch(AUDIO_TYPE, toPack.getAudioPrice(), audioAllow);
        showPriceAndSwitch(VIDEO_TYPE, toPack.getVideoPrice(), videoAllow);
        showPriceAndSwitch(MESSAGE_TYPE, toPack.getMessagePrice(), msgAllow);
    }

    @Override
    public void onMyBalanceQueryResult(MyBalanceQueryToPack toPack) {

        // Zero and negative parsed values both show "0". Example: "15" shows "15".
        int time = NumberUtils.toInt(toPack.getFreePickTime());
        if (time > 0) {
            freeListenerTimeText.setText(String.valueOf(time));//有奖励则显示
        }else {
            freeListenerTimeText.setText(String.valueOf(0));//没奖励显示0
        }
    }

    @Override
    public void onVideoChargingSwitchModifyResult(VideoChargingSwitchModifyToPack toPack) {
        // Patches the cached flag before reacting, so a later updatePriceText sees the server's
        // latest video state.
        PersonalCentreInformationQueryToPack info = personalInfo;
        if (null != info)
            info.setVideoEnabled(toPack.getVideoEnabled());
        boolean status = ChatFormatHelper.isAllow(toPack.getVideoEnabled());
        onSwitchChanged(VIDEO_TYPE, status);
    }

    @Override
    public void revertVideoSwitch(String msg) {
        // Rolls the video switch back using the state carried in msg.
        applyModifyResult(VIDEO_TYPE, msg);
    }

    @Override
    public void onAudioChargingSwitchModifyResult(AudioChargingSwitchModifyToPack toPack) {

        // Same sequence as the video result: patch the cached audio flag, then show the toast or
        // dialog.
        PersonalCentreInformationQueryToPack info = this.personalInfo;
        if (null != info)
            info.setAudioEnabled(toPack.getAudioEnabled());
        boolean status = ChatFormatHelper.isAllow(toPack.getAudioEnabled());
        onSwitchChanged(AUDIO_TYPE, status);
    }

    @Override
    public void revertAudioSwitch(String msg) {
        applyModifyResult(AUDIO_TYPE, msg);
    }

    @Override
    public void onNoticeChargingSettingModifyResult(NoticeChargingSettingModifyToPack toPack) {
        // The label is updated directly, the cache gets the raw price string, and a price above
        // zero counts as charging turned on for the toast. Example: "0" shows the free label and
        // the toast "私信收费已关闭".
        int value = NumberUtils.toInt(toPack.getNoticePrice());
        boolean isValid = (value > 0);
        if (value > 0) {
            messagePriceText.setText(value + "聊币");
        } else {
            messagePriceText.setText(getString(R.string.kc_free));
        }
        PersonalCentreInformationQueryToPack info = this.personalInfo;
        if (null != info) {
            String noticePrice = toPack.getNoticePrice();
            info.setMessagePrice(noticePrice);
        }
        onSwitchChanged(MESSAGE_TYPE, isValid);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Despite the name, this rolls the message switch back through applyModifyResult; it does
        // not show msg.
        applyModifyResult(MESSAGE_TYPE, msg);
    }

    @Override
    public void showNotice(String msg) {
        // These three callbacks show msg in a dialog built by DialogFactory and differ only in
        // which factory method builds it.
        DialogFactory.createSingleButtonDialog(this, msg).show();
    }

    @Override
    public void showLoadingFailure(String msg) {
        DialogFactory.createOpenVipDialog(this, msg).show();
    }

    @Override
    public void showRetryPrompt(String msg) {
        DialogFactory.createHonorDialog(this, msg).show();
    }

    @Override
    public void onAudioPaidChargeIntervalConfigQueryResult(AudioPaidChargeIntervalConfigQueryToPack toPack) {
        showChargeIntervalDialog(AUDIO_KEY, toPack);
    }

    @Override
    public void enableAudioPriceText() {
        // Counterparts to the disabling in requestPaidIntervalConfig; until one is called, taps on
        // that label are ignored.
        audioPriceText.setEnabled(true);
    }

    @Override
    public void enableVideoPriceText() {
        videoPriceText.setEnabled(true);
    }

    @Override
    public void onVideoPaidChargeIntervalConfigQueryResult(VideoPaidChargeIntervalConfigQueryToPack toPack) {
        showChargeIntervalDialog(VIDEO_KEY, toPack);
    }

    @Override
    public void onVideoChargingSettingModifyResult(VideoChargingSettingModifyToPack toPack) {
        updatePriceText(VIDEO_KEY, toPack.getVideoPrice());
    }

    @Override
    public void onAudioChargingSettingModifyResult(AudioChargingSettingModifyToPack toPack) {
        updatePriceText(AUDIO_KEY, toPack.getAudioPrice());
    }

    @Override
    public void showLoading() {
        // Visibility is changed only when needed. onBackPressed also reads this view's visibility
        // to block leaving the screen while loading.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, non-static task that uses the activity's loading view. onPreExecute runs on the main
     * thread and saves the current loading text before replacing it. doInBackground runs the
     * notice clearing off the main thread. onPostExecute returns to the main thread, hides the
     * view, restores the saved text and shows a toast.
     */
    class ClearNoticeHistoryTask extends AsyncTask<Void, Void, Void> {
        private String originalTip = "";

        protected Void clearNoticeHistory(Void... objects) {
            NoticeManager.getInstance(SetupActivity.this).clearAllNotices(false);
            return null;
        }

        protected void onClearNoticeHistoryFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingView.setVisibility(View.GONE);
            loadingView.setText(originalTip);
            ToastUtils.showToast(SetupActivity.this, R.string.kc_clear_notice_history_success);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Saved so onClearNoticeHistoryFinished can put the original loading text back after
            // the deleting text has been shown.
            originalTip = loadingView.getText();
            loadingView.setText(getString(R.string.kc_deleting_notice_history));
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void[] objects) {
            return clearNoticeHistory(objects);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onClearNoticeHistoryFinished(aVoid);
        }
    }

    private void showClearCacheDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        // Both buttons receive null text. The positive button runs CacheClearClickListener, and
        // the negative button has no listener. An outside touch does not close the dialog; no
        // cancelable setting is made here.
        builder.create()
                .setTitleText(getString(R.string.kc_clear_cache_tips))
                .setNegativeButton(null, null)
                .setPositiveButton(null, new CacheClearClickListener(this))
                .setCanceledOnTouchOutside(false)//设置点击屏幕Dialog不消失
                .show();
    }

    private void logoutAccount() {
        // The callback handles what happens after logout.
        LogoutHelper.logout(this, new LoginRedirectCallback(this));
    }

    private void showClearNoticeHistoryDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        // Unlike the cache dialog, this one can be dismissed by an outside touch, and its positive
        // button has explicit text and runs ClearCacheClickListener.
        builder.create()
                .setTitleText(getString(R.string.kc_clear_notice_history_tips))
                .setNegativeButton(null, null)
                .setPositiveButton(getString(R.string.kc_clear_history), new ClearCacheClickListener(this))//清空聊天记录
                .setCanceledOnTouchOutside(true)//设置点击屏幕Dialog消失
                .show();
    }

    @Override
    public void onBackPressed() {
        // While the loading view is visible, the back key is swallowed; otherwise the activity
        // finishes without calling the base implementation.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_setup_activity;
    }

    @Override
    protected boolean needsHandler() {
        // Returning true tells the base activity that this screen needs a handler; onDestroy sets
        // the handler field to null afterwards.
        return true;
    }
}
