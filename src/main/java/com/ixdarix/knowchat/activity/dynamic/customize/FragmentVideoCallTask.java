/*
 * Cancel callback that carries a vendor string and a verify request into the fragment's
 * launchVideoDialer. It takes the fragment and the album from the
 * CustomizeFragmentCallResponseListener it wraps.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.common.callback2.CancelCallback;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;

class FragmentVideoCallTask implements CancelCallback {

    /**
     * The wrapped listener's fragment field is the screen that launches the dialer, and its album
     * field is the member being called.
     */
    final CustomizeFragmentCallResponseListener  fragment;
    final String vendor;
    final OfferCallVerify callRequest;

    FragmentVideoCallTask(CustomizeFragmentCallResponseListener  fragment, String vendor, OfferCallVerify callRequest) {
        this.fragment = fragment;
        this.vendor = vendor;
        this.callRequest = callRequest;
    }

    @Override
    public void onCancel() {
        fragment.fragment.launchVideoDialer(fragment.album, vendor, callRequest);
    }
}
