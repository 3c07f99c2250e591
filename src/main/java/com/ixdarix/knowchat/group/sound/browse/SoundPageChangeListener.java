/*
 * Keeps SoundBrowseFragment in step with the pager. Selecting a page updates currentIndex and
 * currentSound, loads that sound's audio and may request more sounds. Scroll states show or hide
 * the play/pause button.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class SoundPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SoundBrowseFragment owner;

    SoundPageChangeListener(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // currentIndex must be set first, because loadMoreIfNeeded counts the remaining items from
        // it.
        owner.currentIndex = position;
        owner.currentSound = owner.pagerAdapter.getSoundResource(position);
        owner.playUrl(owner.currentSound.getSoundURL());
        owner.loadMoreIfNeeded();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // SETTLING matches neither case, so it leaves the button's visibility unchanged.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE: owner.playPauseButton.setVisibility(View.VISIBLE); break;
            case ViewPager.SCROLL_STATE_DRAGGING: owner.playPauseButton.setVisibility(View.INVISIBLE); break;
        }
    }
}
