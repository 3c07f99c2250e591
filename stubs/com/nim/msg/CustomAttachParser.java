// Stand-in for the NIM demo's custom message glue (not served): reads a CustomAttachment back from its JSON payload.
package com.nim.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        try {
            return new CustomAttachment(new JSONObject(json).optString(CustomAttachment.KEY_DATA, null));
        } catch (JSONException e) {
            return new CustomAttachment(null);
        }
    }
}
