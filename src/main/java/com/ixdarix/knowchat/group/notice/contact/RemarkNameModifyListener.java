/*
 * Handles the reply to a remark-name change for one contact. On success it stores the server's
 * update timestamp under MemoName_NewestTimeStamp and saves the new remark for that member through
 * the fragment's relation cache. It then redraws the list and records an analytics event. On a
 * failure flag it toasts the server's message.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Response;
import com.ixdarix.knowchat.bean.RemarkNameBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.remarkname.MemoNameModifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class RemarkNameModifyListener implements Response.Listener<String> {

    final ContactListFragment fragment;
    final NearbyPerson contact;
    final String remarkName;

    RemarkNameModifyListener(ContactListFragment fragment, NearbyPerson contact, String remarkName) {
        this.fragment = fragment;
        this.contact = contact;
        this.remarkName = remarkName;
    }

    @Override
    public void onResponse(String response) {
        handleRemarkNameResponse(response);
    }

    public void handleRemarkNameResponse(String response) {
        MemoNameModifyToPack pack = MemoNameModifyToPack.parse(response);
        // A null pack or a null flag is dropped silently, with no toast.
        if (pack != null && pack.returnFlag != null) {
            String flag = pack.returnFlag;
            String message = StringUtils.extractErrorMessage(pack.returnText);
            // The flag only has to start with "#SUCCESS#", so a flag with extra text after it
            // still counts as success.
            if (flag.startsWith("#SUCCESS#")) {
                //保存更新时间戳
                EncryptedPrefs.putLong("MemoName_NewestTimeStamp",pack.getUpdateTimeStamp());
                RemarkNameBean remarkNameBean=new RemarkNameBean();
                remarkNameBean.setMemberID(contact.memberId);
                remarkNameBean.setRemarkName(remarkName);

                //存数据库
                fragment.relationCache.saveRemarkName(remarkNameBean);
                // Redraws every row so each one re-binds. The adapter reads remark names during
                // bind.
                fragment.adapter.notifyDataSetChanged();

                AnalyticsTracker.trackChangeMarkSuccess();
            }
            else {
                ToastUtils.showToastText(fragment.getActivity(), message);
            }
        }
    }
}
