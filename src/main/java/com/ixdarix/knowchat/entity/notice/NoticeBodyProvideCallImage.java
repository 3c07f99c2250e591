/*
 * Image body of the provide-call kind. It reuses the NoticeBodyImage fields and parsing and sets
 * its own type tag, and its four-argument constructor also records the call ID and the image
 * source type.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.ManagerHolder;

public class NoticeBodyProvideCallImage extends NoticeBodyImage {

    public NoticeBodyProvideCallImage () {
        super();
        noticeType = "#PCN#$ProvideCallImage$";
    }

    public NoticeBodyProvideCallImage (String normalSmallImageUrl, String normalBigImageUrl,
                                       String callID, String imageSourceType) {
        this();
        this.normalSmallImageUrl = normalSmallImageUrl;
        this.normalBigImageUrl = normalBigImageUrl;
        this.callID = callID;
        this.imageSourceType = imageSourceType;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public static NoticeBodyProvideCallImage parse(String body) {
        // Delegates to the inherited class-based parse and casts the result to this type.
        return (NoticeBodyProvideCallImage) parse(NoticeBodyProvideCallImage.class, body);
    }
}
