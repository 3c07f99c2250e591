/*
 * Binds in-call notice rows for a multi-type RecyclerView list, using the two layout resource IDs
 * as view types so that each type inflates its own layout. Text rows build one spannable: a bold
 * white sender label followed by the message, yellow for received messages and white otherwise,
 * with emoji text parsed once and cached on the message body. Gift rows show "收到" plus the gift
 * name and load the gift image found in GiftConfigManager's map.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.activity.gift.GiftConfigManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.meeu.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class NoticeInVideoCallAdapter extends AnimBaseQuickAdapter {

    public static final int TEXT_ITEM_TYPE = R.layout.holder_notice_in_video_call_text;        // 文字通知消息Holder

    public static final int GIFT_ITEM_TYPE = R.layout.holder_notice_in_video_call_gift;        // 礼物通知消息Holder

    private Context context;
    private RemarkNameDatabase textProcessor;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to NoticeDetail, so the list must hold only that type.
        convertItem(helper, (NoticeDetail) item);
    }

    public NoticeInVideoCallAdapter(Context context, List<NoticeDetail> data) {
        super(data);
        this.context = context;
        // Each layout ID is registered both as the view type and as the layout to inflate for it.
        addItemType(TEXT_ITEM_TYPE, TEXT_ITEM_TYPE);
        addItemType(GIFT_ITEM_TYPE, GIFT_ITEM_TYPE);
    }


    protected void convertItem(BaseViewHolder helper, NoticeDetail item) {
        // Fetched on every bind and used only to look up the sender's remark name.
        textProcessor = RemarkNameDatabase.getInstance(context);
        int viewType = helper.getItemViewType();
        if (viewType == TEXT_ITEM_TYPE) {
            // Any other box value, including "failure", is treated as sent and labelled "我："; only
            // "failure" also shows the fail icon.
            boolean isReceived = "received".equals(item.box);
            TextView tvNoticeText = helper.getView(R.id.tv_notice_text);
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            String label = "";
            NoticeBodyPersonNoticeCall body = (NoticeBodyPersonNoticeCall) item.body;
            if (isReceived) {//收件箱
                // A non-blank remark name wins over the nickname; with neither, the label stays
                // empty and the message starts at index 0.
                String remarkName = textProcessor.getRemarkName(item.sender);
                if (StringUtils.isBlank(remarkName)) {
                    if (StringUtils.isNotEmpty(item.senderNickName)) {
                        label += item.senderNickName + "：";
                    }
                } else {
                    label += remarkName + "：";
                }
                builder.append(label);
            } else {//发件箱
                label = "我：";
                builder.append("我：");
            }
            // Span ends use label.length(); e.g. nickname "abc" gives the label "abc：" of length
            // 4, so indices 0 to 4 are bold white and 4 to the end get the message colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, label.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (body.isNormalTextContainsEmoji) {
                // The cached spannable sits behind a WeakReference, so it is rebuilt whenever it
                // has been cleared.
                if (body.normalTextSpannableStr != null && body.normalTextSpannableStr.get() != null) {
                    builder.append(body.normalTextSpannableStr.get());
                } else {
                    body.normalTextSpannableStr = new WeakReference<>(Emoji.buildGifText(context, body.normalText, tvNoticeText));
                    // A null parse turns the emoji flag off, so later binds skip parsing and
                    // append plain text.
                    if (body.normalTextSpannableStr.get() == null) {//解析出来空了
                        body.isNormalTextContainsEmoji = false;
                        builder.append(body.normalText);
                    } else {
                        builder.append(body.normalTextSpannableStr.get());
                    }
                }
            } else {
                builder.append(body.normalText);
            }
            if (isReceived) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EDE47B")), label.length(), builder.length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), label.length(), builder.length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvNoticeText.setText(builder);
            ImageView ivSendFail = helper.getView(R.id.iv_send_fail);
            if ("failure".equals(item.box)){
                ivSendFail.setVisibility(View.VISIBLE);
            }else {
                ivSendFail.setVisibility(View.GONE);
            }

        } else if (viewType == GIFT_ITEM_TYPE) {
            NoticeBodyGiftNotice body = (NoticeBodyGiftNotice) item.body;
            helper.setText(R.id.tv_notice_text, "收到" + body.giftName);
            ImageView ivNoticeGift = helper.getView(R.id.iv_notice_gift);
            // A gift ID missing from the map shows gift_default; Glide also uses gift_default as
            // the placeholder and on error.
            Gift gift = GiftConfigManager.getInstance().getGiftMap().get(body.giftID);
            if (gift != null) {
                GlideHelper.withContext(context).asBitmap().load(gift.giftImageUrl)
                        .placeholder(R.drawable.gift_default).error(R.drawable.gift_default)
                        .into(ivNoticeGift);
            } else {
                ivNoticeGift.setImageResource(R.drawable.gift_default);
            }
        }
    }
}
