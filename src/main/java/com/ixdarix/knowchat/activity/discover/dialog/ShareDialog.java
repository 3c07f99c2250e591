/*
 * Bottom-anchored share sheet built on a grid of options from ShareOption.getAll(), to which
 * callers can add blacklist, QR code, delete and report entries before showing it. show() builds
 * the grid and sends two tracking requests whose ids chain together, with smallVideoShareId
 * serving as the parent of allShareId. copyLink and shareToPlatform each send one more tracking
 * request. trackInvitation stores that request's id in parentId, which is then appended to the
 * shared URL as ParentID. WeChat targets go through a short-link request first, while QQ targets
 * go straight to Umeng; tracking replies and errors are ignored.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.ShareOption;
import com.ixdarix.knowchat.network.onpack.GenerateShortChainOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.UUID;

public class ShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * 默认的分享标题
	 */
	public final static String DEFAULT_SHARE_TITLE = "知聊，90后爱用的视频社交软件";
	/**
	 * 默认的分享描述
	 */
	public final static String DEFAULT_SHARE_DESCRIPTION = "一对一视频赚钱软件，与女神,萝莉,御姐,猛男,小鲜肉随时随地接通视频";

	public final static String DEFAULT_IMAGE_URL = AppWordConfig.DEF_IMAGEURL;

	Context context;

	private TextView titleView;

	private GridView platformGrid;

	private ImageView closeButton;

	private PlatformShareCallback shareCallback;

	ShareActionListener blacklistListener;

	ShareActionListener qrCodeListener;

	ShareActionListener deleteListener;

	/**
	 * Set together with the other report fields, only by setReportItem and only when target id,
	 * type and content are all non-blank; initially empty.
	 */
	String reportTargetId = "";

	private String reportTargetType = "";

	String reportContent = "";

	String reportExtra = "";

	private String userId = "";

	/** 分享的页面链接 */
	private String shareJumpUrl = "";
	/** 分享的标题 */
	private String shareTitle = "";
	/** 分享的描述 */
	private String shareDescription = "";
	/** 分享的图标 */
	private String shareImageUrl = "";
	/** 分享的图片 */
	private Bitmap shareBitmap = null;
	/** 小视频的分享ID */
	private String smallVideoShareId = "";
	/** 所有的ID */
	private String allShareId = "";
	/** 复制链接的分享ID */
	private String copyLinkShareId = "";
	/**
	 * Holds the id from the most recent trackInvitation call and is appended to shared links as
	 * ParentID; empty until show() runs.
	 */
	private String parentId = "";
	/** 平台的名字 */
	private String platformName = "";
	/**
	 * 是否可以分享到平台
	 */
	private boolean canShare = true;

	private UMShareAPI shareApi;

	/**
	 * Cached thumbnail built lazily by getThumbImage; setShareImageUrl and setShareBitmap reset it
	 * to null so the next share rebuilds it.
	 */
	private UMImage shareImage = null;

	private ArrayList<ShareOption> shareItems = new ArrayList<>();

	public ShareDialog(Context context) {
		super(context);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);

		// 设置dialog窗体横向铺满，并从屏幕底部向上弹出
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogWindow.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

		// 点击空白部分是否可以dismiss
		setCanceledOnTouchOutside(true);

		this.context = context;
		// Defaults are in place before bindViews, so a dialog shown without any setter still
		// shares the default link, title, description and image.
		userId = PrefsCache.getMemberId();
		shareJumpUrl = AppWordConfig.DEF_JUMPURL;
		shareTitle = DEFAULT_SHARE_TITLE;
		shareDescription = DEFAULT_SHARE_DESCRIPTION;
		shareImageUrl = DEFAULT_IMAGE_URL;

		shareItems = ShareOption.getAll();

		shareApi = UMShareAPI.get(context);

		bindViews();
	}

	/**
	 * 追踪链接
	 */
	private void trackInvitation(String parentShareId, String shareSource, String socialAppId, String parentId, String socialAppShareDescription) {
		AppInvitationTrackingOnPack onPack = new AppInvitationTrackingOnPack(parentShareId, shareSource, socialAppId, parentId, socialAppShareDescription, PrefsCache.getMemberId());
		FixedKeyBasicRequest request = new FixedKeyBasicRequest(
				Request.Method.POST,
				onPack.getAppInvitationTrackingUrl(),
				new TrackingResponseListener(this),
				new TrackingErrorListener(this)
		);
		request.setBody(onPack.getXml());
		RequestManager.getInstance().addRequest(request);
		// Set after queuing and regardless of the request's outcome; callers build the ParentID
		// link from it right after calling this method, so moving this line changes which id the
		// shared URL carries.
		this.parentId = parentShareId;
	}

	private void setPlatformName(SHARE_MEDIA platform) {
		// Only these four platforms set a label; any other platform leaves platformName as it was,
		// which is empty before the first match.
		if (platform == SHARE_MEDIA.WEIXIN) {
			platformName = "微信";
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			platformName = "朋友圈";
		} else if (platform == SHARE_MEDIA.QQ) {
			platformName = "QQ";
		} else if (platform == SHARE_MEDIA.QZONE) {
			platformName = "QQ空间";
		}
	}

	/**
	 * 设置对话框的标题
	 *
	 * @param title 标题的字符串资源ID
	 */
	public void setTitleRes(int title) {
		// An int passed to setTitle would select Dialog.setTitle(int), not the String overload
		// below; this method routes a resource id through that overload instead.
		setTitle(context.getString(title));
	}

	/**
	 * 设置对话框的标题
	 *
	 * @param title 标题的内容字符
	 */
	public void setTitle(String title) {
		// Overloads rather than overrides Dialog.setTitle(CharSequence), so only arguments typed
		// as String reach it; an empty title hides the view.
		if (StringUtils.isNotEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	public void setJumpUrl(String url) {
		// Blank input restores the AppWordConfig default, and the next two setters do the same
		// with their own defaults.
		if (StringUtils.isBlank(url)) {
			shareJumpUrl = AppWordConfig.DEF_JUMPURL;
		} else {
			shareJumpUrl = url;
		}
	}

	public void setShareTitle(String title) {
		if (StringUtils.isBlank(title)) {
			shareTitle = DEFAULT_SHARE_TITLE;
		} else {
			shareTitle = title;
		}
	}

	public void setShareDescription(String description) {
		if (StringUtils.isBlank(description)) {
			shareDescription = DEFAULT_SHARE_DESCRIPTION;
		} else {
			shareDescription = description;
		}
	}

	public void setShareImageUrl(String imageUrl) {
		// Drops the cached thumbnail so getThumbImage rebuilds it from the new URL, though a
		// bitmap set through setShareBitmap still takes precedence.
		shareImage = null;
		if (StringUtils.isBlank(imageUrl)) {
			shareImageUrl = DEFAULT_IMAGE_URL;
		} else {
			shareImageUrl = imageUrl;
		}
	}

	public void setShareBitmap(Bitmap bitmap){
		shareBitmap = bitmap;
		shareImage = null;
	}
	/**
	 * 移除复制链接的分享条目
	 */
	public void removeCopyLinkItem() {
		ShareOption copyLink = new ShareOption();
		copyLink.name = "复制链接";
		// ArrayList.remove(Object) matches through ShareOption.equals, so this probe, which
		// carries only the name, removes whatever entry equals it; nothing happens if none does.
		shareItems.remove(copyLink);
	}

	public void setBlacklistItem(boolean isRemove, ShareActionListener listener) {
		ShareOption blacklist = new ShareOption();
		if (isRemove) {
			blacklist.name = context.getString(R.string.kc_remove_blacklist);
		} else {
			blacklist.name = context.getString(R.string.kc_add_blacklist);
		}
		blacklist.iconRes = R.drawable.share_blacklist_selector;
		if (listener != null) {
			// An equal entry is overwritten at its own index, keeping its grid position while
			// taking the new label; otherwise the entry is appended.
			if (!shareItems.contains(blacklist)) {
				shareItems.add(blacklist);
			} else {
				int i = shareItems.indexOf(blacklist);
				shareItems.set(i, blacklist);
			}
		} else {
			if (shareItems.contains(blacklist)) {
				shareItems.remove(blacklist);
			}
		}
		// Stored even when null, after the null case has removed the entry.
		blacklistListener = listener;
	}

	public void setQrCodeItem(ShareActionListener listener) {
		ShareOption item = new ShareOption();
		item.name = context.getString(R.string.kc_scan_qr_code);
		item.iconRes = R.drawable.share_qr_code_selector;
		if (listener != null) {
			if (!shareItems.contains(item)) {
				shareItems.add(item);
			}
		} else {
			if (shareItems.contains(item)) {
				shareItems.remove(item);
			}
		}
		qrCodeListener = listener;
	}

	public void setDeleteItem(ShareActionListener listener) {
		ShareOption item = new ShareOption();
		item.name = context.getString(R.string.kc_delete);
		item.iconRes = R.drawable.share_delete_selector;
		if (listener != null) {
			if (!shareItems.contains(item)) {
				shareItems.add(item);
			}
		} else {
			if (shareItems.contains(item)) {
				shareItems.remove(item);
			}
		}
		deleteListener = listener;
	}

	public void setReportItem(String targetId, String targetType, String content, String extra) {
		ShareOption item = new ShareOption();
		item.name = context.getString(R.string.kc_complain);
		item.iconRes = R.drawable.share_report_selector;
		// Extra is the only optional field; if any of the other three is blank, the entry is
		// removed and the earlier report values stay as they were.
		if (StringUtils.isBlank(targetId) || StringUtils.isBlank(targetType) || StringUtils.isBlank(content)) {
			if (shareItems.contains(item)) {
				shareItems.remove(item);
			}
		} else {
			if (!shareItems.contains(item)) {
				shareItems.add(item);
			}
			reportTargetId = targetId;
			reportTargetType = targetType;
			reportContent = content;
			reportExtra = extra;
		}
	}

	private void bindViews() {

		titleView = (TextView) findViewById(R.id.tvTitle);

		platformGrid = (GridView) findViewById(R.id.gvSharePlatform);
		closeButton = (ImageView) findViewById(R.id.ivClose);
		// Only the close button is registered with this dialog's onClick; grid taps go to the
		// listener set in initPlatformGrid.
		closeButton.setOnClickListener(this);
	}

	/**
	 * 初始化平台布局
	 */
	private void initPlatformGrid() {
		// A new adapter is built over the same shareItems list on every show(). Nothing notifies
		// it when a setter changes the list later, so options should be set before show().
		PlatformAdapter adapter = new PlatformAdapter(context, shareItems);
		platformGrid.setAdapter(adapter);
		platformGrid.setOnItemClickListener(new PopupMenuItemClickListener(this));
	}

	/**
	 * Plain grid adapter over the list it is given, with a view holder stored as each cell's tag.
	 */
	public class PlatformAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<ShareOption> items;
		private int layoutResId;

		class PlatformViewHolder {
			public ImageView icon;
			public TextView label;
		}

		public PlatformAdapter(Context context, ArrayList<ShareOption> items) {
			this.context = context;
			this.items = items;
			layoutResId = R.layout.share_platform_item;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			PlatformViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(layoutResId, viewGroup, false);
				holder = new PlatformViewHolder();
				holder.icon = (ImageView) view.findViewById(R.id.ivSharePlatformIcon);
				holder.label = (TextView) view.findViewById(R.id.tvSharePlatformName);
				view.setTag(holder);
			} else {
				holder = (PlatformViewHolder) view.getTag();
			}

			ShareOption option = items.get(i);
			// Hidden first so a recycled cell never keeps the previous option's icon or label; an
			// option with a blank name leaves an empty cell.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
			if (!StringUtils.isBlank(option.name)) {
				holder.icon.setImageResource(option.iconRes);
				holder.label.setText(option.name);
				holder.icon.setVisibility(View.VISIBLE);
				holder.label.setVisibility(View.VISIBLE);
			}
			return view;
		}
	}

	/**
	 * 复制链接
	 */
	final void copyLink() {
		// A fresh id for each copy: the UUID 123e4567-e89b-12d3-a456-426614174000, for example,
		// becomes 1_123E4567E89B12D3A456426614174000, and the same format is used with other
		// prefixes elsewhere.
		copyLinkShareId = "1_" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
		trackInvitation(copyLinkShareId, "1", allShareId, "", "复制链接");
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// parentId now equals copyLinkShareId because trackInvitation has just stored it, so the
		// copied text is the jump URL plus &ParentID= and that new id.
		ClipData clipData = ClipData.newPlainText("Share", shareJumpUrl + "&ParentID=" + parentId);
		cmb.setPrimaryClip(clipData);
		ToastUtils.showToast(context, R.string.kc_copy_success);
		dismiss();
	}

	/**
	 * 是否可以分享到平台
	 *
	 * @param shareable true为可以，false为不可以
	 */
	public void setCanShare(boolean shareable) {
		// Checked in shareToPlatform only after tracking and the platform callback; false stops
		// before any installation check or Umeng call.
		canShare = shareable;
	}

	public void setShareCallback(PlatformShareCallback callback) {
		shareCallback = callback;
	}

	/**
	 * 分享到具体的平台
	 */
	final void shareToPlatform(SHARE_MEDIA platform) {
		//分享到指定平台得到的唯一链接ID
		setPlatformName(platform);
		// Stored in the same field copyLink uses, and each platform pick overwrites it.
		copyLinkShareId = "1_" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
		trackInvitation(copyLinkShareId, "1", allShareId, "", platformName);
		// Built after trackInvitation, so ParentID is the id just generated.
		String shareUrl = shareJumpUrl + "&ParentID=" + parentId;
		// The callback fires even when canShare is false, because it comes before that check.
		if (shareCallback != null) {
			shareCallback.onPlatformSelected(platform);
		}
		if (!canShare) {
			return;
		}
		// 微信分享
		if (SHARE_MEDIA.WEIXIN.equals(platform) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
			// WeChat and WeChat Moments share one installation check; the cast requires that the
			// dialog was created with an Activity context.
			if (!shareApi.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
				ToastUtils.showToast(context, R.string.wc_wechat_is_uninstalled);
				return;
			}
			// WeChat targets do not share here: the URL is shortened first, and the rest happens
			// in ShortChainResponseListener.
			requestShortChainThenShare(shareUrl, platform);
		}
		// QQ分享
		if (SHARE_MEDIA.QQ.equals(platform) || SHARE_MEDIA.QZONE.equals(platform)) {
			if (!shareApi.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
				ToastUtils.showToast(context, R.string.wc_qq_is_uninstalled);
				return;
			}
			shareByUmeng(platform, shareUrl);
		}
	}

	private void requestShortChainThenShare(String shareUrl, SHARE_MEDIA platform) {
		GenerateShortChainOnPack onPack = new GenerateShortChainOnPack(shareUrl);
		DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
				Request.Method.POST,
				onPack.getGenerateShortChainUrl(),
				new ShortChainResponseListener(this, platform),
				new TimeoutErrorListener(this));
		request.setBody(onPack.getXml());
		RequestManager.getInstance().addRequest(request);
	}

	/**
	 * 调取有盟分享
	 *
	 * @param platform 要分享到的平台
	 * @param shareUrl 分享的链接
	 */
	final void shareByUmeng(SHARE_MEDIA platform, String shareUrl) {
		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(shareTitle);

		web.setThumb(getThumbImage(platform));

		web.setDescription(shareDescription);

		// The listener field is read at call time, so one set through setUmengListener applies to
		// later shares.
		new ShareAction((Activity) context).
				setPlatform(platform).
				withMedia(web).
				setCallback(umengListener).
				share();
	}

	/**
	 * 监听有盟分享的事件
	 */
	private UMShareListener umengListener = new ShareListener(this);

	/**
	 * 设置有盟分享的监听
	 *
	 * @param listener 继承自UMShareListener
	 */
	public void setUmengListener(UMShareListener listener) {
		if (listener != null) {
			umengListener = listener;
		}
	}

	/**
	 * 获取有盟分享的链接图标
	 */
	private UMImage getThumbImage(SHARE_MEDIA platform) {
		if (shareImage == null) {
			// A bitmap takes precedence over any URL; if building the image from it throws, the
			// exception is swallowed and the default image URL is used instead.
			if (shareBitmap != null){
				try {
					shareImage = new UMImage(context,shareBitmap);
				}catch (Exception e){}
				if (shareImage == null) {
					shareImage = new UMImage(context, DEFAULT_IMAGE_URL);
				}
			}else {
				if (StringUtils.isBlank(shareImageUrl)) {
					shareImage = new UMImage(context, DEFAULT_IMAGE_URL);
				} else {
					shareImage = new UMImage(context, shareImageUrl);
				}
			}
		}
		return shareImage;
	}

	public interface PlatformShareCallback {
		void onPlatformSelected(SHARE_MEDIA platform);
	}

	@Override
	public void show() {
		initPlatformGrid();
		// Each show() creates two new ids. The first is tracked with the member id as its parent,
		// and the second with the first id as its social app id; allShareId is later passed the
		// same way by copyLink and shareToPlatform.
		smallVideoShareId = "0_" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
		trackInvitation(smallVideoShareId, "0", "", PrefsCache.getMemberId(), "小视频");
		allShareId = "5_" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
		// After this call parentId holds allShareId until a copy or a platform share overwrites
		// it.
		trackInvitation(allShareId, "5", smallVideoShareId, "All", "");
		super.show();
	}

	public interface ShareActionListener {
		void onAction();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		if (view == closeButton) {
			// Uses cancel() rather than dismiss(), so a cancel listener, if one is set, is
			// notified as well.
			this.cancel();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
