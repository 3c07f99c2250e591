/*
 * Receives the Umeng WeChat authorisation callbacks for InviteWithdrawFragment. The progress
 * overlay is shown on start and hidden on cancel, error or completion. A completed authorisation
 * with non-blank unionid, openid and name is passed to the fragment's requestShareContent;
 * otherwise a failure toast is shown.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {
    final InviteWithdrawFragment fragment;

    WeChatAuthListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //授权开始的回调
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        String wxErrorText = "微信授权失败，请重新授权";
        if (t != null) {
            // The action code and, when present, the throwable's text are appended, so the toast
            // shows the failure detail.
            wxErrorText = wxErrorText + action + ":" + t.toString();
        } else {
            wxErrorText = wxErrorText + action;
        }
        ToastUtils.showToastText(fragment.context, wxErrorText);
        // Unlike the other callbacks, this one hides the overlay by posting HideProgressRunnable
        // to the UI thread.
        fragment.getActivity().runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        if (map != null) {
            String unionid = map.get("unionid");
            String openid = map.get("openid");
            String screen_name = map.get("name");
            // A blank value in any of the three fields rejects the whole result.
            if (StringUtils.isAnyBlank(unionid, openid, screen_name)) {
                ToastUtils.showToastText(fragment.context, "微信授权失败，请重新授权");
            } else {
                fragment.requestShareContent(unionid, openid, screen_name);
            }
        } else {
            ToastUtils.showToastText(fragment.context, "微信授权失败，请重新授权");
        }
        // unbindWeixin runs after every completion, successful or not, before the overlay is
        // hidden.
        fragment.unbindWeixin();
        fragment.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
