package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.IPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

/**
 * Contract between the recharge screen and its presenter.
 */
public interface RechargeContract {

    interface View extends MvpView {

        void showPackageConfig(CurPayPackageConfigBrowseToPack pack);

        /**
         * The package config request failed.
         */
        void onLoadFailed();

        void showHallAdvertise(HallAdvertiseQueryToPack pack);

        /**
         * The advertisement request failed.
         */
        void showError(ResponseData data);
    }

    interface Presenter extends IPresenter {

        void loadPackageConfig(CurPayPackageConfigBrowseOnPack onPack);

        void loadHallAdvertise(HallAdvertiseQueryOnPack advertiseQueryOnPack);
    }
}
