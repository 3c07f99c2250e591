/*
 * Click handler for the share dialog's option list. An option with a share platform goes to
 * shareToPlatform, and so does any option when the dialog has no context. Other options are told
 * apart by comparing their name with localized strings, and each runs copy-link, complaint,
 * delete, QR-scan or blacklist handling held by the ShareDialog. Every branch except copy-link
 * dismisses the dialog here. Every click is then reported to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ShareOption;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainSource;

class PopupMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ShareDialog shareDialog;

    PopupMenuItemClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareOption optionPlace;
        optionPlace = (ShareOption) parent.getItemAtPosition(position);
        // Matching by name needs a context to load the strings. A name that matches none of them
        // does nothing but is still tracked.
        if (optionPlace.media == null && shareDialog.context != null) {
            if (shareDialog.context.getString(R.string.kc_copy_link).equals(optionPlace.name)) {
                shareDialog.copyLink();
            } else if (shareDialog.context.getString(R.string.kc_complain).equals(optionPlace.name)) {
                NormalComplainBean bean = new NormalComplainBean();
                // The complaint carries the current member as reporter, reportTargetId as the
                // reported party and reportContent as the reported item.
                bean.setMemberId(PrefsCache.getMemberId());
                bean.setBeInformer(shareDialog.reportTargetId);
                bean.setReportId(shareDialog.reportContent);
                ComplainSource complainSource = null;
                // Only Dynamic, Video and PersonalHomePage map to a complaint source. Any other
                // reportExtra leaves it null, so no complaint screen opens, but the dialog still
                // closes.
                if ("Dynamic".equals(shareDialog.reportExtra)) {
                    complainSource = ComplainSource.DYNAMIC;
                } else if ("Video".equals(shareDialog.reportExtra)) {
                    complainSource = ComplainSource.VIDEO;
                } else if ("PersonalHomePage".equals(shareDialog.reportExtra)) {
                    complainSource = ComplainSource.PERSON_HOME;
                }
                if (complainSource != null) {
                    ComplainActivity.startNormalComplain(shareDialog.context, "type_normal_complain", complainSource, bean);
                }
                shareDialog.dismiss();
            } else if (shareDialog.context.getString(R.string.kc_delete).equals(optionPlace.name)) {
                // Each action listener is optional; when it is null the dialog just closes.
                if (shareDialog.deleteListener != null) {
                    shareDialog.deleteListener.onAction();
                }
                shareDialog.dismiss();
            } else if (shareDialog.context.getString(R.string.kc_scan_qr_code).equals(optionPlace.name)) {
                if (shareDialog.qrCodeListener != null) {
                    shareDialog.qrCodeListener.onAction();
                }
                shareDialog.dismiss();
            } else if (shareDialog.context.getString(R.string.kc_add_blacklist).equals(optionPlace.name)) {
                if (shareDialog.blacklistListener != null) {
                    shareDialog.blacklistListener.onAction();
                }
                shareDialog.dismiss();
            } else if (shareDialog.context.getString(R.string.kc_remove_blacklist).equals(optionPlace.name)) {
                if (shareDialog.blacklistListener != null) {
                    shareDialog.blacklistListener.onAction();
                }
                shareDialog.dismiss();
            }
        } else {
            shareDialog.shareToPlatform(optionPlace.media);
            shareDialog.dismiss();
        }
        // Runs after whichever branch ran, so every click is tracked.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
