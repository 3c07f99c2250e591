/*
 * Builds the JSON resend check for a notice from a NoticeDetail. It reduces the notice's timestamp
 * to a yyyyMM creation month and sends it with the type, notice ID and receiver under request code
 * 28_118.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * <p>
 * 通告重新发送验证接口（新）
 *
 */

public class NoticeResendVerifyNewOnPack extends BasicOnPack implements NetworkTag {

    //创建月份（yyyyMM）
    private String createMonth;
    // 通告类型ID
    private String noticeType;
    // 通告ID
    private String noticeID;
    // 接收者ID
    private String picker;

    public NoticeResendVerifyNewOnPack(NoticeDetail noticeDetail) {
        try {
            // For a noticeTime shaped like yyyy-MM-dd…, characters 0 to 3 plus 5 to 6 give yyyyMM.
            // If the time is shorter than 7 characters or is null, this line throws and the catch
            // keeps the raw value instead.
            this.createMonth = noticeDetail.noticeTime.substring(0, 4) + noticeDetail.noticeTime.substring(5, 7);
        }catch(Exception e){
            this.createMonth = noticeDetail.noticeTime;
        }
        this.noticeType = noticeDetail.noticeType;
        this.noticeID = noticeDetail.noticeId;
        this.picker = noticeDetail.picker;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "28_118";
    }
}
