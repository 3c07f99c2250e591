/*
 * Applies the age chosen in the wheel dialog to DiscoverSearchActivity by storing the label, its
 * list position as a string and the shown text. Cancelling leaves everything unchanged.
 */
package com.ixdarix.knowchat.activity.discover;

import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.SingleWheelDialog;

import java.util.List;

/**
 * 选择年龄回调
 */
class AgePickerCallback implements SingleWheelDialog.SingleWheelCallback {

	final DiscoverSearchActivity activity;
	final List ages;

	AgePickerCallback(DiscoverSearchActivity activity, List list) {
		this.activity = activity;
		this.ages = list;
	}

	@Override
	public void onConfirm(String age) {
		if (StringUtils.isNotEmpty(age)) {
			activity.selectedAge = age;
			// The position comes from the same list the dialog showed, so confirming "21-25岁"
			// stores "2".
			activity.ageIndex = String.valueOf(ages.indexOf(age));
			activity.ageTextView.setText(age);
		}
	}

	@Override
	public void onCancel() {

	}
}
