/*
 * Publishes a new dynamic, compressing and uploading the selected photos first. The constructor
 * copies DynamicChangeNotifier.selectedPhotos into compressItems. doInBackground starts on the
 * first photo when there is one, otherwise it posts the dynamic at once. Compression runs through
 * Luban with FileCompressCallback or FileCompressListener, submitClip uploads with
 * OssUploadCallback, and uploadDynamic posts the dynamic. The work continues in these asynchronous
 * callbacks after doInBackground returns null, and onUploadFinished reports the outcome through
 * DynamicChangeNotifier.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.android.volley.Request;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicIncreaseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.FileUploader;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片上传及发布
 */
public class DynamicUploadTask extends AsyncTask<String, Integer, String> {

    Context context;//上下文
    Dynamic dynamic;//对象
    ArrayList<String> picPaths = new ArrayList<>();//照片集合
    List<PhotoItem> compressItems;//压缩图片的列表
    String content = "";//动态的文字
    /**
     * Set from PrefsCache.getMemberId() in the constructor, and used both as the clip owner in
     * submitClip and in the publish request built by uploadDynamic.
     */
    private String token = "";
    String dynamicTag = "";//标签

    public DynamicUploadTask(Context context, String tag, Dynamic dynamic) {
        this.context = context;
        this.dynamic = dynamic;
        this.dynamicTag = tag;
        this.token = PrefsCache.getMemberId();
        this.compressItems = new ArrayList<>();
        // Each entry is copied into a new PhotoItem in a separate list, so later changes to the
        // shared selection list do not add or remove entries here.
        for (int i = 0; i < DynamicChangeNotifier.selectedPhotos.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.setId(DynamicChangeNotifier.selectedPhotos.get(i).getId());
            item.setPath(DynamicChangeNotifier.selectedPhotos.get(i).getPath());
            item.setThumbPath(DynamicChangeNotifier.selectedPhotos.get(i).getThumbPath());
            compressItems.add(item);
        }
    }

    @Override
    protected String doInBackground(String... arg0) {
        if (compressItems != null && compressItems.size() > 0) {//判断压缩地址检查是否有效
            uploadNextPic();//发布下一图片
        } else {
            uploadDynamic();//发布包含图片或不包含的动态
        }
        return null;
    }

    final void uploadNextPic() {
        // 分割出第一张图片
        final PhotoItem item = compressItems.get(0);

        // 压缩路径
        File parent = new File(MyApplication.getInstance().getExternalCacheDir(), ".compressor");
        // The result of mkdirs is ignored; an existing directory is simply reused.
        parent.mkdirs();

        // 采用异步进行图片压缩
        if (item.getId().startsWith("_take")) {// 通过系统相机拍摄的照片，其Path肯定是文件目录路径
            Luban.with(context)
                    .setTargetDir(parent.getAbsolutePath())
                    .load(item.getPath())
                    .setCompressListener(new FileCompressCallback(this))
                    .launch();
        } else {
            Uri original = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId());
            Luban.with(context)
                    .setTargetDir(parent.getAbsolutePath())
                    .load(original)
                    .setCompressListener(new FileCompressListener(this))
                    .launch();
        }
    }

    final void submitClip(String path) {
        // 图片提交到的文件类型
        ClipType clip = new ClipType(path, token, "DynamicClip");
        // The upload is asynchronous, and its outcome arrives in OssUploadCallback rather than
        // being returned here.
        FileUploader.uploadMaterialFile(clip.clipName, 3, new OssUploadCallback(this));
    }

    final void uploadDynamic() {
        DynamicIncreaseRequest request = new DynamicIncreaseRequest(this.token, this.dynamic);
        SignedStringRequest req = new SignedStringRequest(
                Request.Method.POST, request.getUrl(), new PublishResultListener(this), new UploadErrorListener(this), new RetryParams(20000, 0, 0.0F)
        );
        // The XML body is attached after the request is built and before it is queued.
        req.setBody(request.toXml());
        RequestManager.getInstance().addRequest(req);
    }

    final void onUploadFinished(boolean normal) {
        // 通知动态发布结果
        dynamic.topicName = normal ? "Yes" : "No";
        DynamicChangeNotifier.getInstance().notifyChanged(dynamic);
    }
}
