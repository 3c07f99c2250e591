/*
 * Forwards the loaded album groups, keyed by string and kept in insertion order by the
 * LinkedHashMap, straight to the fragment's setGroups.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.bean.AlbumGroupBean;

import java.util.LinkedHashMap;

/**
 * 所有图片集加载监听
 */
class GroupsLoadCallback implements AlbumGroupsCallback {

    final AlbumBrowseFragment fragment;

    GroupsLoadCallback(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupsLoaded(LinkedHashMap<String, AlbumGroupBean> groups) {
        fragment.setGroups(groups);
    }
}
