/*
 * MVP contract for the person home screen. PersonHomeActions is implemented by
 * PersonHomePresenter, which sends each request through PersonHomeModel. PersonHomeView is what
 * the response callbacks call when results arrive. The loading methods that the presenter and
 * callbacks use come from MvpView.
 */
package com.ixdarix.knowchat.group.person.home;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

public interface PersonHomeContract {

    interface PersonHomeActions {

        /**
         * Handled with OfferCallVerifySimpleCallback, which opens the call offer on any successful
         * response.
         */
        void offerCallVerify(OfferCallVerifyOnPack pack);

        /**
         * Handled with OfferCallVerifyCallback, which first sends responses with both flags at "0"
         * to showFreeLimit.
         */
        void offerCallVerifyNoFree(OfferCallVerifyOnPack pack);

        /**
         * The presenter puts the first argument in the pack's MemberID and the second in
         * MyMemberID.
         */
        void queryPersonHome(String beMemberId, String myMemberId);

        void addBlacklist(String beMemberId, String memberId);

        void removeBlacklist(String beMemberId, String memberId);

        void increaseVisitor(MemberVisitorIncreaseOnPack pack);

        void browsePrivateStory(PrivateStoryBrowseOnPack pack);
    }

    interface PersonHomeView extends MvpView {

        void showFreeLimit();

        void showOfferCall(String chatType, String callIMType, String isBalanceEnough, String isHasPickTime);

        /**
         * Called by both offer-verify callbacks only for the three free-limit return flags.
         */
        void showFailure(ResponseData responseData, String chatType, String callIMType);

        /**
         * Called by PersonHomeInfoQueryCallback on success, followed by hideLoading.
         */
        void showPersonHome(PersonHomeInfoQueryToPack toPack);

        void onBlacklistIncreased(MemberBlacklistIncreaseToPack toPack);

        void onBlacklistDecreased(MemberBlacklistDecreaseToPack toPack);

        void onPrivateStoryBrowsed(PrivateStoryBrowseToPack toPack);

        /**
         * Called by PersonHomeInfoQueryCallback from onFinish whenever the presenter has a view.
         */
        void showNetworkError();

        /**
         * Called by PersonHomeInfoQueryCallback from onFailure, followed by hideLoading.
         */
        void showQueryError();
    }
}
