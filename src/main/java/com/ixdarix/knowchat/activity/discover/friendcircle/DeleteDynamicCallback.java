/*
 * After DynamicAuditor reports a deleted dynamic, removes that object from the adapter's data and
 * redraws the whole list.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicAuditor;

class DeleteDynamicCallback implements DynamicAuditor.AuditCallback {

    final DynamicChildClickListener listener;

    DeleteDynamicCallback(DynamicChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void onResult(Dynamic dynamic) {
        // If the object is no longer in the list, remove changes nothing, but the full redraw
        // still runs.
        listener.activity.adapter.getData().remove(dynamic);
        listener.activity.adapter.notifyDataSetChanged();
    }
}
