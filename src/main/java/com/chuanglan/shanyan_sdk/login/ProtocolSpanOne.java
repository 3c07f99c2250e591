/*
 * Clickable span for the first privacy clause. A tap reports the click to any registered AuthState
 * listeners, then opens CTCCPrivacyProtocolActivity with the url and a title. Drawing applies the
 * given color and underlines only when the config's clause-visible flag is set.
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

final class ProtocolSpanOne extends ClickableSpan {
	ProtocolSpanOne(String label, String detail, AuthPageConfig protocolInfo, Context context, String url, int color) {
		this.label = label;
		this.detail = detail;
		this.protocolInfo = protocolInfo;
		this.context = context;
		this.url = url;
		this.color = color;
	}

	final String label;
	final String detail;
	final AuthPageConfig protocolInfo;
	final Context context;
	final String url;
	final int color;

	@Override
	@SensorsDataInstrumented
	public void onClick(View widget) {
		try {
			// privacyClickListener gets clause index 1 and actionListener gets type 1, index 1 and
			// "label|detail"; both hooks are optional.
			if (AuthState.privacyClickListener != null) {
				// Concatenating with "" turns a null label into the text "null".
				AuthState.privacyClickListener.report(1, "" + label, detail);
			}
			if (AuthState.actionListener != null) {
				AuthState.actionListener.report(1, 1, label + "|" +  detail);
			}
			// Uses the first configured privacy name, else the label. For example, names {"A"}
			// give "A", while null or empty names give the label. A null protocolInfo throws here,
			// so the listeners have already fired but no page opens.
			String title = ((protocolInfo.getPrivacyNames() != null) && (protocolInfo.getPrivacyNames().length > 0)) ? protocolInfo.getPrivacyNames()[0] : label;


			Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			// Needed when context is not an Activity, since starting an activity from such a
			// context without this flag throws.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("ExceptionShanYanTask", "clickableSpan2 Exception_e=" , e);
		}
		// Runs outside the try, so the click is tracked even when opening the page fails.
		SensorsDataAutoTrackHelper.trackViewOnClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		try {
			// A null protocolInfo leaves the text without an underline.
			if (protocolInfo != null && protocolInfo.getClauseVisible()) {
				ds.setUnderlineText(true);
			} else {
				ds.setUnderlineText(false);
			}
			ds.setColor(color);
			ds.clearShadowLayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
