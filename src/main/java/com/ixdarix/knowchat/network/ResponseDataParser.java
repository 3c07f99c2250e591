/*
 * Converts a failed pack into ResponseData. It copies the flag and the download URL and passes the
 * return text through StringUtils.extractErrorMessage, leaving the raw response for the caller to
 * set.
 */
package com.ixdarix.knowchat.network;

import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.StringUtils;

public class ResponseDataParser {

    public static ResponseData toResponseData(BasicToPack pack) {
        ResponseData data = new ResponseData();

        String returnFlag = pack.returnFlag;
        String returnText = StringUtils.extractErrorMessage(pack.returnText);

        data.setDownloadUrl(pack.downloadUrl);
        data.setReturnFlag(returnFlag);
        data.setReturnText(returnText);

        return data;
    }
}
