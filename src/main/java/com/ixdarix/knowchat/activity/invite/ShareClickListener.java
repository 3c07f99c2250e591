/*
 * Click handler for the share icons. The platform is read from the clicked view's tag and the
 * visible link or poster config is picked. A tracking label is built from the page and the
 * config's unid. The MORE platform copies a link or shares a QR poster, depending on the page,
 * default-show mode and which configs exist. Any other platform goes to shareToPlatform.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AppWordConfig;

class ShareClickListener implements View.OnClickListener {

    final InviteShareDialogActivity activity;

    ShareClickListener(InviteShareDialogActivity host) {
        this.activity = host;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Icons must carry the tag_share_platform tag; without it, media is null and takes the
        // shareToPlatform branch.
        SHARE_MEDIA media = (SHARE_MEDIA) v.getTag(R.id.tag_share_platform);
        // Link configs take priority: when any exist, the link pager's current item is used even
        // on the poster page.
        AppWordConfig config = activity.hasLinkConfigs() ?
                activity.linkAdapter.getData().get(activity.linkScrollView.getCurrentItem()) :
                activity.posterAdapter.getData().get(activity.posterScrollView.getCurrentItem());
        activity.updatePlatformName(media);
        // The label swaps with isDefaultShow. Page 0 gives 图文 when default show is on and 图片 when
        // off, and page 1 the reverse; for example, page 1 with default show and unid 7 gives
        // 图片(7).
        if (activity.viewPager.getCurrentItem() == 0) {
            if (activity.isDefaultShow()) {
                activity.trackingSource = "图文(" + config.unid + ")";
            } else {
                activity.trackingSource = "图片(" + config.unid + ")";
            }
        } else {
            if (activity.isDefaultShow()) {
                activity.trackingSource = "图片(" + config.unid + ")";
            } else {
                activity.trackingSource = "图文(" + config.unid + ")";
            }
        }
        // Runs after trackingSource is set and before any share starts.
        activity.refreshParentId();
        // For MORE, the choice follows the same swap as the label: the 图文 case copies the link and
        // the 图片 case shares a QR poster. Each falls back to the other when its config list is
        // empty; with neither, nothing happens.
        if (media == SHARE_MEDIA.MORE) {
            if (activity.viewPager.getCurrentItem() == 0) {
                if (activity.isDefaultShow()) {
                    if (activity.hasLinkConfigs()) {
                        activity.copyLink(config);
                    } else if (activity.hasPosterConfigs()) {
                        activity.shareQrPoster(media, true);
                    }
                } else {
                    if (activity.hasPosterConfigs()) {
                        activity.shareQrPoster(media, true);
                    } else if (activity.hasLinkConfigs()) {
                        activity.copyLink(config);
                    }
                }
            } else {
                if (activity.isDefaultShow()) {
                    if (activity.hasPosterConfigs()) {
                        activity.shareQrPoster(media, true);
                    } else if (activity.hasLinkConfigs()) {
                        activity.copyLink(config);
                    }
                } else {
                    if (activity.hasLinkConfigs()) {
                        activity.copyLink(config);
                    } else if (activity.hasPosterConfigs()) {
                        activity.shareQrPoster(media, true);
                    }
                }
            }
        } else {
            activity.shareToPlatform(media);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
