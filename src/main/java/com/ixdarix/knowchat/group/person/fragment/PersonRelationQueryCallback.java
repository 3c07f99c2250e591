/*
 * On a successful relation query, hides the image fragment's attention icon when the relation is
 * "Friend" or "Attention" and shows it for any other value.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;

class PersonRelationQueryCallback extends NetworkResponseListener<RelationQueryToPack> {
    final PersonImageFragment fragment;

    PersonRelationQueryCallback(PersonImageFragment fragment, Class persistenceClass, String methodName) {
        super(persistenceClass, methodName);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RelationQueryToPack relationQueryToPack) {
        // The constant comes first in equals, so a null relation shows the icon rather than
        // throwing.
        if ("Friend".equals(relationQueryToPack.getAttentionRelation())
                || "Attention".equals(relationQueryToPack.getAttentionRelation())) {
            fragment.attentionIcon.setVisibility(View.GONE);
        } else {
            fragment.attentionIcon.setVisibility(View.VISIBLE);
        }
    }
}
