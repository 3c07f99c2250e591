/*
 * Routes taps on the child views of a dynamic-feed row to the owning NearbyDynamicFragment, keyed
 * by the tapped view's id. The ids cover follow, comment, view record, like toggle, profile,
 * detail page, tag action and deletion. Items that are not Dynamic objects are ignored. The
 * detail-page case passes the fragment's paging cursor (lastDynamicId, lastTimestamp) along with a
 * label picked from dynamicType.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicAuditor;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;

class DynamicChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final NearbyDynamicFragment owner;

    DynamicChildClickListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Dynamic) {
            final Dynamic Dynamic = (Dynamic) object;
            switch (view.getId()) {
                case R.id.tv_attention:
                    owner.followMember(Dynamic.dynamicId);
                    break;
                case R.id.ivComment:
                    // anchorIndex must be set before the dialog opens, because the comment
                    // response handler later redraws the row at that index.
                    owner.anchorIndex = position;
                    owner.showCommentDialog(Dynamic);
                    break;
                case R.id.ivVideoChat:
                    owner.recordDynamicView(Dynamic);
                    break;
                case R.id.ivPraise:
                    // The like state lives in createTime as the strings "Yes" and "No". Any value
                    // other than "Yes", including null, counts as not liked, so a tap on such an
                    // item likes it. The count and flag change locally before the request is sent;
                    // then the row is redrawn and the icon animated.
                    synchronized (Dynamic) {
                        if ("Yes".equals(Dynamic.createTime)) {
                            Dynamic.createTime = "No";//取消点赞
                            Dynamic.praiseCount--;
                            owner.submitDynamicLike(false, Dynamic.dynamicId, Dynamic.dynamicKey);
                        } else {
                            Dynamic.createTime = "Yes";//点赞
                            Dynamic.praiseCount++;
                            owner.submitDynamicLike(true, Dynamic.dynamicId, Dynamic.dynamicKey);
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("Like_Access", "动态");
                            Analytics.track("LikeMoments");
                        }
                        owner.adapter.notifyItemChanged(position);
                        owner.playScaleAnimation(view);
                    }
                    break;
                case R.id.ivIcon:
                    PersonHomeActivity.startWithEnterType(owner.context, Dynamic.dynamicId, 3);
                    break;
                case R.id.expand_collapse:
                case R.id.expandable_text:
                    // Maps dynamicType "Newest" and "Attention" to their labels; any other value,
                    // including null, falls back to the nearby label.
                    DynamicDetailActivity.start(owner.context,
                            "Newest".equals(owner.dynamicType) ? "最新" : "Attention".equals(owner.dynamicType) ? "关注" : "附近",
                            Dynamic.dynamicId, Dynamic.dynamicKey,
                            owner.lastDynamicId, owner.lastTimestamp);
                    break;
                case R.id.tv_jump_text://跳转
                    if (StringUtils.isNotEmpty(Dynamic.extraTag)) {
                        owner.handleDynamicAction(Dynamic);
                    }
                    break;
                case R.id.tvDelete:
                    new DynamicAuditor().submitAudit(owner.context, Dynamic.dynamicKey, owner.memberId, new DynamicRemoveListener(this));
                    break;
                default:
                    break;
            }
        }
    }
}
