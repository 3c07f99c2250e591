/*
 * Declares both sides of the sound shelf: the view shows a list result or an error, and the
 * presenter accepts a browse request built from parameters.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

/**
 * @description 语音货架的视图与请求约定
 */

public interface SoundContract {
	interface SoundView extends MvpView {
		void showSounds(SoundBrowseToPack toPack);

    void showError();
	}


	interface SoundPresenter extends MvpPresenter {
		void requestSoundBrowse(SoundBrowseOnPack onPack);
	}
}
