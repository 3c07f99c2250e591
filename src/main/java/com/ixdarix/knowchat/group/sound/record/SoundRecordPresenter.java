/*
 * Presenter for the recording screen. It requests pages of sound resources and uploads a recording
 * file through FileUploader, with the caller's pack passed to SoundUploadCallback.
 * submitSoundIncrease is a separate step that sends a sound-increase pack as a request. Requests
 * are built by a SoundRequestFactory and registered with addRequest; the callbacks hold this
 * presenter.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundIncreaseToPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;
import com.ixdarix.knowchat.utils.FileUploader;

import java.io.File;

public class SoundRecordPresenter extends BasePresenter<SoundRecordContract.RecordView> implements SoundRecordContract.Presenter {
    private SoundRequestFactory requestFactory = new SoundRequestFactory();

    public SoundRecordPresenter(SoundRecordContract.RecordView view) {
        super(view);
    }

    @Override
    public void loadResourceBrowse(int page, SoundResourceBrowseOnPack onPack) {
        // Only the first page shows the loading state; later pages load without it.
        if (page == 0) {
            view.showLoading();
        }
        addRequest(requestFactory.buildResourceBrowseRequest(onPack, new ResourceBrowseCallback(this, view, SoundResourceBrowseToPack.class, onPack.getRequestCode(), page)));
    }

    /**
     * http上传录音文件
     *
     * @param increaseOnPack 上传上去的背景音乐参数
     * @param audioFile      录音文件
     */
    public void uploadRecordFile(SoundIncreaseOnPack increaseOnPack, File audioFile) {
        // Both loading styles are shown before the upload starts.
        this.view.showLoading();//系统的dialog等待样式
        this.view.showLoading(true);//viewStub样式

        String memberID = PrefsCache.getMemberId();
        final int uploadMark = 9;//音频
        String thumbImagePath = audioFile.getAbsolutePath();
        String imageSuffix = "SoundClip";
        // ClipType derives a name from the file's absolute path, the member ID and the suffix, and
        // its clipName is the value passed as the upload url.
        ClipType clipType = new ClipType(thumbImagePath, memberID, imageSuffix);
        String url = clipType.clipName;
        FileUploader.uploadMaterialFile(url, uploadMark, new SoundUploadCallback(this, increaseOnPack));
    }

    /**
     * The response is handled by SoundIncreaseCallback, using the pack's own request code.
     */
    final void submitSoundIncrease(SoundIncreaseOnPack onPack) {
        addRequest(requestFactory.buildSoundIncreaseRequest(onPack, new SoundIncreaseCallback(this, view, SoundIncreaseToPack.class, onPack.getRequestCode())));
    }

}
