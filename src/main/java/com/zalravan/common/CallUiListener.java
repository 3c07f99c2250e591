package com.zalravan.common;

import com.zalravan.beauty.BeautyRenderer;

/**
 * UI interface
 */
public interface CallUiListener
{
    /**
     * show tips
     */
    void onShowTips(int height);

    /**
     * show tips
     */
    void onShowTips();

    /**
     * show beauty view
     * @return
     */
    BeautyRenderer onShowBeauty();

    /**
     * show sticker view
     * @return
     */
    BeautyRenderer onShowSticker();

    /**
     * total account balance
     * @return
     */
    int onSumAccountBalanceTotal();

    /**
     * toggle speaker
     *
     * @param value
     */
    void onToggleSpeaker(boolean value);

    /**
     * toggle micro phone
     *
     * @param value
     */
    void onToggleMicro(boolean value);

    /**
     * start call
     *
     * @param roomId
     * @param callerNeteaseId
     * @param calleeNeteaseId
     * @param callerMemberId
     * @param calleeMemberId
     * @param callerNickName
     * @param calleeNickName
     * @param callMode
     */
    void onStartCall(String roomId,
                     String callerNeteaseId,
                     String calleeNeteaseId,
                     String callerMemberId,
                     String calleeMemberId,
                     String callerNickName,
                     String calleeNickName,
                     String callMode);

    /**
     * hang up connection
     */
    void onCallHangUp();

    /**
     * cancel call invitation
     */
    void onCancelCall();

    /**
     * caller waiting for response
     */
    void onDialWait();

    /**
     * call accepted
     */
    void onAnswerCall();

    /**
     * callee busy
     */
    void onPickerBusy();

    /**
     * toggle camera
     * @param value
     */
    void onToggleVideo(boolean value);
}
