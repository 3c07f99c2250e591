/*
 * Opens the video detail screen for a tapped list item, passing the adapter's whole list, the
 * tapped position, the host's page and a source value.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

class SVideoListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

	final SVideoListFragment host;
	SVideoListItemClickListener(SVideoListFragment context) {
		host = context;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		final Object object = adapter.getItem(position);
		// Taps on items that are null or are not MemberVideo are ignored.
		if (null == object || !(object instanceof MemberVideo)) {
			return;
		}
		final ArrayList<MemberVideo> memberVideoList = (ArrayList<MemberVideo>) adapter.getData();
		// Source is 1 when the host has no province name and 2 when one is set.
		final int source = StringUtils.isEmpty(host.mProvinceName) ? 1 : 2;
		SVideoDetailActivity.startAtIndex(host.mContext, source, host.mPage, memberVideoList, position);
	}
}
