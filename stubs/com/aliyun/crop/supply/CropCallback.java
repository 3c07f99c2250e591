// Stand-in for the Aliyun crop SDK (not served): crop callbacks.
package com.aliyun.crop.supply;

public interface CropCallback {

    void onProgress(int percent);

    void onError(int code);

    void onComplete(long duration);

    void onCancelComplete();
}
