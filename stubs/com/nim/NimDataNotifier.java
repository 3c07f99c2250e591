// Stand-in for the NIM demo's data-change glue (not served): the listener of changed NIM data.
package com.nim;

public final class NimDataNotifier {

    public interface OnDataChangedListener extends OfferLifeCycle.OnlineStateListener {
    }

    private NimDataNotifier() {
    }
}
