/*
 * Emoji picker panel that builds its pages the first time it is made visible and goes back to the
 * first page when hidden. The emoji list is split into pages of 31, one short of an 8 by 4 grid,
 * and each page becomes a GridView inside a ViewPager with a page indicator. A separate backspace
 * view is placed by margins computed from the same emoji size. All sizes come from the screen
 * width, so getEmojiPanelHeight can give the panel height without inflating anything, and it must
 * match the pager height set in initViews.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.view.pageindicatorview.PageIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeEmojiModule extends LinearLayout {
    private Context context;
    /**
     * Pages keyed 0, 1, 2 and so on in order, built once by buildPages; initViews reads them by
     * index, so the keys must stay contiguous from 0.
     */
    private HashMap<Integer, ArrayList<Emoji>> emojiPages;
    /**
     * Edge length of one emoji cell in pixels, 68/750 of the screen width. For example, 1080 px
     * gives 1080 * 68 / 750 = 97 after integer division.
     */
    private int emojiSize;

    private ViewPager emojiPager;
    private PageIndicatorView pageIndicator;
    private View backspaceView;

    public interface EmojiListener {
        void onEmojiSelected(Emoji emoji);

        void onBackspaceClick();
    }

    /**
     * Null until setEventListener is called.
     */
    EmojiListener eventListener;

    public NoticeEmojiModule(@NonNull Context context) {
        this(context, null);
    }

    public NoticeEmojiModule(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeEmojiModule(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must equal the pager height set in initViews (three 18 dp gaps between four rows of emoji
     * cells) plus the 48 dp guide area. On a 1080 px screen at density 3 this is 54 * 3 + 97 * 4 +
     * 144 = 694 px.
     */
    public static int getEmojiPanelHeight(Context context) {
        int pagePadding = DisplayUtil.dipToPx(context, 18), emojiSize = DisplayUtil.getScreenWidth(context) * 68 / 750, guideHeight = DisplayUtil.dipToPx(context, 48);
        return pagePadding * 3 + emojiSize * 4 + guideHeight;
    }

    private void initViews() {
        context = getContext();
        // Inflates the layout directly into this LinearLayout, so the views looked up below are
        // its children.
        View.inflate(context, R.layout.notice_emoj_module_layout, this);
        emojiSize = DisplayUtil.getScreenWidth(context) * 68 / 750;
        backspaceView = findViewById(R.id.vBackspace);
        backspaceView.setOnClickListener(new EmojiClickListener(this));
        FrameLayout.LayoutParams backspaceParams = (FrameLayout.LayoutParams) backspaceView.getLayoutParams();
        // (emojiSize - 28dp) / 2 centres a 28 dp extent within one emoji-sized row, added to a 33
        // dp offset from the bottom.
        backspaceParams.bottomMargin = DisplayUtil.dipToPx(context, 33) + (emojiSize - DisplayUtil.dipToPx(context, 28)) / 2;
        // Eight columns across the screen leave nine equal gaps, so the right margin is one gap:
        // (1080 - 97 * 8) / 9 = 33 px.
        backspaceParams.rightMargin = (DisplayUtil.getScreenWidth(context) - emojiSize * 8) / 9;
        int pageVerticalSpacing = DisplayUtil.dipToPx(context, 18);
        pageIndicator = (PageIndicatorView) findViewById(R.id.pivGuide);
        emojiPager = (ViewPager) findViewById(R.id.vpEmojiPages);
        // getEmojiPanelHeight repeats this same sum, so the two must change together.
        emojiPager.getLayoutParams().height = pageVerticalSpacing * 3 + emojiSize * 4;
        // Eight columns by four rows; these must match setNumColumns below and the four rows used
        // in the pager height.
        buildPages(8, 4);

        ArrayList<View> emojiPageViews = new ArrayList<>();
        GridView grids;
        // One GridView page per map entry, fetched by index from 0 to size - 1; all pages share
        // one kind of item click listener bound to this panel.
        for (int index = 0; index < emojiPages.size(); index++) {
            View pageView = View.inflate(context, R.layout.emoji_page, null);
            grids = (GridView) pageView.findViewById(R.id.gvEmojiPage);
            grids.setNumColumns(8);
            grids.setColumnWidth(emojiSize);
            grids.setVerticalSpacing(pageVerticalSpacing);
            grids.setAdapter(new EmojiGridAdapter(emojiPages.get(index)));
            grids.setOnItemClickListener(new NoticeEmojiItemClickListener(this));
            emojiPageViews.add(pageView);
        }
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(emojiPageViews);
        emojiPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(emojiPager);
    }

    /**
     * Fills emojiPages only when it is null or empty, so repeated calls reuse the first result.
     * Each page holds columns * rows - 1 emojis: 100 emojis with 8 by 4 give three pages of 31 and
     * a fourth of 7. An empty emoji list leaves the map empty and the pager with no pages.
     */
    private void buildPages(int gridColumns, int gridRows) {
        if (emojiPages == null || emojiPages.size() == 0) {
            ArrayList<Emoji> emojiList = Emoji.getEmojiList(context);
            emojiPages = new HashMap<>();
            int perPageCount = gridColumns * gridRows - 1, pageIndex = 0;
            ArrayList<Emoji> pageCollection = new ArrayList<>();
            for (int seek = 0; seek < emojiList.size(); seek++) {
                pageCollection.add(emojiList.get(seek));
                if (pageCollection.size() == perPageCount) {
                    emojiPages.put(pageIndex, pageCollection);
                    pageCollection = new ArrayList<>();
                    pageIndex++;
                }
            }
            // Stores the final partial page. When the list length is an exact multiple of 31
            // nothing is added here, because the loop already stored the last full page.
            if (pageCollection.size() > 0 && pageCollection.size() <= perPageCount) emojiPages.put(pageIndex, pageCollection);
        }
    }

    /**
     * super runs first so the visibility change always applies, and in the layout editor nothing
     * more is done. Becoming VISIBLE builds the views once, while the pager is still null; going
     * GONE rewinds to the first page. INVISIBLE does neither.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (isInEditMode()) return;
        if (visibility == View.VISIBLE) {
            if (emojiPager == null) {
                initViews();
            }
        }
        if (visibility == View.GONE) {
            if (emojiPager != null) {
                emojiPager.setCurrentItem(0);
            }
        }
    }

    public void setEventListener(EmojiListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Serves the prebuilt page views. Each item object is the view itself, which is what lets
     * isViewFromObject compare by identity.
     */
    private class EmojiPagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public EmojiPagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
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
            return view == object;
        }
    }

    /**
     * Adapter for one page's emojis; each item's ID is its position.
     */
    private class EmojiGridAdapter extends BaseAdapter {
        private List<Emoji> emojis;
        private LayoutInflater inflater;

        EmojiGridAdapter(List<Emoji> emojis) {
            this.emojis = emojis;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is stored as the view tag, so recycled views skip inflation and the view
            // lookup.
            EmojiViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new EmojiViewHolder();
                convertView = viewHolder.createView(parent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EmojiViewHolder) convertView.getTag();
            }
            viewHolder.bindEmoji(position);
            return convertView;
        }

        private class EmojiViewHolder {
            ImageView imageView;
            int layoutRes = R.layout.emoji_list_item;

            /**
             * Forces each icon to an emojiSize square so the cells line up with the column width
             * set on the GridView.
             */
            public View createView(ViewGroup parent) {
                View view = EmojiGridAdapter.this.inflater.inflate(layoutRes, parent, false);
                imageView = (ImageView) view.findViewById(R.id.ivEmoji);
                imageView.getLayoutParams().width = emojiSize;
                imageView.getLayoutParams().height = emojiSize;
                return view;
            }

            /**
             * Emoji images are loaded from the app's assets through the android_asset file URI,
             * with animation turned off.
             */
            public void bindEmoji(int position) {
                Emoji emoji = emojis.get(position);
                GlideHelper.withContext(NoticeEmojiModule.this.context)
                        .load("file:///android_asset/" + emoji.pngPath)
                        .dontAnimate()
                        .into(imageView);
            }
        }
    }
}
