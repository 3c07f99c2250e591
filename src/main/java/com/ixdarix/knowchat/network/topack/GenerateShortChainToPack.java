package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * GenerateShortChain reply: the short link of the shared address.
 */
public class GenerateShortChainToPack extends BasicToPack {

    private String shortUrl = "";

    public String getShortUrl() {
        return shortUrl;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static GenerateShortChainToPack parse(String response) {
        GenerateShortChainToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, GenerateShortChainToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
