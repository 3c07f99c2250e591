// Stand-in for the Aliyun crop SDK (not served): the cropper.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {

    void setCropCallback(CropCallback callback);

    /** Duration of the file in microseconds; 0 when it cannot be read. */
    long getVideoDuration(String path);

    void setCropParam(CropParam param);

    /** 0 when the crop starts, negative when it cannot. */
    int startCrop();

    /** Frees the cropper; a crop still running reports nothing more. */
    void dispose();
}
