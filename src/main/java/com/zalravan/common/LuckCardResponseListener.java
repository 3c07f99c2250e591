/*
 * On a "#SUCCESS#" response, shows a one-button dialog about getting a luck card during the call.
 * Unparseable responses, other flags, and a fragment with no activity or already detached show
 * nothing.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.meeu.R;

class LuckCardResponseListener implements Response.Listener<String>{

    private final com.zalravan.common.VideoCallingFragment reference;

    LuckCardResponseListener(com.zalravan.common.VideoCallingFragment reference) {
        this.reference = reference;
    }

    @Override
    public void onResponse(String response) {

        BaseResponse hto = BaseResponse.parseResponse(response);

        if(hto == null){
            return;
        }

        if("#SUCCESS#".equals(hto.returnFlag)){

            // The response may arrive after the fragment has left its activity, when no dialog can
            // be built, so it is checked here before building.
            if(reference.getActivity() == null ||
                    reference.isDetached()){
                return;
            }

            CommonDialogBuilder builder = new CommonDialogBuilder(reference.getActivity())
                    .create();

            builder.setTitleRes(R.string.kc_get_luck_card);
            builder.setMessageRes(R.string.kc_luck_card_in_calling);
            builder.setSingleButtonRes(R.string.kc_i_know, null);
            builder.show();

        }

    }
}
