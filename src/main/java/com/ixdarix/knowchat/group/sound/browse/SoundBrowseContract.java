/*
 * Declares the two sides of sound browsing. The presenter sends browse and feel-increase requests,
 * and the view receives further pages of sounds and sends notices to a sound's owner.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;

public interface SoundBrowseContract {

    interface BrowseView extends MvpView {
        /**
         * SoundBrowseFragment appends the batch to its list and copies the paging fields from it.
         */
        void onSoundsLoaded(SoundBrowseToPack browseResponse);
        /**
         * receiverInfo supplies the target member ID, nickname and portrait URL.
         */
        void sendNotice(String noticeText, SoundResourceBean receiverInfo);
    }

    interface BrowsePresenter extends MvpPresenter {
        void browseSound(SoundBrowseOnPack soundBrowseOnPack);
        void increaseFeelLike(SoundFeelIncreaseOnPack requestPack, SoundResourceBean soundInfo);
    }

}
