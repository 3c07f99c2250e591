/*
 * Builds the two call verification requests: a hang registration sent to the
 * ProvideChatCallHangVerify port and a touch registration sent to ProvideChatCallTouchVerify. Each
 * URL method adds a fresh request id. The matching XML method turns an OptionGroup into a Main
 * block of eleven call fields plus a Detail block of Note entries. The two XML methods differ only
 * in their root element, so a layout change to one has to be mirrored in the other.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;

import java.util.UUID;

/**
 * 音视聊天呼叫信息核对登记请求包
 */

public class ChatCallVerifyPack extends BaseResponse{

    /**
     * Method:获取挂呼登记url
     */

    public String getHangVerifyUrl() {

        // A new 32-character upper-case id is made on every call, so repeated calls give different
        // URLs.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=ProvideChatCallHangVerify");
        return urlBuilder.toString();
    }

    /**
     * Method:通话挂呼信息核对登记生成xml
     */
    public String toHangVerifyXml(OptionGroup callHangVerify){
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<ProvideChatCallHangVerifyOnPack>");
        xmlBuffer.append("<Main>");
        // Fields are taken by number, not by element order: text01 is CallID, text02 Role, text03
        // Dialer, text04 Picker, text05 to text08 the call and charge start and end times, text09
        // ChargeTime, text10 ChargeMoney, text11 CallState.
        xmlBuffer.append("<Role>" + callHangVerify.text02 + "</Role>");
        xmlBuffer.append("<CallID>" + callHangVerify.text01 + "</CallID>");
        xmlBuffer.append("<Dialer>" + callHangVerify.text03 + "</Dialer>");
        xmlBuffer.append("<Picker>" + callHangVerify.text04 + "</Picker>");
        xmlBuffer.append("<CallInitTime>" + callHangVerify.text05 + "</CallInitTime>");
        xmlBuffer.append("<CallTermTime>" + callHangVerify.text06 + "</CallTermTime>");
        xmlBuffer.append("<ChargeInitTime>" + callHangVerify.text07 + "</ChargeInitTime>");
        xmlBuffer.append("<ChargeTermTime>" + callHangVerify.text08 + "</ChargeTermTime>");
        xmlBuffer.append("<ChargeTime>" + callHangVerify.text09 + "</ChargeTime>");
        xmlBuffer.append("<ChargeMoney>" + callHangVerify.text10 + "</ChargeMoney>");
        xmlBuffer.append("<CallState>" + callHangVerify.text11 + "</CallState>");
        xmlBuffer.append("</Main>");
        xmlBuffer.append("<Detail>");
        // With a null or empty items list the document still carries an empty Detail element.
        if(callHangVerify.items !=null && callHangVerify.items.size()> 0){
            for(KeyValueItem keyValueItem : callHangVerify.items){
               // Each item becomes one Note whose attributes map hint to OperTime, value to
               // OperType and code to Flag; an item with hint A, value B and code C yields <Note
               // OperTime = 'A' OperType = 'B' Flag = 'C'></Note >.
               xmlBuffer.append("<Note OperTime = '" + keyValueItem.hint + "' OperType = '"
                       + keyValueItem.value + "' Flag = '" + keyValueItem.code + "'></Note >");
            }
        }
        xmlBuffer.append("</Detail>");
        xmlBuffer.append("</ProvideChatCallHangVerifyOnPack>");
        return xmlBuffer.toString();
    }


    /**
     * Method:获取触发登记url
     */

    public String getTouchVerifyUrl() {

        // Same URL pattern as getHangVerifyUrl, with only the port name changed.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=ProvideChatCallTouchVerify");
        return urlBuilder.toString();
    }

    /**
     * Method:通话触发信息核对登记生成xml
     */
    public String toTouchVerifyXml(OptionGroup callTouchVerify){
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<ProvideChatCallTouchVerifyOnPack>");
        xmlBuffer.append("<Main>");
        // Uses the same text01 to text11 mapping as toHangVerifyXml.
        xmlBuffer.append("<Role>" + callTouchVerify.text02 + "</Role>");
        xmlBuffer.append("<CallID>" + callTouchVerify.text01 + "</CallID>");
        xmlBuffer.append("<Dialer>" + callTouchVerify.text03 + "</Dialer>");
        xmlBuffer.append("<Picker>" + callTouchVerify.text04 + "</Picker>");
        xmlBuffer.append("<CallInitTime>" + callTouchVerify.text05 + "</CallInitTime>");
        xmlBuffer.append("<CallTermTime>" + callTouchVerify.text06 + "</CallTermTime>");
        xmlBuffer.append("<ChargeInitTime>" + callTouchVerify.text07 + "</ChargeInitTime>");
        xmlBuffer.append("<ChargeTermTime>" + callTouchVerify.text08 + "</ChargeTermTime>");
        xmlBuffer.append("<ChargeTime>" + callTouchVerify.text09 + "</ChargeTime>");
        xmlBuffer.append("<ChargeMoney>" + callTouchVerify.text10 + "</ChargeMoney>");
        xmlBuffer.append("<CallState>" + callTouchVerify.text11 + "</CallState>");
        xmlBuffer.append("</Main>");
        xmlBuffer.append("<Detail>");
        if(callTouchVerify.items !=null && callTouchVerify.items.size() > 0){
            for(KeyValueItem keyValueItem : callTouchVerify.items){
               // Notes are built exactly as in toHangVerifyXml, one per item in list order.
               xmlBuffer.append("<Note OperTime = '" + keyValueItem.hint + "' OperType = '"
                       + keyValueItem.value + "' Flag = '" + keyValueItem.code + "'></Note >");
            }
        }
        xmlBuffer.append("</Detail>");
        xmlBuffer.append("</ProvideChatCallTouchVerifyOnPack>");
        return xmlBuffer.toString();
    }




}
