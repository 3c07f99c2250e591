package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import java.util.ArrayList;

/**
 * Saves the member's chosen mood stories.
 * The body is the XML of the SubmitStory port; the caller sends it to Port=SubmitStory.
 */
public class SubmitStoryOnPack extends BasicOnPack {

    private String memberID = "";
    private ArrayList<EmotionStoryBean> privateStorys = new ArrayList<>();

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setPrivateStorys(ArrayList<EmotionStoryBean> privateStorys) {
        this.privateStorys = privateStorys;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SubmitStoryOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<PrivateStorys>");
        for (EmotionStoryBean story : privateStorys) {
            buffer.append("<PrivateStory>")
                    .append("<StoryCode>" + XmlEscapeUtils.escapeXml(story.getStoryCode()) + "</StoryCode>")
                    .append("<StoryName>" + XmlEscapeUtils.escapeXml(story.getStoryName()) + "</StoryName>")
                    .append("</PrivateStory>");
        }
        buffer.append("</PrivateStorys>")
                .append("</SubmitStoryOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "SubmitStory";
    }
}
