/*
 * Sound shelf screen that loads the member's sound list through its presenter and swaps a list,
 * empty or error child into the content area. When its data is initialised, it loads the list and,
 * depending on the stored guide time, queries whether to show a record guide dialog. Child
 * placeholders and callbacks call back into loadSounds and requestRecordPermission.
 */
package com.ixdarix.knowchat.group.sound;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.sound.browse.SoundBrowseFragment;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundPopQueryOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.network.topack.SoundPopQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.FragmentTransactions;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.TimeUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @description 录音货架
 */
public class SoundFragment extends BaseMvpFragment implements SoundContract.SoundView {

    private LoadingFishFrameLayout loadingView;

    @Override
    protected MvpPresenter createPresenter() {
        return createSoundPresenter();
    }

    public static SoundFragment newInstance() {
        Bundle args = new Bundle();
        SoundFragment fragment = new SoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses may override this, but loadSounds casts the presenter to SoundBrowsePresenter, so
     * any override must return one.
     */
    protected SoundBrowsePresenter createSoundPresenter(){
    	return new SoundBrowsePresenter(this);
	}

    @Override
    protected void initViews( View view) {
        super.initViews(view);
        loadingView = view.findViewById(R.id.loading_sound_progress);
    }

    @Override
    protected void initData() {
        super.initData();
        loadSounds();
        checkSoundPop();
    }

    public void checkSoundPop() {
    	// Skips the query unless isDiffOverOneDay holds for the stored guide time and now;
    	// SoundPopQueryCallback stores that time only when it shows the dialog.
    	if (!TimeUtils.isDiffOverOneDay(NumberUtils.toLong(PrefsCache.getRecordGuideTime(getActivity())), System.currentTimeMillis(), TimeUnit.MILLISECONDS)) {
    		return;
    	}
		SoundPopQueryOnPack onPack = new SoundPopQueryOnPack(PrefsCache.getMemberId());
		Request request = new CommonRequests.SoundPopRequests().requestSoundPopQuery(onPack, new SoundPopQueryCallback
				(this, SoundPopQueryToPack.class, onPack.getRequestCode()));
		RequestManager.getInstance().addRequestWithTag(request, this);
    }

    public void loadSounds() {
		SoundBrowseOnPack onPack = new SoundBrowseOnPack();
        // Each call sends cursor 0 and an empty init time, the same values for the first load and
        // every retry.
        onPack.setCursorLocation(0);
        onPack.setInitTime("");
		onPack.setMemberID(PrefsCache.getMemberId());
		((SoundBrowsePresenter) presenter).requestSoundBrowse(onPack);
	}

	@Override
	public void showSounds( SoundBrowseToPack toPack) {
		List<SoundResourceBean> sounds = toPack.getSounds();
		// A null or empty list shows the empty state; any other list, even one item, builds a new
		// browse fragment from the whole response.
		if (sounds == null || sounds.size() == 0) {
			showEmptyView();
		} else {
			showSoundList(toPack);
		}
	}

	public void showSoundList( SoundBrowseToPack onPack) {
    	SoundBrowseFragment fragment = SoundBrowseFragment.newInstance(onPack);
		// Each call creates a new child for R.id.fl_sound_content; the error and empty views do
		// the same.
		FragmentTransactions.hideFragment(getChildFragmentManager(), fragment, R.id.fl_sound_content);
	}

	@Override
	public void showError() {
		FragmentTransactions.hideFragment(getChildFragmentManager(), SoundErrorFragment.newInstance(),
				R.id.fl_sound_content);
	}

	public void showEmptyView() {
		FragmentTransactions.hideFragment(getChildFragmentManager(), EmptySoundFragment.newInstance(),
				R.id.fl_sound_content);
	}

	public void requestRecordPermission() {
		// rxPermissions is not declared here, so it comes from the base fragment; the callback
		// opens recording or shows the settings dialog.
		rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new RecordPermissionCallback(this));
	}

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Sends the refresh broadcast on every visibility change, whether the fragment becomes
		// visible or hidden.
		BroadcastSender.sendRefreshBroadcast();
	}

    @Override
    public void showLoading() {
        // The presenter calls this at the start of each browse request.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected boolean usePermissions() {
    	return true;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound;
    }
}
