/*
 * Renders a private-message conversation in a RecyclerView, turning each NoticeDetail into a text,
 * emoticon, voice, image, gift or location bubble. The sender side is chosen from whether the
 * item's box is "received". getItemViewType returns a layout resource ID, which onCreateViewHolder
 * both inflates and uses to choose a holder. Each holder's bind then draws its row through shared
 * helpers for time headers, avatars, send status, amounts and images. Voice rows share one
 * MediaPlayer, one current AnimationDrawable and a proximity-sensor hookup owned by the adapter,
 * which release frees. Image, location and resend taps are forwarded to a NoticeItemListener, long
 * presses open an item menu popup, and voice and avatar taps are handled inside the adapter.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.database.NoticeDetailDao;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBody;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.topack.emoticon.Emojis;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonContentBrowseToPack;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCoverBrowseToPack;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCovers;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.ParseException;
import java.util.List;

/**
 * 私信消息详情适配器
 */
public class NoticeDetailAdapter extends RecyclerView.Adapter{

    /**
     * Each layout resource ID doubles as the view type, so these values must stay distinct.
     * getItemViewType returns one of them, and onCreateViewHolder inflates that ID directly and
     * picks the matching holder from it.
     */
    private final int layoutUnsupported = R.layout.notice_person_list_item_unsupported;
    private final int layoutTextSelf = R.layout.notice_person_list_item_text_self;
    private final int layoutTextOther = R.layout.notice_person_list_item_text_other;
    private final int layoutAudioSelf = R.layout.notice_person_list_item_audio_self;
    private final int layoutAudioOther = R.layout.notice_person_list_item_audio_other;
    private final int layoutImageSelf = R.layout.notice_person_list_item_image_self;
    private final int layoutImageOther = R.layout.notice_person_list_item_image_other;
    private final int layoutGiftSelf = R.layout.notice_person_list_item_gift_self;
    private final int layoutGiftOther = R.layout.notice_person_list_item_gift_other;
    //地图
    private final int layoutLocationSelf=R.layout.notice_person_list_item_location_image_self;
    private final int layoutLocationOther=R.layout.notice_person_list_item_location_image_other;

    /**
     * Used for system services, toasts, pixel conversions, NoticeManager and NoticeDetailDao
     * lookups, and starting the profile screen.
     */
    Context context;
    /**
     * May be null. Then long presses are not consumed, and item and resend taps do nothing beyond
     * analytics tracking.
     */
    NoticeItemListener itemListener;
    /**
     * The caller's list is stored as passed, not copied. getItemCount and every bind read it live,
     * so any change to it must be followed by a notify call to keep rows and the positions
     * captured by listeners in step.
     */
    List<NoticeDetail> details;

    /**
     * All image loads in the adapter, including avatars, pictures, emoticons and gifts, go through
     * this one request manager.
     */
    private GlideRequestManager glideManager;

    /**
     * Besides identifying the peer, it is joined with memberId to choose the directory that
     * downloaded voice files are saved into.
     */
    private String peerId;//对方ID
    private String otherAvatarUrl;//对方头像Url
    private String selfAvatarUrl;//己方头像Url

    /**
     * Read once from PrefsCache at construction and never re-read. It is only passed to
     * AudioDownloadTask to build the local voice directory.
     */
    private String memberId;

    /**
     * The list is set only when the stored cover JSON parses into a non-empty list. While it is
     * null, the text holders skip the emoticon lookup and show plain text.
     */
    private String emoticonCoverJson;
    private List<EmoticonCovers> emoticonCovers;

    /**
     * Both limits are fractions of the screen width fixed at construction. For example, a 1080 px
     * screen gives 1080*484/750 = 696 and 1080*250/750 = 360 after integer division. bindImage and
     * computeImageSize keep picture bubbles between these two values.
     */
    private int maxBubbleWidth;//chat bubble width
    private int minBubbleWidth;

    /**
     * Reference time passed to DateTextUtils.formatChatTime. Only the constructor and refreshData
     * set it, so headers are formatted against the moment of the last full refresh rather than the
     * moment a row is bound.
     */
    private long refreshTimeMillis;

    /**
     * The constructor keeps the caller's list, context and listener, then derives the bubble
     * limits from the screen width. It also reads the member ID, the own avatar and the emoticon
     * cover list from stored preferences.
     */
    public NoticeDetailAdapter(Context context,
                               GlideRequestManager glideManager,
                               List<NoticeDetail> details,
                               String peerId,
                               String otherAvatarUrl,//对方头像Url
                               NoticeItemListener l) {
        this.context = context;
        this.glideManager = glideManager;
        this.details=details;
        this.peerId = peerId;
        this.otherAvatarUrl = otherAvatarUrl;
        this.itemListener = l;

        this.maxBubbleWidth = DisplayUtil.getScreenWidth(this.context) * 484 / 750;
        this.minBubbleWidth = DisplayUtil.getScreenWidth(this.context) * 250 / 750;

        // The own avatar is read here and again in refreshData, but memberId is read only once.
        this.memberId = PrefsCache.getMemberId();
        this.selfAvatarUrl = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_SELF_AVATAR);

        this.refreshTimeMillis=System.currentTimeMillis();

        // The cover JSON is parsed once. If the parse returns null or an empty list,
        // emoticonCovers stays null for the adapter's lifetime.
        this.emoticonCoverJson = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.EMOTICON_COVER_BROWSE);
        EmoticonCoverBrowseToPack emoticonCoverBrowseToPack = EmoticonCoverBrowseToPack.parse(emoticonCoverJson);
        if (emoticonCoverBrowseToPack != null && emoticonCoverBrowseToPack.getEmoticonCovers().size()>0) {
            emoticonCovers = emoticonCoverBrowseToPack.getEmoticonCovers();
        }
    }

    /**
     * Neither setter calls notify, so rows already on screen keep the old avatar until they are
     * rebound.
     */
    public void setAvatarUrls(String peerId,String otherAvatarUrl) {
        this.peerId=peerId;
        this.otherAvatarUrl = otherAvatarUrl;
    }

    public void setOtherAvatarUrl(String otherAvatarUrl){
        this.otherAvatarUrl = otherAvatarUrl;
    }

    /**
     * Re-reads the own avatar URL and moves the reference time to now before redrawing every row.
     * Self avatars and relative time headers therefore reflect the current state after this call.
     */
    public void refreshData() {
        this.selfAvatarUrl = PreferenceHelper.EncryptedPrefs.getString(AppConstants.ConfigKeys.KEY_SELF_AVATAR);
        this.refreshTimeMillis=System.currentTimeMillis();
        this.notifyDataSetChanged();
    }

    /**
     * The position is the index into details, the same index each holder's bind reads.
     */
    public void refreshItem(int position) {
        this.notifyItemChanged(position);
    }

    /**
     * 释放资源
     */
    public void release(){
        // The order matters. The sensor listener is removed first, then stopAudio halts the
        // animation and stops or resets the player. Finally the player is released and nulled, so
        // a later playAudio creates a fresh one.
        unregisterSensor();
        stopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @NonNull
    @Override
    public BaseNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseNoticeViewHolder viewHolder;
        // viewType is the layout resource ID returned by getItemViewType, so it is inflated
        // without any lookup. Any ID not matched below, including layoutUnsupported, gets the
        // UnsupportedViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == layoutTextSelf) {
            viewHolder = new TextSelfViewHolder(v);
        } else if (viewType == layoutTextOther) {
            viewHolder = new TextOtherViewHolder(v);
        } else if (viewType == layoutAudioSelf) {
            viewHolder = new AudioSelfViewHolder(v);
        } else if (viewType == layoutAudioOther) {
            viewHolder = new AudioOtherViewHolder(v);
        } else if (viewType == layoutImageSelf) {
            viewHolder = new ImageSelfViewHolder(v);
        } else if (viewType == layoutImageOther) {
            viewHolder = new ImageOtherViewHolder(v);
        } else if (viewType == layoutGiftSelf) {
            viewHolder = new GiftSelfViewHolder(v);
        } else if (viewType == layoutGiftOther) {
            viewHolder = new GiftOtherViewHolder(v);
        }else if (viewType == layoutLocationSelf) {
            viewHolder = new LocationSelfViewHolder(v);
        }else if (viewType == layoutLocationOther) {
            viewHolder = new LocationOtherViewHolder(v);
        }else {
            viewHolder = new UnsupportedViewHolder(v);
        }
        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BaseNoticeViewHolder subclasses.
        bindItem((BaseNoticeViewHolder)holder,position);
    }

    /**
     * Delegates to the holder's own bind, which reads details at the given position and attaches
     * listeners that capture that same position.
     */
    public void bindItem(@NonNull BaseNoticeViewHolder viewHolder, int pos) {
        viewHolder.bind(pos);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The side depends only on box: "received" picks the Other layout, and any other value,
        // null included, picks the Self layout. A null body still maps to a text layout, where the
        // text holders show the parse-error string because the body is not a NoticeBodyPersonText.
        // Body classes not listed fall through to layoutUnsupported, which has no self or other
        // variant.
        final NoticeDetail detail = details.get(position);
        final boolean isOther = "received".equals(detail.box);//是否是接收到的
        if (detail.body == null)
            return isOther ? layoutTextOther : layoutTextSelf;//为空默认文本

        if (detail.body instanceof NoticeBodyPersonText){//文本
            return isOther ? layoutTextOther : layoutTextSelf;
        } else if (detail.body instanceof NoticeBodyPersonAudio){
            return isOther ? layoutAudioOther : layoutAudioSelf;//语音
        } else if (detail.body instanceof NoticeBodyImage){
            return isOther ? layoutImageOther : layoutImageSelf;//图片
        } else if (detail.body instanceof NoticeBodyGiftNotice){
            return isOther ? layoutGiftOther : layoutGiftSelf;//礼物
        }else if (detail.body instanceof NoticeBodyPersonLocation){
            return isOther ? layoutLocationOther : layoutLocationSelf;//图文地图
        }
        return layoutUnsupported;//暂时不支持的类型
    }

    /**
     * Each concrete holder looks up its views once in its constructor and fills them in bind. bind
     * reads the row from details by position, so a recycled holder must reset anything a previous
     * row may have changed.
     */
    abstract class BaseNoticeViewHolder extends RecyclerView.ViewHolder{
        public BaseNoticeViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    /**
     * 暂不支持的消息类型
     */
    private class UnsupportedViewHolder extends BaseNoticeViewHolder {

        public UnsupportedViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing, so the row shows the unsupported layout exactly as inflated.
         */
        @Override
        public void bind(int position) {

        }
    }

    /**
     * 自己的文本消息，包括表情
     */
    private class TextSelfViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        TextView bodyTextView;
        ImageView sendingView;
        ImageView sendFailView;
        RoundedImageView emoticonImageView;
        TextView creditView;
        View warnTipsView;
        TextView warnTextView;

        public TextSelfViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvNoticeTime);
            avatarView = itemView.findViewById(R.id.ivUserIcon);
            bodyTextView = itemView.findViewById(R.id.tvBodyText);
            sendingView = itemView.findViewById(R.id.ivSending);
            sendFailView = itemView.findViewById(R.id.ivSendFail);
            emoticonImageView = itemView.findViewById(R.id.iv_image);
            creditView = itemView.findViewById(R.id.tvMoney);
            warnTipsView = itemView.findViewById(R.id.vWarnTips);
            warnTextView = (TextView) itemView.findViewById(R.id.tvWarnTips);
        }

        @Override
        public void bind(int position) {
            // The shared helpers run first: the time header compared with the previous row, the
            // own avatar, the send-state icons, and the credit shown with a minus sign.
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, selfAvatarUrl, avatarView);
            showSendStatus(position, detail.box, sendFailView, sendingView);
            showAmount("-", detail.credit, creditView);
            //长按动作 (set before the emoticon lookup, which may return early)
            bodyTextView.setOnLongClickListener(new ItemLongClickListener(position));
            //显示文本
            emoticonImageView.setVisibility(View.GONE);
            // Holders are recycled, so both views are reset to the plain-text state before the
            // lookup. The early returns below rely on this to leave the text showing instead of a
            // previous row's emoticon.
            bodyTextView.setVisibility(View.VISIBLE);
            if (detail.body instanceof NoticeBodyPersonText){
                final NoticeBodyPersonText bodyText = (NoticeBodyPersonText) detail.body;

                // The warning text is always set. The tip row becomes visible only when
                // containsIllegalField is not blank.
                warnTextView.setText(bodyText.containsIllegalField);
                warnTipsView.setVisibility(StringUtils.isBlank(bodyText.containsIllegalField)? View.GONE : View.VISIBLE);

                // Text is bound before the emoticon search, so each early return below still
                // leaves a readable message.
                bindText(bodyText,bodyTextView);

                // 表情
                boolean noneMatch = false;
                // noneMatch becomes true once the whole text equals an emoji name, and
                // dynamicImageUrl then holds that emoji's animated image URL. If nothing matches,
                // both keep these initial values.
                String dynamicImageUrl = "";
                if (emoticonCovers == null ) {
                    return;
                }
                // Each cover names a preference key whose stored JSON lists that pack's emojis.
                // The first pack that fails to parse, or has an empty list, ends bind at once, so
                // later packs are not searched. Matching is exact equality between normalText and
                // an emoji name, and the first match breaks out of both loops.
                for (int i = 0; i < emoticonCovers.size(); i++) {
                    EmoticonCovers emoticonCover = emoticonCovers.get(i);
                    String emoticonContentJson = PreferenceHelper.EncryptedPrefs.getString(emoticonCover.getEmoticonName());
                    EmoticonContentBrowseToPack emoticonContentBrowseToPack = EmoticonContentBrowseToPack.parse(emoticonContentJson);
                    if (emoticonContentBrowseToPack == null) {
                        return;
                    }
                    List<Emojis> emojisList = emoticonContentBrowseToPack.getEmojis();
                    if (emojisList.isEmpty()) {
                        return;
                    }
                    for (int j = 0; j < emojisList.size(); j++) {
                        Emojis emojis = emojisList.get(j);
                        if (bodyText.normalText.equals(emojis.getName())) {
                            dynamicImageUrl = emojis.getDynamicImageUrl();
                            noneMatch = true;
                            break;
                        }

                    }
                    if (noneMatch) {
                        break;
                    }
                }

                // On a match the bubble shows only the animated image, with news_picture_bg used
                // both while loading and on error. With no match the text stays visible.
                if (noneMatch) {
                    emoticonImageView.setVisibility(View.VISIBLE);
                    bodyTextView.setVisibility(View.GONE);
                    glideManager.load(dynamicImageUrl)
                            .placeholder( R.drawable.news_picture_bg)
                            .error( R.drawable.news_picture_bg)
                            .into(emoticonImageView);
                } else {
                    emoticonImageView.setVisibility(View.GONE);
                    bodyTextView.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other body, null included, shows the parse-error string and hides the
                // warning row. The emoticon view was already hidden above.
                warnTipsView.setVisibility(View.GONE);
                bodyTextView.setText(R.string.kc_noticebody_parse_error);
            }
        }
    }

    /**
     * 对方的文本消息
     */
    private class TextOtherViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        TextView bodyTextView;
        TextView creditView;
        View warnTipsView;
        TextView warnTextView;
        RoundedImageView emoticonImageView;

        public TextOtherViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvNoticeTime);
            avatarView = itemView.findViewById(R.id.ivUserIcon);
            bodyTextView = itemView.findViewById(R.id.tvBodyText);
            creditView = itemView.findViewById(R.id.tvMoney);
            warnTipsView = itemView.findViewById(R.id.vWarnTips);
            warnTextView = (TextView) itemView.findViewById(R.id.tvWarnTips);
            emoticonImageView = itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void bind(int position) {
            // Same flow as the self text holder, but with the peer avatar, a plus sign on the
            // credit, and no send-state icons.
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, otherAvatarUrl, avatarView);
            showAmount("+", detail.credit, creditView);
            //长按动作 (set before the emoticon lookup, which may return early)
            bodyTextView.setOnLongClickListener(new ItemLongClickListener(position));
            //显示文本
            emoticonImageView.setVisibility(View.GONE);
            // The reset happens here because the lookup below can return before it reaches the
            // final visibility branch.
            bodyTextView.setVisibility(View.VISIBLE);
            if (detail.body instanceof NoticeBodyPersonText){
                final NoticeBodyPersonText bodyText = (NoticeBodyPersonText) detail.body;

                warnTextView.setText(bodyText.containsIllegalField);
                warnTipsView.setVisibility(StringUtils.isBlank(bodyText.containsIllegalField)? View.GONE : View.VISIBLE);

                bindText(bodyText,bodyTextView);

                // 表情
                boolean noneMatch = false;
                String dynamicImageUrl = "";
                // The lookup is identical to the self holder. A null cover list, an unparsable
                // pack or an empty pack ends bind with the text shown, and the first exact name
                // match wins.
                if (emoticonCovers == null ) {
                    return;
                }
                for (int i = 0; i < emoticonCovers.size(); i++) {
                    EmoticonCovers emoticonCover = emoticonCovers.get(i);
                    String emoticonContentJson = PreferenceHelper.EncryptedPrefs.getString(emoticonCover.getEmoticonName());
                    EmoticonContentBrowseToPack emoticonContentBrowseToPack = EmoticonContentBrowseToPack.parse(emoticonContentJson);
                    if (emoticonContentBrowseToPack == null) {
                        return;
                    }
                    List<Emojis> emojisList = emoticonContentBrowseToPack.getEmojis();
                    if (emojisList.isEmpty()) {
                        return;
                    }
                    for (int j = 0; j < emojisList.size(); j++) {
                        Emojis emojis = emojisList.get(j);
                        if (bodyText.normalText.equals(emojis.getName())) {
                            dynamicImageUrl = emojis.getDynamicImageUrl();
                            noneMatch = true;
                            break;
                        }

                    }
                    if (noneMatch) {
                        break;
                    }
                }

                if (noneMatch) {
                    emoticonImageView.setVisibility(View.VISIBLE);
                    bodyTextView.setVisibility(View.GONE);
                    glideManager.load(dynamicImageUrl)
                            .placeholder( R.drawable.news_picture_bg)
                            .error( R.drawable.news_picture_bg)
                            .into(emoticonImageView);
                } else {
                    emoticonImageView.setVisibility(View.GONE);
                    bodyTextView.setVisibility(View.VISIBLE);
                }
            } else {
                warnTipsView.setVisibility(View.GONE);
                bodyTextView.setText(R.string.kc_noticebody_parse_error);
            }
        }
    }

    /**
     * 自己发送的语音消息
     */
    private class AudioSelfViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView audioIconView;
        TextView voiceLengthView;
        TextView creditView;
        ImageView sendingView;
        ImageView sendFailView;

        /**
         * minAudioWidth is 10 dp converted to pixels. audioWidthRange is a screen fraction, for
         * example 1080*346/750 = 498 px on a 1080 px screen. A voice bubble is minAudioWidth plus
         * a share of this range.
         */
        int minAudioWidth;
        int audioWidthRange;

        public AudioSelfViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            audioIconView = view.findViewById(R.id.ivBodyVoice);
            voiceLengthView = view.findViewById(R.id.tvVoiceLength);
            creditView = view.findViewById(R.id.tvMoney);
            sendingView = view.findViewById(R.id.ivSending);
            sendFailView = view.findViewById(R.id.ivSendFail);

            minAudioWidth = DisplayUtil.dipToPx(NoticeDetailAdapter.this.context, 10F);
            audioWidthRange = DisplayUtil.getScreenWidth(NoticeDetailAdapter.this.context) * 346 / 750;
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, selfAvatarUrl, avatarView);
            showSendStatus(position, detail.box, sendFailView, sendingView);
            showAmount("-", detail.credit, creditView);
            //显示语音时长
            NoticeBodyPersonAudio audioBody = (NoticeBodyPersonAudio) detail.body;
            // The duration string becomes whole seconds and is shown with a trailing double quote,
            // so "5" is displayed as 5".
            final int len = NumberUtils.toInt(audioBody.normalAudioTime);
            voiceLengthView.setText(len +"\"");
            // The width is computed once per body and cached in audioWidth; a value of 0 or less
            // means it has not been computed yet. Example with a 1080 px screen and 10 dp = 30 px:
            // 5 s gives factor 0.31, so 30 + 0.31*498 = 184 px.
            if (audioBody.audioWidth <=0) {
                float factor = durationFactor(len);
                audioBody.audioWidth = (int) (minAudioWidth + factor * audioWidthRange);
            }
            bubbleView.getLayoutParams().width = audioBody.audioWidth;

            // Self voice rows pass no unread view. AudioPlayClickListener only touches that view
            // for received items, and getItemViewType never sends those to this holder.
            bubbleView.setOnClickListener(new AudioPlayClickListener(position, audioIconView, null));
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }

    /**
     * 对方的语音消息
     */
    private class AudioOtherViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView audioIconView;
        View unreadFlagView;
        TextView voiceLengthView;
        TextView creditView;

        int minAudioWidth;
        int audioWidthRange;

        public AudioOtherViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            audioIconView = view.findViewById(R.id.ivBodyVoice);
            unreadFlagView = view.findViewById(R.id.vUnreadFlag);
            voiceLengthView = view.findViewById(R.id.tvVoiceLength);
            creditView = view.findViewById(R.id.tvMoney);

            minAudioWidth = DisplayUtil.dipToPx(NoticeDetailAdapter.this.context, 10F);
            audioWidthRange = DisplayUtil.getScreenWidth(NoticeDetailAdapter.this.context) * 346 / 750;
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, otherAvatarUrl, avatarView);
            showAmount("+", detail.credit, creditView);
            // The cast relies on getItemViewType sending only NoticeBodyPersonAudio bodies to the
            // audio layouts. The unread dot follows boxCode: "0" shows it and any other value
            // hides it.
            NoticeBodyPersonAudio audioBody = (NoticeBodyPersonAudio) detail.body;
            //未读标记
            unreadFlagView.setVisibility("0".equals(detail.boxCode) ? View.VISIBLE : View.GONE);
            //显示语音时长
            int len = NumberUtils.toInt(audioBody.normalAudioTime);
            voiceLengthView.setText(len +"\"");
            // The same cached-width rule as the self voice holder applies here, with the curve
            // coming from durationFactor.
            if (audioBody.audioWidth <=0) {
                float factor = durationFactor(len);
                audioBody.audioWidth = (int) (minAudioWidth + factor * audioWidthRange);
            }
            bubbleView.getLayoutParams().width = audioBody.audioWidth;

            // The unread dot is passed to the play listener so that the first play can hide it and
            // mark the item read.
            bubbleView.setOnClickListener(new AudioPlayClickListener(position, audioIconView, unreadFlagView));

            //长按动作
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }

    }

    /**
     * 自己发送的图片
     */
    private class ImageSelfViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView imageView;
        TextView creditView;
        ImageView sendingView;
        ImageView sendFailView;

        public ImageSelfViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            imageView = view.findViewById(R.id.ivImage);
            creditView = view.findViewById(R.id.tvMoney);
            sendingView = view.findViewById(R.id.ivSending);
            sendFailView = view.findViewById(R.id.ivSendFail);
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, selfAvatarUrl, avatarView);
            showSendStatus(position, detail.box, sendFailView, sendingView);
            showAmount("-", detail.credit, creditView);
            // bindImage sizes the picture from the body and loads it with rounded corners. The
            // bubble tap is then forwarded rather than handled here.
            bindImage(detail.body, imageView);

            bubbleView.setOnClickListener(new ItemClickListener(position));
            //长按动作
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }

    /**
     * 对方的图片信息
     */
    private class ImageOtherViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView imageView;
        TextView creditView;

        public ImageOtherViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            imageView = view.findViewById(R.id.ivImage);
            creditView = view.findViewById(R.id.tvMoney);
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, otherAvatarUrl, avatarView);
            showAmount("+", detail.credit, creditView);
            bindImage(detail.body, imageView);

            // Unlike voice bubbles, a tap on an image bubble goes to itemListener.onItemClick with
            // the position captured at this bind.
            bubbleView.setOnClickListener(new ItemClickListener(position));
            //长按动作
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }

    /**
     * 自己发送的位置消息（地图图片带文字）
     */
    private class LocationSelfViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        LinearLayout bubbleView;//flBubble
        ImageView imageView;
        TextView creditView;
        ImageView sendingView;
        ImageView sendFailView;
        TextView locationNameView;//TextView 的位置名称
        TextView locationAddressView;//TextView 的位置描述

        public LocationSelfViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            imageView = view.findViewById(R.id.ivImage);
            creditView = view.findViewById(R.id.tvMoney);
            sendingView = view.findViewById(R.id.ivSending);
            sendFailView = view.findViewById(R.id.ivSendFail);
            locationNameView=(TextView)view.findViewById(R.id.tvLocationName);//TextView 的位置名称
            locationAddressView=(TextView)view.findViewById(R.id.tvLocationAdress);//TextView 的位置描述
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, selfAvatarUrl, avatarView);
            showSendStatus(position, detail.box, sendFailView, sendingView);
            showAmount("-", detail.credit, creditView);
            // For location bodies, bindImage loads the map image. The name and description rows
            // below are hidden whenever their strings are empty.
            bindImage(detail.body, imageView);
            if (detail.body instanceof NoticeBodyPersonLocation){
                final NoticeBodyPersonLocation bodyPersonLocationText =(NoticeBodyPersonLocation)detail.body;
                if(StringUtils.isNotEmpty(bodyPersonLocationText.locationName)){
                    locationNameView.setText(bodyPersonLocationText.locationName);
                    locationNameView.setVisibility(View.VISIBLE);
                }else{
                    locationNameView.setVisibility(View.GONE);
                }
                if(StringUtils.isNotEmpty(bodyPersonLocationText.locationDesc)){
                    locationAddressView.setText(bodyPersonLocationText.locationDesc);
                    locationAddressView.setVisibility(View.VISIBLE);
                }else{
                    locationAddressView.setVisibility(View.GONE);
                }
            }

            bubbleView.setOnClickListener(new ItemClickListener(position));
            //长按动作
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }
    /**
     * Gift bubble for a gift this user sent. Image and name are resolved from GiftConfigManager by
     * gift ID, the worth is shown with a minus sign, and only a long press is wired, with no tap
     * action.
     */
    private class GiftSelfViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView giftImageView;
        TextView giftNameView;
        TextView creditView;
        ImageView sendingView;
        ImageView sendFailView;
        ImageView giftFromView;

        public GiftSelfViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            giftImageView = view.findViewById(R.id.ivGiftImage);
            giftNameView = view.findViewById(R.id.tvGiftNameAndCount);
            creditView = view.findViewById(R.id.tvGiftWorth);
            sendingView = view.findViewById(R.id.ivSending);
            sendFailView = view.findViewById(R.id.ivSendFail);
            giftFromView = view.findViewById(R.id.ivGiftFrom);
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, selfAvatarUrl, avatarView);
            showSendStatus(position, detail.box, sendFailView, sendingView);

            // The cast relies on getItemViewType mapping only NoticeBodyGiftNotice to the gift
            // layouts. Unlike showAmount, the worth is shown even when it is zero.
            NoticeBodyGiftNotice bodyGift = (NoticeBodyGiftNotice) detail.body;
            showGiftImage(bodyGift.giftID, giftImageView);
            showGiftName(bodyGift.giftID, bodyGift.giftSum, giftNameView);
            creditView.setText("-"+bodyGift.giftCredit);

            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }

    /**
     * 对方的图片带文字
     */
    private class LocationOtherViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        LinearLayout bubbleView;//flBubble
        ImageView imageView;
        TextView creditView;
        TextView locationNameView;//TextView 的位置名称
        TextView locationAddressView;//TextView 的位置描述
        TextView locationDistanceView;//TextView 的位置距离
        public LocationOtherViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            imageView = view.findViewById(R.id.ivImage);
            creditView = view.findViewById(R.id.tvMoney);
            locationNameView=(TextView)view.findViewById(R.id.tvLocationName);//TextView 的位置名称
            locationAddressView=(TextView)view.findViewById(R.id.tvLocationAdress);//TextView 的位置描述
            locationDistanceView=(TextView)view.findViewById(R.id.tvLocationDistance);//TextView 的位置距离
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, otherAvatarUrl, avatarView);
            showAmount("+", detail.credit, creditView);
            bindImage(detail.body, imageView);
            if (detail.body instanceof NoticeBodyPersonLocation){
                final NoticeBodyPersonLocation bodyPersonLocationText =(NoticeBodyPersonLocation)detail.body;
                if(StringUtils.isNotEmpty(bodyPersonLocationText.locationName)){
                    locationNameView.setText(bodyPersonLocationText.locationName);
                    locationNameView.setVisibility(View.VISIBLE);
                }else{
                    locationNameView.setVisibility(View.GONE);
                }
                if(StringUtils.isNotEmpty(bodyPersonLocationText.locationDesc)){
                    locationAddressView.setText(bodyPersonLocationText.locationDesc);
                    locationAddressView.setVisibility(View.VISIBLE);
                }else{
                    locationAddressView.setVisibility(View.GONE);
                }
                // Only the peer's location row has a distance. The string is shown with "km"
                // appended, so "3.2" becomes "3.2km".
                if(StringUtils.isNotEmpty(bodyPersonLocationText.distance)){
                    locationDistanceView.setText(bodyPersonLocationText.distance+"km");
                    locationDistanceView.setVisibility(View.VISIBLE);
                }else{
                    locationDistanceView.setVisibility(View.GONE);
                }
            }

            bubbleView.setOnClickListener(new ItemClickListener(position));
            //长按动作
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }
    /**
     * Peer's gift bubble: the same as the self gift holder, but with the peer avatar, a plus sign
     * on the worth, and no send-state icons.
     */
    private class GiftOtherViewHolder extends BaseNoticeViewHolder {
        TextView timeView;
        ImageView avatarView;
        FrameLayout bubbleView;
        ImageView giftImageView;
        TextView giftNameView;
        TextView creditView;
        ImageView giftFromView;

        public GiftOtherViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvNoticeTime);
            avatarView = view.findViewById(R.id.ivUserIcon);
            bubbleView = view.findViewById(R.id.flBubble);
            giftImageView = view.findViewById(R.id.ivGiftImage);
            giftNameView = view.findViewById(R.id.tvGiftNameAndCount);
            creditView = view.findViewById(R.id.tvGiftWorth);
            giftFromView = view.findViewById(R.id.ivGiftFrom);
        }

        @Override
        public void bind(int position) {
            final NoticeDetail detail = details.get(position);
            showTime(position, detail.noticeTime, timeView);
            showAvatar(position, otherAvatarUrl, avatarView);
            NoticeBodyGiftNotice bodyGift = (NoticeBodyGiftNotice) detail.body;
            showGiftImage(bodyGift.giftID, giftImageView);
            showGiftName(bodyGift.giftID, bodyGift.giftSum, giftNameView);
            creditView.setText("+"+bodyGift.giftCredit);
            bubbleView.setOnLongClickListener(new ItemLongClickListener(position));
        }
    }
    /**
     * Opens the item menu popup on a long press. With no itemListener set it returns false, so the
     * press is not consumed. The popup's first argument is 0 for a plain-text body and 1 for
     * anything else, including a null detail. Gift bubbles pass a different second argument to
     * showAtAnchor than the other rows. The copy and delete actions receive this listener, the
     * row's detail and the pressed view.
     */
    class ItemLongClickListener implements View.OnLongClickListener {
        final NoticeDetailAdapter adapter = NoticeDetailAdapter.this;
        int position = -1;

        ItemLongClickListener(int position) {
            this.position=position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (NoticeDetailAdapter.this.itemListener == null) {
                return false;
            }
            final NoticeDetail detail = details.get(position);
            //显示气泡提示框
            NoticeItemMenuPopup popup = new NoticeItemMenuPopup(NoticeDetailAdapter.this.context,
                    detail == null || !(detail.body instanceof NoticeBodyPersonText) ? 1 : 0);
            popup.setCopyListener(new NoticeCopyTextAction(ItemLongClickListener.this, detail));
            popup.setDeleteListener(new NoticeAudioCallback(ItemLongClickListener.this, v));
            if (detail != null && detail.body instanceof NoticeBodyGiftNotice) {
                popup.showAtAnchor(v, 2);
            } else {
                popup.showAtAnchor(v, 5);
            }
            return true;
        }
    }
    /**
     * 设置表情文本，可包含动态表情
     */
    private void bindText(NoticeBodyPersonText bodyText,TextView textView){
        // Emoji-rich text is built once and cached on the body through a WeakReference, so it is
        // rebuilt only after the cached value has been cleared. If building yields null,
        // isNormalTextContainsEmoji is cleared so later binds go straight to plain text.
        if (bodyText.isNormalTextContainsEmoji) {
            if (bodyText.normalTextSpannableStr != null && bodyText.normalTextSpannableStr.get() != null) {
                textView.setText(bodyText.normalTextSpannableStr.get());
            } else {
                bodyText.normalTextSpannableStr = new WeakReference<>(Emoji.buildGifText(context, bodyText.normalText, textView));
                if (bodyText.normalTextSpannableStr.get() == null) {
                    bodyText.isNormalTextContainsEmoji = false;
                    textView.setText(bodyText.normalText);
                } else {
                    textView.setText(bodyText.normalTextSpannableStr.get());
                }
            }
        } else {
            textView.setText(bodyText.normalText);
        }
    }

    /**
     * 下载网络语音文件到本地并更新消息记录
     */
    private class AudioDownloadTask implements Runnable {
        private NoticeDetail detail;
        private String memberId;
        private String peerId;

        AudioDownloadTask(NoticeDetail detail, String memberId, String peerId) {
            this.detail = detail;
            this.memberId = memberId;
            this.peerId = peerId;
        }

        @Override
        public void run() {
            // Two taps on the same bubble may start two copies; they run one after the other.
            synchronized (detail) {
                download();
            }
        }

        /**
         * Copies the remote voice file into the per-conversation directory. It then points the
         * body at the local file and saves the detail, so later plays take the local-path branch
         * in playAudio.
         */
        private void download() {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                NoticeBodyPersonAudio audioBody = (NoticeBodyPersonAudio) detail.body;
                inputStream = new URL(audioBody.normalAudioUrl).openStream();
                // The file name is the text after the last "FileName=" marker, which is 9
                // characters long; a URL ending "?FileName=abc.amr" gives "abc.amr". The name is
                // kept only if it is non-empty, is not "." or "..", and has no directory part,
                // checked by comparing it with File.getName. Otherwise nothing is written.
                String fileName = audioBody.normalAudioUrl.substring(audioBody.normalAudioUrl.lastIndexOf("FileName=") + 9);
                if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)
                        || !fileName.equals(new File(fileName).getName())) {
                    return;
                }
                String audioDir = Notice.getNoticeAudioDir(context, memberId, peerId);
                File dir = new File(audioDir);
                // If the directory is missing and cannot be created, the task ends without writing
                // anything.
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                // The target path is audioDir and the name joined by plain string concatenation,
                // with no separator added here.
                outputStream = new FileOutputStream(audioDir + fileName);
                // Copies in 1024-byte chunks until read returns -1 or 0, writing only the bytes
                // actually read on each pass.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // The stored URL is replaced only after the whole copy finishes, so a failed
                // download leaves the remote URL in place. Any exception is printed, and both
                // streams are closed in finally.
                audioBody.normalAudioUrl = audioDir + fileName;
                NoticeManager.getInstance(context).saveDetail(detail, false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 语音消息点击触发播放
     */
    private class AudioPlayClickListener implements View.OnClickListener {
        private int position = -1;
        private View audioIconView = null;
        private View unreadView = null;

        AudioPlayClickListener(int position, View icon, View unread) {
            this.position= position;
            this.audioIconView=icon;
            this.unreadView=unread;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A tap on the bubble whose AnimationDrawable is currentAnimation stops playback; the
            // drawable's identity is how the adapter tracks which bubble is playing. A tap on
            // another bubble first marks a received, unread ("0") item as read, both in memory and
            // through NoticeDetailDao.markOwnRead. It then stops the old animation and starts this
            // item. If the icon has no AnimationDrawable background, nothing plays.
            NoticeDetail detail = details.get(position);
            ImageView imageView = (ImageView)audioIconView;
            AnimationDrawable audioAnimation = (AnimationDrawable) imageView.getBackground();
            if (audioAnimation != null) {
                if (audioAnimation == currentAnimation) {
                    stopAudio();
                } else {
                    if ("received".equals(detail.box) && "0".equals(detail.boxCode)) {
                        // 标记已读
                        unreadView.setVisibility(View.GONE);
                        detail.boxCode="1";
                        NoticeDetailDao.getInstance(context).markOwnRead(detail.noticeId,"1");
                    }
                    stopAnimation();
                    playAudio(detail,audioAnimation);
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The source is chosen from the stored string. A blank string shows a toast, and a string
     * starting with "/" must name an existing file. Anything else is treated as a URL that the
     * player streams while AudioDownloadTask saves a local copy on a new thread.
     */
    private void playAudio(NoticeDetail detail,AnimationDrawable animationDrawable) {
        String audioUrl = ((NoticeBodyPersonAudio)detail.body).normalAudioUrl;
        if (StringUtils.isBlank(audioUrl)) {
            ToastUtils.showToastText(context, "录音文件不存在");
            return;
        } else if (audioUrl.startsWith("/")) {
            File audioFile = new File(audioUrl);
            if (!audioFile.exists()) {
                ToastUtils.showToastText(context, "录音文件不存在");
                return;
            }
        } else {
            new Thread(new AudioDownloadTask(detail,memberId,peerId)).start();
        }
        // currentAnimation is set before preparing, so a second tap on the same bubble during
        // preparation goes to stopAudio.
        currentAnimation = animationDrawable;

        // One MediaPlayer is created lazily and reused. reset clears the previous source before
        // new listeners and the data source are set, and prepareAsync returns without waiting for
        // preparation.
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new NoticeAudioPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new NoticeAudioCompletionListener(this));
            mediaPlayer.setOnErrorListener(new NoticeAudioErrorListener(this));
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On any setup failure, the animation is stopped and the player is released and
            // nulled, so the next call builds a new one.
            ToastUtils.showToastText(context, "录音文件播放失败");
            e.printStackTrace();
            stopAnimation();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Playback state shared by all voice rows, and by the listener objects constructed with this
     * adapter.
     */
    MediaPlayer mediaPlayer;
    AnimationDrawable currentAnimation = null;
    private SensorManager sensorManager;
    Sensor proximitySensor;
    private SensorEventListener sensorListener;
    AudioManager audioManager;

    /**
     * The sensor manager, proximity sensor, audio manager and listener are looked up and built on
     * the first call only. Every call registers the listener again at normal delay.
     */
    @SuppressWarnings("deprecation")
    final void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            sensorListener = new NoticeProximitySensorListener(this);
        }
        sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Does nothing until registerSensor has run, because sensorManager stays null until then.
     */
    final void unregisterSensor() {
        if(sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    final void stopAudio() {
        stopAnimation();
        try {
            // stop() is called only while playing; otherwise reset() also drops a prepare still
            // running. If either throws, the player is released and nulled so it is never reused
            // in a broken state.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            } else if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
            }
        } catch (Exception exc) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer = null;
        }
    }

    /**
     * Stops only an animation that is running and rewinds it to its first frame. currentAnimation
     * is always cleared, so afterwards no bubble counts as playing.
     */
    final void stopAnimation() {
        if(currentAnimation != null && currentAnimation.isRunning()) {
            currentAnimation.stop();
            currentAnimation.selectDrawable(0);
        }
        currentAnimation = null;
    }

    /**
     * 绑定图片View(包含静态图片，动态图片)
     */
    private void bindImage(NoticeBody body ,ImageView imageView){
        // Sizes the view from the body, then loads the image with 8 dp rounded corners. For a
        // NoticeBodyImage the size comes from computeImageSize on the big image URL. For a
        // location, the map is maxBubbleWidth wide and maxBubbleWidth*238/484 tall, so 696*238/484
        // = 342 px. Either size is cached in smallImageViewSize and computed once per body. Any
        // other body keeps the current params and passes an empty URL to Glide.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        String imageUrl = "";
        if ( body instanceof NoticeBodyImage){//图片
            NoticeBodyImage bodyImage = (NoticeBodyImage) body;
            imageUrl=bodyImage.normalBigImageUrl;
            if (bodyImage.smallImageViewSize == null) {
                bodyImage.smallImageViewSize = computeImageSize(imageUrl, maxBubbleWidth, minBubbleWidth);
            }
            params.width = bodyImage.smallImageViewSize[0];
            params.height = bodyImage.smallImageViewSize[1];
        }else if(body instanceof NoticeBodyPersonLocation){//地图
            NoticeBodyPersonLocation bodyPersonLocationText =(NoticeBodyPersonLocation)body;
            imageUrl=bodyPersonLocationText.mapImageUrl;
            if(bodyPersonLocationText.smallImageViewSize==null){
                bodyPersonLocationText.smallImageViewSize=new int[]{maxBubbleWidth,maxBubbleWidth*238/484};
            }
            params.width = bodyPersonLocationText.smallImageViewSize[0];
            params.height = bodyPersonLocationText.smallImageViewSize[1];
        }
        imageView.setLayoutParams(params);

        glideManager.load(imageUrl)
                .dontAnimate()
                .placeholder( R.drawable.news_picture_bg)//加载等待
                .error( R.drawable.news_picture_bg)//加载错误
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dipToPx(context, 8F))))//圆角
                .into(imageView );
    }

    /**
     * 获取图片尺寸
     */
    private int[] computeImageSize(String imageUrl, int maxWidth, int minWidth) {
        // Reads the image dimensions, then fits them to a bubble whose long side is maxWidth and
        // whose short side is at least minWidth. A local path starting with "/" is measured by
        // decoding bounds only, so no pixels are loaded. A remote URL is read as "WIDTHxHEIGHT"
        // after its last "?".
        int imageWidth, imageHeight;
        try {
            if (imageUrl.startsWith("/")) {
                File file = new File(imageUrl);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
            } else {
                // Example: a URL ending "a.jpg?300x600" gives size "300x600", so width is 300 and
                // height is 600.
                String size = imageUrl.substring(imageUrl.lastIndexOf("?") + 1, imageUrl.length());
                imageWidth = NumberUtils.toInt(size.substring(0, size.indexOf("x")));
                imageHeight = NumberUtils.toInt(size.substring(size.indexOf("x") + 1, size.length()));
            }
        } catch (Exception exc) {
            // Covers any parse error. For example, with no "x" after the last "?", indexOf returns
            // -1 and substring throws, so both sides become maxWidth.
            imageWidth = imageHeight = maxWidth;
        }

        int[] imageSize = new int[2];
        // Worked with maxWidth 696 and minWidth 360. A 300x600 image is portrait, so height is 696
        // and width is 300*696/600 = 348, raised to 360. An 800x400 image gives width 696 and
        // height 348, also raised to 360. A zero dimension or a square image gives 696x696.
        if (imageWidth == 0 || imageHeight == 0) {
            imageSize[0] = maxWidth;
            imageSize[1] = maxWidth;
        } else if (imageWidth < imageHeight) {
            imageSize[1] = maxWidth;//与最大值保持一致
            final int width = (imageWidth * maxWidth) / imageHeight;//等比例缩小
            imageSize[0] = (width > minWidth) ? width : minWidth;
        } else if (imageWidth > imageHeight) {
            imageSize[0] = maxWidth;//与最大值保持一致
            final int height = (imageHeight * maxWidth) / imageWidth;//等比例缩小
            imageSize[1] = (height > minWidth) ? height : minWidth;
        } else {
            imageSize[0] = maxWidth;
            imageSize[1] = maxWidth;
        }
        return imageSize;
    }

    /**
     * Parses the time with DateTextUtils.millisFormat. It returns false only when that time is
     * less than 86400000 ms (24 hours) before now, which includes any time in the future. A parse
     * failure returns true.
     */
    public boolean isOlderThanOneDay(String dateString) {
        try {
            long time = DateTextUtils.parseText(DateTextUtils.millisFormat, dateString).getTime();
            long diff = System.currentTimeMillis() - time;
            if(diff < 86400000L) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Looks the gift up by ID in GiftConfigManager's map. An unknown ID shows gift_default
     * directly, and a known gift whose image fails to load also falls back to gift_default.
     */
    private void showGiftImage(String id, ImageView imageView) {
        Gift g = GiftConfigManager.getInstance().getGiftMap().get(id);
        if (g != null) {
            glideManager.load(g.giftImageUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.gift_default)
                    .error(R.drawable.gift_default)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.gift_default);
        }
    }

    /**
     * Appends "  *" and the count only when the count parses above 1 and the gift's price is all
     * digits. For example, a gift named Rose with amount "3" shows "Rose  *3". An unknown ID
     * clears the text.
     */
    private void showGiftName(String id,String amount,TextView textView) {
        Gift g = GiftConfigManager.getInstance().getGiftMap().get(id);
        if (g != null) {
            if (NumberUtils.toInt(amount) > 1 && g.giftPrice.matches("^[0-9]+$")) {
                textView.setText(g.giftName + "  *" + amount);
            } else {
                textView.setText(g.giftName);
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * A time header appears on the first row, and on any row where
     * DateTextUtils.timeDifferenceMillis from the previous row's time exceeds 60000 ms (one
     * minute). Closer rows hide it. The text is formatted against refreshTimeMillis.
     */
    private void showTime(int position, String noticeTime,TextView timeView) {
        if (position == 0 || DateTextUtils.timeDifferenceMillis(noticeTime,
                                        this.details.get(position - 1).noticeTime) > 60000L) {
            timeView.setText(DateTextUtils.formatChatTime(noticeTime, refreshTimeMillis));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar is cropped to a circle, with news_bg_head shown while loading and on error. Each
     * bind attaches a new click listener that captures this position.
     */
    private void showAvatar(int position, String avatarUrl, ImageView avatarView) {
        glideManager.load(avatarUrl)
                .dontAnimate()
                .circleCrop()
                .placeholder( R.drawable.news_bg_head)//加载等待
                .error( R.drawable.news_bg_head)//加载错误
                .into(avatarView);
        avatarView.setOnClickListener(new PersonAvatarClickListener(position));
    }

    /**
     * 显示发送状态
     * @param position 信息位置
     * @param status 发送状态
     */
    private void showSendStatus(int position, String status,View failView,View sendingView) {
        // "failure" shows the resend icon, wired to this position; "sending" spins the progress
        // icon; any other status hides both. The non-sending branches clear the animation because
        // a recycled view may still carry a spinner from an earlier row.
        if ("failure".equals(status)) {
            failView.setVisibility(View.VISIBLE);
            failView.setOnClickListener(new ResendClickListener(position));
            sendingView.setVisibility(View.GONE);
            sendingView.clearAnimation();
        } else if ("sending".equals(status)) {
            failView.setVisibility(View.GONE);
            // RELATIVE_TO_SELF with 0.5F pivots on the view's own centre. One full turn takes 720
            // ms, and INFINITE repeats it until clearAnimation.
            RotateAnimation rotateAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(720);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            sendingView.setVisibility(View.VISIBLE);
            sendingView.startAnimation(rotateAnim);
        } else {
            failView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
            sendingView.clearAnimation();
        }
    }

    /**
     * Hides the view when the amount parses to 0. Otherwise it prefixes the sign, so "-" and "5"
     * give "-5".
     */
    private void showAmount(String sign, String amount,TextView amountView) {
        if (NumberUtils.toInt(amount) == 0) {
            amountView.setVisibility(View.GONE);
        }else {
            amountView.setText(sign + amount);
            amountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消息重发监听
     */
    private class ResendClickListener implements View.OnClickListener {
        private int position = -1;

        ResendClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Forwards to onResend only when an itemListener is set. Analytics tracking runs
            // either way.
            if (NoticeDetailAdapter.this.itemListener != null) {
                NoticeDetailAdapter.this.itemListener.onResend(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 点击条目监听
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position = -1;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Forwards to onItemClick only when an itemListener is set, using the position
            // captured at bind. Tracking runs either way.
            if (NoticeDetailAdapter.this.itemListener != null) {
                NoticeDetailAdapter.this.itemListener.onItemClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 头像点击监听
     */
    private class PersonAvatarClickListener implements View.OnClickListener {
        private int position = -1;

        PersonAvatarClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Opens the profile of the row's sender, whichever avatar was tapped, using the
            // position captured when the row was bound.
            final NoticeDetail detail = details.get(position);
            PersonHomeActivity.startWithEnterType(context, detail.sender, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    /**
     * Maps seconds to a 0.25 to 1.0 share of audioWidthRange, with a slope that shrinks as
     * messages grow longer. Adjacent pieces meet: 10 s gives 0.25+7*0.03 = 0.46, 20 s gives
     * 0.46+10*0.024 = 0.70, 30 s gives 0.85, 40 s gives 0.91 and 50 s gives 0.94. Above 50 s the
     * factor is 1.0, and 3 s or less, zero and negatives included, gives 0.25. Example: 15 s gives
     * 0.46+5*0.024 = 0.58.
     */
    private float durationFactor(int duration) {
        if (duration <= 3) {
            return (float) 0.25;
        } else if (duration <= 10) {
            return (float) (0.25 + (duration - 3) * 0.03);
        } else if (duration <= 20) {
            return (float) (0.46 + (duration - 10) * 0.024);
        } else if (duration <= 30) {
            return (float) (0.70 + (duration - 20) * 0.015);
        } else if (duration <= 40) {
            return (float) (0.85 + (duration - 30) * 0.006);
        } else if (duration <= 50) {
            return (float) (0.91 + (duration - 40) * 0.003);
        } else{
            return (float) 1.0;
        }
    }

    /**
     * 消息条目事件
     */
    interface NoticeItemListener {
        /**
         * 条目事件，长按时发生
         */
        void onItemLongClick(View view, int position);
        /**
         * 条目事件，点击非文本非语音时发生
         */
        void onItemClick(View view, int position);
        /**
         * 消息补发事件，点击重发图标时发生
         */
        void onResend(View view, int position);
    }
}
