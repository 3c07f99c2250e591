/*
 * Incoming-call screen for a paid voice or video call, built through getInstance with an
 * IncomingData argument. On creation it starts ringing and vibrating, reports state 2 and runs
 * countRun, which gives up on an unanswered call after about a minute. Answering stops the
 * ringing, reports state 3, checks runtime permissions and then reaches nimAccept, which sets up
 * the AVChatManager RTC and video before accepting. Rejecting, a remote hang-up, a timeout and
 * every accept failure all end in pickFailed or reject, which hang up, mark the member Idle and
 * finish the host activity. onDestroy disables RTC and video again unless the accept succeeded.
 */
package com.zalravan.offercall;

import android.Manifest;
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
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.common.CallManager;
import com.zalravan.provide.ProvideCallManager;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.offercall.OfferCallStateCountPack;
import com.ixdarix.knowchat.entity.offercall.OfferCallTermination;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

import io.reactivex.functions.Consumer;

/**
 * mHandler and countRun live as fields of the fragment; onDestroy clears every pending callback on
 * mHandler so that no tick runs after teardown.
 */
@SuppressLint("HandlerLeak")
public class NimOfferIncomingFragment extends BaseFragment implements View.OnClickListener {


    private boolean requestVideo = false; //请求视频

    private AudioManager mAudioManager;

    private LinearLayout fmRootContainer;
    private ImageView ivIncomingCallIcon;
    private TextView tvIncomingCallNickName;
    private TextView tvIncomingCallType;
    private TextView tvIncomingCallPrice;
    TextView tvIncomingCallTips;
    private TextView tvIncomingFreeTime;
    private TextView tvIncomingCallReject;
    private TextView tvIncomingCallAnswer;

    private RxPermissions rxPermissions;

    IncomingData mIncomingData;

    boolean isPickClick = false;
    int sCount = 0;
    Handler mHandler = new Handler();
    private String memberID;
    private Vibrator mVibrator;
    /**
     * One tick of the call timer, driven by mHandler. Before answering, it reschedules itself
     * every 1000 ms and gives up when sCount reaches 65; the first tick runs at once, so this
     * happens about 64 s after creation. After answering, it animates the tips text every 800 ms
     * and fails at tick 20, about 15.2 s later, reporting state 4.
     */
    Runnable countRun = new Runnable() {
        @Override
        public void run() {
            sCount++;
            if (isPickClick) {
                tvIncomingCallTips.setTextColor(getResources().getColor(R.color.kc_white));
                // The dots cycle with sCount modulo 3. For example, ticks 1, 2 and 3 show three
                // dots, one dot and two dots.
                if (sCount % 3 == 1) {
                    tvIncomingCallTips.setText("正在接通中...");
                } else if (sCount % 3 == 2) {
                    tvIncomingCallTips.setText("正在接通中.");
                } else if (sCount % 3 == 0) {
                    tvIncomingCallTips.setText("正在接通中..");
                }
                if (sCount == 20) {
                    pickFailed();
                    offerCallStateCount(4);
                } else {
                    mHandler.postDelayed(countRun, 800);
                }
            } else {
                // The next tick is queued before the limit check, so the removeCallbacks below is
                // needed to cancel that queued tick at 65.
                mHandler.postDelayed(countRun, 1000);
                if (sCount == 65) {
                    mHandler.removeCallbacks(countRun);
                    pickFailed();
                }
            }
        }
    };

    /**
     * Sole intended way to create the fragment: onCreate reads mIncomingData back from this
     * "IncomingData" argument.
     */
    public static NimOfferIncomingFragment getInstance(IncomingData mIncomingData) {
        NimOfferIncomingFragment nimOfferIncomingFragment = new NimOfferIncomingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IncomingData", mIncomingData);
        nimOfferIncomingFragment.setArguments(bundle);
        return nimOfferIncomingFragment;
    }

    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIncomingData = bundle.getParcelable("IncomingData");
        }

        // The getInstance arguments must be present, because mIncomingData is dereferenced from
        // here on.
        CallManager.getInstance().removePendingAccount(mIncomingData.CallID);

        // ChatType "PV" selects a video call; any other value, including null, is treated as
        // voice.
        if ("PV".equals(mIncomingData.ChatType)) {
            requestVideo = true;
        }

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        rxPermissions = new RxPermissions(getActivity());
        memberID = PrefsCache.getMemberId();
        CallManager.getInstance().login();

        // Posting rather than delaying runs the first tick immediately, so the unanswered
        // countdown starts together with the ring and the state-2 report.
        mHandler.post(countRun);
        startRinging();
        offerCallStateCount(2);

        ProvideCallManager.endCall(mContext.getApplicationContext());


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_offercall_incoming_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        fmRootContainer = findView(view, R.id.fmRootContainer);
        setRootContainerBg();

        ivIncomingCallIcon = findView(view, R.id.ivIncomingCallIcon);
        tvIncomingCallNickName = findView(view, R.id.tvIncomingCallNickName);
        tvIncomingCallType = findView(view, R.id.tvIncomingCallType);
        tvIncomingCallPrice = findView(view, R.id.tvIncomingCallPrice);
        tvIncomingCallTips = findView(view, R.id.tvIncomingCallTips);
        tvIncomingFreeTime = findView(view, R.id.tvIncomingFreeTime);
        tvIncomingCallReject = findView(view, R.id.tvIncomingCallReject);
        tvIncomingCallAnswer = findView(view, R.id.tvIncomingCallAnswer);


        tvIncomingCallReject.setOnClickListener(this);
        tvIncomingCallAnswer.setOnClickListener(this);

        initData();
    }

    private void initData() {

        // The same default head drawable is shown while the dialer icon loads and when the load
        // fails.
        mGlideManager.load(mIncomingData.DialerIconImage2)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .into(ivIncomingCallIcon);
        tvIncomingCallNickName.setText(mIncomingData.DialerNickName);

        if (requestVideo) {
            tvIncomingCallType.setText("视频来电");
        } else {
            tvIncomingCallType.setText("语音来电");
        }

        // For picker role codes "2001" and "2002" only, the tips line shows the rejection credit
        // warning in its own colour.
        if (
                StringUtils.isEqual(mIncomingData.PickerRoleType, "2001") ||
                        StringUtils.isEqual(mIncomingData.PickerRoleType, "2002")) {
            tvIncomingCallTips.setTextColor(getResources().getColor(R.color.kc_incoming_tips));
            tvIncomingCallTips.setText("拒接信用分-2");
        }
    }

    private Bitmap callBg_bitmap = null;

    /**
     * Keeps the decoded bitmap in callBg_bitmap so that onDestroy can recycle it. A null decode
     * falls back to a plain background colour.
     */
    private void setRootContainerBg() {
        callBg_bitmap = ImageUtils.decodeRgb565Resource(mContext, R.drawable.cmt_bg);
        if (callBg_bitmap != null) {
            fmRootContainer.setBackground(new BitmapDrawable(getResources(), callBg_bitmap));
        } else {
            fmRootContainer.setBackgroundColor(getResources().getColor(R.color.kc_providecall_bg));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvIncomingCallAnswer) {
            clickAnswer();
        } else if (id == R.id.tvIncomingCallReject) {
            rejectDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Rejection needs confirmation. Only the negative button calls reject; the "think again"
     * button records the click and leaves the call ringing.
     */
    private void rejectDialog() {
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity()).create();
        builder.setTitleText(getString(R.string.kc_rejectcall_tips));
        builder.setNegativeButton(getString(R.string.kc_rejectcall), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        builder.setPositiveButton(getString(R.string.kc_think_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        builder.show();
    }

    /**
     * Disables the answer button first so it can't start an accept during teardown. The dialer is
     * then told about the termination before the activity closes.
     */
    final void reject() {
        tvIncomingCallAnswer.setEnabled(false);
        setMemberIdle();
        stopRinging();
        nimHangUp();
        offerCallPickTermination();
        finish();
    }

    private void nimHangUp() {
        CallManager.getInstance().hangUpAll();
    }

    /**
     * isPickClick switches countRun into connecting mode. The pending one-second tick is removed,
     * and sCount is reset before reposting, so the 20-tick connect limit counts from this click.
     */
    private void clickAnswer() {

        isPickClick = true;
        tvIncomingCallAnswer.setVisibility(View.INVISIBLE);
        tvIncomingCallReject.setVisibility(View.INVISIBLE);

        mHandler.removeCallbacks(countRun);
        sCount = 0;
        mHandler.post(countRun);
        stopRinging();
        offerCallStateCount(3);

        // Accepting continues only after the permission check: directly on older platforms, and
        // otherwise from the RxPermissions result.
        permissionVerify();
    }

    boolean isAcceptSuccess;

    final void nimAccept() {


        // A remote hang-up that arrived while permissions or the server were pending sets
        // isDialerCancel, so the accept stops here instead of enabling RTC.
        if (isDialerCancel) {
            pickFailed();
            ToastUtils.showToastText(mContext, "对方取消拨打!");
            return;
        }

        // Order matters: RTC is enabled, then the camera capturer is set up and previewed for
        // video, then parameters are set, and only then is accept2 called. The capturer is also
        // stored in CallManager for later use.
        AVChatManager.getInstance().enableRtc();
        if (requestVideo) {
            AVChatManager.getInstance().enableVideo();
            AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
            AVChatManager.getInstance().startVideoPreview();
            CallManager.getInstance().setCameraCapturer(mVideoCapturer);
        }
        AVChatManager.getInstance().setParameters(CallManager.getInstance().buildVideoParameters());
        // Success only sets isAcceptSuccess, which makes onDestroy keep RTC and video enabled.
        // Failure or an exception hangs up through pickFailed and shows the error code or message
        // for a long toast.
        AVChatManager.getInstance().accept2(mIncomingData.nimChatID, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                isAcceptSuccess = true;
                Logger.info("accept  onSuccess");
            }

            @Override
            public void onFailed(int i) {
                Logger.info("accept  onFailed ：" + i);
                pickFailed();
                ToastUtils.showToastTextWithDuration(mContext, "通话建立失败:" + i, Toast.LENGTH_LONG);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.info("accept  onException ：" + throwable.getMessage());
                pickFailed();
                ToastUtils.showToastTextWithDuration(mContext, "通话建立失败:" + throwable.getMessage(), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Posts the termination XML from OfferCallTermination to its own URL with call ID, dialer,
     * this member and chat type. The response is only logged, and errors are dropped.
     */
    private void offerCallPickTermination() {
        OfferCallTermination termination =
                new OfferCallTermination(
                        mIncomingData.CallID,
                        mIncomingData.Dialer,
                        memberID, mIncomingData.ChatType);

        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, termination.buildRequestUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.info(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, null
        );
        request.setBody(termination.buildXml());
        RequestManager.getInstance().addRequest(request);

    }
    private boolean isDialerCancel;
    /**
     * Called from outside when the dialer hangs up. It flags isDialerCancel for any later
     * nimAccept before closing the screen.
     */
    public void handlerRemoteHangup() {
        isDialerCancel = true;
        pickFailed();
        ToastUtils.showToastTextWithDuration(mContext, "对方已挂断!", Toast.LENGTH_SHORT);
    }

    /**
     * Common exit for every failed or abandoned answer: hang up all calls, mark this member Idle,
     * then close the host activity.
     */
    final void pickFailed() {
        nimHangUp();
        setMemberIdle();
        finish();
    }

    /**
     * Reports state 4 before leaving, like the connect timeout in countRun.
     */
    public void inLocalIncoming() {
        offerCallStateCount(4);
        pickFailed();
    }

    private void setMemberIdle() {
        MemberStatus memberStatus = new MemberStatus(memberID, "Idle");
        memberStatus.send(mContext);
    }

    /**
     * The state is sent as its decimal string, so 3 becomes "3", together with the call ID and the
     * NIM chat ID.
     */
    final void offerCallStateCount(int state) {
        OfferCallStateCountPack stateCount = new OfferCallStateCountPack(mIncomingData.CallID, mIncomingData.nimChatID, "" + state);
        stateCount.enqueueRequest(mContext);
    }

    private MediaPlayer mRingerPlayer;

    /**
     * The vibration pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms, repeating from index
     * 1, so it alternates 1 s on and 1 s off. Vibration runs in both vibrate and normal ringer
     * modes. The looping ringtone plays only in normal mode, and only if no player already exists,
     * so a second call doesn't stack players. Exceptions are only logged.
     */
    private synchronized void startRinging() {
        try {
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
                    mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (mVibrator != null) {
                    long[] pattern = {0, 1000, 1000};
                    mVibrator.vibrate(pattern, 1);
                }
            }
            if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL &&
                    mRingerPlayer == null) {
                mRingerPlayer = MediaPlayer.create(mContext, R.raw.picker_ring);
                mRingerPlayer.setLooping(true);
                mRingerPlayer.start();
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Nulls the player after release so that a later startRinging can create a fresh one.
     */
    private synchronized void stopRinging() {
        if (mRingerPlayer != null) {
            mRingerPlayer.stop();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isToRequestPermission is set when the user is sent to app settings; coming back runs the
        // permission check again once.
        if(isToRequestPermission){
            isToRequestPermission = false;
            permissionVerify();
        }
    }

    /**
     * Closes the whole host activity, not only this fragment; it does nothing when the fragment is
     * detached.
     */
    private void finish() {
        try {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopRinging();

        // Undoes the RTC and video setup from nimAccept unless accept2 succeeded. A preview-stop
        // exception is printed and doesn't prevent disableVideo or disableRtc.
        if (!isAcceptSuccess) {
            if (requestVideo) {

                try {
                    AVChatManager.getInstance().stopVideoPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AVChatManager.getInstance().disableVideo();
            }
            AVChatManager.getInstance().disableRtc();
        }

        if (callBg_bitmap != null && !callBg_bitmap.isRecycled()) {
            callBg_bitmap.recycle();
            callBg_bitmap = null;
        }

        mContext = null;
        super.onDestroy();
        System.gc();
    }

    private void permissionVerify() {
        // Below Marshmallow there are no runtime permissions to request, so the flow continues
        // straight to the accept.
        if (PermissionUtils.isOverMarshmallow()) {

            if (requestVideo) {
                requestPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            } else {
                requestPermission(Manifest.permission.RECORD_AUDIO);
            }

        } else {
            offerCallQuery(mIncomingData.CallID);
        }
    }

    boolean isToRequestPermission;
    /**
     * RxPermissions emits a single result that is true only when all requested permissions are
     * granted. On denial, a non-cancelable dialog's only button opens app settings and arms the
     * onResume retry.
     */
    private void requestPermission(String... permissions) {
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            offerCallQuery(mIncomingData.CallID);
                        } else {
                            CommonDialogBuilder dialog = new CommonDialogBuilder(mContext).create();
                            dialog.setTitleText(getString(R.string.kc_camera_audio_permission_denied));
                            dialog.setSingleButton(getString(R.string.kc_goto_set), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PermissionUtils.openAppSettings(mContext);
                                    isToRequestPermission = true;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                });

    }

    /**
     * Continues straight to nimAccept; this is the step reached once permissions are settled.
     */
    final void offerCallQuery(String callID) {

        nimAccept();
    }
}
