/*
 * Binds each module row: a large cover from the module's first album, the module texts, and a
 * horizontal gallery of the remaining albums in a nested GalleyCustomizeAdapter. The cover and
 * quantity-label listeners report to ModuleActionListener using the row's layout position, and the
 * cover listener also passes galleryIndex. Rows are recycled, so the gallery's scroll and
 * item-touch listeners are removed before new ones are attached.
 */
package com.ixdarix.knowchat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.dynamic.entity.Moudle;
import com.ixdarix.knowchat.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制适配器
 */
public class CustomizeAdapter extends BaseQuickAdapter<Moudle, BaseViewHolder> {
    public ModuleActionListener listener;
    /**
     * galleryIndex is read by CustomizeCoverClickListener as the page index it passes on a cover
     * tap.
     */
    int moduleIndex = 0, galleryIndex = 0;

    String sourceText = "";
    Context context;

    public CustomizeAdapter(Context context, List<Moudle> data) {
        super(R.layout.fragment_item_customize, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Moudle item) {
        convertModule(helper, item);
    }


    protected void convertModule(BaseViewHolder holder, Moudle item) {
        ImageView mIvCover = (ImageView) holder.getView(R.id.iv_first_show_img);
        // With no albums the cover URL is empty, so the placeholder or error drawable is shown.
        String coverUrl = item.getMemberAlbums().size() > 0 ? item.getMemberAlbums().get(0).getCoverImage1() : "";
        GlideHelper.withContext(context).load(coverUrl).placeholder(R.drawable.provide_def_bg).error(R.drawable.provide_def_bg).into(mIvCover);
        //模块名称
        ((TextView) holder.getView(R.id.tv_module_name)).setText(item.getSubMoudleName());
        ((TextView) holder.getView(R.id.tv_module_tips)).setText(item.getTipsText());
        TextView mTvQty = (TextView) holder.getView(R.id.tv_quantity_label);
        mTvQty.setText(item.getQuantityLabel());
        //相册列表
        RecyclerView mRVGallery = (RecyclerView) holder.getView(R.id.rv_galley_customize);
        // The gallery gets a copy of the albums without the first, which is already the cover,
        // plus one default MemberAlbum at the end. Albums A, B, C give a gallery of B, C and the
        // extra entry; no albums give just the extra entry.
        List<MemberAlbum> newList = new ArrayList<>();
        newList.addAll(item.getMemberAlbums());
        if (item.getMemberAlbums().size() > 0) {
            newList.remove(0);
        }
        newList.add(new MemberAlbum());

        GalleyCustomizeAdapter adapter = new GalleyCustomizeAdapter(context, newList);
        mRVGallery.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        mRVGallery.setAdapter(adapter);
        // Clearing first keeps a recycled RecyclerView from collecting one more scroll listener on
        // each bind.
        mRVGallery.clearOnScrollListeners();
        mRVGallery.addOnScrollListener(new MemberAlbumScrollListener(this, item, mIvCover));
        // Item-touch listeners are removed one at a time, so the last one attached is kept in a
        // view tag and removed on the next bind.
        Object oldTouchListener = mRVGallery.getTag(R.id.rv_galley_customize);
        if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
            mRVGallery.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
        }
        CustomizeItemClickListener touchListener = new CustomizeItemClickListener(this, holder);
        mRVGallery.addOnItemTouchListener(touchListener);
        mRVGallery.setTag(R.id.rv_galley_customize, touchListener);

        mTvQty.setOnClickListener(new CustomizeModuleClickListener(this, holder));

        mIvCover.setOnClickListener(new CustomizeCoverClickListener(this, holder));
    }

    public interface ModuleActionListener {
        void onModuleClick(int moduleIndex);

        void onGalleryPageChanged(int moduleIndex, int pageIndex);

        void onCoverClick(int moduleIndex, int pageIndex);
    }

}
