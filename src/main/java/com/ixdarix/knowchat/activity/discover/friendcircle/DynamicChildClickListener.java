/*
 * Routes taps on the child views of a moments-list row to the activity. The clicked view's id
 * picks the action, and the item at the position is used only when it is a Dynamic. Most branches
 * call DynamicListActivity methods or start another screen. Deletion goes through DynamicAuditor
 * with DeleteDynamicCallback, and praise flips the item's local state before the server is told.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailActivity;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicAuditor;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;

/** 列表子类监听器 */
class DynamicChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final DynamicListActivity activity;

    DynamicChildClickListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        Object surface = adapter.getItem(position);
        // Any item that is not a Dynamic, including null, makes the tap do nothing.
        if (surface instanceof Dynamic) {
            final Dynamic item = (Dynamic) surface;

            switch (view.getId()) {
                case R.id.ivIcon: // 点击头像
                    PersonHomeActivity.startWithEnterType(activity.context, item.dynamicId, 3);
                    break;

                case R.id.tv_attention: // 关注好友
                    activity.followMember(item.dynamicId);
                    break;

                case R.id.tv_jump_text: // 点击内容跳转信息
                    // With an empty extraTag, the tap does nothing.
                    if (StringUtils.isNotEmpty(item.extraTag)) {
                        activity.handleJump(item);
                    }
                    break;

                case R.id.expand_collapse:
                case R.id.expandable_text: // 点击跳转详情
                    // The expand toggle and the text body both open the detail page titled
                    // "TA的动态", with the last two arguments empty.
                    DynamicDetailActivity.start(activity.context, "TA的动态", item.dynamicId, item.dynamicKey, "","");
                    break;

                case R.id.tvDelete: // 删除自己的一条动态信息
                    new DynamicAuditor().submitAudit(activity.context, item.dynamicKey, activity.currentMemberId, new DeleteDynamicCallback(this));
                    break;

                case R.id.ivVideoChat: // 拨打视频音频
                    activity.recordBrowse(item);
                    break;

                case R.id.ivComment: // 评论窗口
                    // The position is stored before the dialog opens so that
                    // CommentResponseListener can refresh this same row after the comment
                    // succeeds.
                    activity.clickedPosition = position;
                    activity.showCommentDialog(item);
                    break;

                case R.id.ivPraise: // 点赞或取消点赞
                    // The flag, the count and the request are all changed while holding this
                    // item's lock.
                    synchronized (item) {
                        // createTime holds "Yes" when the item is already praised. For example,
                        // "Yes" with praiseCount 5 becomes "No" with 4 and sends
                        // praiseDynamic(false). Any other value, including null, becomes "Yes"
                        // with 6 and sends praiseDynamic(true).
                        if ("Yes".equals(item.createTime)) {// 已点赞则取消
                            item.createTime = "No";
                            item.praiseCount--;
                            activity.praiseDynamic(false, item.dynamicId, item.dynamicKey);
                        } else {
                            item.createTime = "Yes";
                            item.praiseCount++;
                            activity.praiseDynamic(true, item.dynamicId, item.dynamicKey);

                            HashMap<String, Object> property = new HashMap<>();
                            property.put("Like_Access","动态");
                            Analytics.track("LikeMoments");
                        }
                        // The row is redrawn with the new count, then the tapped icon plays the
                        // scale animation.
                        activity.adapter.notifyItemChanged(position);
                        activity.playScaleAnimation(view);
                    }
                    break;
            }
        }
    }
}
