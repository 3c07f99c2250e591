/*
 * Runs the answering side of an incoming audio call, from the incoming-call screen through the
 * timed, per-minute charged talk to the end dialog. It starts on an incoming fragment. When the
 * remote user joins, it swaps to the calling fragment, starts recording and starts a background
 * scheduler that posts one message per second to a main-thread Handler. That handler counts
 * seconds, and every 60th second it charges a minute and updates the call-log row in
 * OfferCallTollDb. Hang-up observers, server and user events and the UI all lead into callHangUp,
 * which the isCallEnd flag makes run once, and onDestroy releases everything again.
 */
package com.zalravan.offercall.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.zalravan.common.AVChatBaseActivity;
import com.zalravan.common.AudioCallingFragment;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallEndInfo;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallUiListener;
import com.zalravan.common.CallingParameter;
import com.zalravan.common.IncomingCallListener;
import com.zalravan.common.ObserverRegistry;
import com.zalravan.offercall.IncomingData;
import com.zalravan.offercall.NimOfferIncomingFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.OfferCallTollDb;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.offercall.OfferCallStateCountPack;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.global.CallStatus;
import com.ixdarix.knowchat.upload.LogUploadTask;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播被叫接听音频聊天
 */
public class NimOfferAudioPickerActivity extends AVChatBaseActivity implements CallUiListener, IncomingCallListener {

	/**
	 * Message id posted by the scheduler thread and handled only in mHandler.
	 */
	public final int CALL_TIME_COUNT = 0x00010001;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as a service or
     * receiver.
     */
    public static void launchActivity(Context context, IncomingData incomingData) {
		Intent intent = new Intent(context, NimOfferAudioPickerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("IncomingData", incomingData);
		context.startActivity(intent);
	}

	private OfferCallTollDb callLogDao;

	private IncomingData incomingData; //来电参数

    // 正在呼叫界面
    boolean isCalling;
    AudioCallingFragment mAudioCallingFragment;
    // 来电等待界面
    NimOfferIncomingFragment incomingFragment;

    private OptionGroup kcMain;

    private String memberID;

	int callPrice = 0; //本次通话金币
	int freeDialTime = 0;
	int freePickTime = 0;
	float chargeDivideRatio = 0f;

	private ScheduledExecutorService scheduler = null;

	int callTimeCount = 0;
    int sumTollCount = 0;
    int freeTollCount = 0;
    int sumCosts = 0;

    boolean isCallEnd = false;

	private String chargeInitTime = "";

    private TextView tvForbidTips;

    /**
     * Bound to the main looper, so every counter and charge field changes on the UI thread; the
     * scheduler thread only posts messages. One message equals one second of talk.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CALL_TIME_COUNT) {
                // Messages already queued when the call ended are dropped here.
                if (isCallEnd) {
                    return;
                }

                if (mAudioCallingFragment != null) {
                    mAudioCallingFragment.setCallTime(DateUtils.formatDurationHms(callTimeCount));
                }

                if (callTimeCount == 60) {
                    AVChatManager.getInstance().stopAudioRecording();
                }

                // callTimeCount starts at 0, so the first minute is charged on the first tick;
                // ticks 0, 60 and 120 give sumTollCount 3 after two minutes of talk.
                if (callTimeCount % 60 == 0) {
                    if (callPrice > 0) {

                        // Must run before the counters change: it counts this minute as free while
                        // both allowances are still above zero.
                        freeRemindToast();

                        ++sumTollCount;

                        // Cost is recalculated only once a free allowance is used up. Example:
                        // callPrice 10 and ratio 0.6 give a 6-coin rate, so sumTollCount 2 with
                        // freeTollCount 1 makes sumCosts 6; HALF_EVEN turns 5 × 0.5 = 2.5 into 2.
                        if (freeDialTime == 0 || freePickTime == 0) {
                            sumCosts = (sumTollCount - freeTollCount) * (new BigDecimal(callPrice * chargeDivideRatio).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue());
                        }

                        buildCallLog("CallTalking");

                        // Decremented after buildCallLog so the minute just logged is still marked
                        // Free. Example: freeDialTime 1 and freePickTime 2 give a free first
                        // minute and a charged second one.
                        if (freeDialTime > 0 && freePickTime > 0) {
                            --freeDialTime;
                            --freePickTime;
                        }
                    }
                }
                ++callTimeCount;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Validation below sends an OfferCallStateCountPack report, shows a toast and closes the
		// screen if the call id or dialer is missing.
		incomingData = getIntent().getParcelableExtra("IncomingData");

		if (incomingData == null || StringUtils.isEmpty(incomingData.CallID) || StringUtils.isEmpty(incomingData.Dialer)) {
			new OfferCallStateCountPack("123456789",
					incomingData == null ? 0L : incomingData.nimChatID
					,"1.6").enqueueRequest(this);
			ToastUtils.showToastText(this, "来电参数丢失！");
			finish();
			return;
		}

        // These window flags let the screen wake, stay on and show over the lock screen for an
        // incoming call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.nim_providecall_audio_picker_activity);

		// Global call markers; onDestroy resets both to empty strings.
		CallStatus.locationLog = incomingData.CallID;
		CallStatus.locationTag = "1";

		StatusBarUtil.setTranslucentStatus(this);

		callLogDao = OfferCallTollDb.getInstance(this);
        kcMain = new OptionGroup();
		memberID = PrefsCache.getMemberId();
		// The prices and free minutes arrive as strings in IncomingData and are converted once
		// here for the timer handler.
		callPrice = NumberUtils.toInt(incomingData.CallPrice);
        freeDialTime = NumberUtils.toInt(incomingData.FreeDialTime);
        freePickTime = NumberUtils.toInt(incomingData.FreePickTime);
        chargeDivideRatio = NumberUtils.toFloat(incomingData.ChargeDivideRatio);

		tvForbidTips = findViewById(R.id.tvForbidTips);

        // 切换到来电等待
        changeIncomingFragment();

        // 显示提示语
        showTipsView();

        // 注册监听
        registerNIMObserve(true);

        // Paired with the unregister calls in onDestroy.
        ObserverRegistry.getInstance().register(this);
    }

    private void showTipsView() {
        if(tvForbidTips == null)
            return;

        tvForbidTips.setText(CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_PICKER));
        Animation translateAnim = AnimationUtils.loadAnimation(this, R.anim.warning_display_audio_call);
        tvForbidTips.startAnimation(translateAnim);
    }

    /**
     * One switch both registers and unregisters the AVChat observers and the EventBus
     * subscription, so onCreate and onDestroy stay symmetric.
     */
    private void registerNIMObserve(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(callHungupObseve, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);

        if (register) {
            EventBus.getDefault().register(this);
        }else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
    }

    @Override
    public void onUserJoined(String account) {
        super.onUserJoined(account);
        // isCalling stops isLocalIncoming from forwarding to the incoming fragment and makes it
        // hang up instead.
        isCalling = true;

        changeCallingFragment();
        // Inserts the call-log row that later CallTalking and DialHang updates modify through the
        // same kcMain object.
        buildCallLog("PickWaiting");

        AVChatManager.getInstance().startAudioRecording();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        final Runnable task = new Runnable() {
            public void run() {
                mHandler.sendEmptyMessage(CALL_TIME_COUNT);
            }
        };
        // Starts after 5 seconds, then ticks every second; callFinish and onDestroy shut it down.
        scheduler.scheduleAtFixedRate(task, 5, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onUserLeave(String account, int event) {
        super.onUserLeave(account, event);
        callHangUp();
    }

    @Override
    public void onDisconnectServer(int event) {
        super.onDisconnectServer(event);
        callHangUp();
    }

    // Calling Observer
    Observer<AVChatCommonEvent> callHungupObseve = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent message) {
            if (isCallEnd) {
                return;
            }
            // Only events carrying a positive chat id end the call.
            if (message != null && message.getChatId() > 0) {
                callHangUp();
            }
        }
    };

    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent avChatControlEvent) {
            // Any other control command is ignored.
            if (avChatControlEvent.getControlCommand() == 2) {
                ToastUtils.showToastWithDuration(NimOfferAudioPickerActivity.this,
                        R.string.kc_close_audio,
                        Toast.LENGTH_LONG);
            }
        }
    };

	@Override
	public void onAudioRecordingCompletion(String filePath) {
		super.onAudioRecordingCompletion(filePath);
		// Stores the recording path in CallManager under this call's id.
		if (incomingData != null && StringUtils.isNotEmpty(filePath)) {
			CallManager.getInstance().putExtra(incomingData.CallID, filePath);
		}
	}

	/**
	 * Keeps one row per call in kcMain. PickWaiting inserts it, CallTalking rewrites the charge
	 * fields each minute and DialHang stamps the end time. Any other state string does nothing,
	 * and the fields set earlier carry into later updates.
	 */
	final void buildCallLog(String callState) {
		if (callLogDao == null || kcMain == null) {
			return;
		}

		String sysTime = DateUtils.dateTimeFormat.get().format(new Date());
		if ("PickWaiting".equals(callState)) {
			kcMain.text01 = incomingData.CallID;
			kcMain.text02 = "Picker";
			kcMain.text03 = incomingData.Dialer;
			kcMain.text04 = memberID;
			kcMain.text05 = sysTime;
			kcMain.text11 = "PickWaiting";
			kcMain.text12 = sysTime;

			callLogDao.insertRecord(kcMain);
		}else if ("CallTalking".equals(callState)) {

			// The first charged minute fixes the charge start time, and later minutes reuse it.
			if (sumTollCount == 1) {
				chargeInitTime = sysTime;
			}

			kcMain.text07 = chargeInitTime;
			kcMain.text08 = sysTime;
			kcMain.text09 = String.valueOf(sumTollCount);
			kcMain.text10 = String.valueOf(sumCosts);
			kcMain.text11 = "CallTalking";
			kcMain.text12 = sysTime;

            if (freeDialTime > 0 && freePickTime > 0) {
                kcMain.text13 = "Free";
            }else {
                kcMain.text13 = "";
            }

			callLogDao.updateCharge(kcMain);
		}else if ("DialHang".equals(callState)) {
			kcMain.text06 = sysTime;
			kcMain.text11 = "DialHang";
			kcMain.text12 = sysTime;

			callLogDao.updateCallEnd(kcMain);
		}
	}

	/**
	 * Counts the current minute as free while both allowances last, and warns with a 5-second
	 * toast when either allowance is on its last minute. For example, freePickTime 1 gives (1 − 1)
	 * < 1.
	 */
	final void freeRemindToast() {
        if (freeDialTime > 0 && freePickTime > 0) {
            ++freeTollCount;
            String freePeriodRemind = "";
            if ((freePickTime - 1) < 1) {
                freePeriodRemind = "1分钟后开始赚钱";
            }

            if ((freeDialTime - 1) < 1) {
                freePeriodRemind = "1分钟后开始赚钱";
            }

            if (StringUtils.isNotEmpty(freePeriodRemind)) {
                ToastUtils.showToastTextWithDuration(this, freePeriodRemind, 5000);
            }
        }
	}

	/**
	 * Every hang-up path funnels through here, and isCallEnd makes repeat calls return at once.
	 */
	private void callHangUp() {
		if (isCallEnd) {
			return;
		}

		// The handler stops recording itself at second 60, so only shorter calls need it stopped
		// here.
		if (callTimeCount < 60) {
			AVChatManager.getInstance().stopAudioRecording();
		}

		callFinish();
		nimHangUp();
		AVChatManager.getInstance().disableRtc();
	}

	/**
	 * Sets isCallEnd first, so queued timer messages and late hang-up events are ignored, then
	 * stops the scheduler before writing the final log state.
	 */
	final void callFinish() {
        isCallEnd = true;
		if (scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}

		buildCallLog("DialHang");

		// Free calls (callPrice 0) have their log rows deleted, while priced calls start a log
		// upload tagged HANG.
		if (callLogDao != null && callPrice == 0) {
			callLogDao.deleteRecords(incomingData.CallID);
		}else {
			LogUploadTask.startUpload(NimOfferAudioPickerActivity.this, "HANG", incomingData.CallID);
		}

		callEnd();
	}

    private void callEnd() {
		// The end dialog appears only if at least one timer tick ran, which means the remote user
		// joined and the first 5-second delay passed.
		if (callTimeCount > 0) {
		    CallEndInfo callEndInfo = new CallEndInfo();
            callEndInfo.mediaType = 1;
            callEndInfo.callId = incomingData.CallID;
            callEndInfo.userId = memberID;
            callEndInfo.peerId = incomingData.Dialer;
            callEndInfo.nickName = incomingData.DialerNickName;
            callEndInfo.avatarUrl = incomingData.DialerIconImage2;
            callEndInfo.durationSeconds = callTimeCount;
            callEndInfo.freeMinutes = freeTollCount;
            // The profit flag is true only for the exact string "Yes".
            callEndInfo.hasProfit = "Yes".equals(incomingData.IsAddFreePickTime);
            callEndInfo.coin = sumCosts;
			CallEndDialogActivity.start(this, 5, callEndInfo);
		}

        sendBroadcast(new Intent(BroadcastActions.ACTION_CALL_END));

        // Clears pending tick messages so none update the UI after finish.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        finish();
    }

	/**
	 * Empty on purpose so Back cannot leave a live call; the call ends only through the hang-up
	 * paths.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Cleans up even if callHangUp never ran, for example when the system destroys the activity.
	 * Timer, observers, member status and RTC are all released here.
	 */
	@Override
	protected void onDestroy() {
		CallStatus.locationLog = "";
		CallStatus.locationTag = "";

		if (scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}
		mHandler.removeCallbacksAndMessages(null);

		registerNIMObserve(false);
		setMemberIdle();
		ObserverRegistry.getInstance().unregister(this);
		AVChatManager.getInstance().disableRtc();
		nimHangUp();
		AVChatManager.getInstance().disableRtc();
		super.onDestroy();
        System.gc();
	}

    private void setMemberIdle() {
        // Reports this member as Idle again once the screen goes away.
        MemberStatus memberStatus = new MemberStatus(memberID, "Idle");
        memberStatus.send(NimOfferAudioPickerActivity.this);
    }

    // 切换到来电通知页面
    private void changeIncomingFragment() {
        // 展示"来电通知"页面
        if (incomingFragment == null) {
            // Added only once; changeCallingFragment later replaces it in the same container.
            incomingFragment = NimOfferIncomingFragment.getInstance(incomingData);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flAudioPickerContainer, incomingFragment)
                    .commit();
        }
    }

    // 切换到音频通话界面
    private void changeCallingFragment() {
        // Built only once. replace() takes the incoming fragment out of the container so only the
        // talk view remains.
        if (mAudioCallingFragment == null) {
            CallingParameter parameter = new CallingParameter();
            parameter.userSig = incomingData.Dialer;
            parameter.calleeId = incomingData.DialerIconImage2;
            parameter.callerId = incomingData.DialerNickName;
            parameter.roomId = incomingData.PickerIsVip;
            parameter.sessionId = incomingData.CallID;
            parameter.level = NumberUtils.toInt(incomingData.LuckRewardsPicker);
            parameter.extra = incomingData.DialerTitleLevel;
            mAudioCallingFragment = AudioCallingFragment.newInstance(parameter);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flAudioPickerContainer, mAudioCallingFragment)
                    .commit();
        }
    }

    private void nimHangUp() {
        // Hangs up every session that CallManager holds, not only this call.
        CallManager.getInstance().hangUpAll();
    }

    @Override
    public void isLocalIncoming(boolean isIncoming) {
        // Before the remote user joins, a local incoming event goes to the incoming fragment;
        // during a call it ends the call.
        if (isIncoming) {
            if (!isCalling) {
                if (incomingFragment != null) {
                    incomingFragment.inLocalIncoming();
                }
            } else {
                // 处于音频聊天状态时挂断当前通话
                callHangUp();
            }
        }
    }
	
	/**
	 * Runs on the posting thread with priority 50 and lets the NoticeHandler act on this activity
	 * with the notice type and XML body.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
	public void onMessageEvent(NoticeHandler handler) {
		Notice notice = handler.notice;
		if (notice == null)
			return;
		handler.handleCommand(this, notice.noticeType, notice.getNoticeBodyXml());
	}

    @Override
    public void onShowTips() {
        showTipsView();
    }

    @Override
    public void onToggleSpeaker(boolean isHandsFreeModel) {
        super.onToggleSpeaker(isHandsFreeModel);
        AVChatManager.getInstance().setSpeaker(isHandsFreeModel);
    }

    @Override
    public void onToggleMicro(boolean isMicroMute) {
        super.onToggleMicro(isMicroMute);
        AVChatManager.getInstance().muteLocalAudio(isMicroMute);
    }

    @Override
    public void onCallHangUp() {
        callHangUp();
    }

    @Override
    public int onSumAccountBalanceTotal() {
        // Reports the largest int as the balance, whatever the account holds.
        return Integer.MAX_VALUE;
    }
}
