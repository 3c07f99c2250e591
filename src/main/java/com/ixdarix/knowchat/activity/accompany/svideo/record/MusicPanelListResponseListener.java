/*
 * Handles a page of the music list from the server. It parses the page and builds one item per
 * track. A first page replaces the list and a later page is appended, then the returned paging
 * cursor and time are stored on the panel for the next request. A response that fails to parse, or
 * whose return flag does not start with "#SUCCESS#", shows the panel's failure view.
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

class MusicPanelListResponseListener implements Response.Listener<String> {

    private final MusicPanel outer;

    MusicPanelListResponseListener(MusicPanel outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String response) {
        handleMusicListResponse(response);
    }

    public void handleMusicListResponse(String response) {
        Logger.info(response);
        outer.loadingView.setVisibility(View.GONE);
        VideoBgmBrowse browse = VideoBgmBrowse.parse(response);
        if (browse != null) {
            if (browse.returnFlag.startsWith("#SUCCESS#")) {
                List<MusicPanel.MusicItem> items = new ArrayList<>();
                for (VideoMusic videoMusic : browse.videoBgms) {
                    items.add(outer.new MusicItem(videoMusic));
                }
                // The stored cursor still holds the value sent with this request, because it is
                // updated only below; "0" marks the first page.
                if ("0".equals(outer.videoBgmBrowse.cursorLocation)) {
                    // The first page gets an extra item with no music at its head, and that item
                    // becomes the panel's selected item.
                    outer.selectedItem = outer.new MusicItem(null, true);
                    items.add(0, outer.selectedItem);
                    outer.adapter.setNewData(items);
                    outer.adapter.disableLoadMoreIfNotFullPage(outer.recyclerView);
                    outer.adapter.isUseEmpty(false);
                    outer.adapter.loadMoreComplete();
                    outer.recyclerView.scrollToPosition(0);
                } else {
                    outer.adapter.addData(items);
                    // An empty later page ends load-more and shows a no-more-data toast.
                    if (items.size() > 0) {
                        outer.adapter.loadMoreComplete();
                    } else {
                        outer.adapter.loadMoreEnd(true);
                        ToastUtils.showToast(outer.context, R.string.kc_no_more_data);
                    }
                }

                // The cursor is saved only on success, so a failed page leaves it where it was.
                outer.videoBgmBrowse.initTime = browse.initTime;
                outer.videoBgmBrowse.cursorLocation = browse.cursorLocation;
            } else {
                outer.showLoadFailView();
            }
        } else {
            outer.showLoadFailView();
        }
    }
}
