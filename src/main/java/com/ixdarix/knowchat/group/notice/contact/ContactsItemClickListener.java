/*
 * Routes taps on child views of a contact row to the matching action, using the item at the tapped
 * position and the owning list fragment's state. It records the position on the fragment first,
 * then either opens the remark-name editor, seeded from the fragment's relation cache and wired to
 * a listener that later calls back into the fragment, or, for the action button, chooses between
 * the unfollow dialog and a follow request by the fragment's list type and the contact's relation
 * string.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.remarkname.RemarkNameDialog;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;

/**
 * Listener for contacts RecyclerView item click events.
 * Handles remark name editing and attention/friend action buttons.
 */
class ContactsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final ContactListFragment fragment;

    ContactsItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter contactsAdapter, View view, int position) {
        // Stored before any branch, so later callbacks on the fragment can tell which row changed,
        // even for view ids not handled below.
        fragment.clickedPosition = position;
        NearbyPerson contact = (NearbyPerson) contactsAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_remark_name:
                // isVip stands for active VIP. Without it a pay
                // dialog opens with 12: SVIP for female users, VIP otherwise.
                if (fragment.isVip) {
                    //已开通VIP
                    AnalyticsTracker.trackChangeMark(true);
                    // The current remark is kept on the fragment as pendingTag and also seeds the
                    // dialog's text.
                    fragment.pendingTag = fragment.relationCache.getRemarkName(contact.memberId);
                    fragment.remarkName = new RemarkNameDialog(fragment.getActivity(),
                            fragment.pendingTag, new RemarkNameChangeListener(this, contact));
                    // Touches outside the dialog do not dismiss it, so it closes only through its
                    // own controls.
                    fragment.remarkName.setCanceledOnTouchOutside(false);
                    fragment.remarkName.show();
                } else {
                    AnalyticsTracker.trackChangeMark(false);
                    if (PrefsCache.isFemale()) {
                        SVipPayPackageDialogActivity.start(fragment.getActivity(), 12);
                    } else {
                        VipPayPackageDialogActivity.start(fragment.getActivity(), 12);
                    }
                }
                break;
            case R.id.tv_contacts_action:
                // Types 1 and 3 always show the unfollow dialog, type 2 decides by the contact's
                // realName, and any other type does nothing.
                if (fragment.type == 3 || fragment.type == 1) {
                    fragment.showDecreaseDialog(contact);
                } else if (fragment.type == 2) {
                    // realName holds a relation keyword here; the comparisons are case-sensitive,
                    // and a realName matching none of the four does nothing. Example: type 2 with
                    // realName Fans builds a follow request.
                    if ("Friend".equals(contact.realName) || "Attention".equals(contact.realName)) {//取消关注
                        fragment.showDecreaseDialog(contact);
                    } else if ("Fans".equals(contact.realName) || "Strager".equals(contact.realName)) {
                        // The request carries the contact as the target and the signed-in member
                        // id from PrefsCache as the sender.
                        MemberAttentionIncreaseOnPack onPack = new MemberAttentionIncreaseOnPack();
                        onPack.setBeMemberID(contact.memberId);
                        onPack.setMemberID(PrefsCache.getMemberId());
                        ((ContactPresenter) fragment.presenter).sendAttentionIncrease(onPack);
                        // Logged with a fixed label right after the request is handed to the
                        // presenter, before any reply arrives.
                        AnalyticsTracker.trackInterest("\u5173\u7cfb\u5217\u8868");
                    }
                }
                break;
        }
    }
}
