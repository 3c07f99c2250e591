/*
 * Handles the server's verification of a video call to an intimacy member. The reply is parsed
 * into an OfferCallVerify. An exact success flag starts the call through the fragment, passing the
 * member and the call type the server returned. Any other flag shows the extracted error text, and
 * an unparseable reply shows a busy message.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**会员间亲密度视频关系的应答
 */
class IntimacyMemberActionListener implements Response.Listener {

    final IntimacyMembersBean bean;
    final NoticeIntimacyFragment fragment;

    IntimacyMemberActionListener(NoticeIntimacyFragment fragment, IntimacyMembersBean bean) {

        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object response) {

        handleResponse((String) response);
    }


    public void handleResponse(String response) {


        OfferCallVerify verify = OfferCallVerify.parseResponse(response);

        if (null != verify) {

            String returnFlag = verify.returnFlag;
            String returnText = verify.returnText;

            String errorMessage = StringUtils.extractErrorMessage(returnText);

            String callImType = verify.callImType;

            // This uses exact equality, unlike the prefix checks in the list listeners, so a flag
            // with any trailing text counts as a failure.
            if ("#SUCCESS#".equals(returnFlag)) {

                fragment.launchVideoCall(bean, callImType);

            } else {
                ToastUtils.showToastText(fragment.context, errorMessage);
            }

        } else {

            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }

    }
}
