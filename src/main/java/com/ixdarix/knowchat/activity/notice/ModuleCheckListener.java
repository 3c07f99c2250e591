/*
 * Drives the record and emoji panels below the chat input from their two toggle buttons. Checking
 * a toggle hides the soft keyboard, then posts a runnable that shows that toggle's panel and
 * unchecks the other toggle. Unchecking a toggle hides its panel at once. The record panel is an
 * AudioRecordFragment that is created on first show and only shown or hidden after that. The emoji
 * panel is a view switched between VISIBLE and GONE.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

/**
 * 录音、表情面板点击状态改变监听，处理面板显示逻辑。
 */
class ModuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * These tab codes must match the literals 1 and 2 that RecordModuleShowRunnable and
     * DetailModuleShowRunnable pass to showModule.
     */
    private final int recordTab = 1;
    private final int detailTab = 2;
    final NoticePersonActivity activity;

    ModuleCheckListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == this.activity.recordOption) {
            if (isChecked) {
                // The panel waits 200 ms so the keyboard can close before it appears; when no
                // input method is active there is nothing to wait for, so the delay becomes 0.
                long hideTime = 200;
                InputMethodManager methodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 判断键盘是否开启
                if (methodManager.isActive()) {
                    methodManager.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
                } else {
                    hideTime = 0;
                }
                // The runnable also unchecks the emoji toggle; if that toggle uses this listener,
                // the change comes back here and hides the emoji panel.
                activity.handler.postDelayed(new RecordModuleShowRunnable(this), hideTime);
            } else {
                hideModule(this.recordTab);
            }
        } else if (buttonView == this.activity.emojiOption) {
            if (isChecked) {
                long hideTime = 200;
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
                } else {
                    hideTime = 0;
                }
                activity.handler.postDelayed(new DetailModuleShowRunnable(this), hideTime);
            } else {
                hideModule(detailTab);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private void hideModule(int flag) {
        if (flag == this.recordTab) {
            // If the record fragment has never been created there is nothing to hide.
            if (this.activity.messageManager != null) {
                FragmentTransaction fragmentTransaction = this.activity.fragmentManager.beginTransaction();
                fragmentTransaction.hide(this.activity.messageManager);
                fragmentTransaction.commit();
            }
        } else if (flag == this.detailTab) {
            this.activity.emojiModule.setVisibility(View.GONE);
        }
    }

    final void showModule(int flag) {
        if (flag == this.recordTab) {
            FragmentTransaction fragmentTransaction = this.activity.fragmentManager.beginTransaction();
            // The first show creates the fragment with the person id as its argument, attaches the
            // record callback and adds it to the record container; later shows only unhide that
            // same instance.
            if (this.activity.messageManager == null) {
                this.activity.messageManager = new AudioRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PersonID", this.activity.personId);
                this.activity.messageManager.setArguments(bundle);
                this.activity.messageManager.setRecordListener(new AudioRecordCallback(this));
                fragmentTransaction.add(R.id.flRecordModule, this.activity.messageManager);
            } else {
                fragmentTransaction.show(this.activity.messageManager);
            }
            fragmentTransaction.commit();
        } else if (flag == this.detailTab) {
            this.activity.emojiModule.setVisibility(View.VISIBLE);
        }
    }
}
