/*
 * Reacts to the two radio groups of BeautyDialog. For the menu group it shows the one settings
 * panel matching the chosen tab, hides the other five, sets the title and records the tab with
 * AnalyticsTracker; the face and eye tabs also check the dialog's chosenTag and, when it is not
 * "Yes", hide the slider, show the VIP notice and open the VIP page. For the level group it turns
 * each of seven buttons into a level from 0 to 6 and passes it to updateLevelLabels. Every change,
 * in either group, is also reported through SensorsDataAutoTrackHelper.
 */
package com.zalravan.beauty;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.meeu.R;

/**
 * Holds only the dialog; every view it switches is read from owner at call time, so those fields
 * must be set before the first check change.
 */
class FilterGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BeautyDialog owner;

    FilterGroupCheckListener(BeautyDialog owner) {
        this.owner = owner;
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Groups are told apart by reference, so only the dialog's own group instances match; any
        // other group gets just the final tracking call.
        if (group == owner.menuGroup) {
            switch (checkedId) {
                // Each tab sets all six panels explicitly, so the result does not depend on which
                // tab was shown before.
                case R.id.rbtnFilter:
                    AnalyticsTracker.trackBeautify("滤镜");
                    owner.filterLayout.setVisibility(View.VISIBLE);
                    owner.levelGroup.setVisibility(View.GONE);
                    owner.whiteningLayout.setVisibility(View.GONE);
                    owner.ruddyLayout.setVisibility(View.GONE);
                    owner.faceLayout.setVisibility(View.GONE);
                    owner.eyeLayout.setVisibility(View.GONE);
                    // Each title string matches the analytics label used for the same tab.
                    owner.titleText.setText("滤镜");
                    break;
                // The buffing tab's panel is levelGroup itself, the radio group handled in the
                // second branch below.
                case R.id.rbtnBuffing:
                    AnalyticsTracker.trackBeautify("磨皮");
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.levelGroup.setVisibility(View.VISIBLE);
                    owner.whiteningLayout.setVisibility(View.GONE);
                    owner.ruddyLayout.setVisibility(View.GONE);
                    owner.faceLayout.setVisibility(View.GONE);
                    owner.eyeLayout.setVisibility(View.GONE);
                    owner.titleText.setText("磨皮");
                    break;

                case R.id.rbtnWhitening:
                    AnalyticsTracker.trackBeautify("美白");
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.levelGroup.setVisibility(View.GONE);
                    owner.whiteningLayout.setVisibility(View.VISIBLE);
                    owner.ruddyLayout.setVisibility(View.GONE);
                    owner.faceLayout.setVisibility(View.GONE);
                    owner.eyeLayout.setVisibility(View.GONE);
                    owner.titleText.setText("美白");
                    break;
                case R.id.rbtnRuddy:
                    AnalyticsTracker.trackBeautify("红润");
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.levelGroup.setVisibility(View.GONE);
                    owner.whiteningLayout.setVisibility(View.GONE);
                    owner.ruddyLayout.setVisibility(View.VISIBLE);
                    owner.faceLayout.setVisibility(View.GONE);
                    owner.eyeLayout.setVisibility(View.GONE);
                    owner.titleText.setText("红润");
                    break;
                case R.id.rbtnFace:
                    AnalyticsTracker.trackBeautify("瘦脸");
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.levelGroup.setVisibility(View.GONE);
                    owner.whiteningLayout.setVisibility(View.GONE);
                    owner.ruddyLayout.setVisibility(View.GONE);
                    owner.faceLayout.setVisibility(View.VISIBLE);
                    owner.eyeLayout.setVisibility(View.GONE);
                    // The slider appears only when chosenTag equals "Yes" in any case. A null
                    // status counts as non-VIP and shows the lock and the VIP notice instead.
                    if (owner.chosenTag != null && owner.chosenTag.equalsIgnoreCase("Yes")) {
                        owner.faceBar.setVisibility(View.VISIBLE);
                        owner.faceVipTips.setVisibility(View.GONE);
                    } else {
                        owner.faceBar.setVisibility(View.GONE);
                        owner.faceVipTips.setVisibility(View.VISIBLE);

                        // Opened on every visit to this tab while chosenTag is not "Yes", not only
                        // the first.
                        owner.openVipPage();
                    }
                    owner.titleText.setText("瘦脸");

                    break;

                case R.id.rbtnEye:
                    AnalyticsTracker.trackBeautify("大眼");
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.levelGroup.setVisibility(View.GONE);
                    owner.whiteningLayout.setVisibility(View.GONE);
                    owner.ruddyLayout.setVisibility(View.GONE);
                    owner.faceLayout.setVisibility(View.GONE);
                    owner.eyeLayout.setVisibility(View.VISIBLE);
                    // Same check as the face tab, here for the eye slider and its notice.
                    if (owner.chosenTag != null && owner.chosenTag.equalsIgnoreCase("Yes")) {
                        owner.eyeBar.setVisibility(View.VISIBLE);
                        owner.eyeVipTips.setVisibility(View.GONE);
                    } else {
                        owner.eyeBar.setVisibility(View.GONE);
                        owner.eyeVipTips.setVisibility(View.VISIBLE);

                        owner.openVipPage();
                    }
                    owner.titleText.setText("大眼");
                    break;
            }
        } else if (group == owner.levelGroup) {
            // One analytics event per level change, logged before the level is applied, even for
            // an id not listed below.
            AnalyticsTracker.trackBeautify("调整数值");
            // Button n maps to level n, for example rbtnBuffingLevel_3 gives 3.0f; an id not
            // listed leaves the level unchanged.
            switch (checkedId) {
                case R.id.rbtnBuffingLevel_0:
                    owner.updateLevelLabels(0.0f);
                    break;
                case R.id.rbtnBuffingLevel_1:
                    owner.updateLevelLabels(1.0f);
                    break;
                case R.id.rbtnBuffingLevel_2:
                    owner.updateLevelLabels(2.0f);
                    break;
                case R.id.rbtnBuffingLevel_3:
                    owner.updateLevelLabels(3.0f);
                    break;
                case R.id.rbtnBuffingLevel_4:
                    owner.updateLevelLabels(4.0f);
                    break;
                case R.id.rbtnBuffingLevel_5:
                    owner.updateLevelLabels(5.0f);
                    break;
                case R.id.rbtnBuffingLevel_6:
                    owner.updateLevelLabels(6.0f);
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
    }
}
