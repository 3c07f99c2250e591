/*
 * Turns radio selections on the search screen into the activity's filter fields. The region group
 * sets regionType and the gender group sets genderFilter. SearchResponseListener later reads these
 * plain strings when it builds the results intent.
 */
package com.ixdarix.knowchat.activity.discover;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class SearchFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final DiscoverSearchActivity activity;

    SearchFilterCheckedListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == activity.regionRadioGroup) { // 区域范围
            if (checkedId == R.id.rbtnDiscoverSearchChoseCity) { // 选择城市
                // Picking a city is left to the region picker, and regionType is not changed here.
                activity.showRegionPicker();
            } else if (checkedId == R.id.rbtnDiscoverSearchSameCity) { // 同城
                // Resets the button label so a city picked earlier no longer shows once another
                // region option is chosen.
                activity.chooseCityRadio.setText("选择城市");
                activity.regionType = "City";
                // A same-city search needs the current location, so a location listener is
                // registered.
                activity.registerLocationListener();
            } else { // 全球
                activity.chooseCityRadio.setText("选择城市");
                activity.regionType = "All";
            }
        } else if (group == activity.sexRadioGroup) { // 性别分类
            if (checkedId == R.id.rbtnDiscoverSearchFemale) { // 美女
                activity.genderFilter = "Female";
            } else if (checkedId == R.id.rbtnDiscoverSearchMale) { // 帅哥
                activity.genderFilter = "Male";
            } else { // 不限
                activity.genderFilter = "All";
            }
        }
        // Reports the selection to the analytics helper after the filter fields are updated.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
