/*
 * Receives the province and city picked in the dialog for SVideoFragment. It writes a shortened
 * label to the city tab and passes the region to the city video list when that list exists.
 */
package com.ixdarix.knowchat.activity.accompany;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;

class PickerItemListener implements ProvinceCityBottomDialog.OnSelectListener {
    private final SVideoFragment fragment;

    PickerItemListener(SVideoFragment SVideoFragment) {
        this.fragment = SVideoFragment;
    }

    @Override
    public void onSelected(int groupPosition, int childPosition, ItemGroup group, KeyValuePair child) {
        if (child == null) {
            return;
        }
        // A child key of "0" means the group's subtitle is used as the label. Any other key uses
        // the child's own value.
        String itemTitle = !"0".equals(child.getKey()) ? child.getValue() : group.getSubtitle();
        // Labels longer than three characters become their first three plus "...". For example, a
        // five-character name "ABCDE" becomes "ABC...".
        if (itemTitle.length() > 3) {
            itemTitle = itemTitle.substring(0, 3) + "...";
        }
        fragment.cityTab.setText(itemTitle);
        // cityFragment is only created the first time the city tab is opened. Before that, only
        // the label changes.
        if (fragment.cityFragment != null) {
            fragment.cityFragment.setRegion(group.getTitle(), child.getKey());
        }
    }
}
