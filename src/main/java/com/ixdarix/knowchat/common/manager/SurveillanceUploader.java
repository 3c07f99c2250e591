package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.ZipUtils;

import java.io.File;

/**
 * The snapshots of one video call, as NimOfferVideoPickerActivity handles them: taken at seconds
 * 2, 12, ..., 52 for the report folder (kept for a complaint) and at 2, 62, 122, ... for the
 * surveillance ("yellow") folder, which is zipped and uploaded as CallImageSurveillance, tagged with
 * the call's sign, when the call ends.
 */
public class SurveillanceUploader {

    private final String sign;
    private final String reportPath;
    private final String yellowPath;

    public SurveillanceUploader(String callId, String sign) {
        this.sign = sign;
        String callDir = ServerConfig.rootDir + File.separator + ServerConfig.callDir + File.separator + callId;
        this.reportPath = callDir + File.separator + "report";
        this.yellowPath = callDir + File.separator + "yellow";
    }

    private static boolean isReportSecond(int second) {
        return second > 0 && second <= 60 && second % 10 == 2;
    }

    private static boolean isSurveillanceSecond(int second) {
        return second > 0 && second % 60 == 2;
    }

    /** True at the call seconds when a snapshot is due. */
    public boolean shouldReport(int second) {
        return isReportSecond(second) || isSurveillanceSecond(second);
    }

    /** Files a snapshot taken at the given call second into the folders it is due for. */
    public void addFile(int second, String file, String identifyFlag) {
        if (file == null) {
            return;
        }
        if (isReportSecond(second)) {
            FileUtils.copyFile(file, reportPath);
        }
        if (isSurveillanceSecond(second)) {
            FileUtils.copyFile(file, yellowPath);
        }
    }

    /** Zips the surveillance snapshots and uploads them; local files go once the upload answers. */
    public void upload() {
        final File source = new File(yellowPath);
        if (!source.exists()) {
            return;
        }
        String zipTarget = source.getParent() + File.separator + "yellow.zip";
        try {
            ZipUtils.zipPath(yellowPath, source.getParent(), "yellow.zip");
        } catch (Exception ignored) {
        }
        final File zipFile = new File(zipTarget);
        if (!zipFile.exists()) {
            FileUtils.deleteRecursively(source);
            return;
        }
        ClipType clip = new ClipType(zipTarget, PrefsCache.getMemberId(), ClipType.callImageSurveillance);
        clip.clipDetail = sign;
        FileUploader.uploadAsync(clip, new FileUploader.StringCallback<String>() {
            @Override
            public void onResponse(String msg) {
                FileUtils.deleteRecursively(source);
                FileUtils.deleteFile(zipFile);
            }
        });
    }
}
