/*
 * Handles the material-text response for SVideoMaterialView: it parses the response, then shows
 * the content, a no-data state, or a reload-failure state with a message. Only a success with
 * non-empty content stores the parsed info on the view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoContentQueryRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class MaterialResponseListener implements Response.Listener<String> {

    final SVideoMaterialView view;

    MaterialResponseListener(SVideoMaterialView view) {

        this.view = view;
    }

    @Override
    public void onResponse(String response) {

        handleMaterialData(response);
    }

    public void handleMaterialData(String dataJson) {

        Logger.info(dataJson);

        // A null parse result is treated as a server-busy failure in the else branch below.
        VideoContentQueryRequest textInfo = VideoContentQueryRequest.parseResponse(dataJson);

        if (textInfo != null) {

            String returnFlag = textInfo.returnFlag;

            if (returnFlag.startsWith("#SUCCESS#")) {

                // The video type is copied on any success, even when the content turns out to be
                // empty.
                view.videoInfo.videoType = textInfo.videoType;

                if (StringUtils.isNotEmpty(textInfo.videoContent)) {

                    view.videoTextInfo = textInfo;
                    view.showContent(textInfo.videoType, textInfo.videoContent);
                } else {

                    view.showLoadFail(R.string.kc_no_data, R.drawable.video_take_card_icon_metadata);
                }

            } else if (returnFlag.equals("#FAILURE#$NoMoreData$")) {

                // The exact no-more-data flag is shown as no data, with no toast, unlike other
                // failures.
                view.showLoadFail(R.string.kc_no_data,R.drawable.video_take_card_icon_metadata);
            } else {

                view.showLoadFail(R.string.kc_fail_reload, R.drawable.video_take_card_icon_fail);

                // Other failures show the server's returnText, passed through extractErrorMessage.
                ToastUtils.showToastText(view.getContext(), StringUtils.extractErrorMessage(textInfo.returnText));
            }
        } else {

            view.showLoadFail(R.string.kc_fail_reload, R.drawable.video_take_card_icon_fail);

            BaseResponse.showServerBusyWithDetail(view.getContext(), view.videoInfo.serviceCode);
        }
    }
}
