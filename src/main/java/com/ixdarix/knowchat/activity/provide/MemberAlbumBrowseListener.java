/*
 * Applies a member album list reply to the provide fragment. The reply is parsed into
 * MemberAlbumBrowseToPack. On exact success it either replaces the list (an initial load, or a
 * recommend-tab reload from index 0) or appends a page, then stores the paging cursor, end flag
 * and dialer type on the fragment. Failure codes are tracked, and the forced-update and
 * login-forbidden codes log the user out with a callback that opens fast login. The progress ring
 * and refresh animation are cleared after every reply, parsed or not.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.MemberAlbumBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class MemberAlbumBrowseListener implements Response.Listener {
    final BaseProvideFragment owner;

    MemberAlbumBrowseListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    public void handleBrowseResult(String result) {
        // 分析用户相册列表响应数据包
        MemberAlbumBrowseToPack memberAlbumBrowseToPack = MemberAlbumBrowseToPack.parse(result);
        // 检查是否响应成功
        if (memberAlbumBrowseToPack != null) {
            String code = memberAlbumBrowseToPack.returnFlag;
            String msg = StringUtils.extractErrorMessage(memberAlbumBrowseToPack.returnText);
            // A flag with text after #SUCCESS# counts as an error and only shows msg; the list and
            // paging state stay untouched.
            if (code.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(code)) {

                    // The first-load timer ends on any successful reply while firstLoad is set on
                    // provideType 1; firstLoad is not cleared here.
                    if (owner.firstLoad && owner.provideType == 1) {
                        // 结束首次加载计时
                        AnalyticsTracker.endProvideReqTimer();
                    }


                    // 成功处理返回结果
                    if ("initData".equals(owner.loadType)) {
                        // 清空旧数据
                        owner.recyclerView.getRecycledViewPool().clear();
                        // Recycled views are dropped and the adapter is notified of the empty list
                        // before new items go in, so no old holders are reused for the fresh list.
                        owner.albums.clear();
                        owner.adapter.notifyDataSetChanged();

                        // Ads load only when the fresh list has items; a null or empty reply hides
                        // the banner and turns on the adapter's empty view.
                        if (memberAlbumBrowseToPack.getMemberAlbums() != null && memberAlbumBrowseToPack.getMemberAlbums().size() > 0) {
                            owner.albums.addAll(memberAlbumBrowseToPack.getMemberAlbums());
                            owner.adapter.notifyDataSetChanged();

                            // 加载横幅广告位
                            owner.loadAdvertisements();
                        } else {
                            // 隐藏横幅
                            owner.hideBanner();

                            // 查无结果
                            owner.adapter.notifyDataSetChanged();
                            owner.adapter.isUseEmpty(true);
                        }


                    } else {
                        // 加载更多页数据
                        if (memberAlbumBrowseToPack.getMemberAlbums() != null && memberAlbumBrowseToPack.getMemberAlbums().size() > 0) {
                            // 从头加载时替换整个列表
                            if (owner.provideType == 1 && owner.startIndex.equals("0") && owner.freeChatLoadType.equals("initData")) {
                                // 清空旧数据
                                owner.recyclerView.getRecycledViewPool().clear();
                                owner.albums.clear();
                                owner.adapter.notifyDataSetChanged();

                                owner.albums.addAll(memberAlbumBrowseToPack.getMemberAlbums());
                                owner.adapter.notifyDataSetChanged();

                                // 加载横幅广告位
                                owner.loadAdvertisements();
                            } else {
                                // Otherwise the page is appended and the load-more state is marked
                                // complete so the adapter can request the next page.
                                owner.adapter.addData(memberAlbumBrowseToPack.getMemberAlbums());
                                owner.adapter.loadMoreComplete();
                            }
                        } else {
                            // 没有更多数据了
                            ToastUtils.showToast(owner.context, R.string.kc_no_more_data);
                            // A missing or empty page ends load-more after a no-more-data toast.
                            owner.adapter.loadMoreEnd(true);
                        }
                    }
                    // The cursor, end flag and dialer type are stored after every exact success,
                    // including empty pages, so the next request starts from the server's index.
                    owner.startIndex = memberAlbumBrowseToPack.getStartIndex();
                    owner.loadMoreFlag = memberAlbumBrowseToPack.getIsListEnd();
                    owner.dialerType = memberAlbumBrowseToPack.getDialerType();

                } else {
                    // 显示错误信息
                    ToastUtils.showToastText(owner.context, msg);
                }

            } else {

                // Every non-success flag is reported with the browse URL and message before the
                // specific handling below.
                AnalyticsTracker.trackImageLoadFail(owner.browsePack.getMemberAlbumBrowseUrl(), msg);

                // Both logout branches give LogoutHelper.logout a callback holding msg; the
                // forced-update callback also takes the parsed pack for its download URL.
                if ("#FAILURE#$ForceUpdate_Error$".equals(code)) {
                    // 强制更新，跳转登录界面
                    LogoutHelper.logout(owner.context, new LoginRedirectCallback(this, msg, memberAlbumBrowseToPack));
                } else if ("#FAILURE#$Login_Forbid$".equals(code)) {
                    LogoutHelper.logout(owner.context, new LoginForbidCallback(this, msg));
                } else {
                    ToastUtils.showToastText(owner.context, msg);
                }
            }
        }

        // Null parses reach this point as well, with no message shown at all.
        owner.progressRing.setVisibility(View.GONE);
        // 结束刷新动画
        owner.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response) {
        handleBrowseResult((String) response);
    }
}
