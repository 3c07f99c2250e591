/*
 * Response listener for the sound list request: after the base listener handles a result, it
 * passes a success to the presenter's view to display the sounds and a failure to the view's error
 * display.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

/**
 * @description 语音列表接收器
 */
class SoundBrowseCallback extends
		ViewResponseListener<SoundBrowseToPack> {
	final SoundBrowsePresenter presenter;

	SoundBrowseCallback(SoundBrowsePresenter presenter, MvpView mvpView, Class modelClass, String requestCode) {
		super(mvpView, modelClass, requestCode);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(SoundBrowseToPack toPack) {
		super.onSuccess(toPack);
		presenter.view.showSounds(toPack);
	}

	@Override
	public void onFailure(ResponseData responseData) {
		super.onFailure(responseData);
		presenter.view.showError();
	}
}
