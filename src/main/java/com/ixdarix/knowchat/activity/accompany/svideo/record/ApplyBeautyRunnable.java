/*
 * Pushes the activity's stored filter, beauty level and beauty on/off flag into the recorder,
 * reading the fields when run rather than when constructed.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class ApplyBeautyRunnable implements Runnable {

    final RecordCallbackAdapter owner;

    ApplyBeautyRunnable(RecordCallbackAdapter owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.recorder.applyFilter(owner.activity.selectedFilter);
        owner.activity.recorder.setBeautyLevel(owner.activity.beautyLevel);
        owner.activity.recorder.setBeautyStatus(owner.activity.beautyEnabled);
    }
}
