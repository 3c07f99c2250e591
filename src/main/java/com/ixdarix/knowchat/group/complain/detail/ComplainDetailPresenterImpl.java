/*
 * Presenter for the complaint detail: it compresses and uploads the chosen images, then submits
 * the report. Each selected image becomes an Observable for its upload, collected in one list
 * shared with the compression callbacks. Whichever path adds the entry that brings the list up to
 * the number of images starts submitWithImages, which merges all uploads. Camera images, whose ids
 * start with "take", are wrapped at once; album images are first compressed asynchronously by
 * Luban. attach must run before detach, because detach disposes the container that attach creates.
 */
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

import top.zibin.luban.Luban;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplainDetailPresenterImpl extends BasePresenter<ComplainDetailContract.DetailView>
        implements ComplainDetailContract.DetailPresenter {

    protected io.reactivex.disposables.CompositeDisposable imageUploader;

    private ReportRequestFactory requestFactory = new ReportRequestFactory();

    public ComplainDetailPresenterImpl(ComplainDetailContract.DetailView view) {
        super(view);
    }

    @Override
    public void attach() {
        super.attach();
        // A new container is made on every attach, so it belongs to one attach/detach cycle.
        this.imageUploader = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void detach() {
        super.detach();
        this.imageUploader.dispose();
    }

    @Override
    public void uploadImages(final KnowReportIncreaseOnPack reportIncreasePack, ArrayList<AlbumImageBean> images) {
        // The loading state is shown before any work starts; clearing it is left to later
        // callbacks.
        view.showLoading();
        final List<Observable<QueryUrl>> uploadedFiles = new ArrayList<>();
        for (AlbumImageBean album : images) {
            String clipName = album.getImagePath();
            // Every clip is uploaded under the current member id.
            String uploadKey = PrefsCache.getMemberId();

            // Camera shots are wrapped synchronously and compressed inside their own upload chain;
            // album images go through Luban below and join the list later from
            // ImageCompressCallback.
            if (album.getId().startsWith("take")) {
                ClipType clip = new ClipType(clipName, uploadKey, "ReportClip");
                uploadedFiles.add(uploadImageFile(clip));

                // With three images where only the last is a camera shot, this check sees 1 of 3
                // and waits; the compression callbacks add the other two and fire the submit.
                if (uploadedFiles.size() == images.size()) {
                    submitWithImages(reportIncreasePack, uploadedFiles);
                }

                continue;
            }

            // Album images are loaded from the media store by their id rather than by file path.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getId());
            Luban.with(MyApplication.getInstance())
                    .setTargetDir(ImageUtils.getImageDir().getAbsolutePath())
                    .load(uri)
                    .setCompressListener(new ImageCompressCallback(this, uploadKey, "ReportClip", uploadedFiles, images, reportIncreasePack))
                    .launch();

        }
    }

    /**
     * @param reportIncreasePack 请求参数
     * @param uploadFiles        上传文件之后要收集结果
     */
    final void submitWithImages(final KnowReportIncreaseOnPack reportIncreasePack, final List<Observable<QueryUrl>> uploadFiles) {

        // A new list for each submission, handed to the upload callback together with the pack.
        final ArrayList<String> resultPics = new ArrayList<>();

        // merge subscribes to every upload at once and emits results in completion order, not
        // selection order; an error from any source ends the merged stream, which is how a failed
        // compression entry reaches the callback.
        Observable.merge(uploadFiles)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportImageUploadCallback(this, resultPics, reportIncreasePack));

    }

    @Override
    public void submitReport(KnowReportIncreaseOnPack toPack) {
        // The pack's request code travels with the callback so that the response can be matched to
        // this submission.
        addRequest(requestFactory.buildReportRequest(toPack,
                new ReportSubmitCallback(this, view, KnowReportIncreaseToPack.class, toPack.getRequestCode())));
    }

    /**
     * Used for camera images: compression runs inside the chain, so both compression and upload
     * happen on the io scheduler once subscribed.
     */
    private Observable<QueryUrl> uploadImageFile(ClipType clip) {
        return Observable.just(clip)
                .map(item -> compressImageFile(item))
                .flatMap(file -> uploadCompressedFile(file))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 压缩图片
     */
    private static File compressImageFile(ClipType clip) throws Exception {

        String clipPath = clip.clipName;

        // A synchronous Luban compression; it blocks, so it must stay off the main thread, which
        // the io scheduler above ensures.
        return Luban.with(MyApplication.getInstance())
                .load(clipPath)
                .get(clipPath);

    }

    /**
     * 上传压缩文件
     *
     * @param compressedFile 压缩图片
     */
    private static ObservableSource uploadCompressedFile(final File compressedFile) throws Exception {

        return Observable.create(emitter -> compressFile(compressedFile, emitter));

    }

    private static void compressFile(File compressedFile, ObservableEmitter emitter) throws Exception {

        // Hands the file path to FileUploader; the result comes back asynchronously through the
        // lambda, which completes the emitter.
        FileUploader.uploadMaterialFile(compressedFile.getAbsolutePath(),
                8,
                queryUrl -> onImageParsed(emitter, queryUrl));
    }

    private static void onImageParsed(ObservableEmitter emitter, QueryUrl queryUrl) {

        // A null result or an empty base URL throws instead of emitting, so onNext and onComplete
        // run only for a usable URL.
        if (queryUrl == null) {

            throw new NullPointerException("The Report Image parse Error!!");

        } else if (!StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {

            throw new NullPointerException("The Report Image parse Error!!");

        }

        emitter.onNext(queryUrl);
        emitter.onComplete();

    }

    /**
     * Used for album images after Luban has compressed them; the emitting work is done by
     * ReportImageObservable on the io scheduler.
     */
    final Observable<QueryUrl> uploadImage(ClipType clip) {
        return Observable.create(new ReportImageObservable(this, clip)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

}
