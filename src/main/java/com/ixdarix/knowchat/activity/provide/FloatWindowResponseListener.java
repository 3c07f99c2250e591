/*
 * Handles the floating-window query reply for InviteRewardFragment. It parses the string body and
 * acts only when the return flag starts with #SUCCESS#. In that case it sets the reward view's
 * visibility, loads the image, and stores the jump type and URL that the fragment's click handler
 * later switches on. A parse failure or any other flag leaves the fragment untouched.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.topack.FloatWinowQueryToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class FloatWindowResponseListener implements Response.Listener {
    final InviteRewardFragment fragment;

    FloatWindowResponseListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as Object, and the cast relies on the request producing a
        // String.
        handleResponse((String) response);
    }

    public void handleResponse(String stringResponse) {

        FloatWinowQueryToPack floatWindow = FloatWinowQueryToPack.parse(stringResponse);

        if (floatWindow != null) {
            String returnFlag = floatWindow.returnFlag;
            if (null != returnFlag && returnFlag.startsWith("#SUCCESS#")) {
                if (StringUtils.isNotEmpty(floatWindow.getImgUrl())) {
                    // A non-empty image URL shows the view unless the user is in the white list,
                    // which hides it.
                    if (PrefsCache.isInWhiteList()){
                        fragment.inviteRewardView.setVisibility(View.GONE);
                    }else {
                        fragment.inviteRewardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.inviteRewardView.setVisibility(View.GONE);
                }
                // isActivityAlive returns true for a missing, finishing or destroyed activity, so
                // the negation loads the image only into a live activity.
                if (!InviteRewardFragment.isActivityAlive((Activity) fragment.context2)){
                    Glide.with(fragment.context2).load(floatWindow.getImgUrl())
                            .listener(new FloatWindowImageListener(this))
                            .into(fragment.inviteRewardView);
                }
                if (StringUtils.isNotEmpty(floatWindow.getJumpType())) {
                    // parseInt expects a numeric code such as 10001. An empty value keeps the
                    // previous jumpType.
                    fragment.jumpType = Integer.parseInt(floatWindow.getJumpType());
                }
                if (StringUtils.isNotEmpty(floatWindow.getJumpUrl())) {
                    // An empty URL keeps the previous jumpUrl, which starts as an empty string.
                    fragment.jumpUrl = floatWindow.getJumpUrl();
                }
            }
        }

    }

}
