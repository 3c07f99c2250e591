/*
 * Declares the two sides of the contacts screen's presenter–view contract as nested interfaces.
 * The presenter side takes follow and unfollow request packs and remark-name updates. The view
 * side receives parsed replies for following, unfollowing and the three list browses, plus a
 * common load failure.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberAttentionBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFansBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFriendBrowseToPack;

/**
 * Interface definitions for the contacts module (Attention/Fans/Friends).
 */
public class ContactsListeners {

    /**
     * Presenter actions that the View can invoke on Presenter
     */
    interface ContactsPresenterView extends MvpPresenter {
        /**
         * The pack arrives fully built; in this package the caller sets the target and sender
         * member ids on it before calling.
         */
        void sendAttentionIncrease(MemberAttentionIncreaseOnPack onPack);

        void sendAttentionDecrease(MemberAttentionDecreaseOnPack onPack);

        void updateRemarkName(String memberId, String newRemarkName);
        
        void showRemarkResult(String userId, String result);
        
        void showFailure(String error, String errorInfo);
    }

    /**
     * Network response updates from Presenter to View
     * Combines listeners for Attention/Fans/Friends features
     */
    interface ContactsView extends MvpView {
        // Attention feature
        void onAttentionIncreased(MemberAttentionIncreaseToPack response);
        /**
         * The response callbacks in this package call methods of these names on the presenter's
         * view, and only after checking that the view and the response are non-null.
         */
        void onAttentionDecreased(MemberAttentionDecreaseToPack response);
        void onAttentionBrowsed(MemberAttentionBrowseToPack response);
        
        // Fans feature
        void onFansBrowsed(MemberFansBrowseToPack response);
        
        // Friends feature
        void onFriendsBrowsed(MemberFriendBrowseToPack response);
        
        // Common
        void onLoadFailed();
    }
}
