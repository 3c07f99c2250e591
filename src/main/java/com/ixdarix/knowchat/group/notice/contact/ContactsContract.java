/*
 * Pairs the blacklist view callbacks with the presenter operations. Browse answers through
 * onBlacklistLoaded or onBlacklistFailed, and removal through onBlacklistRemoved.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;

public class ContactsContract {

    interface BlackListView extends MvpView {
        void onBlacklistRemoved(MemberBlacklistDecreaseToPack pack);

        void onBlacklistLoaded(MemberBlacklistBrowseToPack pack);

        /**
         * Only the browse path reports failure; removal has no failure callback.
         */
        void onBlacklistFailed();
    }

    interface ContactsPresenterContract extends MvpPresenter {
        void removeFromBlacklist(String beMemberID);

        void browseBlacklist(String searchMemberID,String initTime);
    }
}
