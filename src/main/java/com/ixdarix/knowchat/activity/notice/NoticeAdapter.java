/*
 * Binds a list of chat notices to ListView rows, choosing one of five row layouts from the body
 * type (image, gift or fallback text) and from whether the notice was received or sent. getView
 * creates a holder for each new row, stores it as the view tag and rebinds it on reuse;
 * refreshItem rebinds a single visible row the same way. Holders read the shared notices list by
 * position and call the helper methods for avatars, send state, coin amounts, image sizing and
 * gift details. Retry and image taps go to the OnNoticeActionListener given at construction,
 * together with the row position.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 视频来电页面的消息记录的适配器
 * 
 */
public class NoticeAdapter extends BaseAdapter {
	
	// 纯文本的消息记录Item
	private static final int VIEW_TYPE_TEXT = 0;
	// 自己发的消息记录Item
	private static final int VIEW_TYPE_IMAGE_SELF = 1;
	// 对方发的消息记录Item
	private static final int VIEW_TYPE_IMAGE_OTHER = 2;
	// 自己送的礼物消息记录Item
	private static final int VIEW_TYPE_GIFT_SELF = 6;
	// 对方送的礼物消息记录Item
	private static final int VIEW_TYPE_GIFT_OTHER = 7;
	// 消息记录Item的样式的种类数
	private static final int VIEW_TYPE_COUNT = 8;

	/** 上下文环境 */
	private Context context;
	/** 消息记录Item的列表 */
	private List<NoticeDetail> notices;
	private String peerId;

	/** 填充器 */
	private LayoutInflater inflater;
	/** 对方头像 */
	private String otherAvatarUrl;
	/** 自己头像 */
	private String selfAvatarUrl ;

	/** 消息记录的图片的最大长度 */
	private int maxImageSize;
	/** 消息记录的图片的最小长度 */
	private int minImageSize;
	
	/**
	 * Receives retry and image taps; when null, taps are ignored.
	 */
	private OnNoticeActionListener itemListener;

	public NoticeAdapter(
			Context context,
			List<NoticeDetail> notices,
			String peerId,
			String otherAvatarUrl,
			OnNoticeActionListener itemListener) {
		
		super();
		this.context = context;
		this.notices = notices;
		this.peerId = peerId;
		this.otherAvatarUrl = otherAvatarUrl;
		this.itemListener = itemListener;
		
		this.inflater = LayoutInflater.from(this.context);

		// Both image size bounds are converted from dp to pixels once here and used by
		// computeImageSize.
		this.maxImageSize = DisplayUtil.dipToPx(this.context, 100);
		this.minImageSize = DisplayUtil.dipToPx(this.context, 44);

		// Read once here and again on each notifyDataSetChanged.
		this.selfAvatarUrl = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.SELF_AVATAR_URL);
	}

	@Override
	public int getCount() {
		// A null list behaves as an empty one.
		return this.notices != null ? this.notices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.notices != null ? this.notices.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when notices are inserted or removed.
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// Re-reading the self avatar before notifying lets a changed avatar appear when sent rows
		// are rebound.
		this.selfAvatarUrl = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.SELF_AVATAR_URL);
		super.notifyDataSetChanged();
	}

	/**
	 * 重新绑定列表中当前可见的指定位置的消息记录Item
	 * 
	 * @param listView 显示消息记录的列表
	 * @param position 消息记录Item的位置
	 */
	public void refreshItem(ListView listView, int position) {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int headerViewsCount = listView.getHeaderViewsCount();
		// Maps an adapter position to a child index: with 1 header, first visible position 3 and
		// position 5 the child is 3. A negative result means the row is scrolled above the screen,
		// so nothing is rebound.
		if (headerViewsCount + position - firstVisiblePosition >= 0) {
			View itemView = listView.getChildAt(headerViewsCount + position - firstVisiblePosition);
			// getChildAt returns null past the last visible child, so rows scrolled below the
			// screen are skipped too.
			if (itemView != null) {
				((BaseHolder) itemView.getTag()).bindView(position);
			}
		}
	}

	/**
	 * 获取对应位置的消息记录Item的显示样式的类型
	 * 
	 * @param position 消息记录Item的位置
	 * @return 消息记录Item的显示样式的类型 <br/>
	 * 0：{@link NoticeAdapter#VIEW_TYPE_TEXT<br/>} 
	 * 1：{@link NoticeAdapter#VIEW_TYPE_IMAGE_SELF<br/>} 
	 * 2：{@link NoticeAdapter#VIEW_TYPE_IMAGE_OTHER<br/>} 
	 * 6：{@link NoticeAdapter#VIEW_TYPE_GIFT_SELF<br/>} 
	 * 7：{@link NoticeAdapter#VIEW_TYPE_GIFT_OTHER<br/>}
	 */
	@Override
	public int getItemViewType(int position) {
		NoticeDetail notice = (NoticeDetail) this.getItem(position);
		// Only the box value "received" counts as the peer's notice; any other value, including
		// null, selects a self layout.
		boolean received = "received".equals(notice.box);
		if (notice.body == null) {//消息正文不存在
			return VIEW_TYPE_TEXT;
		}

		if (notice.body instanceof NoticeBodyImage) {  // 图片
			return received ? VIEW_TYPE_IMAGE_OTHER : VIEW_TYPE_IMAGE_SELF;
		}
		if (notice.body instanceof NoticeBodyGiftNotice) {  //礼物
			return received ? VIEW_TYPE_GIFT_OTHER : VIEW_TYPE_GIFT_SELF;
		}
		// Bodies of any other type fall back to the text row, which shows a parse-error message.
		return VIEW_TYPE_TEXT;// 未知
	}
	

	/**
	 * 获取消息记录Item的样式的种类数
	 * 
	 * @return 返回 {@link NoticeAdapter#VIEW_TYPE_COUNT}
	 */
	@Override
	public int getViewTypeCount() {
		// Must be greater than the largest type value (7) because ListView keeps a recycle bin per
		// type; types 3 to 5 are never returned.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		BaseHolder holder;
		// ListView hands back only a recycled view of the same view type, so a tagged holder here
		// already matches the row's layout.
		if (convertView != null && convertView.getTag() instanceof BaseHolder) {
			holder = (BaseHolder) convertView.getTag();
		} else {
			if (type == VIEW_TYPE_TEXT) {
				holder = new TextOtherHolder();
			} else if (type == VIEW_TYPE_IMAGE_SELF) {
				holder = new ImageSelfHolder();
			} else if (type == VIEW_TYPE_IMAGE_OTHER) {
				holder = new ImageOtherHolder();
			} else if (type == VIEW_TYPE_GIFT_SELF) {
				holder = new GiftSelfHolder();
			} else if (type == VIEW_TYPE_GIFT_OTHER) {
				holder = new GiftOtherHolder();
			} else {
				holder = new TextOtherHolder();
			}

			convertView = holder.createView(parent);
			// Keeping the holder as the tag lets later reuse and refreshItem rebind without
			// inflating again.
			convertView.setTag(holder);
		}
		holder.bindView(position);
		return convertView;
	}

	/**
	 * 显示消息记录中登载的头像 (自己/对方头像)
	 * 
	 * @param position 消息记录Item的位置
	 * @param avatar_url 自己/对方头像图片的链接或路径
	 * @param view 显示头像的Layout
	 */
	private void loadAvatar(int position, String avatar_url, ImageView view) {
		// Circle-cropped avatar, with the same default head image shown while loading and on
		// error.
		GlideHelper.withContext(this.context).load(avatar_url)
				.dontAnimate().circleCrop()
				.placeholder(R.drawable.news_bg_head)
				.error(R.drawable.news_bg_head)
				.into(view);
	}

	/**
	 * 更新消息记录的发送转态
	 * 
	 * @param position 消息记录Item的位置
	 * @param state_flag 消息记录发送转态(标记位) <br/>
	 * <br/>参考值：<br/>
	 * 'failure':  消息发送失败<br/>
	 * 'sending':  消息发送中<br/>
	 * @param sendFail 发送失败的显示Layout
	 * @param sending 发送中的显示Layout
	 */
	private void updateSendStatus(int position, String state_flag, View sendFail, View sending) {
		// Each branch sets both views because a recycled row may still show the previous row's
		// state.
		if ("failure".equals(state_flag)) {
			sendFail.setVisibility(View.VISIBLE);
			// A new listener on each bind makes retry report this row's current position.
			sendFail.setOnClickListener(new RetryClickListener(position));

			sending.setVisibility(View.GONE);
			// Clearing the animation stops a spinner left running on a recycled row that was
			// previously sending.
			sending.clearAnimation();
		} else if ("sending".equals(state_flag)) {
			sendFail.setVisibility(View.GONE);

			// One full turn around the view's centre every 720 ms, repeated until the animation is
			// cleared.
			RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(720L);
			anim.setRepeatCount(Animation.INFINITE);
			sending.setVisibility(View.VISIBLE);
			sending.startAnimation(anim);
		} else {
			sendFail.setVisibility(View.GONE);
			sending.setVisibility(View.GONE);
			sending.clearAnimation();
		}
	}

	/**
	 * 显示会币的变动量
	 * 
	 * @param sign "+" / "-"
	 * @param amount 会币的变动量
	 * @param amountView 显示会币的变动量的Layout
	 */
	private void showCoinAmount(String sign, String amount, TextView amountView) {
		// A zero amount hides the view; otherwise the raw string, not the parsed number, is shown,
		// so sign "-" and amount "20" put "-20" into the formatted text.
		int money = NumberUtils.toInt(amount);
		if (money == 0) {
			amountView.setVisibility(View.GONE);
		} else {
			amountView.setText(String.format(this.context.getString(R.string.kc_how_much_chat_coin), sign + amount));
			amountView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断时间是否超过一天
	 * 
	 * @param dateStr 时间文字
	 * @return 如果日期是一天以前,返回true,否则false(一天内)
	 */
	public boolean isOlderThanOneDay(String dateStr){
		try {
			// Parses with the millisecond pattern from DateTextUtils and compares the result with
			// the current clock.
			Date date = DateTextUtils.parseText(DateTextUtils.millisFormat, dateStr);
			long dateMill = date.getTime();//时间毫秒
			long currentTime = System.currentTimeMillis();//当前系统时间毫秒
			long diff = currentTime - dateMill;//差别
			// 24 * 3600000 is 86,400,000 ms, one day; anything closer, including a time in the
			// future, counts as recent.
			if (diff < 24 * 3600000) {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Text that fails to parse is treated as older than one day.
		return true;
	}

	/**
	 * 显示消息记录中的图片
	 * @param content 要显示的图片信息
	 * @param view 用来显示这张图片的Layout
	 */
	private void loadImageContent(NoticeBodyImage content, ImageView view) {
		
		// Resetting to the placeholder first keeps a recycled row from briefly showing the
		// previous row's image.
		view.setImageResource(R.drawable.common_def_300);
		
		String imageUrl = content.normalSmallImageUrl;

		// The size is cached on the body, so computeImageSize runs once per notice rather than on
		// every bind.
		if (content.smallImageViewSize == null) {
			content.smallImageViewSize = computeImageSize(imageUrl);
		}

		// Relies on the image view already having layout params from its inflated layout.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = content.smallImageViewSize[0];
		params.height = content.smallImageViewSize[1];

		view.setLayoutParams(params);
		
		GlideHelper.withContext(this.context).load(imageUrl)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
				.dontAnimate()
				.placeholder(R.drawable.common_def_300)
				.error(R.drawable.common_def_300).into(view);

	}

	/**
	 * 计算 显示图片的Layout的长度
	 */
	private int[] computeImageSize(String normalImageSmall) {
		int imgWidth;
		int imgHeight;
		try {
			// Local files, given as absolute paths, are measured by decoding only the bitmap
			// bounds, without loading pixels.
			if (normalImageSmall.startsWith("/")) {
				File localFile = new File(normalImageSmall);

				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(localFile.getAbsolutePath(), bmpFactoryOptions);

				imgWidth = bmpFactoryOptions.outWidth;
				imgHeight = bmpFactoryOptions.outHeight;
			} else {
				// Remote URLs carry the size after the last '?' as WIDTHxHEIGHT, so "...?300x600"
				// gives width 300 and height 600.
				String sizeArgs = normalImageSmall.substring(normalImageSmall.lastIndexOf("?") + 1, normalImageSmall.length());
				imgWidth = NumberUtils.toInt(sizeArgs.substring(0, sizeArgs.indexOf("x")));
				imgHeight = NumberUtils.toInt(sizeArgs.substring(sizeArgs.indexOf("x") + 1, sizeArgs.length()));
			}
		} catch (Exception err) {
			// Any exception here, such as a query without an 'x', falls back to a square of the
			// maximum size.
			imgWidth = this.maxImageSize;
			imgHeight = this.maxImageSize;
		}

		int[] imageViewSize = new int[2];
		// A zero width or height also gives a square of the maximum size.
		if (imgWidth == 0 || imgHeight == 0) {
			imageViewSize[1] = imageViewSize[0] = this.maxImageSize;
		} else if (imgWidth < imgHeight) {
			// Portrait images get the maximum height and a width scaled by the aspect ratio,
			// raised to the minimum if needed. With a 200 px maximum and an 88 px minimum, 300x600
			// gives 100x200, while 100x600 gives a width of 33 that is raised to 88.
			imageViewSize[1] = this.maxImageSize;

			imageViewSize[0] = imgWidth * imageViewSize[1] / imgHeight;
			if (imageViewSize[0] <= this.minImageSize) {
				imageViewSize[0] = this.minImageSize;
			}

		} else if (imgWidth > imgHeight) {
			// Landscape images mirror the portrait case: the width gets the maximum and the height
			// is scaled, then raised to the minimum.
			imageViewSize[0] = this.maxImageSize;

			imageViewSize[1] = imgHeight * imageViewSize[0] / imgWidth;
			if (imageViewSize[1] <= this.minImageSize) {
				imageViewSize[1] = this.minImageSize;
			}
		} else {
			// Square images use the maximum for both sides.
			imageViewSize[1] = imageViewSize[0] = this.maxImageSize;
		}

		return imageViewSize;
	}

	/**
	 * 显示礼物的图片链接
	 * 
	 * @param giftId 礼物ID
	 * @param view 用来显示的Layout
	 */
	private void loadGiftIcon(String giftId, ImageView view) {
		GiftConfigManager giftConfigManager = GiftConfigManager.getInstance();
		// Gift metadata comes from the GiftConfigManager singleton's map, keyed by gift id.
		Gift gift = giftConfigManager.getGiftMap().get(giftId);
		if (gift != null) {
			GlideHelper.withContext(this.context).load(gift.giftImageUrl)
					.dontAnimate()
					.placeholder(R.drawable.gift_default)
					.error(R.drawable.gift_default)
					.into(view);
		} else {
			// An unknown id gets the default gift image set directly, which also replaces any
			// image left from a recycled row.
			view.setImageResource(R.drawable.gift_default);
		}
	}
	/**
	 * 显示礼物名称
	 * 
	 * @param giftId 礼物ID
	 * @param giftNumber 礼物数量
	 * @param view 用来显示的Layout
	 */
	private void showGiftName(String giftId, String giftNumber, TextView view) {
		GiftConfigManager giftConfigManager = GiftConfigManager.getInstance();
		Gift gift = giftConfigManager.getGiftMap().get(giftId);
		if (gift != null) {
			// The count suffix appears only for more than one gift and only when the gift's price
			// is all digits; 3 of a gift priced "10" shows the name followed by "  x3".
			if (NumberUtils.toInt(giftNumber) > 1 && gift.giftPrice.matches("^[0-9]+$")) {
				view.setText(gift.giftName + "  x" + giftNumber);
			} else {
				view.setText(gift.giftName);
			}
		} else {
			// Unknown gifts clear the text so that a recycled row does not keep the old name.
			view.setText("");
		}
	}

	/**
	 * Callbacks for taps on a row's retry icon and on its image bubble, each given the tapped view
	 * and the row position.
	 */
	interface OnNoticeActionListener {
		void onRetryClick(View view, int position);
		void onImageClick(View view, int position);
	}

	/**
	 * Holds the row position from bind time and forwards retry taps to itemListener when one was
	 * given.
	 */
	private class RetryClickListener implements View.OnClickListener {
		private int position = -1;

		RetryClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			if (itemListener != null) {
				itemListener.onRetryClick(v, this.position);

			}
		}
	}

	/**
	 * Works like RetryClickListener, but forwards taps on an image bubble.
	 */
	private class ImageClickListener implements View.OnClickListener {
		private int position = -1;

		ImageClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			if (itemListener != null) {
				itemListener.onImageClick(v, this.position);
			}
		}
	}

	/**
	 * 
	 * 视频来电的消息记录Item的基本功能模块
	 * 
	 */
	abstract class BaseHolder {
		
		/**
		 * 创建该模块
		 * @param parent 上层的View
		 * @return 包含本模块的View
		 */
		public abstract View createView(ViewGroup parent);
		
		/**
		 * 绑定本模块
		 * @param position 在消息记录列表中的位置
		 */
		public abstract void bindView(int position);
		
	}

	/**
	 * 显示文本的消息记录Item的一部分
	 *
	 */
	private class TextOtherHolder extends BaseHolder {
		
		private ImageView avatarView;
		private TextView moneyView;
		private TextView textView;
		private int layoutId = R.layout.notice_incall_list_item_text_other;

		@Override
		public View createView(ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			this.avatarView = (ImageView) view.findViewById(R.id.ivInCallTextOtherNoticeIcon);
			this.textView = (TextView) view.findViewById(R.id.tvInCallTextOtherNoticeText);
			this.moneyView = (TextView) view.findViewById(R.id.tvInCallTextOtherNoticeMoney);
			return view;
		}

		@Override
		public void bindView(int position) {
			NoticeDetail notice = notices.get(position);
			loadAvatar(position, otherAvatarUrl, this.avatarView);
			// Rows that belong to the peer show credit with a plus sign.
			showCoinAmount("+", notice.credit, this.moneyView);

			// This row serves bodies that are null or of an unknown type, so it always shows the
			// parse-error text instead of any content.
			this.textView.setText(R.string.kc_noticebody_parse_error);
		}
	}

	/**
	 * 显示自己发出的图片的消息记录Item的一部分
	 */
	private class ImageSelfHolder extends BaseHolder {
		
		private ImageView avatarView;
		private ImageView sendingView;
		private ImageView sendFailView;
		private TextView moneyView;
		private FrameLayout bubbleView;
		private ImageView contentView;
		
		private int layoutId = R.layout.notice_incall_list_item_image_self;

		@Override
		public View createView(ViewGroup parent) {
			View view = inflater.inflate(this.layoutId, parent, false);
			this.avatarView = (ImageView) view.findViewById(R.id.ivInCallImageSelfNoticeIcon);
			this.bubbleView = (FrameLayout) view.findViewById(R.id.flInCallImageSelfNoticeBubble);
			this.contentView = (ImageView) view.findViewById(R.id.ivInCallImageSelfNoticeContent);
			this.moneyView = (TextView) view.findViewById(R.id.tvInCallImageSelfNoticeMoney);
			this.sendingView = (ImageView) view.findViewById(R.id.ivInCallImageSelfNoticeSending);
			this.sendFailView = (ImageView) view.findViewById(R.id.ivInCallImageSelfNoticeSendFail);
			return view;
		}

		@Override
		public void bindView(int position) {
			NoticeDetail notice = notices.get(position);
			// Sent image rows use the self avatar, show the send state and show credit with a
			// minus sign.
			loadAvatar(position, selfAvatarUrl, this.avatarView);
			updateSendStatus(position, notice.box, this.sendFailView, this.sendingView);
			showCoinAmount("-", notice.credit, this.moneyView);

			// The cast holds because getItemViewType picks this holder only for NoticeBodyImage
			// bodies.
			NoticeBodyImage content = (NoticeBodyImage) notice.body;
			loadImageContent(content, this.contentView);
			// A new listener on each bind ties the tap to the position being bound now.
			this.bubbleView.setOnClickListener(new ImageClickListener(position));
		}
	}

	
	/**
	 * 显示对方发出的图片的消息记录Item的一部分
	 */
	private class ImageOtherHolder extends BaseHolder{
		
		private ImageView avatarView;
		private TextView moneyView;
		private FrameLayout bubbleView;
		private ImageView contentView;
		
		private int layoutId = R.layout.notice_incall_list_item_image_other;

		@Override
		public View createView(ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			this.avatarView = (ImageView) view.findViewById(R.id.ivInCallImageOtherNoticeIcon);
			this.bubbleView = (FrameLayout) view.findViewById(R.id.flInCallImageOtherNoticeBubble);
			this.contentView = (ImageView) view.findViewById(R.id.ivInCallImageOtherNoticeContent);
			this.moneyView = (TextView) view.findViewById(R.id.tvInCallImageOtherNoticeMoney);
			return view;
		}

		@Override
		public void bindView(int position) {
			NoticeDetail notice = notices.get(position);
			// Received image rows have no send state and show credit with a plus sign.
			loadAvatar(position, otherAvatarUrl, this.avatarView);
			showCoinAmount("+", notice.credit, this.moneyView);

			NoticeBodyImage content = (NoticeBodyImage) notice.body;
			loadImageContent(content, this.contentView);
			this.bubbleView.setOnClickListener(new ImageClickListener(position));
		}
	}
	
	
	/**
	 * 显示自己发出的礼物的消息记录Item的一部分
	 */
	private class GiftSelfHolder extends BaseHolder{

		private ImageView avatarView;
		private ImageView sendingView;
		private ImageView sendFailView;
		
		private TextView worthView;
		private ImageView contentView;
		private TextView nameAndCountView;
		private FrameLayout bubbleView;
		
		private int layoutId = R.layout.notice_incall_list_item_gift_self;

		@Override
		public View createView(ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			this.avatarView = (ImageView) view.findViewById(R.id.ivInCallGiftSelfNoticeIcon);
			this.bubbleView = (FrameLayout) view.findViewById(R.id.flInCallGiftSelfNoticeBubble);
			this.contentView = (ImageView) view.findViewById(R.id.ivInCallGiftSelfNoticeContent);
			this.nameAndCountView = (TextView) view.findViewById(R.id.tvInCallGiftSelfGiftNameAndCount);
			this.worthView = (TextView) view.findViewById(R.id.tvInCallGiftSelfGiftWorth);
			this.sendingView = (ImageView) view.findViewById(R.id.ivInCallGiftSelfNoticeSending);
			this.sendFailView = (ImageView) view.findViewById(R.id.ivInCallGiftSelfNoticeSendFail);
			return view;
		}

		@Override
		public void bindView(int position) {
			NoticeDetail notice = notices.get(position);
			loadAvatar(position, selfAvatarUrl, this.avatarView);
			// Sent gift rows show the send state like sent images, but they show no coin amount.
			updateSendStatus(position, notice.box, this.sendFailView, this.sendingView);
			NoticeBodyGiftNotice content = (NoticeBodyGiftNotice) notice.body;
			loadGiftIcon(content.giftID, this.contentView);
			showGiftName(content.giftID, content.giftSum, this.nameAndCountView);
			// The worth line puts giftCredit into a string resource.
			String worth = String.format(context.getString(R.string.kc_gift_worth), content.giftCredit);
			this.worthView.setText(worth);
		}
	}
	
	
	/**
	 * 显示对方发出的礼物的消息记录Item的一部分
	 */
	private class GiftOtherHolder extends BaseHolder{

		private ImageView avatarView;
		
		private TextView worthView;
		private ImageView contentView;
		private TextView nameAndCountView;
		private FrameLayout bubbleView;
		
		private int layoutId = R.layout.notice_incall_list_item_gift_other;

		@Override
		public View createView(ViewGroup parent) {
			View view = inflater.inflate(layoutId, parent, false);
			this.avatarView = (ImageView) view.findViewById(R.id.ivInCallGiftOtherNoticeIcon);
			this.bubbleView = (FrameLayout) view.findViewById(R.id.flInCallGiftOtherNoticeBubble);
			this.contentView = (ImageView) view.findViewById(R.id.ivInCallGiftOtherNoticeContent);
			this.nameAndCountView = (TextView) view.findViewById(R.id.tvInCallGiftOtherGiftNameAndCount);
			this.worthView = (TextView) view.findViewById(R.id.tvInCallGiftOtherGiftWorth);
			return view;
		}

		@Override
		public void bindView(int position) {
			NoticeDetail notice = notices.get(position);
			// Received gift rows work like GiftSelfHolder, without the send state.
			loadAvatar(position, otherAvatarUrl, this.avatarView);
			
			NoticeBodyGiftNotice content = (NoticeBodyGiftNotice) notice.body;
			loadGiftIcon(content.giftID, this.contentView);
			showGiftName(content.giftID, content.giftSum, this.nameAndCountView);
			String worth = String.format(context.getString(R.string.kc_gift_worth), content.giftCredit);
			this.worthView.setText(worth);
		}
	}
	
	
	
	
}
