package com.zalravan.tripartite;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * Fields and getUrl() are package-private, so only code in com.zalravan.tripartite can fill and send
 * this.
 */
public class OfferCallPickerEvaluateIncrease {
    String callID = "";
    String dialer = "";
    String picker = "";
    String dialerBeEvaluateText = "";
    String dialerBeEvaluateMark = "";

    String getUrl(){
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.baseUrl+ ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port=OfferCallPickerEvaluateIncrease";
    }
}
