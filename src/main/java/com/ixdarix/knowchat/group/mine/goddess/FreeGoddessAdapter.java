/*
 * Binds free goddess members to fixed-size cards in a two-column grid. Card size is computed once
 * in the constructor from the screen width. Each bind sizes the card root, loads the cover at that
 * size with Glide, links the avatar to the member's profile and registers the call button as a
 * child-click target.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;

import java.util.List;

public class FreeGoddessAdapter extends BaseQuickAdapter<FreeGoddessMembers, BaseViewHolder> {

    /**
     * Package-private because MemberAvatarClickListener uses it to start the profile activity.
     */
    Context context;
    private int itemHeight;
    private int itemWidth;

    public FreeGoddessAdapter(Context context, List<FreeGoddessMembers> freeGoddessMembers) {
        super(R.layout.holder_free_goddess_list_item, freeGoddessMembers);
        this.context = context;
        // Screen width minus 42dp, split over two columns; for example, 1080px at density 3 gives
        // (1080 - 126) / 2 = 477px, and integer division floors odd results.
        itemWidth = (DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dipToPx(this.context,42)) / 2;
        // A 3:4 card: 477 / 3f * 4 = 636px, with the float division keeping the fraction until the
        // cast truncates it.
        itemHeight = (int) (itemWidth / 3f * 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeGoddessMembers item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder holder, FreeGoddessMembers model) {
        FrameLayout container = holder.getView(R.id.fl_free_goddess_card_root);

        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        container.setLayoutParams(params);
        ImageView iv_avatar = holder.getView(R.id.iv_free_goddess_card_cover);
        // Glide decodes to the card size; the placeholder and the error image use the same
        // drawable.
        GlideHelper.withContext(context).load(model.getCoverImage1())
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(itemWidth, itemHeight)
                .into(iv_avatar);
        // A new listener is made on each bind, so a recycled view opens the member it now shows.
        iv_avatar.setOnClickListener(new MemberAvatarClickListener(this,model));
        holder.addOnClickListener(R.id.iv_call_video);
    }


}
