/*
 * Presenter for the person home screen. Each action builds or receives a request pack, wraps a new
 * callback around this presenter and its view, asks the model for the Request, and passes it to
 * addRequest. Callbacks read presenter.view when the response arrives, not when the request is
 * sent. Only the profile query and the two offer-verify actions show loading first, and their
 * callbacks are responsible for the later view updates.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberVisitorIncreaseToPack;
import com.ixdarix.knowchat.network.topack.OfferCallVerifyToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

public class PersonHomePresenter extends BasePresenter<PersonHomeContract.PersonHomeView> implements PersonHomeContract.PersonHomeActions {

    /**
     * One model per presenter, created in the constructor.
     */
    private PersonHomeModel model;

    public PersonHomePresenter(PersonHomeContract.PersonHomeView view) {
        super(view);
        model = new PersonHomeModel();
    }

    /**
     * No loading is shown here. The first argument becomes BeMemberID and the second becomes
     * MemberID.
     */
    @Override
    public void addBlacklist(String beMemberId, String memberId) {

        MemberBlacklistIncreaseOnPack onPack = new MemberBlacklistIncreaseOnPack();
        onPack.setBeMemberID(beMemberId);
        onPack.setMemberID(memberId);

        // The pack's request code is handed to the callback along with the view and the response
        // class used by the base listener.
        addRequest(model.requestBlacklistIncrease(onPack, new MemberBlacklistIncreaseCallback(this, view,
                MemberBlacklistIncreaseToPack.class,
                onPack.getRequestCode())));
    }

    /**
     * The same as addBlacklist, but it calls the decrease request and callback.
     */
    @Override
    public void removeBlacklist(String beMemberId, String memberId) {

        MemberBlacklistDecreaseOnPack onPack = new MemberBlacklistDecreaseOnPack();
        onPack.setBeMemberID(beMemberId);
        onPack.setMemberID(memberId);

        addRequest(model.requestBlacklistDecrease(onPack, new MemberBlacklistDecreaseCallback(this, view,
                MemberBlacklistDecreaseToPack.class,
                onPack.getRequestCode())));
    }

    /**
     * The first argument goes to MemberID and the second to MyMemberID. For example,
     * queryPersonHome(viewedId, ownId) asks for viewedId's home as seen by ownId.
     */
    @Override
    public void queryPersonHome(String memberId, String myMemberId) {
        // Loading is shown only when a view is attached, but the request is sent either way.
        if (null != view) {
            view.showLoading();
        }

        PersonHomeInfoQueryOnPack onPack = new PersonHomeInfoQueryOnPack();
        onPack.setMemberID(memberId);
        onPack.setMyMemberID(myMemberId);

        addRequest(model.queryPersonHome(onPack, new PersonHomeInfoQueryCallback(this, view,
                    PersonHomeInfoQueryToPack.class,
                    onPack.getRequestCode())));
    }

    /**
     * The caller's pack is passed to the callback twice: once for its request code and once so the
     * callback can read its chat type.
     */
    @Override
    public void offerCallVerify(OfferCallVerifyOnPack pack) {
        if (null != view) {
            view.showLoading();
        }

        addRequest(model.offerCallVerify(pack, new OfferCallVerifySimpleCallback(this, view,
                OfferCallVerifyToPack.class,
                pack.getRequestCode(),
                pack)));
    }

    /**
     * This matches offerCallVerify except for the callback, which adds the free-limit check on
     * both success and failure.
     */
    @Override
    public void offerCallVerifyNoFree(OfferCallVerifyOnPack pack) {
        if (null != view) {
            view.showLoading();
        }

        addRequest(model.offerCallVerify(pack,
                new OfferCallVerifyCallback(this, view,
                        OfferCallVerifyToPack.class,
                        pack.getRequestCode(),
                        pack)));
    }

    /**
     * Sent without loading. Its callback passes nothing to the view.
     */
    @Override
    public void increaseVisitor(MemberVisitorIncreaseOnPack pack) {
        addRequest(model.increaseVisitor(pack, new MemberVisitorIncreaseCallback(this, view,
                        MemberVisitorIncreaseToPack.class,
                        pack.getRequestCode())));
    }

    /**
     * Sent without loading. The callback forwards the response to onPrivateStoryBrowsed.
     */
    @Override
    public void browsePrivateStory(PrivateStoryBrowseOnPack pack) {
        addRequest(model.browsePrivateStory(pack, new PrivateStoryBrowseCallback(this, view,
                PrivateStoryBrowseToPack.class,
                pack.getRequestCode())));
    }
}
