// Stand-in for the NetEase NIM SDK (not served): turns a received custom payload back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {

    MsgAttachment parse(String json);
}
