/*
 * Receives the outcome of a permission request made for a coupon call. On grant, it asks
 * ProvideFragment to go on with requestCallRecord for the same pack. On denial, it shows a
 * one-button dialog whose button opens the app settings.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class PermissionResultCallback extends PermissionHelper.BooleanSubscriber {
    final ProvideFragment host;
    final GenerateCouponToPack pack;

    PermissionResultCallback(ProvideFragment host, GenerateCouponToPack pack) {
        this.host = host;
        this.pack = pack;
    }

    @Override
    public void onResult(boolean arg) {
        if(arg){
            //权限通过。
            host.requestCallRecord(pack);
        }else{
            //拒绝授权
            CommonDialogBuilder builder = new CommonDialogBuilder(host.context).create();
            builder.setTitleText(host.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(host.getString(R.string.kc_goto_set),new GotoSettingsClickListener(this));
            // Touches outside the dialog do not dismiss it; this call does not affect the back
            // key.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
