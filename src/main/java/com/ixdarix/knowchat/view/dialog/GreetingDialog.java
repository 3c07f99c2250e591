/*
 * Dialog for writing a greeting to another member. Both constructors set the same layout, find its
 * views in initViews(), fill the header from a MeetMemberBean or a VideoCommentInfo, and then
 * attach the close, text and send listeners. The body holds a six-column emoji grid and a list of
 * HelloBean messages; tapping a message hands its text to the GreetingSelectListener. Each show()
 * posts a say-hello request, and dismiss() clears the input and hides the keyboard so the next
 * showing starts empty.
 */
package com.ixdarix.knowchat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.NoticeEditText;
import com.ixdarix.knowchat.bean.HelloBean;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.entity.VideoCommentInfo;
import com.ixdarix.knowchat.group.notice.meet.Emoji;
import com.ixdarix.knowchat.network.onpack.notice.NoticeSendSayHelloOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼消息输入框dialog
 */

public class GreetingDialog extends Dialog {

    /**
     * The context given to the constructor, used for the screen width, the layout managers and
     * loading the emoji list.
     */
    Context context;
    private ImageView closeImage;
    private RelativeLayout contentLayout;
    private ArrayList<Emoji> emojiList;
    private EmojiListAdapter emojiAdapter;
    private RecyclerView emojiRecycler;
    RecyclerView helloRecycler;
    private TextView cityView;
    private TextView sexView;
    private RoundedImageView avatarImage;
    private MeetMemberBean memberBean;
    private VideoCommentInfo greetingInfo;

    /**
     * Receives the text of a tapped hello row through HelloItemClickListener, which is why it is
     * package-visible.
     */
    GreetingSelectListener selectListener;

    NoticeEditText inputEditText;

    TextView sendView;

    /**
     * Backs helloAdapter. HelloItemClickListener and the divider logic both index into it by row
     * position.
     */
    List<HelloBean> helloList;

    /**
     * Implemented by the caller to receive the chosen hello text, once for each row tap.
     */
    public interface GreetingSelectListener {
        void onHelloSelected(String message);
    }

    public GreetingDialog(Context context, MeetMemberBean meetMemberBean,
                          GreetingSelectListener selectListener) {
        // setContentView must come before initViews(), because every findViewById there searches
        // this content. The transparent window background means only the inflated layout is drawn,
        // not the default dialog frame.
        super(context);
        setContentView(R.layout.holder_greeting);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.selectListener = selectListener;
        this.memberBean = meetMemberBean;
        // Order matters: the views are found first, the bind step fills them, and the listeners
        // are attached last, once the input and send views exist.
        initViews();
        bindMemberBean();
        bindListeners();
    }

    public GreetingDialog(Context context, VideoCommentInfo greetingInfo,
                          GreetingSelectListener selectListener) {
        super(context);
        setContentView(R.layout.holder_greeting);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.selectListener = selectListener;
        this.greetingInfo = greetingInfo;
        initViews();
        bindGreetingInfo();
        bindListeners();
    }

    private void initViews() {
        // The content width is 65/75 of the screen. For a 1080 px screen that is 1080 / 75 * 65 =
        // 936 px, truncated to an int.
        float screenWidth = DisplayUtil.getScreenWidth(context);
        int targetWidth = (int) (screenWidth / 75f * 65f);
        contentLayout = findViewById(R.id.rl_greeting_content);
        contentLayout.getLayoutParams().width = targetWidth;
        initEmojiList();
        initHelloList();
        closeImage = findViewById(R.id.iv_close_dialog);
        avatarImage = findViewById(R.id.holder_meet_user_header_iv);
        sexView = findViewById(R.id.holder_meet_user_sex_tv);
        cityView = findViewById(R.id.holder_meet_user_city_tv);
        inputEditText = findViewById(R.id.et_greeting_input);
        sendView = findViewById(R.id.tv_send);
    }

    private void initEmojiList() {
        emojiList = Emoji.getEmojiList(context);
        emojiRecycler = findViewById(R.id.rv_greeting_emoji);
        // Six emoji per row, so a list of 14 emoji fills three rows, with the last row holding
        // two.
        emojiRecycler.setLayoutManager(new GridLayoutManager(context, 6));
        emojiAdapter = new EmojiListAdapter(emojiList);
        emojiRecycler.setAdapter(emojiAdapter);
    }

    /**
     * Binds each Emoji to a grid cell, loads its image from the app assets and sends cell taps to
     * MeetNoticeClickListener.
     */
    class EmojiListAdapter extends BaseQuickAdapter {
        final GreetingDialog holder = GreetingDialog.this;

        public EmojiListAdapter(List<Emoji> data) {
            super(R.layout.holder_greet_emoji_item, data);
        }

        /**
         * These are overwritten on every bind, so afterwards they point at the last bound cell,
         * not at a fixed row.
         */
        private RelativeLayout emojiLayout;
        private ImageView emojiImage;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertEmoji(helper, (Emoji) item);
        }

        protected void convertEmoji(BaseViewHolder helper, Emoji emoji) {
            emojiImage = helper.getView(R.id.iv_greet_emoji);
            GlideHelper.withContext(mContext).load("file:///android_asset/" + emoji.path)
                    .centerCrop().into(emojiImage);
            emojiLayout = helper.getView(R.id.rl_greet_emoji);
            // A new listener on each bind carries this adapter and the emoji of this cell, so a
            // recycled cell reports the emoji it now shows.
            emojiLayout.setOnClickListener(new MeetNoticeClickListener(this, emoji));
        }

    }

    HelloListAdapter helloAdapter;

    private void initHelloList() {
        helloRecycler = findViewById(R.id.rv_hellos);
        helloRecycler.setLayoutManager(new LinearLayoutManager(context));
        helloAdapter = new HelloListAdapter(helloList);
        helloAdapter.setOnItemClickListener(new HelloItemClickListener(this));
        helloRecycler.setAdapter(helloAdapter);
    }

    /**
     * Binds each HelloBean to a row showing its history message, with a divider under every row
     * except the last.
     */
    class HelloListAdapter extends BaseQuickAdapter {

        public HelloListAdapter(List<HelloBean> data) {
            super(R.layout.holder_greet_hellos, data);
        }

        private TextView tipView;
        private View dividerView;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertHello(helper, (HelloBean) item);
        }

        protected void convertHello(BaseViewHolder helper, HelloBean item) {
            tipView = helper.getView(R.id.tv_hello_tip);
            // Text containing emoji is built by buildGifText from the notice entity Emoji class,
            // which also receives the TextView; other text is set as it is.
            if (Emoji.containsEmoji(mContext, item.getHistoryMesage()))
                tipView.setText(com.ixdarix.knowchat.entity.notice.Emoji.buildGifText
                        (mContext, item.getHistoryMesage(), tipView));
            else tipView.setText(item.getHistoryMesage());
            int position = helper.getLayoutPosition();
            dividerView = helper.getView(R.id.divider_line);
            // The divider is hidden only on the final row. With 5 hellos, position 4 hides it and
            // positions 0 to 3 show it.
            dividerView.setVisibility(position == helloList.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Used only by the VideoCommentInfo constructor; greetingInfo must be non-null here. It is a
     * visitor row of MineVisitorListActivity, whose fields carry the avatar in content, the city
     * in addTime, the gender in nickname and the age in iconImage.
     */
    private void bindGreetingInfo() {
        Glide.with(avatarImage).load(greetingInfo.content)
                .apply(new RequestOptions().placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)).into(avatarImage);
        cityView.setText(RegionUtils.getAreaName(greetingInfo.addTime));
        if (ChatFormatHelper.isMale(greetingInfo.nickname)) {
            sexView.setBackgroundResource(R.drawable.shape_person_sex_male);
            sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
        } else {
            sexView.setBackgroundResource(R.drawable.shape_person_sex_female);
            sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
        }
        sexView.setText(greetingInfo.iconImage);
    }

    private void bindMemberBean() {
        // The header comes from a MeetMemberBean. The avatar loads through Glide with the default
        // head image as placeholder and on error, the area name is looked up from the city value,
        // and the gender style comes from isMale.
        Glide.with(avatarImage).load(memberBean.getIconImage2())
                .apply(new RequestOptions().placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)).into(avatarImage);
        cityView.setText(RegionUtils.getAreaName(memberBean.getCity()));
        // Any gender value that isMale does not accept gets the female badge and icon.
        if (ChatFormatHelper.isMale(memberBean.getGender())) {
            sexView.setBackgroundResource(R.drawable.shape_person_sex_male);
            sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
        } else {
            sexView.setBackgroundResource(R.drawable.shape_person_sex_female);
            sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
        }
        // The gender badge shows the age as its text beside the icon.
        sexView.setText(memberBean.getAge());
    }

    private void sendGreetingRequest() {
        // The on-pack is built from the fixed value No and the logged-in member id from
        // PrefsCache. Its URL and XML body make up the POST.
        NoticeSendSayHelloOnPack sayHelloOnPack =
                new NoticeSendSayHelloOnPack("No", PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest sayHelloRequest =
                new DynamicKeyDataTypeRequest(Request.Method.POST, sayHelloOnPack.getNoticeSendSayHelloUrl()
                        , new SayHelloSendResponseListener(this), new SayHelloErrorListener(this));
        sayHelloRequest.setBody(sayHelloOnPack.getXml());
        // The request is queued on the shared RequestManager, so it runs asynchronously and the
        // dialog is already showing when a result arrives.
        RequestManager.getInstance().addRequest(sayHelloRequest);
    }

    private void bindListeners() {
        // The close image, the typed text and the send button each get a helper listener that
        // holds this dialog.
        closeImage.setOnClickListener(new ClearOnClickListener(this));
        inputEditText.addTextChangedListener(new SayHelloTextWatcher(this));
        sendView.setOnClickListener(new SayHelloSendClickListener(this));
    }

    /**
     * 过滤emoji
     */
    public static String replaceEmoji(String content, String replaceWords) {
        // Content that StringUtils.isBlank judges blank is returned unchanged.
        if (!StringUtils.isBlank(content)) {
            // The class covers code units in the UTF-16 surrogate range, which encode characters
            // beyond the Basic Multilingual Plane such as most emoji. Each match is replaced by
            // replaceWords.
            String c = content.replaceAll
                    ("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", replaceWords);
            return c;
        }
        return content;
    }

    @Override
    public void show() {
        super.show();
        // This is called after super.show(), so every showing, not just the first, sends one
        // say-hello request.
        sendGreetingRequest();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the text after super.dismiss() means a reopened dialog starts with an empty
        // input. The keyboard is hidden through the same input view.
        inputEditText.setText("");
        KeyboardUtils.hideSoftInput(inputEditText);
    }
}
