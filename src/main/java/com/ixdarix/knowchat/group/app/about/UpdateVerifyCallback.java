/*
 * Handles the update-verify reply for AboutAppPresenter. After the base listener's own success
 * handling, it picks one of three outcomes from updateFlag and sends it to the presenter's view if
 * the view is still attached.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

class UpdateVerifyCallback extends ViewResponseListener<UpdateVerifyToPack> {
    final AboutAppPresenter owner;

    UpdateVerifyCallback(AboutAppPresenter presenter, MvpView view, Class<UpdateVerifyToPack> tClass, String code) {
        super(view, tClass, code);
        owner = presenter;
    }

    @Override
    public void onSuccess(UpdateVerifyToPack toPack) {
        // Base success handling runs before the flag is inspected.
        super.onSuccess(toPack);

        // 数据解析完成
        if ("Yes".equals(toPack.updateFlag)) {
            // 弹出更新提示
            if (owner.view != null) {
                // Only an exact "Yes" reaches showUpdate; putting the literal first keeps a null
                // flag from throwing.
                owner.view.showUpdate(toPack);
            }
        } else if ("No".equals(toPack.updateFlag)){
            if (owner.view != null) {
                owner.view.showToastMessage("\u5f53\u524d\u5df2\u6700\u65b0\u7248\u672c");
            }
        } else {
            if (owner.view != null) {
                // Any other flag, including null or a different case such as "yes", ends here as a
                // server-busy message.
                owner.view.showToastResource(R.string.kc_response_server_busy);
            }
        }
    }
}
