package com.ixdarix.knowchat.group.complain.detail;

import android.net.Uri;
import android.provider.MediaStore;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.KnowReportIncreaseToPack;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import new_.do_.do_.try_;

import if_.if_.default_;
import if_.if_.public_;
import if_.if_.switch_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplainDetailPresenterImpl extends BasePresenter<ComplainDetailContract.DetailView>
        implements ComplainDetailContract.DetailPresenter {

    /**
     * Created in attach and used through detach, so it is only valid between the two calls.
     */
    protected if_.if_.for_.if__2 imageUploader;

    private ReportRequestFactory requestFactory = new ReportRequestFactory();

    public ComplainDetailPresenterImpl(ComplainDetailContract.DetailView view) {
        super(view);
    }

    @Override
    public void attach() {
        super.attach();
        this.imageUploader = new if_.if_.for_.if__2();
    }

    @Override
    public void detach() {
        super.detach();
        // Assumes attach ran first. Otherwise imageUploader is still null here.
        this.imageUploader.W_();
    }

    @Override
    public void uploadImages(final KnowReportIncreaseOnPack reportIncreasePack, ArrayList<AlbumImageBean> images) {
        view.showLoading();
        // Shared with every ImageCompressCallback. The report is submitted once its size equals
        // images.size(). An empty images list never submits.
        final List<public_<QueryUrl>> uploadedFiles = new ArrayList<>();
        for (AlbumImageBean album : images) {
            String clipName = album.getImagePath();
            // Every image uses the current member id as its upload key.
            String uploadKey = PrefsCache.getMemberId();

            // Ids starting with "take" are uploaded from their own path. All other ids go through
            // MediaStore and compression first.
            if (album.getId().startsWith("take")) {
                ClipType clip = new ClipType(clipName, uploadKey, "ReportClip");
                uploadedFiles.add(uploadImageFile(clip));

                // ImageCompressCallback runs the same check, so whichever path adds the last entry
                // submits. With 3 images, the 3rd entry added triggers it.
                if (uploadedFiles.size() == images.size()) {
                    submitWithImages(reportIncreasePack, uploadedFiles);
                }

                continue;
            }

            // A non-"take" id is appended to the external images URI, so it must be a MediaStore
            // row id.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getId());
            try_.do__5(MyApplication.getInstance())
                    .if__4(ImageUtils.getImageDir().getAbsolutePath())
                    .do__9(uri)
                    .do__11(new ImageCompressCallback(this, uploadKey, "ReportClip", uploadedFiles, images, reportIncreasePack))
                    .do__14();

        }
    }

    /**
     * @param reportIncreasePack 请求参数
     * @param uploadFiles        上传文件之后要收集结果
     */
    final void submitWithImages(final KnowReportIncreaseOnPack reportIncreasePack, final List<public_<QueryUrl>> uploadFiles) {

        // Filled by ReportImageUploadCallback as the uploaded files are collected.
        final ArrayList<String> resultPics = new ArrayList<>();

        public_.if__10(uploadFiles)
                .do__123(if_.if_.do_.if_.do__2.do__5())
                .try__3(new ReportImageUploadCallback(this, resultPics, reportIncreasePack));

    }

    @Override
    public void submitReport(KnowReportIncreaseOnPack toPack) {
        addRequest(requestFactory.buildReportRequest(toPack,
                new ReportSubmitCallback(this, view, KnowReportIncreaseToPack.class, toPack.getRequestCode())));
    }

    private public_<QueryUrl> uploadImageFile(ClipType clip) {
        return public_.if__16(clip)
                .super__3(item -> compressImageFile(item))
                .catch__3(file -> uploadCompressedFile(file))
                .for__32(if_.if_.this_.if__2.if__4());
    }

    /**
     * 压缩图片
     */
    private static File compressImageFile(ClipType clip) throws Exception {

        String clipPath = clip.clipName;

        return try_.do__5(MyApplication.getInstance())
                .do__7(clipPath)
                .for__5(clipPath);

    }

    /**
     * 上传压缩文件
     *
     * @param compressedFile 压缩图片
     */
    private static default_ uploadCompressedFile(final File compressedFile) throws Exception {

        return public_.do__32(emitter -> compressFile(compressedFile, emitter));

    }

    private static void compressFile(File compressedFile, switch_ emitter) throws Exception {

        FileUploader.uploadMaterialFile(compressedFile.getAbsolutePath(),
                8,
                queryUrl -> onImageParsed(emitter, queryUrl));
    }

    private static void onImageParsed(switch_ emitter, QueryUrl queryUrl) {

        // A null result and an empty base URL both throw, so an unusable result never reaches the
        // emitter.
        if (queryUrl == null) {

            throw new NullPointerException("The Report Image parse Error!!");

        } else if (!StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {

            throw new NullPointerException("The Report Image parse Error!!");

        }

        emitter.do__6(queryUrl);
        emitter.V_();

    }

    /**
     * ImageCompressCallback calls this for gallery images after compression. "take" images use
     * uploadImageFile instead.
     */
    final public_<QueryUrl> uploadImage(ClipType clip) {
        return public_.do__32(new ReportImageObservable(this, clip)).for__32(if_.if_.this_.if__2.if__4());
    }

}
