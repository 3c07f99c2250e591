/*
 * Uploads an evaluation of a finished call to one of six server ports, chosen by the call type.
 * The caller fills the call id, dialer, picker, type code, text and mark through the constructor.
 * It then calls buildUrl and toXml with the same call type: buildUrl picks the port name, and
 * toXml picks the matching root element and the pair of tags saying whose evaluation is written.
 */
package com.ixdarix.knowchat.entity;

import android.text.TextUtils;

import com.zalravan.common.CallType.CallTypeDef;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 会话评价上传（对多套口）
 */
public class ChatCallEvaluateIncrease extends BaseResponse {

    /**
     * These identifiers start as empty strings, but the only constructor always overwrites them
     * with the values passed in.
     */
    public String dialer = "";//主叫用户标识（寻呼）
    public String picker = "";//被叫用户标识（接听）
    public String callId = "";//会话标识
    public String typeCode = "";//归类码
    public String evaluateText;//被评价人用户评价
    public String evaluateMark;//被评价人上传评价时的分值

    /**
     * 会话评价上传
     *
     * @param callId 会话标识
     * @param dialer 主叫用户标识（寻呼）
     * @param picker 被叫用户标识（接听）
     * @param typeCode  归类码
     * @param text 评价文本内容
     * @param mark 评价分值
     */
    public ChatCallEvaluateIncrease(String callId,String dialer, String picker,String typeCode, String text,String mark){
        this.dialer = dialer;
        this.picker = picker;
        this.callId = callId;
        this.typeCode = typeCode;
        this.evaluateText = text;
        this.evaluateMark = mark;
    }

    /**
     * Maps call type to port: 0 is Consume and 1 is Acquire; 2 and 3 are the dialer and picker
     * sides of a Provide call; 4 and 5 are the dialer and picker sides of an Offer call. Any other
     * value leaves the port name empty.
     */
    public String buildUrl(@CallTypeDef int callType) {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();
        String portStr = "";
        switch (callType) {
            case 0:
                portStr = "ConsumeChatCallEvaluateIncrease";
                break;
            case 1:
                portStr = "AcquireChatCallEvaluateIncrease";
                break;
            case 2:
                portStr = "ProvideChatCallDialerEvaluateIncrease";
                break;
            case 3:
                portStr = "ProvideChatCallPickerEvaluateIncrease";
                break;
            case 4:
                portStr = "OfferCallDialerEvaluateIncrease";
                break;
            case 5:
                portStr = "OfferCallPickerEvaluateIncrease";
                break;
            default:
                break;
        }
        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=" + portStr;
    }

    /**
     * The evaluation tags name the other party: 0 writes Acquire tags and 1 writes Consume tags,
     * the dialer-side types 2 and 4 write Picker tags, and the picker-side types 3 and 5 write
     * Dialer tags. For example, callType 3 gives root ProvideChatCallPickerEvaluateIncreaseOnPack
     * with DialerBeEvaluateText and DialerBeEvaluateMark.
     */
    public String toXml(@CallTypeDef int callType) {
        String portStr = "";
        String evaluateTXTTag = "";
        String evaluateMarkTag = "";
        switch (callType) {
            case 0:
                portStr = "ConsumeChatCallEvaluateIncreaseOnPack";
                evaluateTXTTag = "AcquireBeEvaluateText";
                evaluateMarkTag = "AcquireBeEvaluateMark";
                break;
            case 1:
                portStr = "AcquireChatCallEvaluateIncreaseOnPack";
                evaluateTXTTag = "ConsumeBeEvaluateText";
                evaluateMarkTag = "ConsumeBeEvaluateMark";
                break;
            case 2:
                portStr = "ProvideChatCallDialerEvaluateIncreaseOnPack";
                evaluateTXTTag = "PickerBeEvaluateText";
                evaluateMarkTag = "PickerBeEvaluateMark";
                break;
            case 3:
                portStr = "ProvideChatCallPickerEvaluateIncreaseOnPack";
                evaluateTXTTag = "DialerBeEvaluateText";
                evaluateMarkTag = "DialerBeEvaluateMark";
                break;
            case 4:
                portStr = "OfferCallDialerEvaluateIncreaseOnPack";
                evaluateTXTTag = "PickerBeEvaluateText";
                evaluateMarkTag = "PickerBeEvaluateMark";
                break;
            case 5:
                portStr = "OfferCallPickerEvaluateIncreaseOnPack";
                evaluateTXTTag = "DialerBeEvaluateText";
                evaluateMarkTag = "DialerBeEvaluateMark";
                break;
            default:
                break;
        }
        // The root element is the port name from buildUrl plus OnPack, so the body only matches
        // the URL when both methods receive the same call type.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + portStr + ">");
        sb.append("<" + "CallID" + ">" + callId + "</" + "CallID" + ">");
        sb.append("<" + "Dialer" + ">" + dialer + "</" + "Dialer" + ">");
        sb.append("<" + "Picker" + ">" + picker + "</" + "Picker" + ">");
        sb.append("<" + "TypeCode" + ">" + typeCode + "</" + "TypeCode" + ">");
        // 评价文本由用户输入，需转义后再写入XML
        sb.append("<" + evaluateTXTTag + ">" + (evaluateText == null ? null : TextUtils.htmlEncode(evaluateText)) + "</" + evaluateTXTTag + ">");
        sb.append("<" + evaluateMarkTag + ">" + evaluateMark + "</" + evaluateMarkTag + ">");
        sb.append("</" + portStr + ">");
        return sb.toString();
    }
}
