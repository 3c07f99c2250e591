/*
 * Processes the server's XML reply to a video-call check made from the customize fragment,
 * following the same flag rules as the detail activity's version. "#SUCCESS#" starts the dialer
 * through the fragment. An allow-dial failure shows a toast and opens the member's notice page,
 * titled with the fragment's subModuleName. The three free-time failures open a dialog that
 * carries a FragmentVideoCallTask. Other flags only show a toast, and a reply that does not parse
 * shows a server-busy toast.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.manager.NoMoreTimeDialogHelper;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CustomizeFragmentCallResponseListener implements Response.Listener {

    final CustomizeFragment fragment;
    final MemberAlbum album;

    CustomizeFragmentCallResponseListener(CustomizeFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request returns a String body; any other response type throws
        // ClassCastException before parsing.
        handleResponse((String) response);
    }

    public void handleResponse(String xmlStr) {
        // 把xml内容转换为Java类
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(xmlStr);
        // A parse result of null skips all flag handling and falls through to the server-busy
        // toast.
        if (offerCallVerify != null) {
            String returnFlag = offerCallVerify.returnFlag;
            // Messages shown to the user come from StringUtils.extractErrorMessage, not from the
            // raw returnText.
            String returnText = StringUtils.extractErrorMessage(offerCallVerify.returnText);
            String callImType = offerCallVerify.callImType;
            if ("#SUCCESS#".equals(returnFlag)) {
                // 接拨验证通过
                fragment.launchVideoDialer(album, callImType, offerCallVerify);
            } else if ("#FAILURE#$IsAllowDial$".equals(returnFlag)) {
                // 不允许拨打
                ToastUtils.showToastText(fragment.context, returnText);
                // The page title wraps fragment.subModuleName in full-width parentheses, and the
                // album's member ID, nickname and first cover image identify the member.
                NoticePersonActivity.launch(fragment.context,
                        "私人订制（" + fragment.subModuleName + "）",
                        album.getMemberID(), album.getNickname(), album.getCoverImage1());
            } else {

                String tips = "";
                // Switching on a null String would throw NullPointerException, so a null flag
                // becomes "" and leaves tips empty.
                switch (returnFlag == null ? "" : returnFlag) {
                    case "#FAILURE#$NoFreeDialTime$":
                        tips = "获取免费拨打时间";
                        break;
                    case "#FAILURE#$NoFreePickTime$":
                        tips = "了解免费拨打规则";
                        break;
                }

                // Only the NoFree, NoFreeDialTime and NoFreePickTime flags reach the dialog. For
                // example, "#FAILURE#$NoFreePickTime$" gets the rules tip, while
                // "#FAILURE#$NoFree$" gets an empty tip.
                if (!"#FAILURE#$NoFree$".equals(returnFlag)
                        && !"#FAILURE#$NoFreeDialTime$".equals(returnFlag)
                        && !"#FAILURE#$NoFreePickTime$".equals(returnFlag)) {
                    ToastUtils.showToastText(fragment.context, returnText);
                } else {
                    // 弹出自定义对话框
                    NoMoreTimeDialogHelper.showNoMoreTimeDialog(fragment.getActivity(),
                            returnText,
                            tips,
                            new FragmentVideoCallTask(this, callImType, offerCallVerify)
                    );
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }
}
