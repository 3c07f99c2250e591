/*
 * Presenter behind the sound shelf: each browse request shows loading, builds a network request
 * through the requester with a callback bound to this presenter and the request code from the
 * parameters, then queues it with the base presenter.
 */
package com.ixdarix.knowchat.group.sound;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

/**
 * @description 语音列表请求
 */

public class SoundBrowsePresenter extends BasePresenter<SoundContract.SoundView> implements SoundContract
		.SoundPresenter {

	private SoundBrowseRequester requester;

	public SoundBrowsePresenter(SoundContract.SoundView view) {
		super(view);
		requester = new SoundBrowseRequester();
	}

	@Override
	public void requestSoundBrowse(SoundBrowseOnPack onPack) {
		view.showLoading();
		Request request = requester.buildRequest(onPack, new SoundBrowseCallback
				(this, view, SoundBrowseToPack.class, onPack.getRequestCode()));
		addRequest(request);
	}
}
