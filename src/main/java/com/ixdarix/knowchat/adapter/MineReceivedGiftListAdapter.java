/*
 * Lists received gift records with the sender's name, avatar, badges, gift name, price, count and
 * relative time. Names come from the RemarkNameDatabase first. Times are measured against the
 * moment the adapter was created, not the moment each row is bound.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.ReceivedGiftRecord;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

public class MineReceivedGiftListAdapter extends BaseQuickAdapter<ReceivedGiftRecord,BaseViewHolder> {

    private RemarkNameDatabase userCache;
    /**
     * Fixed at construction, so relative times stay consistent across rebinds but grow stale while
     * the list stays open.
     */
    private long createTime;

    @Override
    protected void convert(BaseViewHolder helper, ReceivedGiftRecord item) {
        convertGift(helper,item);
    }

    public MineReceivedGiftListAdapter() {
        super(R.layout.mine_receivedgift_list_item);
        createTime = System.currentTimeMillis();

    }

    protected void convertGift(BaseViewHolder holder, ReceivedGiftRecord item) {
        userCache = RemarkNameDatabase.getInstance(mContext);

        ImageView mIvHonor = (ImageView) holder.getView(R.id.ivHonorGrades);
        ImageView mIvIcon = (ImageView) holder.getView(R.id.ivIcon);

        // A remark name takes priority over the nickname. If both are empty, the view is
        // cleared.
        String remarkName = userCache.getRemarkName(item.beMemberId);
        TextView tv = (TextView) holder.getView(R.id.tvNickName);
        if (StringUtils.isBlank(remarkName)) {
            if (StringUtils.isNotEmpty(item.nickname)) {
                tv.setText(item.nickname);
            } else {
                tv.setText("");
            }
        } else {
            tv.setText(remarkName);
        }

        ImageView mIvVip = (ImageView) holder.getView(R.id.ivVIP);

        TextView mTvPrice = (TextView) holder.getView(R.id.tvGiftPrice);
        //礼物名称
        TextView tvGiftName = (TextView) holder.getView(R.id.tvGiftName);
        TextView mTvCount = (TextView) holder.getView(R.id.tvGiftNum);
        TextView mTvTime = (TextView) holder.getView(R.id.tvGiftTime);


        // Only role types 2001 and 2002 can show a grade badge, and only when roleLevel has an
        // icon in RoleIconMap.gradeIcons; otherwise the badge is removed from the layout.
        if (StringUtils.isEqual(item.roleType, "2001")
                || StringUtils.isEqual(item.roleType, "2002")) {
            Integer roleIcon = RoleIconMap.gradeIcons.get(item.roleLevel);
            if (roleIcon != null) {
                mIvHonor.setVisibility(View.VISIBLE);
                mIvHonor.setImageResource(roleIcon);
            } else {
                mIvHonor.setVisibility(View.GONE);
            }
        } else {
            mIvHonor.setVisibility(View.GONE);
        }

        GlideHelper.withContext(mContext).load(item.iconImage).placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).circleCrop().into(mIvIcon);

        // The VIP mark shows only for the exact string "Yes"; null or any other value hides it.
        if ("Yes".equals(item.vipStatus)) {
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        // The price is inserted into the kc_received_gift_price format string.
        mTvPrice.setText(String.format(mContext.getString(R.string.kc_received_gift_price), item.price));

        tvGiftName.setText(item.giftName);//礼物名称

        // No count is shown for gift id 12 or for a single gift; otherwise a sum of 3 reads "X3".
        if ("12".equals(item.giftId) || "1".equals(item.sum)) {
            mTvCount.setText("");
        } else {
            mTvCount.setText("X" + item.sum);
        }
        // Formats addTime relative to createTime through DateTextUtils.
        mTvTime.setText(DateTextUtils.formatRelativeTo(item.addTime, createTime));

    }

}
