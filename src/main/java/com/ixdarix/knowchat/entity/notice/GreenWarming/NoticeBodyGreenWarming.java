/*
 * Holds a warning notice and converts it both ways: getXml writes the fields as JSON through Gson,
 * and parse reads the same keys back with org.json, so the two stay compatible only while the
 * field names match the keys. Both the list remark and the notification text show only the title.
 */
package com.ixdarix.knowchat.entity.notice.GreenWarming;

import android.content.Context;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.notice.NoticeBody;

import org.json.JSONObject;

/**
 * <p/>
 * 警告通知消息实体
 */
public class NoticeBodyGreenWarming extends NoticeBody {
    private String memberID = "";
    private String personID = "";
    private String title = ""; // 警告标题
    private String msg = ""; // 警告内容

    /**
     * Each instance tags itself with this fixed notice type, so parsed objects and newly built
     * ones carry the same value.
     */
    public NoticeBodyGreenWarming() {
        this.noticeType = "#WNC#$WarningNotice$";
    }

    public String getMemberID() {
        return memberID;
    }

    public String getPersonID() {
        return personID;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return title;
    }

    @Override
    public String getNotifyContentText(Context context) {
        return title;
    }

    /**
     * Returns null only when the text is not a valid JSON object; optString turns any missing key
     * into an empty string instead of failing.
     */
    public static NoticeBodyGreenWarming parse(String xmlString) {
        JSONObject root;
        NoticeBodyGreenWarming object = null;
        try {
            root = new JSONObject(xmlString);

            object = new NoticeBodyGreenWarming();
            object.memberID = root.optString("memberID");
            object.personID = root.optString("personID");
            object.title = root.optString("title");
            object.msg = root.optString("msg");
        } catch (Exception e) {
            object = null;
        }
        return object;
    }
}
