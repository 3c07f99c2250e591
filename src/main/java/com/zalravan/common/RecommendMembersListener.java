/*
 * Handles the recommended-user response: the body, cast to String, is parsed, its members are
 * shown in the activity, and the progress view is hidden.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.topack.ProvideRecommendUserBrowseToPack;

class RecommendMembersListener implements Response.Listener {

    final CallEndDialogActivity activity;

    RecommendMembersListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleRecommendMembers((String) o);
    }

    public void handleRecommendMembers(String response) {
        ProvideRecommendUserBrowseToPack pack = ProvideRecommendUserBrowseToPack.parse(response);
        // Appends rather than replaces, so each response adds to the members already in the list.
        activity.recommendMembers.addAll(pack.getMembers());
        activity.showRecommend();
        activity.progressView.setVisibility(View.GONE);
    }

}
