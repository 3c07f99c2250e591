/*
 * Holds the call-evaluation settings as one lazily created shared instance: the reason lists
 * offered when rating a call, the audio and video reminder texts, and the interval, time and image
 * limits. request clears the cached lists and posts the member's query with a listener given this
 * instance. parse turns a reply into a separate CallEvaluateConfig by walking its tags by depth.
 * getTypeList builds each reason list from built-in strings on first use, and the three getters
 * fall back to defaults when a limit is zero or negative.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.zalravan.common.EvaluateType;
import com.ixdarix.knowchat.bean.RemindBean;
import com.ixdarix.knowchat.common.history.IndexedStringList;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class CallEvaluateConfig extends BaseResponse {

    /**
     * This is a marker annotation with no members. It is placed on getTypeList's parameter to show
     * that the parameter takes one of the TYPE_ constants below.
     */
    public @interface  EvaluateConfigTypeId{}
    public static final int TYPE_BAD_BEHAVIOR = 1001;
    public static final int TYPE_BAD_REASON = 1002;
    public static final int TYPE_OTHER_REASON = 1003;
    public static final int TYPE_DISLIKE = 1004;
    public static final int TYPE_PRAISE = 10015;
    public static final int DEFAULT_INTERVAL_TIME = 45;
    public static final int DEFAULT_MAX_IMG_NUM = 7;
    public static final int DEFAULT_MAX_TIME = 10;
    /**
     * These stay zero until a reply sets them, and the getters treat any value of zero or less as
     * unset.
     */
    int intervalTime ;
    int maxTime ;
    int maxImgNum ;

    ArrayList<EvaluateType> evaluateTypes = new ArrayList<>();

    private static CallEvaluateConfig instance;

    /**
     * getTypeList copies these arrays into EvaluateType lists. severeReasons feeds both the
     * bad-behavior list and the fallback list.
     */
    private String[] commonReasons = {"敷衍了事","不断要礼物","聊天不友好","提醒到其他平台","不出声"};
    private String[] dislikeReasons = {"聊天敷衍了事","不露脸","不出声","不断要礼物","提醒到其他平台","聊天不友好","画面不清楚"};
    private String[] severeReasons = {"色情","语言暴力粗俗","要求过分"};
    private String[] praiseReasons = {"长相甜美","气质高雅","阳光大方","善解人意","多才多艺","呆萌可爱","幽默风趣","小鸟依人"};

    /**
     * These caches are filled lazily by getTypeList and emptied by request, so the first lookup
     * after a request rebuilds them from the arrays.
     */
    ArrayList<EvaluateType> severeTypes = new ArrayList<>();
    ArrayList<EvaluateType> reasonItems = new ArrayList<>();
    ArrayList<EvaluateType> defaultItems = new ArrayList<>();
    ArrayList<EvaluateType> dislikeItems = new ArrayList<>();
    ArrayList<EvaluateType> praiseItems = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls cannot create two instances; every later call
     * returns the same object.
     */
    public static synchronized CallEvaluateConfig getInstance(){
        if (instance == null){
            instance = new CallEvaluateConfig();
        }
        return instance;
    }

    private CallEvaluateConfig(){}

    /**
     * request clears these fields, but parse assigns the reminders it reads to the new bean it
     * returns, not to the instance it is called on.
     */
    ArrayList<RemindBean> audioReminds = new ArrayList<>();

    ArrayList<RemindBean> videoReminds = new ArrayList<>();



    public String buildUrl() {
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portCallPath + "PortCall?Unid=" +Unid+ "&Port=CallEvaluateResonConfigBrowse";
    }

    private String buildXml(String memberId) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<CallEvaluateResonConfigBrowseOnPack>");
        sb.append("<MemberID>" + memberId  + "</MemberID>");
        sb.append("</CallEvaluateResonConfigBrowseOnPack>");
        return sb.toString();
    }


    /**
     * Depth 1 is the root element and depth 2 its direct children: the flags, the limits and the
     * three container lists. Depth 3 is one item of a list, and depth 4 is a field of that item.
     * The item being built is held in a local until its end tag adds it to a list. For example, in
     * <EvaluateTypes><EvaluateType><TypeCode>, TypeCode sits at depth 4 and is assigned to bt.id.
     */
    final CallEvaluateConfig parse(String xmlStr) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int event = parser.getEventType();
            CallEvaluateConfig bean = null;
            ArrayList<EvaluateType> list = null;
            EvaluateType bt = null;
            ArrayList<RemindBean> tempAudioRemind = null;
            RemindBean audioRemind = null;
            ArrayList<RemindBean> tempVideoRemind = null;
            RemindBean videoRemind = null;

            // 记录当前路径上各层的标签名，用于区分 RemindName 所属的节点
            IndexedStringList history = new IndexedStringList();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                // Name and depth are read before the switch, so the END_TAG branch sees the
                // closing element's own name and depth.
                int depth = parser.getDepth();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new CallEvaluateConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        history.put(depth - 1, name);
                        if (depth == 2) {
                            if ("ReturnFlag".equals(name)) {
                                bean.returnFlag = parser.nextText();
                            } else if ("ReturnText".equals(name)) {
                                bean.returnText = parser.nextText();
                            } else if ("EvaluateTypes".equals(name)) {
                                list = new ArrayList<>();
                            }else if ("AudioReminds".equals(name)) {
                                tempAudioRemind = new ArrayList<>();
                            }else if ("VideoReminds".equals(name)) {
                                tempVideoRemind = new ArrayList<>();
                            }else if ("Idn_IntervalTime".equals(name)) {
                                // The limits are converted with NumberUtils.toInt and stored on
                                // the new bean. The getters later replace non-positive results
                                // with the defaults.
                                bean.intervalTime = NumberUtils.toInt(parser.nextText());
                            }else if ("Idn_MaxTime".equals(name)) {
                                bean.maxTime = NumberUtils.toInt(parser.nextText());
                            }else if ("Idn_MaxImgNum".equals(name)) {
                                bean.maxImgNum = NumberUtils.toInt(parser.nextText());
                            }
                        }else if (depth == 3) {
                            if ("EvaluateType".equals(name)) {
                                bt = new EvaluateType();
                            }else if ("AudioRemind".equals(name)) {
                                audioRemind = new RemindBean();
                            }else if ("VideoRemind".equals(name)) {
                                videoRemind = new RemindBean();
                            }
                        }else if (depth == 4) {
                            if ("TypeCode".equals(name)) {
                                bt.id = parser.nextText();
                            } else if ("TypeName".equals(name)) {
                                bt.name = parser.nextText();
                            } else if ("SceneType".equals(name)) {
                                bt.value = parser.nextText();
                            }else if ("RemindName".equals(name)) {
                                // RemindName appears at the same depth under both reminder kinds,
                                // so the recorded path decides which reminder receives it. If
                                // neither ancestor is recorded, the text is left unread and the
                                // element's end tag passes through the END_TAG branch without
                                // effect.
                                if (history.contains("AudioRemind")){
                                    audioRemind.setRemindName(parser.nextText());
                                }else if (history.contains("VideoRemind")){
                                    videoRemind.setRemindName(parser.nextText());
                                }
                            }
                        }
                        break;
                    // Only container elements reach this branch, because each leaf read with
                    // nextText has its end tag consumed there. An item's end tag appends it to the
                    // current temporary list, and a list's end tag attaches that list to the bean.
                    // A list that never closes is therefore not attached.
                    case XmlPullParser.END_TAG:
                        history.truncate(depth);
                        if ("EvaluateType".equals(name)) {
                            list.add(bt);
                        } else if ("EvaluateTypes".equals(name)) {
                            bean.evaluateTypes = list;
                        }else if ("AudioRemind".equals(name)) {
                            tempAudioRemind.add(audioRemind);
                        }else if ("AudioReminds".equals(name)) {
                            bean.audioReminds = tempAudioRemind;
                        }else if ("VideoRemind".equals(name)) {
                            tempVideoRemind.add(videoRemind);
                        }else if ("VideoReminds".equals(name)) {
                            bean.videoReminds = tempVideoRemind;
                        }
                        break;
                }
                event = parser.next();
            }
            return bean;
        } catch (Exception e) {
            // Any failure prints the stack trace and returns null rather than a partly filled
            // bean.
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Clearing the reason caches makes the next getTypeList call rebuild them from the built-in
     * arrays. The request uses method code 1, a RetryParams of 10000, 1 and 0.0f, and a
     * DynamicListListener holding this instance.
     */
    public void request(String memberId){
        audioReminds.clear();
        videoReminds.clear();
        severeTypes.clear();
        reasonItems.clear();
        defaultItems.clear();
        dislikeItems.clear();
        praiseItems.clear();
        SignedStringRequest request = new SignedStringRequest(1 , buildUrl() , new DynamicListListener(this) , null ,
                new RetryParams(10000, 1, 0.0f));
        request.setBody(buildXml(memberId) );
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Each branch builds its list only while the list is empty, then returns the same cached list
     * object, so every caller shares it and sees any edit made to it. For example, the first
     * TYPE_BAD_REASON call adds the five commonReasons entries, and a later call returns those
     * five without rebuilding. Any type other than the four handled ones gets defaultItems, which
     * is built from severeReasons.
     */
    public ArrayList<EvaluateType> getTypeList(@EvaluateConfigTypeId int type){
        if (type == TYPE_BAD_REASON){
            if (reasonItems.size() == 0){
                for(String reason : commonReasons){
                    reasonItems.add(new EvaluateType(reason));
                }
            }
            return reasonItems;
        }else if(type == TYPE_BAD_BEHAVIOR){
            if (severeTypes.size() == 0){
                for(String reason : severeReasons){
                    severeTypes.add(new EvaluateType(reason));
                }
            }
            return severeTypes;
        }else if(type == TYPE_DISLIKE){
            if (dislikeItems.size() == 0){
                for(String reason : dislikeReasons){
                    dislikeItems.add(new EvaluateType(reason));
                }
            }
            return dislikeItems;
        }else if(type == TYPE_PRAISE){
            if (praiseItems.size() == 0){
                for(String reason : praiseReasons){
                    praiseItems.add(new EvaluateType(reason));
                }
            }
            return praiseItems;
        }
        if (defaultItems.size() == 0){
            for(String reason : severeReasons){
                defaultItems.add(new EvaluateType(reason));
            }
        }
        return defaultItems;
    }

    /**
     * A reply that set Idn_IntervalTime to 30 yields 30, while an unset or zero value yields
     * DEFAULT_INTERVAL_TIME, which is 45.
     */
    public int getIntervalTime(){
        return intervalTime > 0 ? intervalTime : DEFAULT_INTERVAL_TIME;
    }

    public int getMaxTime(){
        return maxTime >0 ? maxTime : DEFAULT_MAX_TIME;
    }

    public int getMaxImgNum(){
        return maxImgNum > 0 ? maxImgNum : DEFAULT_MAX_IMG_NUM;
    }
}
