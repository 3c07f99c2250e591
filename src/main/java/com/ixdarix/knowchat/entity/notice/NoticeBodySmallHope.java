/*
 * Notice body carrying a numeric code and a display text, stored and restored as JSON through the
 * shared Gson from ManagerHolder; both the remark and the notification text are just that text.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.ManagerHolder;

public class NoticeBodySmallHope extends NoticeBody {

    private int code;
    private String noticeText = "";

    public NoticeBodySmallHope(int code, String noticeText) {
        noticeType = "#NSH#$NoticeSmallHope$";
        this.code = code;
        this.noticeText = noticeText;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
       return getNoticeText();
    }

    @Override
    public String getNotifyContentText(Context context) {
        return getNoticeText();
    }

    /**
     * Gson fills code and noticeText from the JSON; malformed input prints the stack trace and
     * returns null, so callers must check for null.
     */
    public static NoticeBodySmallHope parse(String xml) {
        try{
            return ManagerHolder.getInstance().getGson().fromJson(xml, NoticeBodySmallHope.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public int getCode() {
        return code;
    }

    public String getNoticeText() {
        return noticeText;
    }
}
