/*
 * Handles the server reply to clearing intimacy with one member, identified by its index in the
 * fragment's member list when the request was sent. A success flag removes that row if the index
 * is still in range, then pushes the list into the adapter and refreshes the empty view. A failure
 * flag shows the server's error text, and an empty flag shows a busy message.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.EmptyIntimacyToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *@描述 亲密度清空
 *
 */
class IntimacyDeleteListener implements Response.Listener {
    final int position; //条目索引
    final NoticeIntimacyFragment fragment;


    IntimacyDeleteListener(NoticeIntimacyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {

        handleResponse((String) response);
    }


    public void handleResponse(String response) {

        fragment.refreshLayout.setRefreshing(false);

        EmptyIntimacyToPack toPack = EmptyIntimacyToPack.parse(response);

        if (null != toPack) {

            String returnFlag = toPack.returnFlag;
            String returnText = toPack.returnText;

            if (StringUtils.isNotEmpty(returnFlag)) {

                if (returnFlag.startsWith("#SUCCESS#")) {


                    // A reload can replace the list before this reply arrives, so the index is
                    // checked. For example, position 3 with only 2 members shows a failure toast,
                    // and the unchanged list is redisplayed.
                    if (position >= 0 && position < fragment.members.size()) {

                        fragment.members.remove(position);
                    } else {
                        ToastUtils.showToastText(fragment.context, "亲密度清空失败");
                    }

                    fragment.adapter.setNewData(fragment.members);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateEmptyView(fragment.members);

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
