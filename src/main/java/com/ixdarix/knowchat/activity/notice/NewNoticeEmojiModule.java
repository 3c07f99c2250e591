/*
 * Builds an emoji and sticker panel lazily: the constructors inflate nothing, and the first
 * setVisibility(VISIBLE) runs initView to build it. Page 0 of the pager shows recent emojis from
 * Emoji.getEmojiList in a 7-column grid. Each later page shows one sticker set in a 5-column grid,
 * read from JSON cached in preferences. If no cover list is cached, a network request is queued
 * instead, and this build shows only the emoji tab. The init steps must run in order:
 * initIndicator fills emojiMap, initPages builds a page for each entry and creates recentAdapter,
 * and initListeners then attaches to that adapter.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.network.onpack.emoticon.EmoticonContentBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.emoticon.EmoticonCoverBrowseOnPack;
import com.ixdarix.knowchat.network.topack.emoticon.Emojis;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonContentBrowseToPack;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCoverBrowseToPack;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCovers;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Description: 新版消息表情控件
 */
public class NewNoticeEmojiModule extends LinearLayout {

    //content context
    Context context;

    //viewpager for acting as emoji pages
    ViewPager viewPager;

    //backspace views
    private View backspaceView;
    LinearLayout backspaceLayout;

    //the indicator
    private MagicIndicator magicIndicator;

    //emoji size
    private int emojiSize;
    //current page number
    int currentPage = 0;


    //event listener for emoji delete and emoji selection
    EmojiEventListener eventListener;
    //the emoticon listener
    EmoticonSelectListener emoticonListener;
    /**
     * constructor
     *
     * @param context  context
     * @param attrs    attribute set
     * @param defStyle style
     */
    public NewNoticeEmojiModule(Context context, AttributeSet attrs, @AttrRes int defStyle) {
        // Views are not built here; setVisibility builds them on first show.
        super(context, attrs, defStyle);
    }

    /**
     * constructor
     *
     * @param context context
     */
    public NewNoticeEmojiModule(Context context) {
        this(context, null);
    }

    /**
     * Sticker set covers parsed from the cached cover JSON, in the order that set pages are added.
     */
    List<EmoticonCovers> emoticonCovers = new ArrayList<>();
    /**
     * Page index to page items; key 0 is an empty placeholder for the recent page, so sticker sets
     * take keys 1 and up.
     */
    HashMap<Integer, ArrayList<Emojis>> emojiMap;
    /**
     * constructor
     *
     * @param context content context
     * @param attrs   attribute set
     */
    public NewNoticeEmojiModule(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Recent emojis for page 0, loaded once in initView.
     */
    ArrayList<Emoji> recentEmojis;

    private void initView() {
        context = getContext();
        View.inflate(context, R.layout.notice_new_emoji_module_layout, this);
        // Scales a 68-unit size on a 750-wide design to the screen width, e.g. 68 * 1080 / 750 =
        // 97 px with integer division.
        this.emojiSize = 68 * DisplayUtil.getScreenWidth(context) / 750;
        recentEmojis = Emoji.getEmojiList(context);
        backspaceView = findViewById(R.id.vBackspace);
        backspaceLayout = findViewById(R.id.ll_back_space);
        magicIndicator = findViewById(R.id.magic_indicator_emoticon_browse);
        viewPager = (ViewPager) findViewById(R.id.vpEmojiPages);
        int padding = DisplayUtil.dipToPx(context,18.0F);
        // Fits three rows plus 18 dp of padding above and below: with emojiSize 97 and padding 54
        // px, the height is 291 + 108 = 399 px.
        viewPager.getLayoutParams().height = 3*emojiSize+2*padding;
        initIndicator();
        initPages();
        initListeners();
    }



    /**
     * 初始化指示器
     */
    private void initIndicator(){
        // Rebuilt from scratch on every call, so pages never stack up across builds; tabs is kept
        // index-aligned with the map keys.
        emojiMap = new HashMap<>();
        ArrayList<Emojis> recent = new ArrayList<>();
        emojiMap.clear();
        emojiMap.put(0, recent);
        List<String> tabs = new ArrayList<>();
        tabs.add("emoji");
        // 本地场景
        String emoticonCoversJson = PreferenceHelper.getString(AppConstants.EMOTICON_COVERS);
        // With a cached cover list, tabs are built from the cache; otherwise only the request is
        // sent, and this build keeps just the emoji tab and page 0.
        if (StringUtils.isNotEmpty(emoticonCoversJson)){
            emoticonCovers = EmoticonCoverBrowseToPack.parse(emoticonCoversJson).getEmoticonCovers();
            // 内容加载
            for (int i = 0; i < emoticonCovers.size(); i++) {
                // Each set's content is cached under its name; a set with no cached content is
                // skipped for both the map and the tabs, so tab i still matches page i.
                String jsonStr = PreferenceHelper.getString(emoticonCovers.get(i).getEmoticonName());
                if (StringUtils.isNotEmpty(jsonStr)){
                    EmoticonContentBrowseToPack contentBrowseToPack = EmoticonContentBrowseToPack.parse(jsonStr);
                    // Using the current size as the key appends at the next index: the first
                    // cached set lands at 1, right after the recent page.
                    emojiMap.put(emojiMap.size(),(ArrayList<Emojis>) contentBrowseToPack.getEmojis());
                    tabs.add(emoticonCovers.get(i).getEmoticonName());
                }
            }
        }else {
            // 加载
            loadEmoticonCovers();
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new EmoticonNavigatorAdapter(this,tabs));
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so tab selection and page scrolling follow each other.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 加载全部贴图
     */
    private void loadEmoticonCovers(){
        // Sends a cover-list request for the current member with an XML body; the response and
        // error listeners get this module to call back into.
        EmoticonCoverBrowseOnPack covertBrowseOnPack = new EmoticonCoverBrowseOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest emoticonCoverBrowseRequest = new DynamicKeyDataTypeRequest(
                1,covertBrowseOnPack.getEmoticonCoverBrowseUrl(),new NoticeEmojiResponseListener(this)
                ,new NoticeEmojiErrorListener(this));
        emoticonCoverBrowseRequest.setBody(covertBrowseOnPack.getXml());
        RequestManager.getInstance().addRequest(emoticonCoverBrowseRequest);
    }

    /**
     * 加载贴图内容
     * @param coverBrowseToPack 加载参数
     */
    final void loadEmoticonContents(EmoticonCoverBrowseToPack coverBrowseToPack){
        if (coverBrowseToPack.getEmoticonCovers() == null){
            return;
        }
        for (int i = 0; i < coverBrowseToPack.getEmoticonCovers().size(); i++) {
            String emoticonName = coverBrowseToPack.getEmoticonCovers().get(i).getEmoticonName();
            // The request is keyed by the cover ID, while the listener gets the name, which is
            // also the preferences key initIndicator reads content from.
            EmoticonContentBrowseOnPack emoticonContentBrowseOnPack = new EmoticonContentBrowseOnPack(coverBrowseToPack.getEmoticonCovers().get(i).getEmoticonID());
            DynamicKeyDataTypeRequest contentRequest = new DynamicKeyDataTypeRequest(1,emoticonContentBrowseOnPack.getEmoticonContentBrowseUrl()
                    ,new EmoticonContentListener(this,emoticonName), new NoticeEmojiErrorListener(this));
            contentRequest.setBody(emoticonContentBrowseOnPack.getXml());
            RequestManager.getInstance().addRequest(contentRequest);
        }
    }
    /**
     * initialize emoji pages
     */
    private void initPages() {
        // One page per emojiMap entry, built in key order 0..size-1, so the pager and the
        // indicator tabs share indices.
        ArrayList<View> pages = new ArrayList<>();
        for (int i= 0; i < emojiMap.size(); i++){
            View one = View.inflate(context, R.layout.holder_emoticon_content_page, null);
            RecyclerView recyclerView = one.findViewById(R.id.rv_emoticon_content_page);
            if (i == 0){
                // Page 0 is the 7-column recent grid; every other page is a 5-column sticker grid.
                recyclerView.setLayoutManager(new GridLayoutManager(context,7));
                recentAdapter = new RecentEmojiAdapter(recentEmojis);
                recyclerView.setAdapter(recentAdapter);
            }else {
                recyclerView.setLayoutManager(new GridLayoutManager(context,5));
                // Reassigned on each sticker page, so the field ends up pointing at the last
                // page's adapter.
                panelAdapter = new NoticeEmojiPanel(emojiMap.get(i));
                recyclerView.setAdapter(panelAdapter);
            }

            pages.add(one);
        }
        EmoticonPagerAdapter pagerAdapter = new EmoticonPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
    }



    /**
     * Serves a fixed list of prebuilt page views; instantiateItem attaches the view and returns it
     * as the page key.
     */
    private class EmoticonPagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public EmoticonPagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
            // pages already shown.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because the key returned by instantiateItem is the page
            // view itself.
            return view == object;
        }

    }

    /**
     * Sets the backspace and recent emoji click listeners
     */
    private void initListeners() {
        // recentAdapter is never null here, because key 0 always exists and initPages creates that
        // adapter before this runs.
        backspaceView.setOnClickListener(new EmojiSendClickListener(this));
        recentAdapter.setOnItemClickListener(new RecentEmojiItemClickListener(this));
    }


    /**
     * 加载贴图
     * @param visibility 可见性
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // In the layout editor preview the panel is never built.
        if (isInEditMode()) {
            return;
        }
        // A null viewPager marks the panel as not yet built, so initView runs on the first show
        // only.
        if (visibility == VISIBLE && viewPager == null) {
            initView();
        }
        if (visibility == GONE && viewPager != null) {
            // Hiding the panel resets it to the recent page for the next show.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * set the emoji event listener
     *
     * @param eventListener emoji event listener
     */
    public void setEventListener(EmojiEventListener eventListener) {
        this.eventListener = eventListener;

    }

    /**
     * set emoticon event listener
     * @param emoticonSelectListener 贴图选择监听
     */
    public void setEmoticonEventListener(EmoticonSelectListener emoticonSelectListener){
        this.emoticonListener = emoticonSelectListener;

    }


    /**
     * Adapter of the last sticker page built by initPages; null when there are no sticker pages.
     */
    private NoticeEmojiPanel panelAdapter;

    /**
     * 底部贴图
     */
    class NoticeEmojiPanel extends BaseQuickAdapter<Emojis,BaseViewHolder>{
        /**
         * Explicit handle on the enclosing module, kept in a field of each sticker adapter.
         */
        final NewNoticeEmojiModule module = NewNoticeEmojiModule.this;

        public NoticeEmojiPanel(List<Emojis> data) {
            super(R.layout.holder_emoticon_content_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Emojis item) {
            bindEmoji(helper,item);
        }


        /**
         * Bind the emoji and OnClickListener to the grid item view
         *
         * @param viewHolder the view holder
         * @param emoji  emoji item
         */
        protected void bindEmoji(BaseViewHolder viewHolder, final Emojis emoji) {
            ImageView imgView = viewHolder.getView(R.id.iv_emoticon_content);
            // Loads each sticker's static image with animation turned off.
            GlideHelper.withContext(mContext).load(emoji.getStaticImageUrl())
                    .dontAnimate().into(imgView);
            // A new click listener is set on every bind, carrying the adapter and the holder it
            // was bound to.
            imgView.setOnClickListener(new EmojiItemClickListener(this,viewHolder));
        }

    }


    /**
     * Adapter for page 0, which is created on every build; initListeners attaches the recent item
     * click listener to it.
     */
    private RecentEmojiAdapter recentAdapter;

    /**
     * Binds recent emojis from the app's assets, unlike the sticker adapter, which loads image
     * URLs.
     */
    private class RecentEmojiAdapter extends BaseQuickAdapter<Emoji,BaseViewHolder>{

        public RecentEmojiAdapter(List<Emoji> data) {
            super(R.layout.holder_emoticon_content_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Emoji item) {
            bindRecent(helper,item);
        }

        /**
         * 加载
         * @param recentViewHolder recentViewHolder
         * @param emoji emoji
         */
        protected void bindRecent(BaseViewHolder recentViewHolder, Emoji emoji) {
            ImageView imageView = recentViewHolder.getView(R.id.iv_emoticon_content);
            // Recent items are sized to emojiSize in code, while sticker items keep the size from
            // their layout.
            imageView.getLayoutParams().width = NewNoticeEmojiModule.this.emojiSize;
            imageView.getLayoutParams().height = NewNoticeEmojiModule.this.emojiSize;

            GlideHelper.withContext(mContext).load("file:///android_asset/" + emoji.pngPath)
                    .dontAnimate().into(imageView);
        }

    }

    //the event listener interface
    public interface EmojiEventListener {

        /**
         * called when backspace button pressed
         */
        void onBackspaceClicked();

        /**
         * called when a emoji icon pressed
         *
         * @param emoji the emoji clicked
         */
        void onEmojiClicked(Emoji emoji);
    }


    /**
     * 贴图内容选择监听
     */
    public interface EmoticonSelectListener{

        /**
         * Receives the cover name of the selected sticker set.
         */
        void onEmoticonSelected(String coverName);
    }

}
