/*
 * Turns the contact fragment's list and attention calls into network requests. Each method builds
 * an outgoing packet and hands it to MemberContactsRequests together with a callback. The callback
 * is given this presenter, the view, the expected reply class and the packet's request code, and
 * the result is queued with addRequest. Replies reach the view through those callbacks, which read
 * presenter.view when the reply arrives. The browse methods take the init time and cursor from the
 * previous reply; the fragment sends "" and "0" for a first page.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.request.MemberContactsRequests;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberAttentionBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFansBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFriendBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberAttentionBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFansBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFriendBrowseToPack;

public class ContactPresenter extends BasePresenter<ContactsListeners.ContactsView> implements ContactsListeners.ContactsPresenterView {

    private MemberContactsRequests requestHelper = new MemberContactsRequests();

    public ContactPresenter(ContactsListeners.ContactsView view) {
        super(view);
    }

    @Override
    public void updateRemarkName(String initTime, String cursorPosition) {
        MemberFriendBrowseOnPack friendBrowsePacket = new MemberFriendBrowseOnPack(initTime, cursorPosition);
        addRequest(requestHelper.requestFriendBrowse(friendBrowsePacket,
                new FriendBrowseCallback(
                        this,
                        view,
                        MemberFriendBrowseToPack.class,
                        friendBrowsePacket.getRequestCode())));
    }

    @Override
    public void showFailure(String initTime, String cursorPosition) {
        MemberAttentionBrowseOnPack attentionPacket = new MemberAttentionBrowseOnPack(initTime, cursorPosition);
        addRequest(requestHelper.requestAttentionBrowse(attentionPacket,
                new MemberAttentionBrowseCallback(
                        this,
                        view,
                        MemberAttentionBrowseToPack.class,
                        attentionPacket.getRequestCode())));
    }

    @Override
    public void showRemarkResult(String initTime, String cursorPosition) {
        MemberFansBrowseOnPack fansPacket = new MemberFansBrowseOnPack(initTime, cursorPosition);
        addRequest(requestHelper.requestFansBrowse(fansPacket,
                new MemberFansBrowseCallback(
                        this,
                        view,
                        MemberFansBrowseToPack.class,
                        fansPacket.getRequestCode())));
    }

    @Override
    public void sendAttentionIncrease(MemberAttentionIncreaseOnPack packet) {
        addRequest(requestHelper.requestAttentionIncreaseWithListener(packet,
                new MemberAttentionIncreaseCallback(
                        this,
                        view,
                        MemberAttentionIncreaseToPack.class,
                        packet.getRequestCode())));
    }

    @Override
    public void sendAttentionDecrease(MemberAttentionDecreaseOnPack packet) {
        // Only the decrease shows the loading view before sending, and the view may be null.
        if (view != null)
            view.showLoading();
        addRequest(requestHelper.requestAttentionDecrease(packet,
                new MemberAttentionDecreaseCallback(
                        this,
                        view,
                        MemberAttentionDecreaseToPack.class,
                        packet.getRequestCode())));
    }

}
