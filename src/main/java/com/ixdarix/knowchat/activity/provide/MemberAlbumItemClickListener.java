/*
 * Opens a member's home page when a card in the provide list is tapped. Taps made while offline
 * only show a toast. Taps at a position outside the fragment's albums list are dropped. Other taps
 * are tracked with a card label derived from provideType before the person page starts.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class MemberAlbumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BaseProvideFragment owner;

    MemberAlbumItemClickListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 检查网络连接
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            ToastUtils.showToast(owner.context, R.string.kc_net_error);
        } else {
            // The position is checked against owner.albums, while the item itself is read from the
            // adapter.
            if (position >= 0 && position < owner.albums.size()) {
                // 获取选中项数据
                Object object = adapter.getItem(position);
                if (object instanceof MemberAlbum) {
                    MemberAlbum memberAlbum = (MemberAlbum) object;
                    // 发起埋点
                    String cardType = "同城";
                    if (1 == owner.provideType) {
                        cardType = "推荐";
                    } else if (3 == owner.provideType) {
                        cardType = "活跃";
                    } else if (4 == owner.provideType) {
                        cardType = "新人";
                    }
                    AnalyticsTracker.trackHomeCard(memberAlbum, cardType);

                    // 进入用户详情
                    if (StringUtils.isNotEmpty(memberAlbum.memberID)) {
                        // provideType 1 opens the page with enter type 10; every other type uses
                        // 1.
                        if(owner.provideType == 1){
                            PersonHomeActivity.startWithEnterType(owner.getActivity(), memberAlbum.memberID, 10);
                        }else{
                            PersonHomeActivity.startWithEnterType(owner.getActivity(), memberAlbum.memberID, 1);
                        }
                    }
                }
            }
        }
    }
}
