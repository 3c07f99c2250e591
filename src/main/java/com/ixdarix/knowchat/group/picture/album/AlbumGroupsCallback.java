/*
 * Single-method listener that receives the album groups as a LinkedHashMap keyed by group ID.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.bean.AlbumGroupBean;

import java.util.LinkedHashMap;

//数据回调监听
public interface AlbumGroupsCallback {
    void onGroupsLoaded(LinkedHashMap<String, AlbumGroupBean> groups);
}
