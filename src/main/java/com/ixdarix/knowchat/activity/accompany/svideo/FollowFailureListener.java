package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Network failure of the follow request: the progress is hidden, so the button takes the retry that the toast asks for.
 */
class FollowFailureListener implements Response.ErrorListener {
    final SVideoPlayFragment panel;

    FollowFailureListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        panel.attentionProgress.setVisibility(View.GONE);
        ToastUtils.showToastText(panel.context, "关注失败，请重新尝试");
    }
}
