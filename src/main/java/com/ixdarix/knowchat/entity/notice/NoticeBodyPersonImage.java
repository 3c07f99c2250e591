/*
 * Person-to-person image message that reuses the NoticeBodyImage fields and parsing. It adds its
 * own type tag and a constructor that marks the image source as Message.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.ManagerHolder;

public class NoticeBodyPersonImage extends NoticeBodyImage {

    public NoticeBodyPersonImage () {
        super();
        noticeType = "#PER#$PersonImage$";
    }

    public NoticeBodyPersonImage (String normalSmallImageUrl, String normalBigImageUrl) {
        this();
        this.normalSmallImageUrl = normalSmallImageUrl;
        this.normalBigImageUrl = normalBigImageUrl;
        this.imageSourceType = "Message";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public static NoticeBodyPersonImage parse(String body) {
        // Delegates to the inherited class-based parse and casts its result to this type.
        return (NoticeBodyPersonImage) parse(NoticeBodyPersonImage.class, body);
    }

}
