/*
 * Takes the date picked in the birth date dialog, joins it as year-month-day, shows the upload
 * overlay and asks the edit activity to save it.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.ixdarix.knowchat.view.BirthDateDialog;

/**
 * 生日监听
 *
 */
class BirthdayPickListener implements BirthDateDialog.BirthDateListener {
    final PersonInfoEditActivity activity;

    BirthdayPickListener(PersonInfoEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm(int year, int month, int day) {
        // Fields are not zero-padded, so 1990, 3, 7 becomes "1990-3-7", the yyyy-M-d form
        // updateBirthday expects.
        String birthday = year + "-" + month + "-" + day;
        activity.loadingView.setText("正在上传...");
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.updateBirthday(birthday);
    }

    @Override
    public void onCancel() {
        if (activity.birthYear==0 && activity.birthMonth==0 && activity.birthDay==0) {
            activity.birthdayView.setText("");
        }
    }
}
