/*
 * A Runnable that resets the cache size label to "0MB  ", the same shape CacheSizeFunction
 * produces, and shows the clear-cache success string.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ClearCacheSuccessRunnable implements Runnable{
    final CacheClearClickListener activity;
    ClearCacheSuccessRunnable(CacheClearClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null label is skipped, and the toast still shows.
        if (activity.activity.cacheSizeText != null) {
            activity.activity.cacheSizeText.setText("0MB  ");
        }
        ToastUtils.showToastText(activity.activity, activity.activity.getString(R.string.kc_clear_cache_success));
    }
}
