/*
 * Handles the server reply to an intimacy list query and writes the results straight into the
 * fields of NoticeIntimacyFragment. It stops the refresh spinner and parses the reply. A success
 * flag replaces the member list, starts an online-status lookup, builds a fresh adapter and
 * updates the empty view. A failure flag shows the server's error text, and a blank flag shows a
 * busy message.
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

/**
 *@描述 查看亲密度关系
 *
 */
class IntimacyBrowseListener implements Response.Listener {

    final NoticeIntimacyFragment fragment;

    IntimacyBrowseListener(NoticeIntimacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        handleResponse((String) response);
    }


    public void handleResponse(String response) {

        // The spinner and empty view are reset before parsing, so both are cleared even when the
        // reply cannot be parsed and nothing else runs.
        fragment.refreshLayout.setRefreshing(false);
        fragment.emptyView.setVisibility(View.GONE);


        IntimacyBrowseToPack toPack = IntimacyBrowseToPack.parse(response);

        if (null != toPack) {

            String returnFlag = toPack.returnFlag;
            String returnText = toPack.returnText;

            if (StringUtils.isNotEmpty(returnFlag)) {

                if (returnFlag.startsWith("#SUCCESS#")) {

                    List<IntimacyMembersBean> members = toPack.getFemaleMembers();
                    if (null != members) {

                        fragment.members.clear();

                        // The old list is emptied and the field then points at the parsed list, so
                        // later deletions by index act on this new list.
                        fragment.members = members;

                        fragment.queryOnlineStatus(members);

                        fragment.adapter = fragment.new IntimacyMembersBrowseAdapter(members);
                        fragment.recyclerView.setAdapter(fragment.adapter);

                        fragment.updateEmptyView(fragment.members);

                    }
                }

                if (returnFlag.startsWith("#FAILURE#")) {

                    ToastUtils.showToastText(fragment.getActivity(), StringUtils.extractErrorMessage(returnText));
                }

            } else {

                ToastUtils.showToast(fragment.getActivity(), R.string.kc_response_server_busy);
            }
        }

    }
}
