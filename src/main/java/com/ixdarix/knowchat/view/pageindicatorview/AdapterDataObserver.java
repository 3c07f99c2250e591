/*
 * Data-set observer that brings a PageIndicatorView back in line with its ViewPager after the
 * pager's adapter reports a change.
 */
package com.ixdarix.knowchat.view.pageindicatorview;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final PageIndicatorView owner;

    AdapterDataObserver(PageIndicatorView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // Does nothing unless a pager with an adapter is attached.
        if (owner.viewPager != null && owner.viewPager.getAdapter() != null) {
            int newCount = owner.viewPager.getAdapter().getCount();
            int currentItem = owner.viewPager.getCurrentItem();
            int newSelection = currentItem;

            // All three position fields are set to the pager's current item so no animation starts
            // from an old position. The indicator is then rebuilt, given the new count, and drawn
            // at full progress (1.0) on the selected page.
            owner.currentPosition = newSelection;
            owner.selectedPosition = newSelection;
            owner.previousPosition = newSelection;
            owner.initIndicator();
            owner.setCount(newCount);
            owner.setProgress(owner.selectedPosition, 1.0F);
        }
    }
}
