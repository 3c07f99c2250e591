// Stand-in for the Aliyun crop SDK (not served): what a crop reads.
package com.aliyun.crop.struct;

import android.graphics.Rect;

public class CropParam {

    private String inputPath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;
    private boolean useGPU;
    private long startTime;
    private long endTime;
    private Rect cropRect;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setUseGPU(boolean useGPU) {
        this.useGPU = useGPU;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }
}
