/*
 * Passes a successful personal centre information response to the presenter's view after base
 * handling. Unlike the other charging callbacks here, it also drops a null response.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;

class PersonalCentreQueryCallback extends ViewResponseListener<PersonalCentreInformationQueryToPack> {
    final ChargingSettingPresenter presenter;

    PersonalCentreQueryCallback(ChargingSettingPresenter chargingSettingPresenter, MvpView view, Class<PersonalCentreInformationQueryToPack> responseToPackClass, String firegunAction) {
        super(view, responseToPackClass, firegunAction);
        presenter = chargingSettingPresenter;
    }

    @Override
    public void onSuccess( PersonalCentreInformationQueryToPack onSuccess) {
        super.onSuccess(onSuccess);
        // Both the view and the response must be non-null, which satisfies the @NonNull parameter
        // of onPersonalCentreInformationQueryResult.
        if ((presenter. view) != null && onSuccess != null) {
            presenter. view.onPersonalCentreInformationQueryResult(onSuccess);
        }
    }
}
