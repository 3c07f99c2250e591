package com.ixdarix.knowchat.activity.accompany.svideo.record;

/**
 * Pushes the activity's stored filter, beauty level and beauty status back onto beautyFilter.
 */
class ApplyBeautyRunnable implements Runnable {

    final RecordCallbackAdapter owner;

    ApplyBeautyRunnable(RecordCallbackAdapter owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.beautyFilter.applyFilter(owner.activity.selectedFilter);
        owner.activity.beautyFilter.setBeautyLevel(owner.activity.beautyLevel);
        owner.activity.beautyFilter.setBeautyStatus(owner.activity.beautyStatus);
    }
}
