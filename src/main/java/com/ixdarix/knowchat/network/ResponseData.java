/*
 * Serializable holder for a failed call: the failure flag, the text to show, an optional download
 * URL and, for server replies, the raw reply text. NetworkResponseListener fills it in and hands
 * it to dispatchFailure and onFailure.
 */
package com.ixdarix.knowchat.network;

import java.io.Serializable;

public class ResponseData implements Serializable {
    /**
     * dispatchFailure compares this with the FailureCodes strings using equals.
     */
    private String returnFlag;
    private String returnText;
    private String downloadUrl;
    private String rawResponse;

    public String getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
    }
}
