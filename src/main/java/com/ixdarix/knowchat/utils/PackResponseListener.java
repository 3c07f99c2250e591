/*
 * Handles the server's reply to a pack request in an upload flow. The reply string is parsed into
 * MaterialPowerToPack. A returnFlag starting with #SUCCESS# hands the parsed result to
 * MaterialOssUploader on an RxJava io thread, and OssUploadCallback receives the results on the
 * main thread. Any other outcome reports null to the optional ResultCallback and shows a toast. A
 * rejected flag shows the server's extracted returnText; when parsing yields null, a server-busy
 * string is shown instead.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.oss.MaterialPowerToPack;

final class PackResponseListener implements Response.Listener {

    final String responseData;
    final FileUploader.ResultCallback callback;
    final int requestCode;

    PackResponseListener(String responseData, FileUploader.ResultCallback callback, int requestCode) {
        this.responseData = responseData;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String body; any other type throws
        // ClassCastException.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final MaterialPowerToPack packApp = MaterialPowerToPack.parse(response);
        if (packApp != null) {
            final String returnFlag = packApp.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(packApp.returnText);
            // An empty returnFlag is handled like any other non-success flag.
            if (StringUtils.isNotEmpty(returnFlag)) {
                if (returnFlag.startsWith("#SUCCESS#")) {
                    // Both the uploader and its subscriber receive this listener, which gives them
                    // its callback and requestCode fields.
                    io.reactivex.Observable.create(new MaterialOssUploader(this, packApp))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new OssUploadCallback(this));
                } else {
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                    ToastUtils.showToastText(MyApplication.getInstance(), returnText);
                }
            } else {
                if (callback != null) {
                    callback.onResponse(null);
                }
                ToastUtils.showToastText(MyApplication.getInstance(), returnText);
            }
        } else {
            if (callback != null) {
                callback.onResponse(null);
            }
            // When parse returns null there is no returnText to show, so the generic busy message
            // is used.
            ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_response_server_busy);
        }
    }

}
