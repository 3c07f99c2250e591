/*
 * Presenter for the blacklist screen. It builds the browse and remove requests from on-packs and
 * hands them to the blacklist request helper, with callbacks that report back to the view. Each
 * request is then registered through the base class's addRequest.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberBlacklistBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;

public class ContactsPresenter extends BasePresenter<ContactsContract.BlackListView> implements ContactsContract.ContactsPresenterContract{

    /**
     * One helper per presenter, created during field initialisation before the constructor body
     * runs.
     */
    CommonRequests.BlacklistRequests requestHelper=new CommonRequests.BlacklistRequests();
    public ContactsPresenter(ContactsContract.BlackListView view) {
        super(view);
    }

    @Override
    public void browseBlacklist(String searchMemberID, String initTime) {
        MemberBlacklistBrowseOnPack onPack = new MemberBlacklistBrowseOnPack(searchMemberID, initTime);
        // The callback gets this presenter and the request code taken from the on-pack. Results
        // are later delivered through presenter.view, not the view passed here.
        Request request=requestHelper.requestBlacklistBrowse(onPack,new BlackListBrowseCallback(this,view,MemberBlacklistBrowseToPack.class, onPack.getRequestCode()));
        addRequest(request);
    }

    @Override
    public void removeFromBlacklist(String beMemberID){
        if(view!=null){
            // Only removal shows a loading indicator here; browsing shows none.
            view.showLoading();
        }
        MemberBlacklistDecreaseOnPack onPack=new MemberBlacklistDecreaseOnPack();
        onPack.setBeMemberID(beMemberID);
        // The acting member is the signed-in user from PrefsCache, and beMemberID is the member
        // being taken off the list.
        onPack.setMemberID(PrefsCache.getMemberId());
        Request request=requestHelper.requestBlacklistDecrease(onPack,new BlackListDecreaseCallback(this,view, MemberBlacklistDecreaseToPack.class, onPack.getRequestCode()));
        addRequest(request);
    }
}
