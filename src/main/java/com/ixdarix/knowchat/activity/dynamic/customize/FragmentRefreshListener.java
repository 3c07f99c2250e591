/*
 * Pull-to-refresh handler for CustomizeFragment that sends the full module request again through
 * requestData.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CustomizeFragment fragment;

    FragmentRefreshListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
       fragment.requestData();
    }

}
