// Stand-in for the NIM demo's custom message glue (not served): a custom NIM message carrying one
// notice pack (the app's notice XML) as its JSON payload {"data": pack}.
package com.nim.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CustomAttachment implements MsgAttachment {

    static final String KEY_DATA = "data";

    private final String noticePack;

    public CustomAttachment(String noticePack) {
        this.noticePack = noticePack;
    }

    public String getNoticePack() {
        return noticePack;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put(KEY_DATA, noticePack).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The iOS push payload of a notice: the sender's nickname. */
    public static Map<String, Object> buildPushPayload4ios(String senderNickName) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("senderNickName", senderNickName);
        return payload;
    }
}
