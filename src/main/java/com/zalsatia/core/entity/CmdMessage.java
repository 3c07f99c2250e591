package com.zalsatia.core.entity;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBody;
import com.ixdarix.knowchat.entity.notice.NoticeResponse;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * A command packet (call 0x20, quit 0x21): the same layout as SimpleMessage (0 initial, 1 version,
 * 2 command, 3-6 reserve, 7-8 back-value offsets, 9-44 notice id, 45-76 send node, 77-108 take node,
 * 109 onward body), whose body is a notice.
 */
public class CmdMessage {

    public String reserve;
    public byte initial;
    public byte version;
    public byte command;
    public byte backValueStart;
    public byte backValueStop;
    public String noticeUnid;
    public String sendNode;
    public String takeNode;
    public String noticeBody;

    public static CmdMessage parseMsgBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        CmdMessage message = new CmdMessage();
        message.initial = bytes[0];
        message.version = bytes[1];
        message.command = bytes[2];
        if (bytes.length >= 7) {
            message.reserve = new String(Arrays.copyOfRange(bytes, 3, 7));
        }
        message.backValueStart = bytes[7];
        message.backValueStop = bytes[8];
        message.noticeUnid = new String(Arrays.copyOfRange(bytes, 9, 45));
        if (bytes.length >= 77) {
            message.sendNode = new String(Arrays.copyOfRange(bytes, 45, 77));
        }
        if (bytes.length >= 109) {
            message.takeNode = new String(Arrays.copyOfRange(bytes, 77, 109));
            message.noticeBody = new String(Arrays.copyOfRange(bytes, 109, bytes.length));
        }
        return message;
    }

    /**
     * The notice of a command body: JSON with the Notice field names (as NIM notices arrive), else
     * the XML <Notice> element of a notice reply. Null when it is neither.
     */
    public static Notice parseNotice(String body) {
        if (body == null) {
            return null;
        }
        String text = body.trim();
        try {
            JSONObject json = new JSONObject(text);
            Notice notice = new Notice();
            notice.noticeID = json.optString("noticeID");
            notice.sender = json.optString("sender");
            notice.senderNickName = json.optString("senderNickName");
            notice.senderIconImage = json.optString("senderIconImage");
            notice.picker = json.optString("picker");
            notice.noticeTime = json.optString("noticeTime");
            notice.noticeFlag = json.optString("noticeFlag");
            notice.noticeType = json.optString("noticeType");
            notice.credit = json.optString("credit");
            notice.isPush = json.optString("isPush");
            notice.noticeBody = json.optString("noticeBody");
            notice.noticeBodyObj = NoticeBody.parse(notice.noticeType, notice.noticeBody);
            return notice;
        } catch (Exception notJson) {
            NoticeResponse response = NoticeResponse.parseResponse(text);
            return response == null ? null : response.notice;
        }
    }
}
