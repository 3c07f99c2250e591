/*
 * Multi-type list adapter for invited users. Types 1 and 2 share holder_invite_reward and type 0
 * uses holder_invite_wait. For types 1 and 2, binding loads the avatar with Glide at 45dp and
 * picks a tag icon. Type 1 always gets the self tag, and type 2 gets the active or rest tag
 * depending on isActive. Type 0 rows and any other type receive no binding here.
 */
package com.ixdarix.knowchat.group.invite;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.common.manager.GlideOptionsFactory;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class InviteRewardAdapter extends BaseMultiItemQuickAdapter<InviteUserBean, BaseViewHolder> {

    /**
     * "1" is the only value that selects the active tag; any other value, including null, shows
     * the rest tag.
     */
    public static final String STATUS_ACTIVE = "1";
    public static final String STATUS_INACTIVE = "0";

    @Override
    protected void convert(BaseViewHolder holder, InviteUserBean data) {
        bindItem(holder, data);
    }

    public InviteRewardAdapter() {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        addItemType(1, R.layout.holder_invite_reward);
        addItemType(2, R.layout.holder_invite_reward);
        addItemType(0, R.layout.holder_invite_wait);
    }

    protected void bindItem(BaseViewHolder holder, InviteUserBean item) {

        switch (item.getItemType()) {
            case 1:
            case 2:
                // 45dp is converted to device pixels so Glide's head options size the avatar to
                // match the view.
                final int headPixelSize = DisplayUtil.dipToPx(mContext, 45.0F);
                RoundedImageView imageView = holder.getView(R.id.holder_invite_user_icon);

                Glide.with(mContext).load(item.getIconImage3()).apply(GlideOptionsFactory.createHeadOptions(headPixelSize)).into(imageView);

                ImageView invite_tag = holder.getView(R.id.iv_invite_tag);

                // Only types 1 and 2 reach this point, so one of these two branches always sets
                // the tag.
                if (item.getItemType() == 1) {
                    //我的icon
                    invite_tag.setImageResource(R.drawable.ic_invite_self_tag);
                } else if (item.getItemType() == 2) {

                    if (STATUS_ACTIVE.equals(item.getIsActive())) {
                        invite_tag.setImageResource(R.drawable.ic_invite_active_tag);
                    } else {
                        invite_tag.setImageResource(R.drawable.ic_invite_rest_tag);
                    }
                }

                break;
            default:
                break;
        }
    }
}
