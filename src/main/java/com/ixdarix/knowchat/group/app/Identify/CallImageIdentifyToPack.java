/*
 * Read-only response packet for image identification: Gson fills the four string fields from the
 * server JSON, and keys absent from it keep their empty-string defaults.
 */
package com.ixdarix.knowchat.group.app.Identify;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

public class CallImageIdentifyToPack extends BasicToPack {

    private String blurTips = "";

    private String title = "";

    private String message = "";

    private String operation = "";

    public String getBlurTips() {
        return blurTips;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * 解析响应消息对象
     *
     * @param response 成功响应消息
     */
    public static CallImageIdentifyToPack parse(String response) {
        // Any parse error is printed and turned into null, so callers must null-check the result
        // before reading the getters.
        try {
            return ManagerHolder.getInstance().getGson()
                    .fromJson(response, CallImageIdentifyToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
