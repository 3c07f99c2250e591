/*
 * Lists album folders with a single row layout, each row showing the group name followed by its
 * count in parentheses, for example Screenshots(12).
 */
package com.ixdarix.knowchat.group.picture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumGroupBean;

public class AlbumGroupAdapter extends BaseQuickAdapter {

    public AlbumGroupAdapter() {
        super(R.layout.holder_album_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be AlbumGroupBean; the cast fails for anything else.
        bindGroup(helper, (AlbumGroupBean) item);
    }

    protected void bindGroup(BaseViewHolder helper, AlbumGroupBean item) {
        helper.setText(R.id.tv_album_group_info, item.getGroupName() + "(" + item.getGroupCount() + ")");
    }
}
