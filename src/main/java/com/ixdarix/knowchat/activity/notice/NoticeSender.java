/*
 * Sends one-to-one chat messages from the current member to one peer fixed at construction: text,
 * say-hello, call notices, audio, images, locations and gifts. Each send method builds a Notice, a
 * NoticeDetail in the "sending" box and a NoticeItem, and saves both through
 * saveDetailWithResource before any network work. It then takes one of three routes: a server
 * request, a material upload followed by an upload callback, or a direct NIM custom message. The
 * callback classes work back through this object via updateSendStatus, sendNimMessageWithPush,
 * dispatchSend and the shared failedNoticeIds list, and they report to the optional listener.
 */
package com.ixdarix.knowchat.activity.notice;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.request.NoticeRequests;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.GreenWarming.GreenWarming;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.network.onpack.notice.NIMNoticeSendOnPack;
import com.ixdarix.knowchat.network.onpack.notice.NoticeResendVerifyNewOnPack;
import com.ixdarix.knowchat.network.onpack.notice.NoticeSendSayHelloOnPack;
import com.ixdarix.knowchat.network.onpack.notice.TransmittingGiftNewOnPack;
import com.ixdarix.knowchat.network.topack.notice.NIMNoticeSendToPack;
import com.ixdarix.knowchat.network.topack.notice.NoticeResendVerifyNewToPack;
import com.ixdarix.knowchat.network.topack.notice.NoticeSendSayHelloToPack;
import com.ixdarix.knowchat.network.topack.notice.TransmittingGiftNewToPack;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.network2.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共消息发送封装
 */
public class NoticeSender {
    /**
     * IDs of notices whose send failed, shared with this sender's callbacks. It is a plain list,
     * so an ID may be added more than once. Retry paths such as the gift callback check it to
     * decide whether to count a send.
     */
    List<String> failedNoticeIds = new ArrayList<>();
    /**
     * Used for the initial saves and by ResendVerifyCallback. updateSendStatus fetches its own
     * NoticeManager instance instead.
     */
    NoticeManager noticeDao;
    private String currentUserId,peerId,peerNickName,peerIconUrl;

    /**
     * Optional, because callbacks check it for null before calling it, so sending works without a
     * listener.
     */
    NoticeSendListener listener;

    /**
     * 实例化一个消息发送者
     *
     * @param peerId        对方ID
     * @param peerNickName  对方昵称
     * @param peerIconUrl   对方肖像
     */
    public NoticeSender(String peerId, String peerNickName, String peerIconUrl) {
        // The member ID is read once here, so every notice this instance creates uses the sender
        // ID as it was at construction.
        this.noticeDao = NoticeManager.getInstance(MyApplication.getInstance());
        this.currentUserId = PrefsCache.getMemberId();

        this.peerId = peerId;
        this.peerNickName = peerNickName;
        this.peerIconUrl = peerIconUrl;
    }


    public void setListener(NoticeSendListener listener) {
        this.listener = listener;
    }

    /**
     * 提供直接重发消息的能力<b/>
     * 但注意，该重发消息详情主要来源于Detail消息的字段，若有新增字段，请注意同步<br>
     * 返回结果可能会对原消息详情进行修改
     */
    public void sendNotice(NoticeDetail detailPending) {
        // Resend entry point. The detail is put back into the "sending" box, and a fresh Notice
        // and list item are built from it and saved before any request.
        detailPending.box = "sending";
        Notice notice = new Notice(detailPending);
        final NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(), notice, peerIconUrl, peerNickName);


        if (detailPending.body instanceof NoticeBodyPersonText) {
            // 文本消息，按照是否需要验证非法字符串来采取手段
            NoticeBodyPersonText noticeBodyPersonText = (NoticeBodyPersonText) detailPending.body;
            // The illegal-field marker is reset to empty before the save, so the row is stored
            // without the previous value while it is being resent.
            noticeBodyPersonText.containsIllegalField = "";
            noticeDao.saveDetailWithResource(detailPending, noticeItemPending);

            // Text that needs server verification goes through the resend check first. Other text
            // skips the server and is sent straight through NIM.
            if (noticeBodyPersonText.needServerVerify){
                resendVerify(notice, detailPending, noticeItemPending);
            }else {
                sendNimMessage(notice, detailPending, noticeItemPending);
            }
        } else {
            // Every non-text body goes through the server resend check. Its callback chooses
            // between marking the message delivered, forwarding it through NIM, or a full resend
            // by body type.
            noticeDao.saveDetailWithResource(detailPending, noticeItemPending);
            resendVerify(notice, detailPending, noticeItemPending);
        }
    }

    /**
     * Starts the resend check. ResendVerifyCallback handles both the reply and a request failure,
     * so no status is updated here.
     */
    private void resendVerify(final Notice notice, final NoticeDetail detail, final NoticeItem noticeItemPending) {
        NoticeResendVerifyNewOnPack noticeResendVerifyNewOnPack = new NoticeResendVerifyNewOnPack(detail);
        RequestManager.getInstance().addRequest(
                new NoticeRequests().
                        requestNoticeResendVerify(noticeResendVerifyNewOnPack, new ResendVerifyCallback(this, NoticeResendVerifyNewToPack.class,
                                noticeResendVerifyNewOnPack.getRequestCode(), detail, noticeItemPending, notice))
        );
    }

    /**
     * Dispatch body send based on Notice type
     *
     * @param notice     A notice object
     * @param detail     Notice detail
     * @param noticeItem Notice item
     */
    final void dispatchSend(Notice notice, NoticeDetail detail, NoticeItem noticeItem) {
        // Routes a full resend by body type, and every target runs with isResend true. A body type
        // not listed here is neither sent nor saved, so its row keeps the box it already had.
        if (notice.noticeBodyObj instanceof NoticeBodyPersonText)
            retrySendText(notice, detail,   noticeItem);
        else if (notice.noticeBodyObj instanceof NoticeBodyPersonAudio)
            retryAudio(notice, detail,   noticeItem);
        else if (notice.noticeBodyObj instanceof NoticeBodyImage)
            retryImage(notice, detail,   noticeItem);
        else if (notice.noticeBodyObj instanceof NoticeBodyGiftNotice)
            resendGift(notice, detail, noticeItem);
        else if (notice.noticeBodyObj instanceof NoticeBodyPersonLocation)
            retryLocation(notice, detail , noticeItem);
    }


    /**
     * 发送礼物消息
     *
     * @param gift     礼物
     */
    public void sendGift(Gift gift, String giftMsg, String giftNote) {
        // A new gift is saved as pending before the request, so it appears in the list even if the
        // request never returns.
        NoticeBodyGiftNotice giftNoticeBodyObj = new NoticeBodyGiftNotice(gift, giftMsg, giftNote);
        Notice notice = new Notice(currentUserId,peerId,giftNoticeBodyObj);
        NoticeDetail noticeDetailPending = new NoticeDetail(notice, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(), notice, peerIconUrl, peerNickName);

        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);

        // isResend is false here and true from resendGift. GiftSendCallback uses it only to decide
        // the analytics count.
        sendGiftRequest(false, notice, noticeDetailPending, noticeItemPending);

    }

    private void resendGift(Notice notice, NoticeDetail noticeDetailPending, NoticeItem noticeItemPending) {
        sendGiftRequest(true,notice,noticeDetailPending,noticeItemPending);
    }

    /**
     * Gift sends always go through the transfer request first. Only GiftSendCallback decides
     * whether a NIM message follows.
     */
    private void sendGiftRequest(boolean isResend,final Notice notice, final NoticeDetail noticeDetailPending, final NoticeItem noticeItemPending){
        TransmittingGiftNewOnPack transmittingGiftNewOnPack = new TransmittingGiftNewOnPack(notice);
        RequestManager.getInstance().addRequest(
                new NoticeRequests().
                        requestTransmittingGift(transmittingGiftNewOnPack,
                                new GiftSendCallback(this, TransmittingGiftNewToPack.class,
                                        transmittingGiftNewOnPack.getRequestCode(), noticeDetailPending, notice, noticeItemPending, isResend))
        );
    }

    /**
     * 通过NIMNoticeSend接口请求发送消息
     *
     * @param isResend          值为true时，表示重发
     * @param detailPending     消息详情对象
     * @param noticeItemPending 消息项对象
     */
    public void sendNimNotice(boolean isResend,final Notice notice, final NoticeDetail detailPending,
                              final NoticeItem noticeItemPending) {
        // Server-side send, used for texts needing verification, call notices and text retries.
        // NoticeSendCallback receives the request object as well as the resend flag.
        AnalyticsTracker.startNoticeSendTimer();
        NIMNoticeSendOnPack nimNoticeSendOnPack = new NIMNoticeSendOnPack(notice);
        RequestManager.getInstance().addRequest(
                new NoticeRequests().
                        requestNimNoticeSend(nimNoticeSendOnPack, new NoticeSendCallback(this, NIMNoticeSendToPack.class,
                                nimNoticeSendOnPack.getRequestCode(), nimNoticeSendOnPack, detailPending, notice, noticeItemPending, isResend))
        );
    }

    /**
     * 发送文本消息
     *
     * @param noticeBodyPersonText 文本消息
     */
    public void sendText(NoticeBodyPersonText noticeBodyPersonText) {
        Notice notice = new Notice(currentUserId,peerId, noticeBodyPersonText);
        // Text, say-hello, audio, image and location sends mark the notice valid "Yes". sendCall
        // is the only path here that sets "No".
        notice.isValid = "Yes";
        final NoticeDetail detailPending = new NoticeDetail(notice, "sending");
        final NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                notice, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(detailPending, noticeItemPending);
        // Texts needing verification go to the server send. All others get their body XML written
        // into noticeBody and go straight to NIM with no server request.
        if (noticeBodyPersonText.needServerVerify){
            sendNimNotice(false, notice, detailPending, noticeItemPending);
        }else {
            notice.noticeBody = noticeBodyPersonText.getXml();
            sendNimMessage(notice, detailPending, noticeItemPending);
        }
    }

    /**
     * 发送GreenWarming提示消息，不推送
     */
    public void sendGreenWarming(GreenWarming greenWarming) {
        // Sent as a NIM custom message to the warning's person ID with push turned off. It is not
        // saved locally and gets no callback, so its outcome is not tracked here.
        CustomAttachment customAttachment = new CustomAttachment(greenWarming.getXml());
        IMMessage message = MessageBuilder.createCustomMessage(greenWarming.getPersonID()+"", SessionTypeEnum.P2P, customAttachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        message.setConfig(config);
        NIMSDK.getMsgService().sendMessage(message, false).setCallback(null);
    }


    /**
     * 发送一句话打招呼信息
     *
     * @param noticeBodyPersonText 文本消息
     */
    public void sendSayHello(NoticeBodyPersonText noticeBodyPersonText) {
        // Same setup as sendText, but it always goes to the say-hello request whatever
        // needServerVerify holds.
        Notice notice = new Notice(currentUserId,peerId, noticeBodyPersonText);
        notice.isValid = "Yes";
        NoticeDetail noticeDetailPending = new NoticeDetail(notice, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                notice, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);

        sendSayHelloRequest(false, notice, noticeDetailPending, noticeItemPending);
    }

    /**
     * 发送一句话打招呼信息
     *
     * @param isResend              值为true时，表示重发
     * @param notice                消息对象
     * @param noticeDetailPending   消息详情对象
     * @param noticeItemPending     消息项对象
     */
    public void sendSayHelloRequest(boolean isResend,final Notice notice,final NoticeDetail noticeDetailPending,final NoticeItem noticeItemPending) {
        NoticeSendSayHelloOnPack noticeSendSayHelloOnPack = new NoticeSendSayHelloOnPack(notice);
        // Every say-hello request, first send or resend, is sent with the operation set to "Yes".
        noticeSendSayHelloOnPack.setOperation("Yes");
        RequestManager.getInstance().addRequest(
                new NoticeRequests().
                        requestNoticeSendSayHello(noticeSendSayHelloOnPack, new NoticeSayHelloCallback(this, NoticeSendSayHelloToPack.class,
                                noticeSendSayHelloOnPack.getRequestCode(), noticeDetailPending, notice, noticeItemPending, isResend))
        );
    }


    /**
     * 发送通知打电话消息
     *
     * @param noticeBodyPersonNoticeCall 通知打电话消息
     */
    public void sendCall(NoticeBodyPersonNoticeCall noticeBodyPersonNoticeCall) {
        Notice notice = new Notice(currentUserId,peerId, noticeBodyPersonNoticeCall);
        // Call notices are marked "No" and always go through the server send, never directly to
        // NIM.
        notice.isValid = "No";
        NoticeDetail noticeDetailPending = new NoticeDetail(notice, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                notice, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);

        sendNimNotice(false, notice, noticeDetailPending, noticeItemPending);
    }


    private void retrySendText(Notice notice, NoticeDetail detailPending, NoticeItem noticeItem) {
        // Each retry path resets validity to "Yes" before resending, whatever value the notice
        // held before.
        notice.isValid = "Yes";
        sendNimNotice(true, notice, detailPending, noticeItem);
    }

    public void sendAudio(NoticeBodyPersonAudio noticeBodyPersonAudio) {
        Notice notice = new Notice(currentUserId,peerId, noticeBodyPersonAudio);
        notice.isValid = "Yes";
        NoticeDetail detailPending = new NoticeDetail(notice, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                notice, peerIconUrl, peerNickName);

        noticeDao.saveDetailWithResource(detailPending, noticeItemPending);
        sendAudioFile(false, notice, detailPending, noticeItemPending);
    }


    private void retryAudio(final Notice notice, final NoticeDetail detailPending, final NoticeItem noticeItemPending) {
        notice.isValid = "Yes";
        sendAudioFile(true, notice, detailPending, noticeItemPending);
    }


    private void sendAudioFile(boolean isResend,final Notice notice, final NoticeDetail noticeDetailPending,
                               final NoticeItem noticeItemPending) {
        // Assumes an audio body. Both callers ensure it: sendAudio by construction, and retryAudio
        // through the type check in dispatchSend.
        final NoticeBodyPersonAudio noticeBodyPersonAudio = (NoticeBodyPersonAudio) notice.noticeBodyObj;
        String audioPath = noticeBodyPersonAudio.normalAudioUrl;
        // A missing recording fails at once without an upload: a toast is shown and the row is
        // marked failed. The ID joins failedNoticeIds only on a first send, because on a resend
        // through ResendVerifyCallback that callback adds it itself.
        if (!new File(audioPath).exists()) {
            ToastUtils.showToastText(MyApplication.getInstance(), "录音文件不存在");
            updateSendStatus("failure",  noticeDetailPending, noticeItemPending);
            //加到失败的ID中
            if (!isResend){
                failedNoticeIds.add(notice.noticeID);
            }
            return;
        }
        // The upload name comes from a clip built from the recording path and the member ID. The
        // rest of the send continues in AudioUploadCallback.
        ClipType clipType = new ClipType(noticeBodyPersonAudio.normalAudioUrl, currentUserId, "MessageAudioClip");

        String fileName = clipType.clipName;
        FileUploader.uploadMaterialFile(fileName, 101, new AudioUploadCallback(this, notice,isResend, noticeDetailPending, noticeItemPending));
    }

    public void sendImage(String photoFilePath) {
        // Empty paths and files that no longer exist are rejected with a toast before anything is
        // saved, so no pending row is created for them.
        if ((!StringUtils.isEmpty(photoFilePath))&&(new File(photoFilePath).exists())){
            sendImageFile(photoFilePath);
        }else{
            ToastUtils.showToastText(MyApplication.getInstance(), "图片文件异常");
        }
    }

    private void sendImageFile(String photoFilePath) {
        // Both image fields start as the local path. sendImageFileRequest checks the small one for
        // existence and names the clip after the big one.
        NoticeBodyPersonImage noticeBodyPersonImage = new NoticeBodyPersonImage(photoFilePath, photoFilePath);
        Notice noticePending = new Notice(currentUserId,peerId, noticeBodyPersonImage);
        noticePending.isValid = "Yes";
        NoticeDetail noticeDetailPending = new NoticeDetail(noticePending, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                noticePending, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);

        sendImageFileRequest(false, noticePending, noticeDetailPending, noticeItemPending);
    }

    /**
     * Takes a prepared image body and does no existence check of its own. The check happens in
     * sendImageFileRequest.
     */
    public void sendImageNotice(NoticeBodyImage noticeBodyPersonImage) {
        Notice noticePending = new Notice(currentUserId,peerId, noticeBodyPersonImage);
        noticePending.isValid = "Yes";
        NoticeDetail noticeDetailPending = new NoticeDetail(noticePending, "sending");

        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                noticePending, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);

        sendImageFileRequest(false, noticePending, noticeDetailPending, noticeItemPending);
    }

    private void retryImage(Notice notice, NoticeDetail noticeDetailPending, NoticeItem noticeItemPending) {
        notice.isValid = "Yes";
        sendImageFileRequest(true, notice, noticeDetailPending, noticeItemPending);
    }

    private void sendImageFileRequest(boolean isResend,Notice noticePending, final NoticeDetail noticeDetailPending,
                               final NoticeItem noticeItemPending) {
        final NoticeBodyImage noticeBodyPersonImage = (NoticeBodyImage) noticePending.noticeBodyObj;
        String photoFilePath = noticeBodyPersonImage.normalSmallImageUrl;
        // Only the small image path is checked. A missing file fails immediately, and its ID joins
        // failedNoticeIds only on a first send, as in sendAudioFile.
        if (!new File(photoFilePath).exists()) {
            ToastUtils.showToastText(MyApplication.getInstance(), "图片文件不存在");
            updateSendStatus("failure",  noticeDetailPending, noticeItemPending);
            //加入失败队列
            if (!isResend) {
                failedNoticeIds.add(noticePending.noticeID);
            }
            return;
        }
        ClipType clipType = new ClipType(noticeBodyPersonImage.normalBigImageUrl, currentUserId, "MessageImageClip");

        String fileName = clipType.clipName;
        // The rest of the send continues in ImageUploadCallback, which receives the image body as
        // well as the notice.
        FileUploader.uploadMaterialFile(fileName, 5, new ImageUploadCallback(this, noticeBodyPersonImage, noticePending, isResend, noticeDetailPending, noticeItemPending));
    }

    public void sendLocation(NoticeBodyPersonLocation noticeBodyPersonLocation) {
        Notice notice = new Notice(currentUserId,peerId, noticeBodyPersonLocation);
        notice.isValid = "Yes";
        NoticeDetail noticeDetailPending = new NoticeDetail(notice, "sending");
        NoticeItem noticeItemPending = new NoticeItem(MyApplication.getInstance(),
                notice, peerIconUrl, peerNickName);
        noticeDao.saveDetailWithResource(noticeDetailPending, noticeItemPending);
        sendLocationRequest(false, notice, noticeDetailPending, noticeItemPending);
    }

    private void retryLocation(Notice notice,NoticeDetail noticeDetailPending, NoticeItem noticeItemPending) {
        notice.isValid = "Yes";
        sendLocationRequest(true, notice, noticeDetailPending, noticeItemPending);
    }

    private void sendLocationRequest(boolean isResend,final Notice notice, final NoticeDetail noticeDetailPending,
                                      final NoticeItem noticeItemPending) {
        final NoticeBodyPersonLocation noticeBodyPersonLocation = (NoticeBodyPersonLocation) notice.noticeBodyObj;

        // The map image is uploaded as an image clip with no existence check, unlike audio and
        // image sends.
        ClipType clipType = new ClipType(noticeBodyPersonLocation.mapImageUrl, currentUserId, "MessageImageClip");

        String fileName = clipType.clipName;

        FileUploader.uploadMaterialFile(fileName, 5, new LocationUploadCallback(this, notice,
                noticeBodyPersonLocation, isResend, noticeDetailPending, noticeItemPending));
    }

    private void sendNimMessage(final Notice notice, final NoticeDetail detailPending,
                                final NoticeItem noticeItemPending) {
        // The sender's nickname and icon are read from preferences at send time and set before
        // notice.toString() builds the attachment text.
        notice.senderNickName = PreferenceHelper.getString(ConfigKeys.NICKNAME);
        notice.senderIconImage = PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3);

        // 创建一个自定义消息
        CustomAttachment customAttachment = new CustomAttachment(notice.toString());
        // The recipient is the notice's picker converted to a string, in a peer-to-peer session.
        IMMessage message = MessageBuilder.createCustomMessage(notice.picker+"", SessionTypeEnum.P2P, customAttachment);

        // The push text is the nickname, a colon, then the detail's notify text. For example,
        // nickname "Ann" with notify text "Hi" gives "Ann:Hi".
        message.setPushContent(notice.senderNickName + ":" + detailPending.getNotifyText(MyApplication.getInstance()));

        //设置ios自定义推送信息
        message.setPushPayload(CustomAttachment.buildPushPayload4ios(notice.senderNickName));

        // 设置回调
        AnalyticsTracker.startNoticeSendByNIMTimer();
        // NoticeRequestCallback receives the result. No message config is set on this path.
        NIMSDK.getMsgService().sendMessage(message, false).setCallback(new NoticeRequestCallback(this, detailPending, noticeItemPending));
    }

    /**
     * Called by GiftSendCallback and ResendVerifyCallback after the server accepts a send. It
     * builds the same message as sendNimMessage plus the server's push flag, and
     * NoticeReportCallback receives the result.
     */
    final void sendNimMessageWithPush(final Notice notice, final NoticeDetail detailPending, final NoticeItem noticeItemPending,
                                      String isPush) {
        notice.senderNickName = PreferenceHelper.getString(ConfigKeys.NICKNAME);
        notice.senderIconImage = PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3);
        // isPush is set on the notice before toString() builds the attachment, so the attachment
        // text is built with it in place.
        notice.isPush = isPush;

        // 创建一个自定义消息
        CustomAttachment customAttachment = new CustomAttachment(notice.toString());
        IMMessage message = MessageBuilder.createCustomMessage(notice.picker+"", SessionTypeEnum.P2P, customAttachment);
        message.setPushContent(notice.senderNickName + ":" + detailPending.getNotifyText(MyApplication.getInstance()));

        //设置ios自定义推送信息
        message.setPushPayload(CustomAttachment.buildPushPayload4ios(notice.senderNickName));

        // "0" turns push off and any other non-empty value turns it on. Null or empty leaves the
        // message without a config.
        if (StringUtils.isNotEmpty(isPush)) {
            CustomMessageConfig config = new CustomMessageConfig();
            if (isPush.equals("0")) {
                config.enablePush = false;
            } else {
                config.enablePush = true;
            }
            message.setConfig(config);
        }


        // 设置回调
        AnalyticsTracker.startNoticeSendByNIMTimer();
        NIMSDK.getMsgService().sendMessage(message, false).setCallback(new NoticeReportCallback(this, detailPending, noticeItemPending));
    }


    /**
     * 按照最新的状态更新消息列表和详情表的条目状态
     *
     * @param status            最新消息状态
     * @param detailPending
     * @param noticeItemPending
     */
    public void updateSendStatus(String status,  NoticeDetail detailPending, NoticeItem noticeItemPending) {
        // The list item takes the detail's time, which callbacks such as GiftSendCallback may have
        // set from the server reply. Both rows then get the same status string and are saved
        // together.
        noticeItemPending.time = detailPending.noticeTime;

        detailPending.box = status;
        noticeItemPending.status = status;


        NoticeManager noticeManager = NoticeManager.getInstance(MyApplication.getInstance());
        noticeManager.saveDetailWithResource(detailPending, noticeItemPending);
    }

    /**
     * Events of the send flow. GiftSendCallback calls onFailed with the server's pop flag and tips
     * text when a request succeeds, and calls onWarning with the return flag when funds are
     * lacking.
     */
    public interface NoticeSendListener{

        void onStart();

        void onWarning(String warningGist);

        void onSent(String toastText, Notice noticePending, NoticeDetail noticeDetailPending,
                    NoticeItem noticeItemPending);

        void onFailed(String gistFlag, String toastText);

        void onFinish();
    }

    /**
     * Empty implementations, so a caller can override only the events it needs.
     */
    public static abstract class NoticeSendListenerAdapter implements NoticeSendListener{

        @Override
        public void onStart() {

        }

        @Override
        public void onWarning(String warningGist) {

        }

        @Override
        public void onSent(String toastText, Notice noticePending, NoticeDetail noticeDetailPending, NoticeItem noticeItemPending) {

        }

        @Override
        public void onFailed(String gistFlag, String toastText) {

        }

        @Override
        public void onFinish() {

        }
    }
}
