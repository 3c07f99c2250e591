/*
 * Declares two nested interfaces that pair up operation by operation. MineRequestView extends
 * MvpPresenter and has one method per operation, each taking a non-null OnPack. The operations are
 * notice charging setting, balance query, personal centre query, and the audio and video charging
 * switch, charging setting and paid charge interval config. MineView extends MvpView and receives
 * the matching ToPack in a same-named on...Result method, plus hooks to revert switches, enable
 * price texts and show errors, failures, retry prompts and notices. The response callbacks in this
 * package call these result methods by name.
 */
package com.ixdarix.knowchat.group.mine;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;

public interface MineContract {
    /**
     * Nine methods, one for each operation listed in MineView's nine result methods.
     */
    interface MineRequestView extends MvpPresenter {
        void onNoticeChargingSettingModify(@NonNull NoticeChargingSettingModifyOnPack onPack);
        void onMyBalanceQuery(@NonNull MyBalanceQueryOnPack onPack);
        void onAudioChargingSwitchModify(@NonNull AudioChargingSwitchModifyOnPack onPack);
        void onPersonalCentreInformationQuery(@NonNull PersonalCentreInformationQueryOnPack onPack);
        void onAudioChargingSettingModify(@NonNull AudioChargingSettingModifyOnPack onPack);
        void onAudioPaidChargeIntervalConfigQuery(@NonNull AudioPaidChargeIntervalConfigQueryOnPack onPack);
        void onVideoChargingSettingModify(@NonNull VideoChargingSettingModifyOnPack onPack);
        void onVideoPaidChargeIntervalConfigQuery(@NonNull VideoPaidChargeIntervalConfigQueryOnPack onPack);
        void onVideoChargingSwitchModify(@NonNull VideoChargingSwitchModifyOnPack onPack);
    }
    /**
     * Implementers also inherit whatever MvpView requires, since this interface only adds methods.
     */
    interface MineView extends MvpView {
        /**
         * The message methods all take non-null text.
         */
        void revertVideoSwitch(@NonNull String tips);
        void revertAudioSwitch(@NonNull String flag);
        void showErrorMessage(@NonNull String message);
        void showLoadingFailure(@NonNull String promptMessage);
        void showRetryPrompt(@NonNull String message);
        void showNotice(@NonNull String notice);
        /**
         * Both enable methods take no arguments, so the view must already hold whatever price data
         * it shows.
         */
        void enableAudioPriceText();
        void enableVideoPriceText();
        void onAudioChargingSwitchModifyResult(@NonNull AudioChargingSwitchModifyToPack onSuccess);
        void onNoticeChargingSettingModifyResult(@NonNull NoticeChargingSettingModifyToPack onSuccess);
        void onPersonalCentreInformationQueryResult(@NonNull PersonalCentreInformationQueryToPack onSuccess);
        void onMyBalanceQueryResult(@NonNull MyBalanceQueryToPack onSuccess);
        void onAudioChargingSettingModifyResult(@NonNull AudioChargingSettingModifyToPack onSuccess);
        void onVideoChargingSwitchModifyResult(@NonNull VideoChargingSwitchModifyToPack onSuccess);
        void onAudioPaidChargeIntervalConfigQueryResult(@NonNull AudioPaidChargeIntervalConfigQueryToPack onSuccess);
        void onVideoChargingSettingModifyResult(@NonNull VideoChargingSettingModifyToPack onSuccess);
        void onVideoPaidChargeIntervalConfigQueryResult(@NonNull VideoPaidChargeIntervalConfigQueryToPack onSuccess);
    }
}
