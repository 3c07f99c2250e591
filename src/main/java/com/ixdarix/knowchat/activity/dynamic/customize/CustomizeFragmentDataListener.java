/*
 * Processes the response to the customize fragment's module-list request. It stops the
 * pull-to-refresh indicator, parses the body, and on a complete result copies the handle flag and
 * event into the fragment. It then replaces the fragment's module list and pushes it to the
 * adapter.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.dynamic.topack.LayerMainDataBrowseToPack;

class CustomizeFragmentDataListener implements Response.Listener {
    final CustomizeFragment fragment;

    CustomizeFragmentDataListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String body; another response type throws ClassCastException before
        // the refresh indicator is stopped.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // 这儿需要隐藏加载进度显示
        // 正常通讯下 处理逻辑
        fragment.refreshLayout.setRefreshing(false);
        LayerMainDataBrowseToPack layerMainDataBrowseToPack = LayerMainDataBrowseToPack.parse(response);
        // The return flag, return text and module list must all be non-null; if any is missing,
        // the fragment keeps its previous modules and flags unchanged.
        if (layerMainDataBrowseToPack != null
                && layerMainDataBrowseToPack.returnFlag != null
                && layerMainDataBrowseToPack.returnText != null
                && layerMainDataBrowseToPack.getMoudlelList() != null) {

            fragment.openFlag = layerMainDataBrowseToPack.getIsHandle();
            fragment.popupType = layerMainDataBrowseToPack.getHandleEvent();
            // Clearing before addAll makes each successful reply replace the list rather than
            // append to it; the same list object is then handed to setNewData.
            fragment.moudles.clear();
            fragment.moudles.addAll(layerMainDataBrowseToPack.getMoudlelList());
            fragment.adapter.setNewData(fragment.moudles);
        }
    }
}
