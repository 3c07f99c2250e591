/*
 * Builds the two toll-verification requests for a single call: the hang check
 * (OfferCallTollHangVerify) and the touch check (OfferCallTollTouchVerify). The class holds no
 * state of its own; the call data come from an OptionGroup passed to each builder. A caller pairs
 * getUrl() with toHangVerifyXml() and getTouchVerifyUrl() with toTouchVerifyXml(). Both builders
 * write the same eleven values inside a Main element and differ only in the root element name.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 单次通话计费验证请求
 */
public class OfferCallTollVerifyRequest extends BaseResponse {

    /**
     * 获取终点验证请求地址
     */
    public String getUrl() {
        // A fresh 32-character upper-case hex Unid on each call; the Port is the hang verification
        // one.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallTollHangVerify");
        return sb.toString();
    }

    /**
     * 生成请求的XML文本
     */
    public String toHangVerifyXml(OptionGroup thatOption) {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallTollHangVerifyOnPack>");
        xml.append("<Main>");
        // The OptionGroup slots map as follows: text01 to CallID, text02 to Role, text03 to
        // Dialer, text04 to Picker, text05 to text08 to the call and charge start and end times,
        // text09 to ChargeTime, text10 to ChargeMoney and text11 to CallState. Role is written
        // first even though it comes from text02, and a null thatOption throws
        // NullPointerException.
        xml.append("<Role>" + thatOption.text02 + "</Role>");
        xml.append("<CallID>" + thatOption.text01 + "</CallID>");
        xml.append("<Dialer>" + thatOption.text03 + "</Dialer>");
        xml.append("<Picker>" + thatOption.text04 + "</Picker>");
        xml.append("<CallInitTime>" + thatOption.text05 + "</CallInitTime>");
        xml.append("<CallTermTime>" + thatOption.text06 + "</CallTermTime>");
        xml.append("<ChargeInitTime>" + thatOption.text07 + "</ChargeInitTime>");
        xml.append("<ChargeTermTime>" + thatOption.text08 + "</ChargeTermTime>");
        xml.append("<ChargeTime>" + thatOption.text09 + "</ChargeTime>");
        xml.append("<ChargeMoney>" + thatOption.text10 + "</ChargeMoney>");
        xml.append("<CallState>" + thatOption.text11 + "</CallState>");
        xml.append("</Main>");
        xml.append("</OfferCallTollHangVerifyOnPack>");
        return xml.toString();
    }

    /**
     * 获取触点验证请求地址
     */
    public String getTouchVerifyUrl() {
        // Same Unid scheme as getUrl; only the Port differs.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=OfferCallTollTouchVerify");
        return sb.toString();
    }

    /**
     * 生成请求的XML文本
     */
    public String toTouchVerifyXml(OptionGroup thatOption) {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<OfferCallTollTouchVerifyOnPack>");
        xml.append("<Main>");
        // Same slot mapping and element order as toHangVerifyXml; values are written unescaped, so
        // a null slot becomes the text null.
        xml.append("<Role>" + thatOption.text02 + "</Role>");
        xml.append("<CallID>" + thatOption.text01 + "</CallID>");
        xml.append("<Dialer>" + thatOption.text03 + "</Dialer>");
        xml.append("<Picker>" + thatOption.text04 + "</Picker>");
        xml.append("<CallInitTime>" + thatOption.text05 + "</CallInitTime>");
        xml.append("<CallTermTime>" + thatOption.text06 + "</CallTermTime>");
        xml.append("<ChargeInitTime>" + thatOption.text07 + "</ChargeInitTime>");
        xml.append("<ChargeTermTime>" + thatOption.text08 + "</ChargeTermTime>");
        xml.append("<ChargeTime>" + thatOption.text09 + "</ChargeTime>");
        xml.append("<ChargeMoney>" + thatOption.text10 + "</ChargeMoney>");
        xml.append("<CallState>" + thatOption.text11 + "</CallState>");
        xml.append("</Main>");
        xml.append("</OfferCallTollTouchVerifyOnPack>");
        return xml.toString();
    }
}
