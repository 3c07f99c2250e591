/*
 * Toggles one service-ability tag in the selection screen. It keeps the activity's selectedCount
 * and selectedAbilities in step with the tag layout's selected state and its check icon. Between
 * one and five tags may be selected: the last selected tag cannot be cleared, and taps on
 * unselected tags are ignored once five are chosen.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.ServiceAbility;
import com.ixdarix.knowchat.utils.ToastUtils;

class ServiceAbilityTagClickListener implements View.OnClickListener {
    final PersonEditServiceAbilityActivity activity;
    final FrameLayout layout;
    final ImageView tagIcon;
    final ServiceAbility ability;

    ServiceAbilityTagClickListener(PersonEditServiceAbilityActivity activity, FrameLayout selectLayout, ImageView selectedIcon, ServiceAbility item) {
        this.activity=activity;
        this.layout=selectLayout;
        this.tagIcon=selectedIcon;
        this.ability=item;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (layout.isSelected()) {
            // Decrement first, then undo it if the count reaches zero. For example, with one tag
            // selected the count goes from 1 to 0 and back to 1, and a toast asks the user to keep
            // at least one tag.
            activity.selectedCount--;
            if (activity.selectedCount == 0) {
                activity.selectedCount++;
                ToastUtils.showToastText(activity.context, "请至少保留一个标签");
            } else {
                layout.setSelected(false);
                tagIcon.setVisibility(View.GONE);
                activity.selectedAbilities.remove(ability);
            }
        } else {
            if (activity.selectedCount < 5) {
                layout.setSelected(true);
                tagIcon.setVisibility(View.VISIBLE);
                activity.selectedCount++;
                activity.selectedAbilities.add(ability);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
