/*
 * MVP contract for the emotion selection screen. The view side receives browse and submit
 * outcomes, and the presenter side exposes the two requests that produce them.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.PrivateAndCommStoryBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SubmitStoryOnPack;
import com.ixdarix.knowchat.network.topack.PrivateAndCommStoryBrowseToPack;

public interface EmotionContract {

    interface EmotionView extends MvpView {
        void onBrowseSucceeded(PrivateAndCommStoryBrowseToPack toPack);
        void onBrowseFailed();
        /**
         * Submit success carries no data and its failure passes the raw response. Browse is the
         * other way round: it delivers its parsed pack on success and fails without detail.
         */
        void onSubmitSucceeded();
        void onSubmitFailed(ResponseData responseData);
    }

    interface EmotionRequestCallback extends MvpPresenter {
        void requestBrowseStory(PrivateAndCommStoryBrowseOnPack onPack);
        void requestSubmitStory(SubmitStoryOnPack onPack);
    }

}
