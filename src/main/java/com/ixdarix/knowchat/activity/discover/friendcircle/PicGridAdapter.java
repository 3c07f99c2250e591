/*
 * Backs the photo grid on the compose screen. Each photo in items becomes a square thumbnail with
 * a delete button, and while there are fewer than nine photos one extra "add" cell follows them.
 * Thumbnails load through GlideHelper. Delete taps reach the OnPicDeleteListener given to
 * setDeleteListener through PicDeleteClickListener.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.ImageRequestBuilder;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.List;

public class PicGridAdapter extends BaseAdapter {

    private List<PhotoItem> items;// 项目数据源
    private LayoutInflater inflater;// 布局填充器
    private int itemSize;// item宽度
    private Context context;// 上下文
    public OnPicDeleteListener deleteListener = null;// 照片删除监听器

    /**
     * 构造函数
     */
    public PicGridAdapter(Context context, List<PhotoItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cell is 21% of screen width, truncated; for example, a 1080 px screen gives 226 px.
        this.itemSize = (int) (DisplayUtil.getScreenWidth(context) * 0.21);
    }

    /**
     * 获取item数量
     */
    @Override
    public int getCount() {
        // For example, 3 photos give 4 cells, the last being "add", while 9 photos give exactly 9
        // cells with no "add" cell.
        return items.size() < 9 ? items.size() + 1 : items.size();
    }

    /**
     * 获取当前项目
     */
    @Override
    public Object getItem(int position) {
        // Valid only for photo positions; position items.size(), the "add" cell, is past the end
        // of the list.
        return items.get(position);
    }

    /**
     * 获取当前项目id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each cell gets fresh
        // views and a fresh delete listener.
        convertView = this.inflater.inflate(R.layout.discover_release_dynamic_pic_item, null);// 填充布局
        ImageView image = convertView.findViewById(R.id.ivReleaseDynamicItemPic);
        ImageView del = convertView.findViewById(R.id.ivReleaseDynamicItemDel);

        ViewGroup.LayoutParams lp = image.getLayoutParams();// 设置图片尺寸
        lp.height = lp.width = itemSize;
        image.setLayoutParams(lp);

        // This branch is the trailing "add" cell, reached only when getCount added one extra
        // position.
        if (position == items.size()) {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(R.drawable.friendcircle_release_dynamic_add_pics_selector);
            del.setVisibility(View.GONE);
        } else if (position < items.size()) {
            del.setVisibility(View.VISIBLE);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String mediaId = this.items.get(position).id;
            String localPath = this.items.get(position).path;
            String path = this.items.get(position).getPath().startsWith("http") ? this.items.get(position).getPath() :
                    "file://" + (StringUtils.isNotEmpty(mediaId) ? mediaId : localPath);

            ImageRequestBuilder<Drawable> loader = GlideHelper.withContext(context).load(path)
                    .placeholder(R.drawable.common_def_square_70).error(R.drawable.common_def_square_70);
            // Loading is capped at the cell size so the decoded image matches the square cell.
            loader.override(itemSize, itemSize).into(image);

            del.setOnClickListener(new PicDeleteClickListener(this, position));
        }
        return convertView;
    }

    public void setDeleteListener(OnPicDeleteListener l) {
        this.deleteListener = l;
    }

    /**
     * 照片删除事件的监听接口
     */
    public interface OnPicDeleteListener {
        void onPicDelete(int v);
    }
}
