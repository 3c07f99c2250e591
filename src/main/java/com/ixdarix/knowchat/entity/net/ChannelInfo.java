/*
 * Reads the app's channel code and name from the ChannelInfo.xml asset into static fields.
 * getChannelCode serves the code and loads the asset only while the cached code is empty.
 * AdvertSendRequest uses it to fill its UserSource.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.utils.StringUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ChannelInfo {
    /**
     * Static, so one load fills them for the whole process; the instance returned by
     * loadChannelInfo carries no data of its own.
     */
    public static String channelCode = "";
    public static String channelName = "";

    public static ChannelInfo loadChannelInfo(Context context) {
        ChannelInfo info = null;
        InputStream inputStream = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            inputStream = context.getResources().getAssets().open("ChannelInfo.xml");
            parser.setInput(inputStream, "utf-8");
            String nodeName;
            int eventType = parser.getEventType();
            ChannelInfo parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new ChannelInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("ChannelCode".equals(nodeName)) {
                            // Parsed values go straight into the static fields, so a later
                            // exception still keeps any fields read before it.
                            channelCode = parser.nextText();
                        } else if ("ChannelName".equals(nodeName)) {
                            channelName = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            info = parsed;
        } catch (Exception ex) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return info;
    }

    public static String getChannelCode(Context context) {
        // If the asset is missing or has no ChannelCode, the code stays empty and every call
        // retries the load.
        if (StringUtils.isEmpty(channelCode)) {
            loadChannelInfo(context);
        }
        return channelCode;
    }
}
