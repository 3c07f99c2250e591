/*
 * Wraps the upload of one image file as an Observable source. Subscribing starts the upload of
 * clip.clipName, and the upload callback passes the result to emitImage. A QueryUrl with a
 * non-empty base URL is emitted once, followed by completion; a null result or an empty base URL
 * makes emitImage throw NullPointerException inside the callback instead of emitting anything.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 投诉图片上传
class ReportImageObservable implements ObservableOnSubscribe<QueryUrl> {

    final ComplainDetailPresenterImpl presenter;
    final ClipType clip;

    ReportImageObservable(ComplainDetailPresenterImpl presenter, ClipType clip) {
        this.presenter = presenter;
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<QueryUrl> emitter) throws Exception {
        FileUploader.uploadMaterialFile(
                clip.clipName
                , 8
                , queryUrl -> emitImage(emitter, queryUrl)
        );
    }

    private static void emitImage(ObservableEmitter emitter, QueryUrl queryUrl) {
        if (queryUrl != null) {
            if (StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {
                // One value and then completion, so each subscription yields at most one URL.
                emitter.onNext(queryUrl);
                emitter.onComplete();
            } else {
                throw new NullPointerException("The Report Image parse Error!!");
            }
        } else {
            throw new NullPointerException("The Report Image parse Error!!");
        }
    }
}
