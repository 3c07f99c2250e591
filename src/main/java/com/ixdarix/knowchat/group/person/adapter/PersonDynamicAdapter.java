/*
 * Binds a list of Dynamic items into fixed-size cover cards for a two-column grid. The constructor
 * works out one card size from the screen width. bindCard then applies that size to each recycled
 * holder, loads the cover image at that size, and sets the praise count and the multi-image
 * marker.
 */
package com.ixdarix.knowchat.group.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.person.Dynamic;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

public class PersonDynamicAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

    private GlideRequestManager imageLoader;
    private Context context;

    /**
     * Shared by every card and computed once, so a change in screen width after construction is
     * not picked up.
     */
    private int cardWidth ;
    private int cardHeight ;

    public PersonDynamicAdapter(Context context, GlideRequestManager imageLoader, List<Dynamic> dynamicList) {
        super(R.layout.holder_person_dynamic, dynamicList);
        this.context = context;
        this.imageLoader = imageLoader;
        // Takes away three 14dp gaps (two edges and the middle), then halves. At 1080px wide and
        // density 3, 42dp is 126px, which gives (1080-126)/2 = 477.
        cardWidth = (DisplayUtil.getScreenWidth(this.context) - (DisplayUtil.dipToPx(this.context, 14 * 3))) / 2;
        // 3:4 portrait card. Dividing in float before the cast gives 477/3*4 = 636.
        cardHeight = (int)((float)cardWidth / 3 * 4);
    }

    /**
     * BaseQuickAdapter calls this for each visible item, and the work is passed to bindCard.
     */
    protected void convert(final BaseViewHolder mBaseViewHolder, final Dynamic mDynamic) {
        bindCard(mBaseViewHolder, mDynamic);
    }

    protected void bindCard(final BaseViewHolder helper, final Dynamic mDynamic) {
        FrameLayout provideCardRootLayout = helper.getView(R.id.fl_provide_card_root);
        // The size is set again on every bind because holders are recycled, and the layout XML
        // alone does not fix the card to the computed size.
        ViewGroup.LayoutParams rootLayoutParams = provideCardRootLayout.getLayoutParams();
        rootLayoutParams.width = cardWidth;
        rootLayoutParams.height = cardHeight;
        provideCardRootLayout.setLayoutParams(rootLayoutParams);

        ImageView videoImgView = helper.getView(R.id.iv_provide_card_cover);

        // The placeholder shows while loading and the error image shows on failure. override
        // decodes at card size instead of the image's full size.
        imageLoader.load(mDynamic.imageUrl)
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(cardWidth, cardHeight)
                .into(videoImgView);

        TextView praisedNumTextView = helper.getView(R.id.tv_praised_num);
        praisedNumTextView.setText(mDynamic.praisedNum);

        ImageView multiImageImgView = helper.getView(R.id.iv_whether_mul_img);
        // Only a value that converts to 1 shows the marker. The else branch hides it so a recycled
        // card does not keep the last item's state.
        if (NumberUtils.toInt(mDynamic.hasMultiImage) == 1) {
            multiImageImgView.setVisibility(View.VISIBLE);
        } else {
            multiImageImgView.setVisibility(View.GONE);
        }

    }

}
