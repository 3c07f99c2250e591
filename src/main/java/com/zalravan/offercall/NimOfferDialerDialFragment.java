/*
 * Runs the caller's side of an outgoing audio or video call while it waits for the callee to
 * answer. onCreate checks the arguments, starts the looping dial tone, hangs up any calls left
 * over and registers the callee-ack observer. onViewCreated shows the callee and posts the waiting
 * request to the server. When that request succeeds, nimCall places the NIM call, and its success
 * starts a one-second counter that animates the tip text and times out at 60. Busy, reject,
 * timeout, click and failure paths report termination with the elapsed seconds, hang up every call
 * and finish the host activity, which must implement CallUiListener.
 */
package com.zalravan.offercall;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.constant.AVChatVideoScalingType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallTypeCode;
import com.zalravan.common.CallUiListener;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialTermination;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialWaiting;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CircleImageView;
import com.ixdarix.meeu.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发起通话-呼叫中
 *
 */
public class NimOfferDialerDialFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The what-code of the per-second tick message, and the only message mHandler acts on.
     */
    private final int DIAL_COUNT = 0x1001;
    /**
     * The host activity, set in onAttach. It receives the tips, wait, start, answer and busy
     * callbacks.
     */
    CallUiListener mCallInterface;
    private Context mContext;
    private AudioManager mAudioManager;
    /**
     * One player is shared by the dial tone and the no-answer tone. Null means no player exists,
     * and both start methods check for null before creating one.
     */
    private MediaPlayer mRingerPlayer;
    /**
     * Decoded in setRootContainerBg and recycled in onDestroy.
     */
    private Bitmap callBg_bitmap = null;
    private RechargePackageDialog rechargeDialog;
    /**
     * Server-supplied tip texts, each keyed by a second count. The list is replaced when the
     * waiting request succeeds.
     */
    List<Scrollbar> scrollbars = new ArrayList<>();
    public TextView tvDialTips, tvDialCallPrice, tvDialFreeTime;
    TextView tvDialHangUp;
    /**
     * isAckAgree is set by the agree ack and makes dialTermination do nothing from then on.
     * isTimeOut is set at 60 seconds; it stops countRun and makes the ack observer ignore events.
     */
    boolean isAckAgree, isTimeOut;
    /**
     * The base tip text. A scrollbar entry whose times matches the current second replaces it, and
     * the new text stays until another entry matches.
     */
    String dialTips = "正在呼叫";
    /**
     * Seconds counted since call2 succeeded. It is sent as the duration in every termination
     * report.
     */
    int sCount = 0;
    private ImageView ivDialCancle;

    String callID = "", dialer = "";
    private String dialerNickName = "", sourceType = "";
    private String picker = "", pickerNickName = "", pickerIconImage = "";
    String chatType = "";

    /**
     * Packs the arguments into a Bundle under the keys that onCreate reads back. The dialer's
     * nickname is not passed in; it comes from preferences.
     */
    public static NimOfferDialerDialFragment getInstance(String callID,
                                                         String dialer,
                                                         String picker,
                                                         String pickerNickName,
                                                         String pickerIconImage,
                                                         String chatType,
                                                         String sourceType) {
        NimOfferDialerDialFragment fragment = new NimOfferDialerDialFragment();
        Bundle data = new Bundle();
        data.putString("CallID", callID);
        data.putString("Dialer", dialer);
        data.putString("Picker", picker);
        data.putString("PickerNickName", pickerNickName);
        data.putString("PickerIconImage", pickerIconImage);
        data.putString("ChatType", chatType);
        data.putString("SourceType", sourceType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Throws unless the context implements CallUiListener, so the host activity must implement
        // that interface.
        super.onAttach(context);
        this.mContext = context;
        if(context instanceof CallUiListener){
            mCallInterface = (CallUiListener)context;
        }else{
            throw new InvalidParameterException("NimOfferDialerDialFragment Attach Activity Must Implements NimCallInterface!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in this order: read and check the arguments, get the audio manager, read
        // the nickname, tell the host, start the tone, clear old calls, register the observer. The
        // observer is in place before nimCall can run, because nimCall waits on the server reply.
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            callID = data.getString("CallID");
            dialer = data.getString("Dialer");
            picker = data.getString("Picker");
            pickerNickName = data.getString("PickerNickName");
            pickerIconImage = data.getString("PickerIconImage");
            chatType = data.getString("ChatType");
            sourceType = data.getString("SourceType");
        }

        // Blank callID, dialer, picker or chatType throws, so the fragment cannot start; for
        // example, an empty chatType fails here. sourceType, the nickname and the icon may be
        // blank.
        if(StringUtils.isAnyBlank(callID,dialer,picker,chatType)){
            throw new InvalidParameterException("NimOfferDialerDialFragment Init Must Have Arguments!");
        }

        mAudioManager =  (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

        dialerNickName = PreferenceHelper.getString(ConfigKeys.NICKNAME);

        mCallInterface.onShowTips();

        startDialRingtone();

        // Hangs up every call CallManager still tracks before a new one is placed.
        nimHangUp();

        registerObserver(true);

        // Passes the application context to ProvideCallManager.endCall.
        ProvideCallManager.endCall(mContext.getApplicationContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_offer_dialer_dial_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout llDialRoot = (LinearLayout) findView(R.id.llDialRoot);
        CircleImageView ivDialIcon = (CircleImageView) findView(view, R.id.ivDialIcon);

        TextView tvDialNickName = (TextView) findView(view, R.id.tvDialNickName);
        tvDialTips = (TextView) findView(view, R.id.tvDialTips);
        tvDialCallPrice = (TextView) findView(view, R.id.tvDialCallPrice);
        tvDialFreeTime = (TextView) findView(view, R.id.tvDialFreeTime);
        tvDialHangUp = (TextView) findView(view, R.id.tvDialHangUp);
        tvDialHangUp.setOnClickListener(this);
        ivDialCancle=(ImageView)findView(R.id.ivDialCancle);
        // For the NewFreeCall source, the text hang-up button is hidden and the cancel icon is
        // shown. Both route to the same onClick case.
        if ("NewFreeCall".equals(sourceType)){
            tvDialHangUp.setVisibility(View.GONE);
            ivDialCancle.setVisibility(View.VISIBLE);
            ivDialCancle.setOnClickListener(this);
        }

        setRootContainerBg(llDialRoot);

        tvDialNickName.setText(pickerNickName);
        mGlideManager.load(pickerIconImage).into(ivDialIcon);

        // Runs after every view is looked up, because the server reply writes to tvDialCallPrice
        // and tvDialTips.
        offerCallDialWaiting();
    }

    /**
     * 设置根目录背景
     */
    private void setRootContainerBg(LinearLayout llDialRoot) {
        // If decoding returns null, a solid background colour from resources is used instead.
        callBg_bitmap = ImageUtils.decodeRgb565Resource(mContext, R.drawable.cmt_bg);
        if (callBg_bitmap != null) {
            llDialRoot.setBackground(new BitmapDrawable(getResources(), callBg_bitmap));
        } else {
            llDialRoot.setBackgroundColor(getResources().getColor(R.color.kc_providecall_bg));
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same termination. After an agree ack, dialTermination
        // ignores the click.
        switch (v.getId()) {
            case R.id.tvDialHangUp:
            case R.id.ivDialCancle:
                dialTermination("点击挂断");
                break;
        }
    }

    /**
     * 网易IM回调
     */
    private void registerObserver(boolean enable) {
        // true registers and false unregisters. The same callAckObserver instance is passed both
        // times so that the pair match.
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, enable);
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick first picks the tip text, then appends dots by sCount mod 3. Seconds 1, 2
            // and 3 show one, two and three dots, and second 4 shows one again.
            if (msg.what == DIAL_COUNT) {
                if (tvDialTips != null) {
                    if (scrollbars != null && scrollbars.size() > 0) {
                        for (int i = 0; i < scrollbars.size(); i++) {
                            Scrollbar scrollbar = scrollbars.get(i);
                            // Matching compares strings, so an entry with times "10" applies at
                            // second 10. If several entries match, the last one in the list wins.
                            if (scrollbar != null && String.valueOf(sCount).equals(scrollbar.times)) {
                                dialTips = scrollbar.content;
                            }
                        }
                    }
                    if (sCount % 3 == 1) {
                        tvDialTips.setText(dialTips + " .");
                    } else if (sCount % 3 == 2) {
                        tvDialTips.setText(dialTips + " ..");
                    } else if (sCount % 3 == 0) {
                        tvDialTips.setText(dialTips + " ...");
                    }
                }
                // Timeout path: reports termination with sCount = 60, hangs up, stops the loop,
                // then plays the no-answer tone. That tone's completion listener closes the
                // activity; with the phone silent or on vibrate it closes at once.
                if (sCount == 60) {
                    isTimeOut = true;
                    offerCallDialTermination("60s超时");
                    nimHangUp();
                    tvDialTips.setText("通话结束");
                    mHandler.removeCallbacks(countRun);
                    startNoAnswerRingtone();
                }
            }
        }
    };
    /**
     * Posted once when call2 succeeds, then re-posts itself every 1000 ms. The loop ends when the
     * activity is gone, when isTimeOut is set, or when removeCallbacks runs.
     */
    Runnable countRun = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                if (isTimeOut) {
                    // Pins sCount at 60, so a run that fires after the timeout cannot raise the
                    // reported duration.
                    sCount = 60;
                    return;
                }
                // sCount is raised before the message is sent, so the handler sees 1 on the first
                // tick and 60 on the sixtieth.
                sCount++;
                mHandler.sendEmptyMessage(DIAL_COUNT);
                mHandler.postDelayed(countRun, 1000);
            }
        }
    };

    /**
     * Called only after the waiting request succeeds. For PV, it enables video, sets up a camera
     * capturer, starts the preview and stores the capturer in CallManager before the parameters
     * are applied.
     */
    final void nimCall(IncomingData newData) {

        AVChatType avChatType = AVChatType.AUDIO;
        if ("PV".equals(chatType)) {        //视频
            avChatType = AVChatType.VIDEO;
            AVChatManager.getInstance().enableVideo();
            AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
            AVChatManager.getInstance().startVideoPreview();
            CallManager.getInstance().setCameraCapturer(mVideoCapturer);
        }
        // The parameters from CallManager are applied for both audio and video calls.
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        // The payload is serialized with fastjson as the extend message the callee receives. The
        // push text puts the nickname read from preferences in front of the invitation words.
        notifyOption.extendMessage = JSONObject.toJSONString(newData);
        notifyOption.forceKeepCalling = false;
        notifyOption.apnsContent = dialerNickName + "邀请你进行通话";
        notifyOption.pushSound = "picker_ring.caf";
        AVChatManager.getInstance().call2(picker, avChatType, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // The chat id is recorded in CallManager only when it is positive.
                if (data != null && data.getChatId() > 0) {
                    long setChatId = data.getChatId();
                    CallManager.getInstance().addChatId(setChatId);
                }
                // Counting starts only once the call is placed, so sCount measures ringing time
                // and not request time.
                mHandler.post(countRun);
            }

            @Override
            public void onFailed(int code) {
                // Passes true because the server already knows about the call and must be told it
                // ended.
                handleDialFailed(true, "拨打失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                handleDialFailed(true, "拨打异常 ： " + exception.getMessage());
            }
        });
    }

    /**
     * 开始播放去电铃声
     */
    private synchronized void startDialRingtone() {
        // Plays only in normal ringer mode and only when no player exists. Any exception is
        // swallowed, so a tone that fails to play leaves the call going on silently.
        try {
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL //判断手机响铃模式(静音、震动、正常)
                    && mRingerPlayer == null) {
                mRingerPlayer = MediaPlayer.create(mContext, R.raw.dialer_ring);
                mRingerPlayer.setLooping(true);
                mRingerPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the dial tone first so the player is released and nulled. If a player exists but is
     * not playing, stopRinging leaves it, the null check fails, and the else branch finishes at
     * once.
     */
    final synchronized void startNoAnswerRingtone() {
        try {
            stopRinging();
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL //判断手机响铃模式(静音、震动、正常)
                    && mRingerPlayer == null) {
                mRingerPlayer = MediaPlayer.create(mContext, R.raw.unable_answer);
                mRingerPlayer.start();
                mRingerPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        finish();
                    }
                });
            } else {
                // Silent or vibrate: no tone plays, so the screen closes at once.
                finish();
            }
        } catch (Exception e) {
        }
    }

    private synchronized void stopRinging() {
        // Acts only while the player is playing. Releasing and nulling it lets the next start
        // method create a new player.
        if (mRingerPlayer != null && mRingerPlayer.isPlaying()) {
            mRingerPlayer.stop();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
    }

    /**
     * 挂断（网络：自己、超时；网易：自己、对方超时）
     */
    public void dialTermination(String desc) {
        // Once the callee has agreed, clicks and recharge-dialog dismissals do nothing here.
        // Otherwise the steps are: stop the tone, report, hang up, then finish.
        if (!isAckAgree) {
            stopRinging();
            offerCallDialTermination(desc);
            nimHangUp();
            finish();
        }
    }

    public void onCallTalking() {
        // Reached twice on a connected call (the agree ack, then the host's onUserJoined)
        if (countDownTimer != null) {
            // The timer's onFinish hangs up after 15 s. Cancelling and nulling it makes the second
            // call here do nothing.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setDialTips(String dialTips) {
        if (tvDialTips != null) {
            tvDialTips.setText("" + dialTips);
        }
    }

    /**
     * Finishes the host activity, not only the fragment. The null check covers callbacks that
     * arrive after the fragment has detached.
     */
    final void finish() {
        try {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tells the host the dial is waiting, then posts a signed request with an XML body. Success
     * places the call. The balance flag opens the recharge dialog. A reply that cannot be parsed,
     * or any other flag, fails without a termination report.
     */
    private void offerCallDialWaiting() {
        mCallInterface.onDialWait();
        OfferCallDialWaiting params = new OfferCallDialWaiting(callID, dialer, picker, chatType, sourceType);
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, params.buildRequestUrl(),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // A reply that comes after the hang-up (the screen finishing or gone) is dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        OfferCallDialWaiting dialWaiting = OfferCallDialWaiting.parseResponse(response);
                        if (dialWaiting == null) {
                            handleDialFailed(false, "拨打失败：1");
                            return;
                        }
                        String returnFlag = dialWaiting.returnFlag;
                        String errorMsg = StringUtils.extractErrorMessage(dialWaiting.returnText);
                        // Only this exact flag counts as success. The insufficient-balance flag is
                        // checked exactly as well, and every other flag becomes a failure showing
                        // the extracted error message.
                        if ("#SUCCESS#".equals(returnFlag)) {

                            IncomingData newData = new IncomingData();
                            newData.CallID = callID;
                            newData.ChatType = chatType;
                            newData.Dialer = dialer;
                            newData.DialerNickName = dialWaiting.dialerNickName;
                            newData.DialerIconImage2 = dialWaiting.dialerIconImage2;
                            newData.CallPrice = dialWaiting.callPrice;
                            newData.CallType = CallTypeCode.NEW_PROVIDE_CALL.getValue();
                            newData.ChargeDivideRatio = dialWaiting.chargeDivideRatio;
                            newData.FreeDialTime = dialWaiting.freeDialTime;//我的免费拨打时长
                            newData.FreePickTime = dialWaiting.freePickTime;//我的免费被叫时长
                            newData.PickerRoleType = dialWaiting.pickerRoleType;//被叫角色类型
                            newData.PickerIsVip = dialWaiting.pickerIsVip;//被叫是否VIP
                            newData.LuckRewardsPicker = dialWaiting.luckRewardsPicker;//幸运金(被叫)
                            newData.IsAddFreePickTime = dialWaiting.isAddFreePickTime;//是否新赠被叫时间（Y是，N否）
                            newData.DialerTitleLevel = dialWaiting.dialerTitleLevel;
                            scrollbars = dialWaiting.scrollbars;
                            String dialerIsVip = dialWaiting.dialerIsVip;
                            String luckRewardsDialer = dialWaiting.luckRewardsDialer;
                            String accountBalanceTotal = dialWaiting.accountBalanceTotal;//大账户账户总余额
                            int callPrice = NumberUtils.toInt(dialWaiting.callPrice);//价格
                            // The host gets the billing details before the NIM call is placed.
                            // callPrice is passed as the integer that was parsed.
                            mCallInterface.onStartCall(dialerIsVip, luckRewardsDialer, dialWaiting.cardRewardsDialer, "" + callPrice, dialWaiting.freeDialTime,dialWaiting.freePickTime, accountBalanceTotal, dialWaiting.pickerTitleLevel);
                            int freeDialTime = NumberUtils.toInt(dialWaiting.freeDialTime);//我的免费拨打时长
                            int freePickTime = NumberUtils.toInt(dialWaiting.freePickTime);//我的免费接听时长

                            // Example: with price 5 and free times 3 and 2, the price text is
                            // written first and then replaced by the free-time text using 2, the
                            // smaller value. If either free time is 0, the price text stays. A
                            // price of 0 or less shows the free text.
                            if(callPrice > 0) { //收费
                                tvDialCallPrice.setText(getString(R.string.kc_pay_ta)+callPrice+getString(R.string.kc_charge_unit));
                                if(freeDialTime > 0 && freePickTime > 0) {
                                    int minnum = freeDialTime<=freePickTime?freeDialTime:freePickTime;
                                    tvDialCallPrice.setText(String.format(getString(R.string.kc_call_freetime),String.valueOf(minnum)));
                                }
                            }else{  //免费
                                tvDialCallPrice.setText(getString(R.string.kc_free));
                            }

                            nimCall(newData);
                        } else if ("#FAILURE#$BalanceInsufficient$".equals(returnFlag)) {
                            // Closing this dialog runs dialTermination, so the screen ends
                            // whenever the dialog is dismissed.
                            showRechargeDialog(true);
                        } else {
                            handleDialFailed(false, errorMsg);
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                handleDialFailed(false, "拨打出错：" + error.getMessage());
            }
        }, null);
        request.setBody(params.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * true builds and shows the dialog unless the fragment is detached. false dismisses it if it
     * is showing, which onDestroy relies on.
     */
    final void showRechargeDialog(boolean isShow) {
        if (isShow) {
            if (isDetached()) {
                return;
            }
            EntranceTag entranceTag;
            // The entrance tag records the video or voice dial page, chosen by chatType.
            if ("PV".equals(chatType)) {//视频
                entranceTag = new EntranceTag("视频拨打页面", "余额不足");
            } else {
                entranceTag = new EntranceTag("语音拨打页面", "余额不足");
            }
            rechargeDialog = new RechargePackageDialog(mContext, getString(R.string.kc_no_enough_money), entranceTag);
            rechargeDialog.setOnDismissListener(new Dialog.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialTermination("余额不足");
                }
            });
            rechargeDialog.show();
        } else {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
                rechargeDialog = null;
            }
        }
    }

    /**
     * Called by the host when the callee reports an error. The tick loop stops first, so the
     * timeout can no longer fire. Only code 1 notifies the host of busy and sends a termination
     * report; every code plays the no-answer tone and then sets the tip.
     */
    public void pickerOnError(int code) {
        try {
            mHandler.removeCallbacks(countRun);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (code == 1) {
            mCallInterface.onPickerBusy();
            offerCallDialTermination("对方忙碌");
        }
        startNoAnswerRingtone();
        setDialTips("TA不方便接听");
    }

    /**
     * 拨打失败：网络拨打预请求失败、网络拨打请求失败、网易拨打请求失败、网易拨打回调失败
     *
     * @param isOfferCall 网络请求
     * @param desc        描述
     */
    final void handleDialFailed(boolean isOfferCall, String desc) {
        if (isOfferCall) {
            offerCallDialTermination(desc);
        }
        displayCustomToast("" + desc);
        delayedFinish();
    }

    private void displayCustomToast(String desc) {
        ToastUtils.showToastTextWithDuration(mContext, "" + desc, 5000);
        tvDialTips.setText("" + desc);
    }

    private void delayedFinish() {
        nimHangUp();
        // Posted on mHandler, so if onDestroy runs first, removeCallbacksAndMessages drops the
        // pending finish.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 5000);
    }

    final void nimHangUp() {
        // Hangs up every call CallManager tracks, including the chat ids added in this fragment.
        CallManager.getInstance().hangUpAll();
    }

    /**
     * 网络调用-拨打交易终结
     */
    final void offerCallDialTermination(String acceptRemark) {
        // Sends sCount as the duration string and the given remark. The request's response and
        // error are both ignored.
        OfferCallDialTermination params = new OfferCallDialTermination(callID, dialer, picker, chatType, sCount + "", acceptRemark + "");
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, params.buildRequestUrl(),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
            }
        }, null);
        request.setBody(params.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered first, so no ack is handled during teardown. mContext is
        // cleared only after the recharge dialog has been dismissed.
        registerObserver(false);
        stopRinging();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (callBg_bitmap != null && !callBg_bitmap.isRecycled()) {
            callBg_bitmap.recycle();
            callBg_bitmap = null;
        }
        showRechargeDialog(false);
        mContext = null;
        super.onDestroy();
    }

    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // After the timeout, acks are ignored. Every other ack stops the tone and records its
            // chat id before the event type is checked.
            if (isTimeOut) return;
            stopRinging();
            CallManager.getInstance().addChatId(ackInfo.getChatId());
            // Busy and reject report termination and close after 5 s. Any other event type only
            // stops the tone.
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                handleDialFailed(true, "对方正在通话中");
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                handleDialFailed(true, "对方拒绝了你的通话邀请");
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                isAckAgree = true;
                onCallTalking();
                // Passes a null render target for the local video after the callee agrees, then
                // tells the host the call was answered.
                AVChatManager.getInstance().setupLocalVideoRender(null, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
                mCallInterface.onAnswerCall();
            }
        }
    };

    /**
     * A 15 s timer whose ticks do nothing; onFinish hangs up all calls. onCallTalking cancels it.
     */
    CountDownTimer countDownTimer  = new CountDownTimer(15000,1000){
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            nimHangUp();
        }
    };
}
