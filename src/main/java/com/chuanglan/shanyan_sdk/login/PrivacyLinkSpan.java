/*
 * A clickable span for a privacy-policy link. A tap notifies the two listeners held in AuthState,
 * if they are set, and then opens CTCCPrivacyProtocolActivity with the span's url and title.
 * Drawing uses the config to decide on underlining and applies the stored colour.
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

final class PrivacyLinkSpan extends ClickableSpan {
    final String title;
    final String tag;
    final Context context;
    final String url;
    final AuthPageConfig config;
    final int linkColor;

    PrivacyLinkSpan(String title, String tag, Context context, String url, AuthPageConfig config, int linkColor) {
        this.title = title;
        this.tag = tag;
        this.context = context;
        this.url = url;
        this.config = config;
        this.linkColor = linkColor;
    }

    /**
     * The click-tracking call after the try block runs even when a listener or startActivity
     * throws, because that exception is caught and logged first. Example: title "Terms" and tag
     * "t1" send "Terms|t1" to onAction.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        try {
            String titleTxt = title;
            String tagTxt = tag;
            if (AuthState.privacyClickListener != null) {
                // "" + titleTxt passes the text "null" rather than a null reference when title is
                // null.
                AuthState.privacyClickListener.onClick(0, "" + titleTxt, tagTxt);
            }
            if (AuthState.actionListener != null) {
                AuthState.actionListener.onAction(1, 0, titleTxt + "|" + tagTxt);
            }
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", titleTxt);
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "clickableSpan1 Exception_e=", e);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        try{
            // A null config gives no underline. The colour is set either way, and any shadow on
            // the paint is cleared.
            if (config != null && config.getClauseVisible()) {
                ds.setUnderlineText(true);
            } else {
                ds.setUnderlineText(false);
            }
            ds.setColor(linkColor);
            ds.clearShadowLayer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
