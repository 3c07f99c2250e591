/*
 * Applies a confirmed province/city choice to DiscoverSearchActivity's region fields and label. On
 * cancel, it falls back to the "All" radio if no region has been chosen yet.
 */
package com.ixdarix.knowchat.activity.discover;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

/**
 * 所在region选择回调
 */
class RegionPickerCallback implements ProvinceCityDialog.OnCityPickListener {

	final DiscoverSearchActivity activity;

	RegionPickerCallback(DiscoverSearchActivity activity) { this.activity = activity; }

	@Override
	public void onConfirm(int provinceIndex, int cityIndex, ItemGroup itemGroup,
			KeyValuePair pair) {
		activity.selectedProvinceIndex = provinceIndex;
		activity.selectedCityIndex = cityIndex;

		// A pair key of "0" marks a whole-province choice. Code and name then come from the
		// group's title and subtitle, and the type is "Province". Any other pair is a city that
		// uses its own key and value.
		if (pair != null && "0".equals(pair.getKey())) {
			activity.regionCode = itemGroup.getTitle();
			activity.regionName = itemGroup.getSubtitle();
			activity.regionType = "Province";


		} else {
			activity.regionType = "City";
			activity.regionCode = pair.getKey();
			activity.regionName = pair.getValue();

		}
		// For example, a seven-character name shows its first five characters plus "...".
		if (activity.regionName.length() > 5) {// 超过5个字符使用省略号
			activity.chooseCityRadio.setText(activity.regionName.substring(0, 5) + "...");
		} else {
			activity.chooseCityRadio.setText(activity.regionName);
		}
		// Any city code set from location is overwritten by the picked code.
		activity.currentCity = activity.regionCode;
		activity.chooseCityRadio.setTag(activity.regionCode);
	}

	@Override
	public void onCancel() {
		// If a region was picked earlier, its radio stays checked. Only with no pick does the
		// group revert to "All".
		if (StringUtils.isEmpty(activity.regionCode)) {
			activity.regionAllRadio.setChecked(true);
		}
	}
}
