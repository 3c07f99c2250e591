/*
 * Shows one tab of search results, songs or singers, in a RecyclerView and pages in more entries
 * on demand. The arguments carry the tab type and the first page, and the keyword comes from the
 * parent SearchResultPagerFragment. When the list reaches its end, SearchResultLoadMoreListener
 * calls requestLoadMore, which sends a new search from the stored cursor through
 * SearchResultPresenter. The reply comes back in showResult, which appends the entries, moves the
 * cursor and ends or completes the load-more footer. Tapping a row returns that entry to the
 * calling activity.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

import java.util.List;

/**
 * 描述：显示包含关键字的歌曲集合
 */

public class SearchResultFragment extends BaseMvpFragment implements SearchResultContract.ISearchResultView {

    public static final String SEARCH_RESULT_ARG = "key_search_result";
    public static final String KEY_RESULT_TYPE = "key_result_type";

    /**
     * First page of this tab. After each later page, its resources, cursor and end flag are
     * overwritten so it matches what the adapter shows.
     */
    private ResourceListBean resultList;
    /**
     * 0 for songs and 1 for singers, as set by SearchResultPagerFragment. It is also sent as the
     * search type when loading more.
     */
    private int resultType;
    private String keyword;

    private RecyclerView recyclerView;
    private SearchSongAdapter adapter;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public static SearchResultFragment newInstance(int resultType, ResourceListBean resultList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEARCH_RESULT_ARG, resultList);
        bundle.putInt(KEY_RESULT_TYPE, resultType);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SearchResultPresenter buildPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // getParentFragment must return a SearchResultPagerFragment, or this cast throws.
        SearchResultPagerFragment parent = (SearchResultPagerFragment) getParentFragment();
        keyword = parent.initMagicIndicator();
        resultType = args.getInt(KEY_RESULT_TYPE);
        resultList = (ResourceListBean) args.getSerializable(SEARCH_RESULT_ARG);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.song_result_rv);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new SearchSongAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        fillAdapter();
    }

    private void fillAdapter() {
        // A null first page gives the adapter null data.
        List<SongResourceBean> songs = resultList == null ? null : resultList.getResources();
        adapter.setNewData(songs);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Load more is registered only when a first page exists and its end flag is not 1. This
        // also guarantees that requestLoadMore can read resultList without it being null.
        if (resultList != null && resultList.getIsListEnd() != 1){
            adapter.setOnLoadMoreListener(new SearchResultLoadMoreListener(this), recyclerView);
        }
        adapter.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    /**
     * Builds a follow-up search for the same keyword and tab, starting at the cursor returned by
     * the last page. For example, if the first page reported cursor 20, this request asks from 20.
     */
    final void requestLoadMore(){
        SoundResourceSearchOnPack pack = new SoundResourceSearchOnPack();
        pack.setInitTime("");
        pack.setKeyword(keyword);
        pack.setMemberID(PrefsCache.getMemberId());
        pack.setSearchType(resultType);
        pack.setCursorLocation(resultList.getCursorLocation());
        ((SearchResultPresenter)presenter).search(pack);
    }

    @Override
    public void showResult(SoundResourceSearchToPack result) {
        // Picks the part of the reply that matches this tab. For a type other than 0 or 1, list
        // stays null and nothing is updated.
        ResourceListBean list = null;
        if (resultType == 0){
            list = result.getSongResult();
        } else if (resultType == 1){
            list = result.getSingerResult();
        }
        if (list != null){
            // Appends the new page, then copies the adapter's full list back into resultList so
            // the stored state matches the screen for the next request.
            adapter.addData(list.getResources());
            resultList.setResources(adapter.getData());
            resultList.setCursorLocation(list.getCursorLocation());
            resultList.setIsListEnd(list.getIsListEnd());
            // An end flag of 1 shows the no-more footer and stops further load-more calls. Any
            // other value lets the next scroll to the end request another page.
            if (list.getIsListEnd() == 1){
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_result;
    }

}
