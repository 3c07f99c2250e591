/*
 * Runs the search screen: a text box with a 120-character filter, a clear icon, back and search
 * buttons, and a content area for results. Listeners are attached in onActivityReady, and both the
 * search button and the keyboard search action call search. search trims the keyword, hides the
 * keyboard and sends a first-page query through SearchSongPresenter. The reply arrives in
 * showResult, which loads either an empty-data placeholder or a SearchResultPagerFragment into
 * fl_search_content. searchInput and clearButton are package-visible because the listener classes
 * change them directly.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.placeholder.EmptyDataFragment;
import com.ixdarix.knowchat.group.sound.result.SearchResultPagerFragment;
import com.ixdarix.knowchat.network.onpack.SoundResourceSearchOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.FragmentTransactions;

/**
 * 描述：搜索歌曲的页面
 */

public class SearchSongFragment extends BaseMvpFragment implements SearchSongContract.ISearchSongView {

    private TextView searchButton;
    private ImageView backButton;
    EditText searchInput;
    ImageView clearButton;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public static SearchSongFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchSongFragment fragment = new SearchSongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SearchSongPresenter buildPresenter() {
        return new SearchSongPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        backButton = (ImageView) view.findViewById(R.id.iv_search_back);
        searchInput = (EditText) view.findViewById(R.id.et_search_song);
        clearButton = (ImageView) view.findViewById(R.id.iv_search_clear);
        searchButton = (TextView) view.findViewById(R.id.btn_search);
    }

    @Override
    protected void initData() {
        super.initData();
        ((BasicActivity) getActivity()).setExcludedViews(clearButton);
        applyInputFilter();
    }

    private void applyInputFilter(){
        // setFilters replaces any filters already set on the box, so after this call
        // SearchInputFilter is its only filter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new SearchInputFilter(this);
        searchInput.setFilters(filters);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        backButton.setOnClickListener(new BackClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    final void search(){
        // Because of the trim, input made only of spaces counts as empty and is refused with a
        // toast.
        String keyword = searchInput.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)){
            showToastMessage("请输入歌曲名/歌手名");
        } else {
            KeyboardUtils.hideSoftInput(searchInput);
            // A new search always starts at cursor 0 with search type 2. The result tabs later
            // page with types 0 and 1.
            SoundResourceSearchOnPack pack = new SoundResourceSearchOnPack();
            pack.setMemberID(PrefsCache.getMemberId());
            pack.setKeyword(keyword);
            pack.setCursorLocation(0);
            pack.setInitTime("");
            pack.setSearchType(2);
            ((SearchSongPresenter)presenter).search(pack);
        }
    }

    @Override
    public void showResult(SoundResourceSearchOnPack pack, SoundResourceSearchToPack result) {
        ResourceListBean songResult = result.getSongResult();
        ResourceListBean singerResult = result.getSingerResult();
        // A section counts only when it is non-null and has at least one entry. For example, 0
        // songs and 0 singers shows the placeholder, while 0 songs and 2 singers opens the pager.
        boolean hasSong = songResult != null && songResult.getResources() != null
                && songResult.getResources().size() > 0;
        boolean hasSinger = singerResult != null && singerResult.getResources() != null
                && singerResult.getResources().size() > 0;
        if (!hasSong && !hasSinger) {
            FragmentTransactions.hideFragment(getFragmentManager(), EmptyDataFragment.newInstance(),
                    R.id.fl_search_content);
        } else {
            // The pager receives the whole reply plus the keyword from the sent pack, and it
            // passes that keyword on to its tabs for load-more.
            FragmentTransactions.hideFragment(getFragmentManager(),
                    SearchResultPagerFragment.newInstance(pack.getKeyword(), result), R.id.fl_search_content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_song;
    }

}
