/*
 * Drives the audio-call screen. The host activity must implement CallUiListener, and the arguments
 * must carry a CallingParameter; both are checked before any view exists. onCreateView binds the
 * controls, embeds a NoticeInCallFragment chat pane, and fills the nickname and level icon. Clicks
 * toggle the speaker or mic through the listener, forward photo and gift actions to the chat pane,
 * or open the hang-up and recharge dialogs. The activity pushes the call time and coin text in
 * through setCallTime and setCoin. The fragment registers with ObserverRegistry in onCreate and
 * unregisters in onDestroy, where it also closes its dialogs.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.NoticeInCallFragment;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

import java.security.InvalidParameterException;

public class AudioCallingFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Assigned in onAttach, so it is already set when onCreate calls onShowTips and when clicks
     * forward speaker and mic changes.
     */
    CallUiListener callListener;
    private LinearLayout nickNameLayout;
    private LinearLayout menuLayout;
    private TextView nickNameView;
    private ImageView titleLevelIcon;
    private TextView callTimeView;
    public TextView coinView;
    /**
     * Obtained in onCreateView before bindViews runs, because bindViews reads a remark name from
     * it keyed by parameter.userSig.
     */
    private RemarkNameDatabase balanceFormatter;
    private ImageView speakerButton;
    private ImageView micButton;
    private ImageView sendPhotosButton;
    private ImageView hangUpButton;
    private ImageView sendGiftsButton;
    private CallingParameter parameter;

    /**
     * Both flags start false. Each click flips one, mirrors it in the button's selected state and
     * passes the new value to callListener.
     */
    private boolean speakerOn = false;
    private boolean micOn = false;

    private NoticeInCallFragment chatFragment;
    private Handler handler = new Handler();
    /**
     * showVoiceTip replaces this with a new popup on each call, and a DismissDialogRunnable is
     * posted for 5000 ms later.
     */
    PopupWindow voiceTipPopup = null;
    private ImageView rechargeButton;
    private RechargePackageDialog rechargeDialog;
    private CommonDialogBuilder hangUpDialog;
    /**
     * Built on the first tap of the level icon and reused by later taps.
     */
    private RechargeLevelPopup levelTip;

    /**
     * The key "CallingParameter" must match the one onCreate reads; if it is absent, onCreate
     * throws.
     */
    public static AudioCallingFragment newInstance(CallingParameter parameter) {
        AudioCallingFragment fragment = new AudioCallingFragment();
        Bundle extra = new Bundle();
        extra.putParcelable("CallingParameter", parameter);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Rejecting a host that does not implement CallUiListener here makes the failure happen at
        // attach time, not at the first callback.
        if (!(ctx instanceof CallUiListener)) {
            throw new InvalidParameterException("Activity Must Implements NimCallingFragmentInterface");
        }
        this.callListener = (CallUiListener) ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the unregister call at the start of onDestroy.
        ObserverRegistry.getInstance().register(this);
        // Runs before the arguments are read and depends on callListener, which onAttach has
        // already set.
        callListener.onShowTips();
        Bundle extra = getArguments();
        if (extra != null) {
            parameter = extra.getParcelable("CallingParameter");
        }

        // This also covers the case where no arguments Bundle was set at all.
        if (parameter == null) {
            throw new InvalidParameterException("NimAudioCallingFragment Must Set CallingParameter");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.audio_calling_fragment, container, false);
        balanceFormatter = RemarkNameDatabase.getInstance(getActivity());
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        nickNameLayout = (LinearLayout) view.findViewById(R.id.llAudioCallingNickName);
        menuLayout = (LinearLayout) view.findViewById(R.id.llAudioMenuRoot);
        nickNameView = (TextView) view.findViewById(R.id.tvAudioCallingNickName);
        titleLevelIcon = (ImageView) view.findViewById(R.id.ivAudioCallingTitleLevel);
        callTimeView = (TextView) view.findViewById(R.id.tvAudioCallingCallTime);
        // From Lollipop on, the nickname row gets a top margin equal to the status-bar height in
        // pixels; the other margins are set to zero.
        if (AndroidVersion.isAtLeastL()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nickNameLayout.getLayoutParams();
            params.setMargins(0, StatusBarUtil.getStatusBarHeightPx(getActivity()),
                    0, 0);
        }
        coinView = (TextView) view.findViewById(R.id.tvAudioCallingCoin);

        speakerButton = (ImageView) view.findViewById(R.id.ivAudioCallingSpeaker);

        micButton = (ImageView) view.findViewById(R.id.ivAudioCallingMic);

        sendPhotosButton = (ImageView) view.findViewById(R.id.ivAudioCallingSendPhotos);

        hangUpButton = (ImageView) view.findViewById(R.id.ivAudioCallingHangUp);

        sendGiftsButton = (ImageView) view.findViewById(R.id.ivAudioCallingSendGifts);

        rechargeButton = (ImageView) view.findViewById(R.id.ivCallRecharge);
        rechargeButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        sendPhotosButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        sendGiftsButton.setOnClickListener(this);
        // The chat pane is added through the activity's fragment manager into a container inside
        // this fragment's layout. commit() is asynchronous, so the add runs after onCreateView
        // returns. onClick later sends photo and gift actions to this instance.
        chatFragment = NoticeInCallFragment.newInstance(parameter.userSig
                , parameter.callerId, parameter.calleeId
                , parameter.sessionId, "ProvideChatAudio");
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flAudioCallingChatContainer, chatFragment);
        fragmentTransaction.commit();

        // A non-blank remark name wins. Otherwise callerId is shown if it is non-empty; if both
        // are empty, the text from the layout stays.
        String remarkName = balanceFormatter.getRemarkName(parameter.userSig);
        if (StringUtils.isBlank(remarkName)) {
            if (StringUtils.isNotEmpty(parameter.callerId)) {
                nickNameView.setText(parameter.callerId);
            }
        } else {
            nickNameView.setText(remarkName);
        }
        // The drawable is resolved by name: extra "3" looks up mine_title_level_3. getIdentifier
        // returns 0 when no such drawable exists, so the icon is hidden. When extra is empty, the
        // icon's visibility is left as the layout sets it.
        if (StringUtils.isNotEmpty(parameter.extra)) {
            int idIcon = getResources().getIdentifier(
                    "mine_title_level_" + parameter.extra,
                    "drawable",
                    getActivity().getPackageName());
            if (idIcon > 0) {
                titleLevelIcon.setVisibility(View.VISIBLE);
                titleLevelIcon.setImageResource(idIcon);
                titleLevelIcon.setOnClickListener(this);
            } else {
                titleLevelIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until bindViews has set the view or once the fragment is detached, so the
     * activity can call it at any point.
     */
    public void setCallTime(String time) {
        if (callTimeView != null && !isDetached()) {
            callTimeView.setText("" + time);
        }
    }

    /**
     * Same guard as setCallTime. coinView is public and may also be written directly.
     */
    public void setCoin(String coinVal) {
        if (coinView != null && !isDetached()) {
            coinView.setText("" + coinVal);
        }
    }

    public void showVoiceTip() {
        if (isDetached()) {
            return;
        }
        // The content is measured with UNSPECIFIED specs to get the image's natural size before it
        // is shown. That size is what the offsets below need.
        voiceTipPopup = new PopupWindow(getActivity());
        voiceTipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        voiceTipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView view = new ImageView(getActivity());
        view.setImageResource(R.drawable.voice_prompt);
        voiceTipPopup.setContentView(view);
        voiceTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown places the popup below the button's left edge, and these negative offsets
        // move it up and to the left. Example: a 200×100 image and an 80×60 button give offsetX
        // (200-40)/2=80 and offsetY 100+60+20=180. The popup's bottom then sits 20 px above the
        // button.
        int offsetX = (view.getMeasuredWidth() - rechargeButton.getWidth() / 2) / 2;
        int offsetY = view.getMeasuredHeight() + rechargeButton.getHeight() + 20;

        voiceTipPopup.showAsDropDown(rechargeButton, -offsetX, -offsetY);
        handler.postDelayed(new DismissDialogRunnable(this), 5000);
    }

    /**
     * With true, nothing happens if the activity is already destroyed; otherwise the dialog is
     * created once with its entrance tag and reused. With false, the dialog is dismissed and
     * dropped only if it is showing, so the next show builds a new one.
     */
    private void showRechargeDialog(boolean show) {
        if (show) {
            if (!((BaseFragmentActivity) getActivity()).isDestroyedCompatible()) {
                if (rechargeDialog == null) {
                    EntranceTag entranceTag = new EntranceTag("语音通话页面", "主动充值");
                    rechargeDialog = new RechargePackageDialog(getActivity(), getString(R.string.kc_buy_chat_coin), entranceTag);
                }
                rechargeDialog.show();
            }
        } else {
            if(rechargeDialog != null && rechargeDialog.isShowing()){
                rechargeDialog.dismiss();
                rechargeDialog = null;
            }

        }
    }

    /**
     * A new dialog is built on every call. The "no" label is the positive button, and confirming
     * hang-up goes through AudioHangUpClickListener.
     */
    public void showHangUpDialog() {
        hangUpDialog = new CommonDialogBuilder(getActivity()).create();
        hangUpDialog.setTitleText(getString(R.string.kc_hangup_tips));
        hangUpDialog.setPositiveButton(getString(R.string.kc_hangup_no), new TrackOnlyClickListener(this));
        hangUpDialog.setNegativeButton(getString(R.string.kc_hangup_yes), new AudioHangUpClickListener(this));
        hangUpDialog.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch is matched by view id. Ids not listed fall through to the tracking call
        // only.
        int id = v.getId();
        switch (id) {
            case R.id.ivAudioCallingSpeaker:
                speakerOn = !speakerOn;
                speakerButton.setSelected(speakerOn);
                callListener.onToggleSpeaker(speakerOn);
                break;
            case R.id.ivAudioCallingMic:
                micOn = !micOn;
                micButton.setSelected(micOn);
                callListener.onToggleMicro(micOn);
                break;
            case R.id.ivAudioCallingSendPhotos:
                chatFragment.pickImage();
                break;
            case R.id.ivAudioCallingHangUp:
                showHangUpDialog();
                break;
            case R.id.ivAudioCallingSendGifts:
                chatFragment.sendGift();
                break;
            case R.id.ivAudioCallingTitleLevel:
                // Created lazily with "PA" and anchored to the level icon on every tap.
                if (levelTip == null) {
                    levelTip = new RechargeLevelPopup(getContext(), "PA");
                }
                levelTip.show(titleLevelIcon);
                break;
            case R.id.ivCallRecharge:
                showRechargeDialog(true);
                break;
        }
        // Runs after every branch, so each click is recorded whatever it did.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Unregisters first and closes both dialogs before super.onDestroy, so no dialog outlives
        // the fragment's activity window.
        ObserverRegistry.getInstance().unregister(this);
        showRechargeDialog(false);
        if (hangUpDialog != null) {
            hangUpDialog.dismiss();
            hangUpDialog = null;
        }
        super.onDestroy();
    }
}
