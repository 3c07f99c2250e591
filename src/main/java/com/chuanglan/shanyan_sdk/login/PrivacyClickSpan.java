/*
 * Styles a link inside privacy-agreement text, and on a tap announces the click and opens
 * CTCCPrivacyProtocolActivity for the link's url. A click first notifies the global AuthState
 * callback and reporter when each is set. It then starts the activity with url and title extras.
 * Any failure along the way is logged and swallowed.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class PrivacyClickSpan extends ClickableSpan {
    final AuthPageConfig protocolInfo;

    final int linkColor;

    final String url;

    final String linkId;

    final String linkText;

    final Context context;


    PrivacyClickSpan(String linkText, String linkId, AuthPageConfig protocolInfo, Context clickContext, String url, int linkColor) {
        super();
        this.linkText = linkText;
        this.linkId = linkId;
        this.protocolInfo = protocolInfo;
        this.context = clickContext;
        this.url = url;
        this.linkColor = linkColor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        try {
            if (AuthState.callback != null) {
                // The string concatenation turns a null linkText into the text "null" instead of
                // passing null.
                AuthState.callback.notify(3, "" + linkText, linkId);
            }

            if (AuthState.reporter != null) {
                AuthState.reporter.report(1, 3, linkText + "|" + linkId);
            }

            String title = linkText;
            // The page title is the third privacy name when more than two names are set, otherwise
            // the link's own text; a null protocolInfo throws here, so no page opens.
            if (protocolInfo.getPrivacyNames() != null && protocolInfo.getPrivacyNames().length > 2) {
                title = protocolInfo.getPrivacyNames()[2];
            }

            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "clickableSpan4 Exception_e=", e);
        }

        // Sits outside the try so the click is still tracked when opening the page fails.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        try {
            // Underlines only when protocolInfo exists and reports its clause as visible;
            // otherwise the underline is turned off.
            if (protocolInfo != null && protocolInfo.getClauseVisible()) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }

            paint.setColor(linkColor);
            paint.clearShadowLayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
