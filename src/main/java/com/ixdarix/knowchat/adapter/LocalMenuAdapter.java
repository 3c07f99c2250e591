/*
 * Shows a list of menu entries, each an icon and a title from a MenuItem2. Each bind attaches a
 * LocalMenuTouchListener to the icon, which scales it on touch without consuming the event.
 */
package com.ixdarix.knowchat.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;

public class LocalMenuAdapter extends BaseQuickAdapter<LocalMenuAdapter.MenuItem2, BaseViewHolder> {

    public LocalMenuAdapter() {
        super(R.layout.adapter_local_menu_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem2 item) {
        convertMenu(helper, item);
    }

    protected void convertMenu(BaseViewHolder holder, MenuItem2 item) {
        ImageView mIVIcon = (ImageView) holder.getView(R.id.iv_menu_icon);
        // iconRes must be a drawable resource id, as its annotation requires.
        mIVIcon.setImageResource(item.iconRes);
        holder.setText(R.id.tv_menu_title, item.title);
        mIVIcon.setOnTouchListener(new LocalMenuTouchListener(this));
    }

    public static class MenuItem2 {
        public int menuId;
        @DrawableRes
        public int iconRes;
        public String title;

        public MenuItem2(int menuId, @DrawableRes int iconRes, String title) {
            this.menuId = menuId;
            this.iconRes = iconRes;
            this.title = title;
        }
    }
}
