/*
 * Hosts the search results as two tabs, songs and singers, built from one
 * SoundResourceSearchToPack and a keyword passed in the arguments. handleArguments reads both
 * values. getFragments splits the reply into a song list and a singer list and gives each to a
 * SearchResultFragment with type 0 or 1. The child tabs read the keyword back through
 * initMagicIndicator. initData then opens the first tab that has entries.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.BaseTabFragment;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：显示歌曲搜索结果列表
 */

public class SearchResultPagerFragment extends BaseTabFragment {

    public static final String SEARCH_RESULT_KEY = "key_search_result";
    public static final String SEARCH_KEYWORD_KEY = "key_search_key";

    /**
     * Both lists are set in getFragments and read by selectNonEmptyTab in initData, so they stay
     * null unless getFragments has already run.
     */
    private ResourceListBean songResult;
    private ResourceListBean singerResult;

    private SoundResourceSearchToPack searchResult;
    private String keyword;

    public static SearchResultPagerFragment newInstance(String keyword, SoundResourceSearchToPack result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEARCH_RESULT_KEY, result);
        bundle.putString(SEARCH_KEYWORD_KEY, keyword);
        SearchResultPagerFragment fragment = new SearchResultPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        searchResult = (SoundResourceSearchToPack) args.getSerializable(SEARCH_RESULT_KEY);
        keyword = args.getString(SEARCH_KEYWORD_KEY);
    }

    @Override
    protected List<Fragment> getFragments() {
        // searchResult comes from the arguments and must be non-null at this point.
        songResult = searchResult.getSongResult();
        singerResult = searchResult.getSingerResult();
        List<Fragment> fragments = new ArrayList<>();
        // Tab order must match getTitles and the type codes: index 0 is songs with type 0, and
        // index 1 is singers with type 1.
        fragments.add(SearchResultFragment.newInstance(0, songResult));
        fragments.add(SearchResultFragment.newInstance(1, singerResult));
        return fragments;
    }

    @Override
    protected List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("歌曲名");
        titles.add("歌手");
        return titles;
    }

    @Override
    protected void initData() {
        super.initData();
        selectNonEmptyTab(songResult, singerResult);
    }

    /**
     * Prefers the song tab. If there are no songs but there are singers, it opens the singer tab,
     * and if both are empty the pager is left as it is. For example, 0 songs and 3 singers selects
     * index 1.
     */
    private void selectNonEmptyTab(ResourceListBean songResult, ResourceListBean singerResult) {
        boolean hasSong = songResult != null && songResult.getResources() != null
                && songResult.getResources().size() > 0;
        boolean hasSinger = singerResult != null && singerResult.getResources() != null
                && singerResult.getResources().size() > 0;
        if (hasSong){
            viewPager.setCurrentItem(0);
        } else if (hasSinger){
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Returns the keyword from the arguments; SearchResultFragment reads it in handleArguments and
     * uses it for its load-more requests.
     */
    public String initMagicIndicator() {
        return keyword;
    }
}
