/*
 * Finishes the search flow when a result row is tapped. The tapped SongResourceBean goes into an
 * Intent under "key_sound_record" and is returned with RESULT_OK, and then the host activity is
 * finished.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.SongResourceBean;

class SearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SearchResultFragment fragment;

    SearchResultItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding only SongResourceBean items, as SearchSongAdapter
        // also requires.
        SongResourceBean songResourceBean = (SongResourceBean) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("key_sound_record", songResourceBean);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
