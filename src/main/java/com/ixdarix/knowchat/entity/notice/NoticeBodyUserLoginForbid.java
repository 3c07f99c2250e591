package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * Body of the "#CMD#$UserLoginForbid$" command. The command itself is the message, so it shows
 * no text.
 */
public class NoticeBodyUserLoginForbid extends NoticeBody {

    public NoticeBodyUserLoginForbid() {
        noticeType = "#CMD#$UserLoginForbid$";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return "";
    }

    @Override
    public String getNotifyContentText(Context context) {
        return "";
    }

    /**
     * Returns null, after printing the stack trace, when Gson cannot read the input.
     */
    public static NoticeBodyUserLoginForbid parse(String xml) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(xml, NoticeBodyUserLoginForbid.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
