/*
 * Dialing screen hosted by the dialer activity while a call waits to be answered. On attach it
 * registers itself with the activity, and on create it reports "DialWaiting" and starts the forbid
 * tips. Its view loads the avatar, picks a display name and wires the hang-up or cancel control to
 * one confirm dialog. On destroy it unregisters and dismisses any open dialog.
 */
package com.zalravan.provide.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

public class DialFragment extends BaseFragment  implements View.OnClickListener{
    /**
     * Set in onAttach and cleared in onDestroy; CancelDialClickListener reaches the activity
     * through this field.
     */
    NimAudioDialerActivity activity;
    /**
     * Public so ShowTipRunnable can replace the tip text while dialing.
     */
    public TextView tipsText;
    ImageView iconImage;
    private TextView nickNameText;
    public TextView callPriceText;
    public TextView freeTimeText;
    private TextView handupButton;
    private RemarkNameDatabase callHelper;
    private CommonDialogBuilder cancelDialog;
    private ImageView cancelIcon;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be NimAudioDialerActivity; any other host throws
        // ClassCastException here.
        activity=(NimAudioDialerActivity)context;
        if(activity!=null){
            activity.setDialingFragment(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on activity already being set, which holds because the platform calls onAttach
        // before onCreate.
        activity.sendCallStatus("DialWaiting");
        activity.showForbidTips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.nim_providecall_audio_dialer_dial_fragment, container, false);
        callHelper = RemarkNameDatabase.getInstance(getActivity());
        iconImage=(ImageView)rootView.findViewById(R.id.ivAudioDialIcon);
        nickNameText=(TextView)rootView.findViewById(R.id.tvAudioDialNickName);
        tipsText=(TextView)rootView.findViewById(R.id.tvAudioDialTips);
        callPriceText=(TextView)rootView.findViewById(R.id.tvAudioDialCallPrice);
        freeTimeText=(TextView)rootView.findViewById(R.id.tvAudioDialFreeTime);
        handupButton=(TextView) rootView.findViewById(R.id.tvAudioDialHandup);
        handupButton.setOnClickListener(this);
        if(activity.callInfo != null) {
            // dialWaitingTime is passed as the image URL; the request asks for a 100x100 ARGB_8888
            // bitmap, with results going to the avatar listeners.
            loadAvatar(activity.callInfo.dialWaitingTime);
            //优先显示备注名称。
            String remarkName = callHelper.getRemarkName(activity.callInfo.picker);
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(activity.callInfo.chatType))
                    nickNameText.setText(activity.callInfo.chatType);
            }else{
                nickNameText.setText(remarkName);
            }
        }
        // White-listed users see neither the price nor the free-time line.
        if(PrefsCache.isInWhiteList()){
            callPriceText.setVisibility(View.GONE);
            freeTimeText.setVisibility(View.GONE);
        }
        cancelIcon = (ImageView) rootView.findViewById(R.id.ivDialCancle);
        // For source type "NewFreeCall" the hang-up text is hidden and the cancel icon replaces
        // it, sharing this fragment's click handler.
        if("NewFreeCall".equals(activity.sourceType)){
            handupButton.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId=v.getId();
        // Both controls lead to the same confirmation instead of hanging up directly.
        if(viewId==R.id.tvAudioDialHandup || viewId == R.id.ivDialCancle){
            showCancelDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showCancelDialog(){
        // Only the give-up button acts by hanging up; the wait button has no listener attached.
        cancelDialog = new CommonDialogBuilder(getActivity())
                .create()
                .setMessageRes(R.string.kc_cancel_dial_tips)
                .setNegativeButtonRes(R.string.kc_give_up,new CancelDialClickListener(this))
                .setPositiveButtonRes(R.string.kc_wait,null);
        cancelDialog.show();
    }

    private void loadAvatar(String imageUrl) {
        ImageRequest imageRequest = new ImageRequest(imageUrl, new AvatarBitmapListener(this), 100, 100, Bitmap.Config.ARGB_8888, new AvatarErrorListener(this));
        RequestManager.getInstance().addRequest(imageRequest);
    }

    @Override
    public void onDestroy() {
        // Unregistering from the activity stops it from touching this fragment's views later, and
        // the dialog is dismissed so it does not outlive the fragment.
        if(activity!=null) {
            activity.clearDialingFragment();
            activity = null;
        }
        if(cancelDialog!=null){
            cancelDialog.dismiss();
            cancelDialog=null;
        }
        super.onDestroy();
    }
}
