/*
 * Turns a gift Notice into a JSON gift-sending request under request code 28_121. The sender and
 * receiver come from the notice, and the gift details come from its parsed body. The notice ID is
 * reused as the client message ID. getXml serializes every instance field through ManagerHolder's
 * Gson. The three getters expose the gift's name, price and source type to callers.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * <p>
 * 礼物发送
 *
 */

public class TransmittingGiftNewOnPack extends BasicOnPack implements NetworkTag {

    // 发送者ID
    private String memberID;
    // 接收者
    private String beMemberID;
    // 礼物ID
    private String giftID;
    // 礼物名字
    private String giftName;
    // 礼物价格
    private String giftPrice;
    // 礼物来源类型
    private String giftSourceType;
    // 礼物来源ID
    private String giftSourceID;
    // 礼物类型名称
    private String giftTypeName;
    // 礼物类型ID
    private String giftTypeID;
    // 礼物数量
    private String giftSum;
    //消息ID
    private String clientMessageID;


    public TransmittingGiftNewOnPack(Notice notice) {
        // The cast requires noticeBodyObj to be a NoticeBodyGiftNotice. Any other body type throws
        // ClassCastException, and a null body throws NullPointerException at the first gift field
        // read.
        NoticeBodyGiftNotice giftNotice = (NoticeBodyGiftNotice) notice.noticeBodyObj;
        memberID = notice.sender;
        beMemberID = notice.picker;
        giftID = giftNotice.giftID;
        giftName = giftNotice.giftName;
        giftPrice = giftNotice.giftPrice;
        giftSourceType = giftNotice.giftSourceType;
        giftSourceID = giftNotice.giftSourceID;
        giftTypeName = giftNotice.giftTypeName;
        giftTypeID = giftNotice.giftTypeID;
        giftSum = giftNotice.giftSum;
        // The notice's own ID is sent as clientMessageID, which ties this request back to the
        // local notice.
        clientMessageID = notice.noticeID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftSourceType() {
        return giftSourceType;
    }

    @Override
    public String getRequestCode() {
        return "28_121";
    }
}
