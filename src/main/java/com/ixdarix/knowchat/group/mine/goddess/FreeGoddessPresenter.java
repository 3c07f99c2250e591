/*
 * Starts member loads for the free goddess list. loadMembers wraps the member ID in a browse pack
 * and builds its request through FreeGoddessRequestFactory, with a FreeGoddessBrowseCallback bound
 * to this presenter and view. It then queues the request with addRequest, and the callback later
 * reads this presenter's view to deliver the result.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.mine.FreeMshonorBrowseOnPack;
import com.ixdarix.knowchat.network.topack.mine.FreeMshonorBrowseToPack;


public class FreeGoddessPresenter extends BasePresenter<FreeGoddessContract.FreeGoddessContractView> implements FreeGoddessContract.FreeGoddessContractPresenter {

    private FreeGoddessRequestFactory requestFactory = new FreeGoddessRequestFactory();

    public FreeGoddessPresenter(FreeGoddessContract.FreeGoddessContractView view) {
        super(view);
    }

    @Override
    public void loadMembers(String memberId) {
        FreeMshonorBrowseOnPack onPack = new FreeMshonorBrowseOnPack(memberId);
        // The callback receives FreeMshonorBrowseToPack as its result class and the pack's own
        // request code.
        addRequest(requestFactory.buildRequest(onPack,new FreeGoddessBrowseCallback(this,view, FreeMshonorBrowseToPack.class,onPack.getRequestCode())));
    }

}
