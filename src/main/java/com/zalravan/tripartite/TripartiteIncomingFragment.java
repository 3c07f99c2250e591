/*
 * Shows the incoming-call screen for a voice or video call described by IncomingData, ringing and
 * vibrating until the user rejects or answers. onCreate starts a Handler timer (countRun) that
 * fails the call on timeout. A click on reject opens a confirmation dialog, and rejecting reports
 * termination to the server and hangs up. A click on answer checks runtime permissions and then
 * accepts through AVChatManager. Every failure path ends in pickFailed, which hangs up, marks the
 * member idle and finishes the host activity. The flags isPickClick, isDialerCancel and
 * isAcceptSuccess coordinate the timer, late accept attempts and the teardown in onDestroy.
 */
package com.zalravan.tripartite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.common.CallManager;
import com.zalravan.offercall.IncomingData;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

import io.reactivex.functions.Consumer;

@SuppressLint("HandlerLeak")
public class TripartiteIncomingFragment extends BaseFragment implements View.OnClickListener{


    /**
     * True only when ChatType is "PV"; selects the video label, the camera permission, camera
     * setup and video teardown.
     */
    private boolean requestVideo  = false;
    Context mContext;
    IncomingData mIncomingData;
    private AudioManager mAudioManager;
    private Vibrator mVibrator;
    private MediaPlayer mRingerPlayer;

    private LinearLayout fmRootContainer;


    private ImageView ivIncomingCallIcon;
    private TextView tvIncomingCallNickName;
    private TextView tvIncomingCallType;
    private TextView tvIncomingCallPrice;
    TextView tvIncomingCallTips;
    private TextView tvIncomingFreeTime;
    private TextView tvIncomingCallReject;
    private TextView tvIncomingCallAnswer;

    /**
     * Set only by a successful accept2; onDestroy leaves RTC and video running when it is true.
     */
    boolean isAcceptSuccess;

    /**
     * Tick counter for countRun, reset to 0 when the user answers so the answer timeout starts
     * fresh.
     */
    int sCount = 0;
    boolean isPickClick = false;
    Handler mHandler = new Handler();
    /**
     * Before answering, it ticks every 1000 ms; the first tick runs at once, so sCount reaches 65
     * about 64 s later and the call fails. After answering, it ticks every 800 ms and cycles the
     * dots: 20 ticks take about 15.2 s, then it fails and reports event 4.
     */
    Runnable countRun = new Runnable() {
        @Override
        public void run() {
            sCount++;
            if(isPickClick){
                tvIncomingCallTips.setTextColor(getResources().getColor(R.color.kc_white));
                if(sCount % 3 == 1){
                    tvIncomingCallTips.setText("正在接通中...");
                }else if(sCount % 3 == 2){
                    tvIncomingCallTips.setText("正在接通中.");
                }else if(sCount % 3 == 0){
                    tvIncomingCallTips.setText("正在接通中..");
                }
                if(sCount == 20){
                    pickFailed();
                    offerCallStateCount(4);
                }else{
                    mHandler.postDelayed(this, 800);
                }
            }else{
                // The next tick is posted before the limit check, so removeCallbacks below must
                // cancel it.
                mHandler.postDelayed(this, 1000);
                if(sCount == 65){
                    mHandler.removeCallbacks(this);
                    pickFailed();
                }
            }
        }
    };

    private Bitmap callBg_bitmap = null;

    public static TripartiteIncomingFragment getInstance(IncomingData incomingData){
        TripartiteIncomingFragment fragment = new TripartiteIncomingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IncomingData", incomingData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIncomingData = arguments.getParcelable("IncomingData");
        }
        // Assumes the fragment was built through getInstance; mIncomingData is read without a null
        // check.
        CallManager.getInstance().removePendingAccount(mIncomingData.CallID);
        if("PV".equals(mIncomingData.ChatType)){
            requestVideo = true;
        }
        // mContext is already set here because onAttach runs before onCreate.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        rxPermissions = new RxPermissions(getActivity());
        memberID = PrefsCache.getMemberId();
        CallManager.getInstance().login();
        // The first countRun tick runs immediately and starts the ringing timeout.
        mHandler.post(countRun);
        startRinging();
        offerCallStateCount(2);
        ProvideCallManager.endCall(mContext.getApplicationContext());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tripartite_incoming_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        fmRootContainer = findView(view, R.id.fmRootContainer);
        // Must follow the fmRootContainer lookup, since it sets that view's background.
        setRootContainerBg();
        ivIncomingCallIcon    = findView(view, R.id.ivIncomingCallIcon);
        tvIncomingCallNickName = findView(view, R.id.tvIncomingCallNickName);
        tvIncomingCallType    = findView(view, R.id.tvIncomingCallType);
        tvIncomingCallPrice   = findView(view, R.id.tvIncomingCallPrice);
        tvIncomingCallTips   = findView(view, R.id.tvIncomingCallTips);
        tvIncomingFreeTime   = findView(view, R.id.tvIncomingFreeTime);
        tvIncomingCallReject = findView(view, R.id.tvIncomingCallReject);
        tvIncomingCallAnswer = findView(view, R.id.tvIncomingCallAnswer);

        tvIncomingCallReject.setOnClickListener(this);
        tvIncomingCallAnswer.setOnClickListener(this);

        initData();
    }

    private void initData() {
        mGlideManager.load(mIncomingData.DialerIconImage2)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .into(ivIncomingCallIcon);
        tvIncomingCallNickName.setText(mIncomingData.DialerNickName);
        if(requestVideo){
            tvIncomingCallType.setText("视频来电");
        }else{
            tvIncomingCallType.setText("语音来电");
        }
        // The reject-penalty tip is shown only for PickerRoleType "2001" or "2002"; for other
        // roles the tips text is left unchanged.
        if(StringUtils.isEqual(mIncomingData.PickerRoleType, "2001")
                || StringUtils.isEqual(mIncomingData.PickerRoleType, "2002")){
            tvIncomingCallTips.setTextColor(getResources().getColor(R.color.kc_incoming_tips));
            tvIncomingCallTips.setText("拒接信用分-2");
        }
    }

    /**
     * 设置 背景
     */
    private void setRootContainerBg() {
        // The bitmap is kept in a field so onDestroy can recycle it; if decoding returns null, a
        // plain colour is used instead.
        callBg_bitmap = ImageUtils.decodeRgb565Resource(mContext,R.drawable.cmt_bg);
        if(callBg_bitmap != null){
            fmRootContainer.setBackground(new BitmapDrawable(getResources(),callBg_bitmap));
        }else{
            fmRootContainer.setBackgroundColor(getResources().getColor(R.color.kc_providecall_bg));
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvIncomingCallReject:
                rejectDialog();
                break;
            case R.id.tvIncomingCallAnswer:
                clickAnswer();
                break;
        }
        // Runs for every click, including ids that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 拒接通话之前需要确认
     */
    private void rejectDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity()).create();
        builder.setTitleText(getString(R.string.kc_rejectcall_tips));
        builder.setNegativeButton(getString(R.string.kc_rejectcall), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject();
            }
        });
        builder.setPositiveButton(getString(R.string.kc_think_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show();
    }

    final void reject(){
        // Disables answer first so the call cannot be answered while the reject steps run.
        tvIncomingCallAnswer.setEnabled(false);
        setMemberIdle();
        stopRinging();
        nimHangUp();
        // Reports the termination to the server before the activity closes.
        offerCallPickTermination();
        finish();
    }

    /**
     * 挂断
     */
    private void nimHangUp() {
        CallManager.getInstance().hangUpAll();
    }

    private String memberID;
    private RxPermissions rxPermissions;

    /**
     * Hiding both buttons blocks a second answer or a reject during connecting. The timer is
     * removed before it is reposted so that only one copy of countRun runs at the 800 ms rhythm.
     */
    private void clickAnswer(){
        isPickClick = true;
        tvIncomingCallAnswer.setVisibility(View.INVISIBLE);
        tvIncomingCallReject.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(countRun);
        sCount = 0;
        mHandler.post(countRun);

        stopRinging();
        offerCallStateCount(3);
        permissionVerify();
    }

    /**
     * If the dialer has already hung up (handlerRemoteHangup), it stops before enabling RTC.
     * Otherwise it enables RTC, and for video it also sets up a camera capturer, starts the
     * preview and shares the capturer with CallManager before accepting nimChatID.
     */
    final void nimAccept(){
        if(isDialerCancel){
            pickFailed();
            ToastUtils.showToastText(mContext, "对方取消拨打!");
            return;
        }
        AVChatManager.getInstance().enableRtc();
        if(requestVideo){
            AVChatManager.getInstance().enableVideo();
            AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
            AVChatManager.getInstance().startVideoPreview();
            CallManager.getInstance().setCameraCapturer(mVideoCapturer);
        }
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        AVChatManager.getInstance().accept2(mIncomingData.nimChatID, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Marks the call as live so onDestroy does not disable RTC or video.
                isAcceptSuccess = true;
                Logger.info("accept  onSuccess");
            }

            @Override
            public void onFailed(int i) {
                Logger.info("accept  onFailed ："+i);
                pickFailed();
                ToastUtils.showToastTextWithDuration(mContext, "通话建立失败:" + i, Toast.LENGTH_LONG);

            }

            @Override
            public void onException(Throwable throwable) {
                Logger.info("accept  onException ："+throwable.getMessage());
                pickFailed();
                ToastUtils.showToastTextWithDuration(
                        mContext, "通话建立失败:" + throwable.getMessage(), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Fire-and-forget POST of a JSON body with callID, dialer, picker (this member) and chatType;
     * success and error are only logged.
     */
    private void offerCallPickTermination(){
        OfferCallPickTermination callQuery = new OfferCallPickTermination();
        callQuery.callID = mIncomingData.CallID;
        callQuery.dialer = mIncomingData.Dialer;
        callQuery.picker = memberID;
        callQuery.chatType = mIncomingData.ChatType;
        String body = new Gson().toJson(callQuery);
        DynamicKeyRetryRequest request = new DynamicKeyRetryRequest(Request.Method.POST, callQuery.getUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.info("通话接听终止 response "+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.info("通话接听终止 error "+error.getMessage());
            }
        }, null);
        request.setBody(body);
        RequestManager.getInstance().addRequest(request);
    }

    private boolean isDialerCancel;

    /**
     * Sets isDialerCancel so that a later permission grant reaching nimAccept fails at once
     * instead of accepting.
     */
    public void handlerRemoteHangup(){
        isDialerCancel = true;
        pickFailed();
        ToastUtils.showToastTextWithDuration(mContext, "对方已挂断!", Toast.LENGTH_SHORT);
    }

    /**
     * Common exit for timeouts, accept errors, remote hang-up and the listener classes: hang up
     * all calls, set the member Idle, close the activity.
     */
    final void pickFailed(){
        nimHangUp();
        setMemberIdle();
        finish();
    }
    public void inLocalIncoming(){
        offerCallStateCount(4);
        pickFailed();
    }

    private void setMemberIdle(){
        new MemberStatus(memberID, "Idle").send(mContext);
    }

    /**
     * Sends the call state event for this call; the event number and nimChatID are turned into
     * strings by concatenation, so a null nimChatID is sent as "null".
     */
    final void offerCallStateCount(int event){
        OfferCallStateCount.sendRequest(mContext, mIncomingData.CallID, event + "", mIncomingData.nimChatID + "");
    }

    private synchronized void startRinging() {
        try {
            // Vibration runs in both vibrate and normal ringer modes. The pattern {0,1000,1000}
            // with repeat index 1 starts at once and then loops 1 s on and 1 s off until cancel.
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (mVibrator != null) {
                    long[] pattern = {0, 1000, 1000};
                    mVibrator.vibrate(pattern, 1);
                }
            }
            // The looping ringtone plays only in normal mode, and only if no player exists yet, so
            // a second call does not start another sound.
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && mRingerPlayer == null) {
                mRingerPlayer = MediaPlayer.create(mContext, R.raw.picker_ring);
                mRingerPlayer.setLooping(true);
                mRingerPlayer.start();
            }
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * 停止音乐和震动
     */
    private synchronized void stopRinging() {
        // The player is nulled after release, so repeated calls from reject, clickAnswer and
        // onDestroy skip it.
        if (mRingerPlayer != null) {
            mRingerPlayer.stop();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * Set when the user is sent to app settings after a denial; onResume clears it and runs the
     * permission check again once.
     */
    boolean isToRequestPermission;
    @Override
    public void onResume() {
        super.onResume();
        if(isToRequestPermission){
            isToRequestPermission = false;
            permissionVerify();
        }
    }

    /**
     * 关闭当前所在的Activity
     */
    private void finish() {
        try {
            // getActivity is null once the fragment is detached, for example when several exit
            // paths run in turn.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears all pending countRun ticks so no timeout calls pickFailed after the fragment is
        // destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        stopRinging();
        // RTC and video enabled in nimAccept are torn down only when no call was accepted.
        // stopVideoPreview is wrapped because the preview may never have started.
        if(!isAcceptSuccess){
            if(requestVideo){
                try{
                    AVChatManager.getInstance().stopVideoPreview();
                }catch (Exception e){
                    e.printStackTrace();
                }
                AVChatManager.getInstance().disableVideo();
            }
            AVChatManager.getInstance().disableRtc();
        }
        // Recycles the background bitmap decoded in setRootContainerBg.
        if(callBg_bitmap != null && !callBg_bitmap.isRecycled()){
            callBg_bitmap.recycle();
            callBg_bitmap = null;
        }
        mContext = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Runtime permissions are requested only on Marshmallow or later. A video call needs the
     * camera and the microphone, a voice call only the microphone. On older versions the accept
     * step runs directly.
     */
    private void permissionVerify() {
        if(PermissionUtils.isOverMarshmallow()){
            if(requestVideo){
                requestPermission("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            }else{
                requestPermission("android.permission.RECORD_AUDIO");
            }
        }else{
            offerCallQuery(mIncomingData.CallID);
        }
    }

    private void requestPermission(String... permissions) {
        // RxPermissions emits true only when every requested permission is granted. On a denial, a
        // dialog that cannot be cancelled offers only the settings button.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    offerCallQuery(mIncomingData.CallID);
                }else{
                    CommonDialogBuilder builder = new CommonDialogBuilder(mContext).create();
                    builder.setTitleText(getString(R.string.kc_camera_audio_permission_denied));
                    builder.setSingleButton(getString(R.string.kc_goto_set), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            PermissionUtils.openAppSettings(mContext);
                            isToRequestPermission = true;
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    builder.setCanceledOnTouchOutside(false);
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });
    }

    /**
     * This is the end of the permission path; callID is not read, and control goes straight to
     * nimAccept.
     */
    final void offerCallQuery(String callID){
        nimAccept();
    }
}
