/*
 * When its onCancel fires, starts a call through the home fragment's startCall to the member id
 * and nickname captured at construction.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.common.CallbackHolder;

class PersonAttentionCallback implements CallbackHolder.CancelCallback {
    final String memberId;
    final PersonHomeFragment fragment;
    final String nickName;

    PersonAttentionCallback(PersonHomeFragment fragment, String memberId, String nickName) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.nickName = nickName;
    }

    @Override
    public void onCancel() {
        fragment.startCall(memberId, nickName);
    }
}
