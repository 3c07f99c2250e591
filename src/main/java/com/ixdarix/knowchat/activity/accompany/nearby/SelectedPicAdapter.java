/*
 * Feeds a picture grid from a list of PhotoItem, giving each photo a square cell with a delete
 * icon. While fewer than nine photos are chosen, one extra cell at the end shows the add button.
 * Each photo cell loads its image in one of three ways: by URL, by file path, or by MediaStore id.
 * Delete taps go through PicDeleteClickListener to the listener set with setOnPicDeleteListener,
 * which receives the cell's position.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;

import java.util.List;

public class SelectedPicAdapter extends BaseAdapter {
	
	private List<PhotoItem> pics;
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private int itemSize;
	
	public SelectedPicAdapter(Context context, List<PhotoItem> list) {
		this.pics = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Three cells share the screen width minus 36 dp; on a 1080 px screen where dipToPx gives
		// 108, each cell is (1080 - 108) / 3 = 324 px, with any fraction cut off by the int cast.
		this.itemSize = (int) ((DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 36.0F)) / 3f);
	}
	
	/** Below 9 photos one extra cell is shown as the add button. */
	@Override
	public int getCount() {
		return pics.size()<9?pics.size() + 1:pics.size();
	}

	@Override
	public Object getItem(int arg0) {
		// This is valid only for positions below pics.size(), because the add cell has no list
		// entry.
		return pics.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a fresh cell and builds its delete
		// listener with the position current at this bind.
		View view = inflater.inflate(R.layout.dynamic_release_pic_item_layout, parent, false);
		ImageView picImage = (ImageView) view.findViewById(R.id.ivReleaseDynamicItemPic);
		ImageView picDelete = (ImageView) view.findViewById(R.id.ivReleaseDynamicItemDel);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Inflating with the parent gives the view layout params generated by that parent, so lp
		// is not null here and both sides become itemSize.
		lp.width = lp.height = itemSize;
		view.setLayoutParams(lp);
		// position == size is the add cell, which exists only when getCount added it, for example
		// position 3 when three photos are chosen.
		if (position == pics.size()) {
			picImage.setScaleType(ImageView.ScaleType.FIT_XY);
			picImage.setImageResource(R.drawable.issuance_btn_add_selector);
			picDelete.setVisibility(View.GONE);
		} else if (position < pics.size()) {
			picDelete.setVisibility(View.VISIBLE);
			picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Remote URLs are loaded as they are, without a placeholder or error image.
			if (pics.get(position).getPath().startsWith("http")) {
				GlideHelper.withContext(this.context)
						.load(pics.get(position).getPath())
						.override(itemSize,itemSize)
						.apply(RoundedCornersTransform.squareOptions(5))
						.into(picImage);
			} else if(pics.get(position).getId().startsWith("_take")) {
				
				// Ids starting with _take are loaded from their path, with the default square as
				// both placeholder and error image.
				GlideHelper.withContext(this.context)
						.load(pics.get(position).getPath())
					    .placeholder(R.drawable.common_def_square_70)
					    .error(R.drawable.common_def_square_70)
						.override(itemSize,itemSize)
						.apply(RoundedCornersTransform.squareOptions(5))
						.into(picImage);
			} else {

				// Gallery photos are loaded through their MediaStore id
				Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pics.get(position).getId());

				GlideHelper.withContext(this.context)
						.load(uri)
						.placeholder(R.drawable.common_def_square_70)
						.error(R.drawable.common_def_square_70)
						.override(itemSize,itemSize)
						.apply(RoundedCornersTransform.squareOptions(5))
						.into(picImage);
			}
			
			// Only photo cells get a delete listener; the add cell's icon is hidden and has none.
			picDelete.setOnClickListener(new PicDeleteClickListener(this,position));
		}
		return view;
	}
	
	public interface OnPicDeleteListener {
		/**
		 * position is the index into the list passed to the constructor.
		 */
		void onDelete(int position);
	}
	
	/**
	 * This stays null until setOnPicDeleteListener is called; PicDeleteClickListener checks for
	 * null before using it.
	 */
	public OnPicDeleteListener onDeleteListener = null;
	
	public void setOnPicDeleteListener(OnPicDeleteListener l) {
		this.onDeleteListener = l;
	}
	
}
