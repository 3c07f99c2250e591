/*
 * Public request fields for the OfferCallPickTermination port, each defaulting to "". getUrl()
 * returns a PortCall URL with a new random 32-character upper-case Unid each time.
 */
package com.zalravan.tripartite;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class OfferCallPickTermination {
    public String callID = "";
    public String dialer = "";
    public String picker = "";
    public String chatType = "";

    public String getUrl(){
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.baseUrl+ ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port=OfferCallPickTermination";
    }
}
