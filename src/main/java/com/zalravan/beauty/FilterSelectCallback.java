/*
 * Forwards a filter choice from FilterAdapter to the dialog's listener, logging an analytics event
 * first even when no listener is set.
 */
package com.zalravan.beauty;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class FilterSelectCallback implements FilterAdapter.OnFilterSelectListener {
    final BeautyDialog owner;

    FilterSelectCallback(BeautyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterSelected(String filterName) {
        AnalyticsTracker.trackBeautify("调整数值");
        if (owner.listener != null)
            owner.listener.setFilterName(filterName);
    }
}
