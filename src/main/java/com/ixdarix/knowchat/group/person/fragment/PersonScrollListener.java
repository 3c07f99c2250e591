/*
 * Swaps the close button image once the page scrolls past the point where the banner's bottom edge
 * reaches the close button's bottom edge, and swaps it back on the way up.
 */
package com.ixdarix.knowchat.group.person.fragment;

import androidx.core.widget.NestedScrollView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.CallbackHolder;

class PersonScrollListener extends CallbackHolder.ScrollThresholdListener {
    final PersonHomeFragment fragment;

    PersonScrollListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isThresholdCrossed(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With the banner bottom at 600 px and the close button bottom at 120 px the threshold is
        // 480, so scrollY 481 counts as crossed and 480 does not.
        return scrollY > (fragment.imageFragment.getBannerView().getBottom() - fragment.closeButton.getBottom());
    }

    @Override
    public void onThresholdEntered() {
        fragment.closeButton.setImageResource(R.drawable.person_info_close_2_selector);
    }

    @Override
    public void onThresholdExited() {
        fragment.closeButton.setImageResource(R.drawable.person_info_close_1_selector);
    }
}
