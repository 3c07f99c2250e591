package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.notice.guard.GuardPerson;
import com.ixdarix.knowchat.utils.StringUtils;

class GuardListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final GuardListPageFragment fragment;

    GuardListItemClickListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both ids go through StringUtils.encryptAndEncode before filling ServerConfig.URL_FORMAT,
        // the male id first.
        String maleId = StringUtils.encryptAndEncode(fragment.userId);
        String femaleId;
        // For a female user, her own id fills the second slot and the tapped item's user the first.
        // For any other gender, the tapped item's user fills the second slot.
        if ("Female".equals(PreferenceHelper.getString(ConfigKeys.GENDER))) {
            femaleId = maleId;
            maleId = StringUtils.encryptAndEncode(((GuardPerson) adapter.getItem(position)).memberId);
        } else {
            femaleId = StringUtils.encryptAndEncode(((GuardPerson) adapter.getItem(position)).memberId);
        }
        String formatUrl = String.format(ServerConfig.URL_FORMAT, maleId, femaleId);
        BaseBrowserH5Activity.startWithAutoParams(fragment.context, formatUrl, false);
    }
}
