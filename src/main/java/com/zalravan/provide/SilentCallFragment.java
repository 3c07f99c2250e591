/*
 * Shows an incoming free-call popup with a cover image, answer and reject buttons, driven by
 * static state in ProvideCallManager. The host activity must implement CallUiListener, which
 * receives the show-tips, answer and cancel callbacks. Once the view exists it registers on
 * EventBus, marks the call answered, and uses the plan in freeDialTimeInfo to choose button
 * visibility and which countdown runs. Rejecting goes through a confirmation dialog whose buttons
 * call back into rejectCall or answerCall; a true FlagHolder event or view teardown dismisses that
 * dialog and stops the timer.
 */
package com.zalravan.provide;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.common.CallUiListener;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.event.FlagHolder;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

import java.security.InvalidParameterException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SilentCallFragment extends BaseFragment  {
    private Context context;
    private String coverImage;
    private ImageView coverImageView, answerButton, rejectButton;
    TextView autoAnswerTimeText;

    /**
     * Holds only the most recent countdown; startCountDown replaces it and cancelTimers stops
     * whichever one is held.
     */
    private CountDownTimer countDownTimer;

    private CallUiListener callback;
    /**
     * Kept so an event or view teardown can dismiss an open confirmation; it stays null until the
     * reject button is first tapped.
     */
    private CommonDialogBuilder rejectDialog;


    /**
     * The cover image travels in the arguments bundle under the CoverImage key, which onCreate
     * reads back.
     */
    public static SilentCallFragment newInstance(String coverImage) {
        SilentCallFragment fragment = new SilentCallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CoverImage", coverImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Failing at attach time means every later callback call can assume a non-null listener.
        if (context instanceof CallUiListener) {
            callback = (CallUiListener) context;
        } else {
            throw new InvalidParameterException("Activity Must Implements NimCallInterface");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments coverImage simply stays null.
        if (getArguments() != null) {
            coverImage = getArguments().getString("CoverImage");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tips callback fires on each view creation, before the layout is inflated.
        callback.onShowTips();
        return inflater.inflate(R.layout.slient_backcall_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        coverImageView = view.findViewById(R.id.iv_call_cover_image);
        answerButton = view.findViewById(R.id.iv_call_answer);
        autoAnswerTimeText = view.findViewById(R.id.tv_auto_answer_time);
        rejectButton = view.findViewById(R.id.iv_call_reject);


        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);

        ProvideCallManager.callAnswered = true;
        loadCoverImage();
        updateButtonsVisibility();
        bindClickListeners();

        // A missing freeDialTimeInfo is reported with the plan B label.
        if (isDialPlanA()) {
            AnalyticsTracker.trackFreeAnswerPopup("界面A");
        } else {
            AnalyticsTracker.trackFreeAnswerPopup("界面B");
        }
    }

    /**
     * Plan A only when freeDialTimeInfo exists and its dial plan is exactly "A"; anything else,
     * including null, counts as plan B.
     */
    final boolean isDialPlanA() {
        return ProvideCallManager.freeDialTimeInfo != null
                && "A".equals(ProvideCallManager.freeDialTimeInfo.getDialPlan());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        // Only a true flag cancels; a false one is ignored.
        if(flagHolder.flag){
            cancelTimers();
        }

    }


    private void loadCoverImage() {
        mGlideManager
                .load(coverImage)
                .placeholder(R.drawable.bg_video_dialer_waiting_placeholder)
                .error(R.drawable.bg_video_dialer_waiting_placeholder)
                .into(coverImageView);

    }

    private void bindClickListeners() {
        answerButton.setOnClickListener(this::onAnswerClicked);
        rejectButton.setOnClickListener(this::onRejectClicked);
    }

    @SensorsDataInstrumented
    private void onAnswerClicked(View v) {
        // Swaps the answer icon to its pressed image before answering.
        answerButton.setImageResource(R.drawable.icon_silent_call_answer_call_s);
        AnalyticsTracker.trackClickAnswer();
        answerCall();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onRejectClicked(View v) {
        // Reject does not end the call directly; it first asks for confirmation.
        showRejectDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final void answerCall() {
        ProvideCallManager.stopSecondCounter();
        ProvideCallManager.cancelPopupCountdown();
        callback.onAnswerCall();
    }

    /**
     * retryCount is set and local timers are cleared before the host is told to cancel, and the
     * manager's popup countdown restarts only at the end.
     */
    final void rejectCall() {
        ProvideCallManager.stopSecondCounter();
        ProvideCallManager.retryCount = 1;
        cancelTimers();
        callback.onCancelCall();
        ProvideCallManager.startPopupCountdown();
    }

    private void cancelTimers() {
        // Both are null-checked because the dialog exists only after a reject tap and the timer
        // only after a countdown was started.
        if (rejectDialog != null) {
            rejectDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showRejectDialog() {
        // Each call builds a fresh dialog and replaces the held reference, so cancelTimers
        // dismisses only the latest one.
        rejectDialog = new CommonDialogBuilder(context).create()
                .setMessageRes(R.string.kc_rejectcall_tips_m)
                .setNegativeButtonRes(R.string.kc_give_up, new RejectCallClickListener(this))
                .setPositiveButtonRes(R.string.kc_chat_one_time, new AnswerCallClickListener(this));
        rejectDialog.show();


    }

    private void updateButtonsVisibility() {
        // With no freeDialTimeInfo nothing changes: the buttons keep their layout visibility and
        // no countdown starts.
        if (ProvideCallManager.freeDialTimeInfo != null) {
            if (isDialPlanA()) {
                rejectButton.setVisibility(View.VISIBLE);
                autoAnswerTimeText.setVisibility(View.VISIBLE);
                // Example: elapsedSeconds 20 and dialCountDown 30 gives 40 > 30, so a 30-second
                // countdown starts; with elapsedSeconds 35, 25 is not above 30, so the text is
                // hidden and no timer runs. A zero or negative dialCountDown also hides it.
                if (60 - ProvideCallManager.elapsedSeconds > ProvideCallManager.freeDialTimeInfo.getDialCountDown() && ProvideCallManager.freeDialTimeInfo.getDialCountDown() > 0) {
                    startCountDown(ProvideCallManager.freeDialTimeInfo.getDialCountDown());
                } else {
                    autoAnswerTimeText.setVisibility(View.GONE);
                }
            } else {
                // Plan B hides reject and the countdown text but still runs a timer for closeTime
                // seconds.
                rejectButton.setVisibility(View.GONE);
                autoAnswerTimeText.setVisibility(View.GONE);
                startCountDown(ProvideCallManager.freeDialTimeInfo.getCloseTime());
            }
        }
    }

    private void startCountDown(int c) {
        // Seconds become milliseconds with one-second ticks, e.g. 30 gives 30000 ms; the int
        // multiply overflows beyond about 2,147,483 seconds.
        countDownTimer = new CallCountdownTimer(this, c * 1000, 1000L);
        countDownTimer.start();

    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onViewCreated; the dialog and timer are stopped here so
        // neither outlives the view.
        EventBus.getDefault().unregister(this);
        cancelTimers();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
