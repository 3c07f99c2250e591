/*
 * Handles a tap on a filter row: it reports the row's key to the adapter's listener, makes the row
 * the selected one and rebinds all rows so only it shows as selected.
 */
package com.zalravan.beauty;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FilterClickListener implements View.OnClickListener {
        final FilterAdapter owner;
        final String filterName;
        final int position;

        FilterClickListener(FilterAdapter owner, String filterName, int position) {
            this.owner = owner;
            this.filterName = filterName;
            this.position = position;
        }

    @SensorsDataInstrumented
    @Override
        public void onClick(View v) {
            owner.listener.onFilterSelected(filterName);
            owner.selectedIndex = position;
            // A full refresh, so the previously highlighted row is redrawn too.
            owner.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
