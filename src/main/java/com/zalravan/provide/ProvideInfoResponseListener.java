/*
 * Parses the call-offer XML from a Volley reply and starts the dial flow from it. A successful
 * reply is stored on ProvideCallManager, then used to build the call info, start dialing and start
 * the second counter; any other reply triggers a retry.
 */
package com.zalravan.provide;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.utils.StringUtils;

final class ProvideInfoResponseListener implements Response.Listener {
    final Context context;

    ProvideInfoResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object p) {
        onProvideInfoReceived((String) p);
    }

    public void onProvideInfoReceived(String xml) {
        HonorFreeUserQuery honorFreeUserQueryResp = HonorFreeUserQuery.parseXml(xml);
        // A failed parse (null) and any flag other than the exact #SUCCESS# marker both fall to
        // the retry branch.
        if (honorFreeUserQueryResp != null && "#SUCCESS#".equals(honorFreeUserQueryResp.returnFlag)) {
            ProvideCallManager.callRequestInfo = honorFreeUserQueryResp;

            String callType = honorFreeUserQueryResp.chatType;
            String providerId = honorFreeUserQueryResp.memberId;
            // The reply has already been stored above even when the provider id or chat type is
            // blank; that case resets the call state instead of dialing.
            if (StringUtils.isAnyBlank(providerId, callType)) {
                ProvideCallManager.resetCallState();
            } else {
                ProvideCallInfo callInfo = new ProvideCallInfo(PrefsCache.getMemberId(), providerId, honorFreeUserQueryResp.nickname, honorFreeUserQueryResp.iconImage);
                ProvideCallManager.callInfo = callInfo;
                ProvideCallManager.startDialing(context, callType);
                ProvideCallManager.startSecondCounter(context);
            }
        } else {
            ProvideCallManager.retryDial(context);
        }
    }
}
