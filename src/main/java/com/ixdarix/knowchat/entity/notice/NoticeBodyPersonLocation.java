/*
 * Carries a shared location as a serializable message body: longitude, latitude, map thumbnail
 * URL, place name, address text, map type and distance. The six-argument constructor builds an
 * outgoing one, and getXml writes it as JSON with the shared Gson. parse reads an incoming body as
 * JSON, or as XML through parseXml when that fails. Preview and notification text are the fixed
 * [位置] marker.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyPersonLocation extends NoticeBody implements Serializable{

    /**
     * These fields start as null, not as empty strings. parse fills them from optString, and the
     * full constructor sets all of them except distance.
     */
    public String lon;              //经度
    public String lat;              //纬度
    public String mapImageUrl;      //地图缩略图
    public String locationName;     //地点名称
    public String locationDesc;     //地址描述
    public String mapType;          //地图类型
    public String distance;         //距离
    /**
     * Not set by the constructors or by either parser here.
     */
    public int[] smallImageViewSize;

    public NoticeBodyPersonLocation () {
        super();
        noticeType = "#PLA#$PersonLocation$";
    }

    public NoticeBodyPersonLocation (String lon, String lat, String mapImageUrl, String locationName,
                                     String locationDesc, String mapType) {
        this();
        this.lon = lon;
        this.lat = lat;
        this.mapImageUrl = mapImageUrl;
        // A null name or description is stored as an empty string. The other arguments are stored
        // as given, null included.
        this.locationName = locationName == null ? "" : locationName;
        this.locationDesc = locationDesc == null ? "" : locationDesc;
        this.mapType = mapType;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public static NoticeBodyPersonLocation parse(String body) {
        try {
            // Each key is read with optString, so absent keys become empty strings. Any exception,
            // such as a body that is not JSON, sends the body to parseXml.
            JSONObject jsonObject = new JSONObject(body);
            NoticeBodyPersonLocation bodyLocation = new NoticeBodyPersonLocation();
            bodyLocation.lon = jsonObject.optString("lon");
            bodyLocation.lat = jsonObject.optString("lat");
            bodyLocation.mapImageUrl = jsonObject.optString("mapImageUrl");
            bodyLocation.locationName = jsonObject.optString("locationName");
            bodyLocation.locationDesc = jsonObject.optString("locationDesc");
            bodyLocation.mapType = jsonObject.optString("mapType");
            bodyLocation.distance = jsonObject.optString("distance");
            return bodyLocation;
        }catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyPersonLocation parseXml(String xml) {
        // Null until START_DOCUMENT. A malformed document makes the method return null.
        NoticeBodyPersonLocation bodyLocation = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT){
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        bodyLocation = new NoticeBodyPersonLocation();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // Tag names are capitalised, unlike the JSON keys. Of these tags only
                        // MapImageUrl goes through replaceDomain, while the coordinates and texts
                        // are stored as read.
                        if ("Lon".equals(tag)) {
                            bodyLocation.lon = xmlParser.nextText();
                        } else if ("Lat".equals(tag)) {
                            bodyLocation.lat = xmlParser.nextText();
                        } else if ("MapImageUrl".equals(tag)) {
                            bodyLocation.mapImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("LocationName".equals(tag)) {
                            bodyLocation.locationName = xmlParser.nextText();
                        } else if ("LocationDesc".equals(tag)) {
                            bodyLocation.locationDesc = xmlParser.nextText();
                        } else if ("Distance".equals(tag)) {
                            // nextText consumes the element's text and stops on its end tag, so
                            // the loop's next call moves to the event after the element.
                            bodyLocation.distance = xmlParser.nextText();
                        } else if ("MapType".equals(tag)) {
                            bodyLocation.mapType = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e){
            return null;
        }
        return bodyLocation;
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return "[位置]";
    }

    @Override
    public String getNotifyContentText(Context context) {
        return "[位置]";
    }

}
