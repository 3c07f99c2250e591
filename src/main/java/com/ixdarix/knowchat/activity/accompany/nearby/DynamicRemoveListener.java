/*
 * Removes an audited dynamic from the list adapter's data and redraws the whole list. It reaches
 * the adapter through the owning click listener's owner.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicAuditor;

class DynamicRemoveListener implements DynamicAuditor.AuditCallback {
    final DynamicChildClickListener owner;

    DynamicRemoveListener(DynamicChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    synchronized public void onResult(Dynamic newsEntity) {
        this.owner.owner.adapter.getData().remove(newsEntity);
        this.owner.owner.adapter.notifyDataSetChanged();
    }
}
