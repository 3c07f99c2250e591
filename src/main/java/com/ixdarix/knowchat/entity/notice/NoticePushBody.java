/*
 * Notice body holding one pushed text, which serves as both the remark and the notification text;
 * it is read from JSON and written back through the shared Gson.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.ManagerHolder;

import org.json.JSONObject;

public class NoticePushBody extends NoticeBody {

    private String noticeText;

    public NoticePushBody() {
        noticeType = "#PNS#$NoticePush$";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return noticeText;
    }

    @Override
    public String getNotifyContentText(Context context) {
        return noticeText;
    }

    /**
     * JSON only, with no XML fallback: invalid or null input returns null, and a missing
     * noticeText key gives "".
     */
    public static NoticePushBody parse(String xml) {
        try{
            JSONObject jsonObject = new JSONObject(xml);
            NoticePushBody body = new NoticePushBody();
            body.noticeText = jsonObject.optString("noticeText");
            return body;
        } catch (Exception e) {
            return null;
        }
    }

}
