/*
 * Handles the member role query for the video call fragment. On exactly "#SUCCESS#", with isVip
 * "Yes" and a male user, it stores "Yes" as callMode, rebuilds the beauty dialog and replaces the
 * magnifier click listener and the video touch listener. Other flags starting with "#SUCCESS#" do
 * nothing, and any other flag shows the extracted error text as a toast.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 检测是否vip
 */
class LoginCheckResponseListener implements Response.Listener<String> {

  final VideoCallingFragment reference;

  LoginCheckResponseListener(VideoCallingFragment reference) {
    this.reference = reference;
  }


  @Override
  public void onResponse(String response) {
    MemberRoleTypeQuery hto = MemberRoleTypeQuery.parse(response);
    if(hto == null){
      return;
    }
    String returnFlag = hto.returnFlag;
    String tips = StringUtils.extractErrorMessage(hto.returnText);

    if (returnFlag.startsWith("#SUCCESS#")) {

      if ("#SUCCESS#".equals(returnFlag)) {

        //是否vip
        if ("Yes".equals(hto.isVip) && PrefsCache.isMale()) {

          // callMode becomes "Yes", which CallMoreClickListener treats as not "No", so that button
          // then opens the gesture guide instead of the VIP dialog.
          reference.callMode = hto.isVip;

          if (reference.beautyDialog != null) {
            reference.beautyDialog.dismiss();
            reference.beautyDialog = null;
          }

          //显示美颜
          reference.showBeautyDialog(1);
          reference.magnifyingGlassView.setOnClickListener(null);
          reference.magnifyingGlassView.setOnClickListener(new ShowDialogClickListener(this));
          reference.videoContainer.setOnTouchListener(new LoginCheckDualTouchListener(this));


        }

      }
    }else{
      ToastUtils.showToastText(reference.getActivity(), tips);
    }
  }

}
