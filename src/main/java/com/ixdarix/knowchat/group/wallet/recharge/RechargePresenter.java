/*
 * Loads the recharge screen's data for the view. Each load method shows loading if a view is
 * attached, then builds a request whose callback holds this presenter, the view, the expected
 * response class and the pack's request code. The request is registered through addRequest. The
 * two requesters are created once per presenter and shared by all loads.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.request.HallAdvertiseRequests;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;

public class RechargePresenter extends BasePresenter<RechargeContract.View>
        implements RechargeContract.Presenter {

    private CurPayPackageRequester requester = new CurPayPackageRequester() ;
    private HallAdvertiseRequests advertiseRequester = new HallAdvertiseRequests() ;

    public RechargePresenter(RechargeContract.View view) {
        super(view);
    }

    @Override
    public void loadPackageConfig(CurPayPackageConfigBrowseOnPack onPack) {
        // Only showLoading is guarded. The callback below receives the view reference even when it
        // is null.
        if (view != null){
            view.showLoading();
        }
        // The response is parsed as CurPayPackageConfigBrowseToPack and matched by the pack's
        // request code.
        addRequest(requester.request(onPack, new PackageConfigBrowseCallback(this, view , CurPayPackageConfigBrowseToPack.class , onPack.getRequestCode())));
    }

    @Override
    public void loadHallAdvertise(HallAdvertiseQueryOnPack advertiseQueryOnPack) {
        if (view != null){
            view.showLoading();
        }
        // Same pattern as loadPackageConfig, with HallAdvertiseRequests building the request and
        // the response parsed as HallAdvertiseQueryToPack.
        addRequest(advertiseRequester.requestHallAdvertiseQuery(advertiseQueryOnPack, new HallAdvertiseCallback(this , view , HallAdvertiseQueryToPack.class , advertiseQueryOnPack.getRequestCode())));
    }
}
