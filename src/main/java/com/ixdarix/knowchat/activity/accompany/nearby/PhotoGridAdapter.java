/*
 * Binds a list of image URL strings to an AdapterView. Each cell is inflated once, and its
 * ImageView is kept in a ViewHolder stored as the view's tag. On every bind, the URL at that
 * position is loaded through the given GlideRequestManager as a square image of imageSize by
 * imageSize. The adapter keeps the caller's list itself rather than a copy, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.GlideRequestManager;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	
	/** 照片Url集合 */
	private ArrayList<String> imageUrls;
	
	private LayoutInflater inflater;
	
	/** 照片显示尺寸 */
	private int imageSize;
	
	private GlideRequestManager imageLoader;
	
	public PhotoGridAdapter(Context context,GlideRequestManager imageLoader, int imageSize, ArrayList<String> imageUrls) {
		this.inflater = LayoutInflater.from(context);
		this.imageUrls = imageUrls;
		this.imageSize = imageSize;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// An empty list gives zero cells.
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled views already carry their ViewHolder tag, so findViewById runs only when a new
		// view is inflated.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.discover_friend_circle_photo_adapter, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivFriendCirclePhotoItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		String imageUrl = imageUrls.get(position);
		// The placeholder shows until the load finishes; override asks for a square result, so an
		// imageSize of 200 gives a 200 x 200 image.
		this.imageLoader.load(imageUrl)
				.placeholder(R.drawable.common_def_square_70)
				.override(imageSize,imageSize)
				.into(holder.imageView);
		
		return convertView;
	}
	
	class ViewHolder {
        ImageView imageView;
    }

}
