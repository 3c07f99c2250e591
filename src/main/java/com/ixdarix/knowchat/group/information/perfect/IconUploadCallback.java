/*
 * Receives the result of the avatar file upload. It copies the three image URLs built from that
 * result into the profile-modify pack, then submits the pack through the presenter.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

final class IconUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final PerfectInfoPresenter presenter;
    final PersonAllModifyVestOnPack pack;

    IconUploadCallback(PerfectInfoPresenter presenter, PersonAllModifyVestOnPack pack){
        this.presenter = presenter;
        this.pack = pack;
    }

    @Override
    public void onResponse(QueryUrl object) {
        // A null result skips the URL step, and an empty base URL shows an upload-failed toast
        // instead of filling the URLs.
        if(object!=null){
            if(StringUtils.isNotEmpty(object.getBaseUrl())){
                pack.setIconImage1(object.buildPrimaryUrl());
                pack.setIconImage2(object.buildSecondaryUrl());
                pack.setIconImage3(object.buildTertiaryUrl());
            }else{
                ToastUtils.showToastText(MyApplication.getInstance(),"用户头像上传失败");
            }
        }
        // Runs in every case, so the profile is still submitted, without icon URLs, when the
        // upload gives nothing usable.
        presenter.submitModify(pack);
    }
}
