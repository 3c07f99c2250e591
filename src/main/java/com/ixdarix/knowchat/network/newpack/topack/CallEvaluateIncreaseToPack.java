/*
 * Parses the call-evaluation bonus response from JSON and exposes only the award tips text; a
 * failed parse prints the error and yields null.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * 获取电召评价加分
 */

public class CallEvaluateIncreaseToPack extends BasicToPack {

    /**
     * Defaults to an empty string, so a response lacking this key leaves it non-null when Gson
     * builds the object through its no-argument constructor.
     */
    private String awardTipsText = "";

    public String getAwardTipsText() {
        return awardTipsText;
    }

    public static CallEvaluateIncreaseToPack parse(String jsonString){
        try{
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, CallEvaluateIncreaseToPack.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
