/*
 * Hosts SearchSongFragment as the search screen's content and turns on the base activity's touch
 * interception.
 */
package com.ixdarix.knowchat.group.sound.search;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

/**
 * 描述：搜索歌曲用的容器Activity
 */

public class SearchSongActivity extends KcStatusBarActivity {

    @Override
    protected Fragment cleanup() {
        return SearchSongFragment.newInstance();
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }

}
