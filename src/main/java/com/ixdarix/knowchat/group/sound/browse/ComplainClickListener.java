/*
 * Opens the complaint screen for the sound currently shown in the SoundBrowseFragment. It fills a
 * complaint bean with the logged-in member from PrefsCache as reporter, the sound's owner as the
 * one reported and the sound ID as the report target. The bean goes out with the sound complaint
 * type and the SOUND_MEET source.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;

import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.utils.StringUtils;

class ComplainClickListener implements View.OnClickListener {

    final SoundBrowseFragment owner;

    ComplainClickListener(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A click does nothing when no sound is selected or when the owner or sound ID is empty,
        // so a complaint never goes out with a blank target.
        if (owner.currentSound == null) return;
        String informerID = owner.currentSound.getSoundMemberID();
        if (StringUtils.isEmpty(informerID)) return;
        String soundID = owner.currentSound.getSoundID();
        if (StringUtils.isEmpty(soundID)) return;
        NormalComplainBean complainBean = new NormalComplainBean();
        complainBean.setMemberId(PrefsCache.getMemberId());
        complainBean.setBeInformer(informerID);
        complainBean.setReportId(soundID);
        ComplainActivity.startNormalComplain(owner.getActivity(),
                "type_sound_complain",
                ComplainSource.SOUND_MEET,
                complainBean);
    }
}
