/*
 * Presenter that starts browse and submit story requests through a request helper, showing the
 * view's loading state first. Each request is registered with addRequest. Its callback routes the
 * response back to the view and is keyed by the on-pack's request code.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.PrivateAndCommStoryBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SubmitStoryOnPack;
import com.ixdarix.knowchat.network.topack.PrivateAndCommStoryBrowseToPack;
import com.ixdarix.knowchat.network.topack.SubmitStoryToPack;

public class EmotionPresenter extends BasePresenter<EmotionContract.EmotionView> implements EmotionContract.EmotionRequestCallback {

    private EmotionRequestHelper requestHelper;

    public EmotionPresenter(EmotionContract.EmotionView view) {
        super(view);
        this.requestHelper = new EmotionRequestHelper();
    }

    @Override
    public void requestBrowseStory(final PrivateAndCommStoryBrowseOnPack onPack) {
        // If the view is already null, loading is skipped but the request still goes out; its
        // callback checks the view again before delivering anything.
        if (view != null) {
            view.showLoading();
        }
        // 浏览故事
        addRequest(requestHelper.requestPrivateAndCommStoryBrowse(onPack,
                new BrowseStoryCallback(this, view, PrivateAndCommStoryBrowseToPack.class, onPack.getRequestCode())
        ));
    }

    /**
     * Same flow as browse; only the callback class and the expected response class differ.
     */
    @Override
    public void requestSubmitStory(SubmitStoryOnPack onPack) {
        if (view != null) {
            view.showLoading();
        }
        // 提交故事
        addRequest(requestHelper.requestSubmitStory(onPack,
                new SubmitStoryCallback(this, view, SubmitStoryToPack.class, onPack.getRequestCode())
        ));
    }

}
