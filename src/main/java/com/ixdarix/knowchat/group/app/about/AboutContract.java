/*
 * Pairs the About screen's presenter, which starts an update check from an UpdateVerifyOnPack,
 * with its view, which receives the parsed update reply to display.
 */
package com.ixdarix.knowchat.group.app.about;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;

/**
 * 说明：关于应用
 */

public interface AboutContract {

    interface Presenter {
        /**
         * 检查更新
         */
        void checkUpdate(UpdateVerifyOnPack onPack);
    }

    interface  AboutView extends MvpView {
        /**
         * 显示更新提示与操作
         * @param toPack
         */
        void showUpdate(UpdateVerifyToPack toPack);
    }
}
