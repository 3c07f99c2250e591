/*
 * Binds each result, a SongResourceBean, to one holder_search_song row showing the lyric text, the
 * song name and the author.
 */
package com.ixdarix.knowchat.group.sound.result;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 描述：搜索歌曲的适配器
 */

public class SearchSongAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        // Items are cast to SongResourceBean, so only those may be added to this adapter.
        bindSongItem(viewHolder, (SongResourceBean) item);
    }

    public SearchSongAdapter() {
        super(R.layout.holder_search_song);
    }

    protected void bindSongItem(BaseViewHolder viewHolder, SongResourceBean song){
        String lyric = song.getResourceContent();
        // 歌词中的"##"显示为换行
        viewHolder.setText(R.id.tv_song_word,
                StringUtils.isNotEmpty(lyric) ? lyric.replaceAll("##", "\n") : lyric);
        // Line breaks are stripped from the name and author so each stays on a single line. For
        // example, "A\nB" shows as "AB".
        viewHolder.setText(R.id.tv_song_name, removeNewlines(song.getResourceName()));
        viewHolder.setText(R.id.tv_song_author, removeNewlines(song.getResourceUser()));
    }

    /**
     * Null passes through unchanged, so a missing field reaches setText as null.
     */
    private String removeNewlines(String text){
        if (text == null){
            return null;
        }
        return text.replace("\n", "");
    }
}
