/*
 * Parses the intimacy browse response and updates the fragment. A "#SUCCESS#" flag swaps in the
 * male member list, queries those members' online status, installs a new adapter and updates the
 * empty view. A "#FAILURE#" flag toasts the message extracted from the server text, and an empty
 * flag toasts a server-busy message. A null parse result leaves the screen with the empty view
 * hidden and refreshing stopped.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.network.topack.IntimacyBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class IntimacyResponseListener implements Response.Listener<String> {
    final NoticeIntimacyFragment fragment;

    IntimacyResponseListener(NoticeIntimacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

        // The empty view is hidden up front, and only the success path calls updateEmptyView
        // again. On failure or an unparsable response it therefore stays hidden.
        fragment.emptyView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);

        IntimacyBrowseToPack result = IntimacyBrowseToPack.parse(response);
        if(result != null) {
            String flag = result.returnFlag;
            String text = result.returnText;
            if(StringUtils.isNotEmpty(flag)) {
                if(flag.startsWith("#SUCCESS#")) {
                    List<IntimacyMembersBean> members = result.getMaleMembers();
                    if(members != null) {
                        // The old list object is emptied before the field is pointed at the parsed
                        // list, so any other holder of the old list sees it empty.
                        fragment.members.clear();
                        fragment.members = members;

                        fragment.  queryOnlineStatus(members);

                        // A fresh adapter is built for every successful response instead of
                        // refilling the old one.
                        fragment.adapter = fragment.new IntimacyMembersBrowseAdapter(members);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                        fragment.updateEmptyView(fragment.members);
                    }
                }
                if(flag.startsWith("#FAILURE#")) {
                    ToastUtils.showToastText(fragment.getActivity(), StringUtils.extractErrorMessage(text));
                }
            } else {
                ToastUtils.showToast(fragment.getActivity(), R.string.kc_response_server_busy);
            }
        }


    }
}
