/*
 * Handles one page of online background music. A success with cursor "0" replaces the list with a
 * leading null-music entry that is selected; any other cursor appends the page and ends load-more
 * when the page is empty. A failure or an unparseable response falls back to local music.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VideoBgmBrowse;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class MusicListResponseListener implements Response.Listener<String> {

    final SVideoMusicChooseView view;

    MusicListResponseListener(SVideoMusicChooseView view) {

        this.view = view;
    }

    @Override
    public void onResponse(String dataJson) {

        handleMusicList(dataJson);
    }

    public void handleMusicList(String dataJson) {

        Logger.info(dataJson);
        // The loading view is hidden before parsing, on success and failure alike.
        view.loadingView.setVisibility(View.GONE);
        VideoBgmBrowse data = VideoBgmBrowse.parse(dataJson);
        if (data != null) {

            if (data.returnFlag.startsWith("#SUCCESS#")) {

                List<SVideoMusicChooseView.MusicItem> items = new ArrayList<>();
                for (VideoMusic music : data.videoBgms) {

                    items.add(view. new MusicItem(music));
                }

                // The cursor checked here is the one the request was sent with; it is replaced
                // only at the end.
                if ("0".equals(view.onlineMusic.cursorLocation)) {

                    view.selectedItem = view. new MusicItem(null, true);
                    items.add(0, view.selectedItem);

                    view.adapter.setNewData(items);
                    // If the first page does not fill the list, load-more is turned off so it is
                    // not triggered at once.
                    view.adapter.disableLoadMoreIfNotFullPage(view.bodyList);
                    view.adapter.isUseEmpty(false);
                    view.adapter.loadMoreComplete();
                    view.bodyList.scrollToPosition(0);
                } else {

                    view.adapter.addData(items);

                    if (items.size() > 0) {
                        view.adapter.loadMoreComplete();
                    } else {
                        // An empty follow-up page marks the end; true hides the load-more footer.
                        view.adapter.loadMoreEnd(true);
                        ToastUtils.showToast(view.context, R.string.kc_no_more_data);
                    }
                }

                // Saving the returned cursor means the next response appends; for example, a first
                // request at "0" that returns "20" makes the following page add to the list.
                view.onlineMusic.initTime = data.initTime;
                view.onlineMusic.cursorLocation = data.cursorLocation;
            } else {

                view.loadLocalMusic();
            }
        } else {

            view.loadLocalMusic();
        }
    }
}
