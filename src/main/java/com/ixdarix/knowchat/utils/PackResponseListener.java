package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.oss.MaterialPowerToPack;

/**
 * On a #SUCCESS# flag the upload starts. On any other flag, or an unparsable response, the
 * callback gets null and a toast is shown.
 */
final class PackResponseListener implements Response.Listener {

    final String responseData;
    final FileUploader.ResponseCallback callback;
    final int requestCode;

    PackResponseListener(String responseData, FileUploader.ResponseCallback callback, int requestCode) {
        this.responseData = responseData;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, or a ClassCastException is thrown.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final MaterialPowerToPack packApp = MaterialPowerToPack.parse(response);
        if (packApp != null) {
            final String returnFlag = packApp.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(packApp.returnText);
            // An empty returnFlag does nothing at all: neither the callback nor a toast fires.
            if (StringUtils.isNotEmpty(returnFlag)) {
                if (returnFlag.startsWith("#SUCCESS#")) {
                    if_.if_.public_.do__32(new MaterialOssUploader(this, packApp))
                            .for__32(if_.if_.this_.if__2.if__4())
                            .do__123(if_.if_.do_.if_.do__2.do__5())
                            .try__3(new OssUploadCallback(this));
                } else {
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                    ToastUtils.showToastText(MyApplication.getInstance(), returnText);
                }
            }
        } else {
            if (callback != null) {
                callback.onResponse(null);
            }
            ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_response_server_busy);
        }
    }

}
