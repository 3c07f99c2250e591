/*
 * A full-screen, transparent dialog that shows sticker effects as a paged grid with a row of page
 * dots. show() first calls loadEffectList. If no list was passed in, loadEffectList posts a signed
 * request whose result comes back through EffectListResponseListener or EffectListErrorListener;
 * otherwise it renders straight away. renderPages splits effectItems into pages of ten in five
 * columns, with one EffectListAdapter and one dot per page. The fields effectList, effectItems,
 * currentPage, loadingBar and listener are package-visible and are read by those listeners and by
 * the download callback, which change item flags and call renderPages again.
 */
package com.zalravan.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.ixdarix.knowchat.activity.gift.ViewListPagerAdapter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.StickerItem;
import com.ixdarix.knowchat.entity.StickersRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.util.ArrayList;
import java.util.List;

public class EffectPanel extends Dialog {

    /**
     * Null until a list is passed in or loaded; loadEffectList fetches only while it is null, and
     * renderPages draws nothing while it is null.
     */
    StickersRequest effectList = null;
    /**
     * Set by the response listener to the parsed stickers with "none" first; each page shows a
     * ten-item slice of it.
     */
    ArrayList<StickerItem> effectItems = new ArrayList<>();
    private ViewPager pager;
    /**
     * Page that every redraw from the listeners asks renderPages to show; when there is more than
     * one page, it must index a page that exists.
     */
    int currentPage = 0;
    private LinearLayout paginationLayout;
    ProgressBar loadingBar;
    /**
     * One dot per page, rebuilt by renderPages only when at least one page exists.
     */
    View[] pageIndicators;
    private View topBlankView;
    Context context;
    private String userId;

    /**
     * All dots share these two oval drawables: blue for the current page and light grey for the
     * rest.
     */
    GradientDrawable selectedIndicator;
    GradientDrawable unselectedIndicator;

    BeautyRenderer listener;
    /**
     * Compared case-insensitively with "Yes" by the response listener to decide whether the saved
     * effect is preselected.
     */
    String autoSelect;

    /**
     * The window is set up before initViews because initViews sizes views against the host's
     * visible frame; context must be an Activity, since initViews casts it.
     */
    @SuppressWarnings("deprecation")
    public EffectPanel(Context context, String autoSelect, StickersRequest effectList, BeautyRenderer listener) {
        super(context);
        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beauty_effectfile_dialog);
        Window window = getWindow();
        // The window covers the whole screen, so taps above the grid land on the top blank view,
        // which cancels the panel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0f);
        // With the dim amount also at zero, only the layout content is visible over the activity.
        @SuppressWarnings({"all"}) ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setWindowAnimations(R.style.gift_shop_in_call);
        // The soft keyboard stays hidden and does not resize the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setCanceledOnTouchOutside(true);

        this.context = context;
        // Member id sent with the effect-list request.
        userId = PrefsCache.getMemberId();

        this.autoSelect = autoSelect;
        this.effectList = effectList;
        this.listener = listener;
        selectedIndicator = new GradientDrawable();
        selectedIndicator.setShape(GradientDrawable.OVAL);
        selectedIndicator.setColor(Color.rgb(36, 165, 229));

        unselectedIndicator = new GradientDrawable();
        unselectedIndicator.setShape(GradientDrawable.OVAL);
        unselectedIndicator.setColor(Color.rgb(233, 230, 230));

        initViews();
    }

    private void initViews() {
        topBlankView = findViewById(R.id.vGiftShopInCallTopBlank);
        pager = (ViewPager) findViewById(R.id.vpGiftShopInCallPages);
        paginationLayout = (LinearLayout) findViewById(R.id.llGiftShopInCallPagination);
        loadingBar = (ProgressBar) findViewById(R.id.pbLoading);
        // A spare item view is inflated and measured without constraints to learn one cell's
        // height; the pager is made two cells tall to fit the two grid rows of a ten-item page.
        View itemLayer = View.inflate(context, R.layout.beauty_effectfile_item, null);
        LinearLayout layer = (LinearLayout) itemLayer.findViewById(R.id.llItemLayer);
        layer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int pagesHeight = layer.getMeasuredHeight() * 2;
        pager.getLayoutParams().height = pagesHeight;
        Rect rectangle = new Rect();
        Window window = ((Activity)context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top blank view takes the rest of the host's visible frame after the pager and 23 dp.
        // For example, a 1800 px frame, a 300 px pager and 23 dp converting to 69 px leave 1431
        // px.
        topBlankView.getLayoutParams().height = rectangle.height() - pagesHeight - DisplayUtil.dipToPx(context, 23.0f);

        bindListeners();
    }

    private void loadEffectList() {
        if (effectList == null) {
            loadingBar.setVisibility(View.VISIBLE);
            StickersRequest request = new StickersRequest(userId);
            // A POST whose body is the request XML; both listeners hide loadingBar when the answer
            // arrives.
            SignedStringRequest effectListRequest = new SignedStringRequest(Request.Method.POST,
                    request.buildUrl(),
                    new EffectListResponseListener(this),
                    new EffectListErrorListener(this),
                    new RetryParams(1000, 1, 1.0f));
            effectListRequest.setBody(request.buildXml());
            // The request is queued and answered later, so at this point the dialog is shown with
            // only the spinner visible.
            RequestManager.getInstance().getRequestQueue().add(effectListRequest);
        } else {
            renderPages(currentPage);
        }
    }

    /**
     * Rebuilds every page and dot from scratch on each call; toPage chooses the page shown.
     */
    final void renderPages(int toPage) {
        if (null == effectList) {
            ToastUtils.showToastText(context, "贴纸数据装载失败");
            return;
        }
        paginationLayout.removeAllViews();
        ArrayList<View> views = new ArrayList<>();
        // The page count is ceil(size / 10): 23 items give 3 pages holding 10, 10 and 3, and an
        // empty list gives 0 pages.
        int pages = (int) Math.ceil(effectItems.size() * 1.0 / 10);

        // With no items, the previous pageIndicators array is kept.
        if (pages > 0) {
            pageIndicators = new View[pages];
        }
        // Size and spacing of each dot, in px, taken from 5 dp.
        int oneDp = DisplayUtil.dipToPx(context, 5.0f);

        for (int i = 0; i < pages; i++) {
            View pageViewGroup = View.inflate(context, R.layout.gift_shop_page, null);

            GridView gridView = (GridView) pageViewGroup.findViewById(R.id.gvGiftShopPage);
            gridView.setNumColumns(5);
            int begin = i * 10;
            int end = begin + 10;
            if (end > effectItems.size()) {
                end = effectItems.size();
            }
            // subList is a view onto effectItems, so the adapters see later flag changes on the
            // same StickerItem objects; effectItems must not be resized while these pages are
            // shown.
            List<StickerItem> pageData = effectItems.subList(begin, end);
            gridView.setAdapter(new EffectListAdapter(context, pageData));
            views.add(pageViewGroup);

            pageIndicators[i] = new View(context);
            pageIndicators[i].setBackground(unselectedIndicator);
            // A view has layout params only after addView, so the sizing follows the add.
            paginationLayout.addView(pageIndicators[i]);
            ViewGroup.MarginLayoutParams indicatorLayoutParams = (ViewGroup.MarginLayoutParams) pageIndicators[i].getLayoutParams();
            indicatorLayoutParams.width = oneDp;
            indicatorLayoutParams.height = oneDp;
            indicatorLayoutParams.leftMargin = oneDp;
        }
        pager.setAdapter(new ViewListPagerAdapter(views));
        pager.setCurrentItem(toPage);
        // With one page or none the dots are made invisible; otherwise the dot at toPage is
        // highlighted, so toPage must be below pages.
        if (pages <= 1) {
            paginationLayout.setVisibility(View.INVISIBLE);
        } else {
            pageIndicators[toPage].setBackground(selectedIndicator);
        }
    }

    private void bindListeners() {
        topBlankView.setOnClickListener(new CancelClickListener(this));
        pager.addOnPageChangeListener(new PageIndicatorListener(this));
    }

    @Override
    public void show() {
        // Loading starts before super.show(), so a passed-in list is rendered before the dialog
        // appears.
        loadEffectList();
        super.show();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Adapter for one page's slice of effectItems; the slice's items are the same objects held by
     * the panel.
     */
    class EffectListAdapter extends BaseAdapter {

        // Enclosing panel, used by the item click callbacks
        final EffectPanel effectPanel = EffectPanel.this;

        Context context;
        private List<StickerItem> items = new ArrayList<>();
        private LayoutInflater inflater;
        private int itemLayoutId;

        EffectListAdapter(Context context, List<StickerItem> items) {
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.itemLayoutId = R.layout.beauty_effectfile_item;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are recycled through the holder stored as the view tag, so each visual state below
         * is set again on every call rather than left from a previous item.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            EffectViewHolder viewHolder;

            if (view == null) {
                view = inflater.inflate(itemLayoutId, viewGroup, false);
                viewHolder = new EffectViewHolder();
                viewHolder.layer = (LinearLayout) view.findViewById(R.id.llItemLayer);
                viewHolder.typeImage = (ImageView) view.findViewById(R.id.ivItemTypeImage);
                viewHolder.downloadIcon = (ImageView) view.findViewById(R.id.ivDownload);
                viewHolder.downloadingBar = (ProgressBar) view.findViewById(R.id.pbDownloading);
                view.setTag(viewHolder);
            } else {
                viewHolder = (EffectViewHolder) view.getTag();
            }
            final StickerItem item = items.get(position);

            // The "none" cell shows a fixed centred drawable; any other cell loads its iconUrl,
            // stretched, with a default square as placeholder and on error.
            if ("none".equals(item.name)) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.typeImage.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.typeImage.setImageResource(R.drawable.beauty_mask_no);
            } else {
                viewHolder.typeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideHelper.withContext(context).load(item.iconUrl).placeholder(R.drawable.common_def_square_70).error(R.drawable.common_def_square_70).into(viewHolder.typeImage);
            }

            // premium shows the in-cell progress bar; DownloadCallback clears it when a download
            // finishes.
            if (item.premium) {
                viewHolder.downloadingBar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadingBar.setVisibility(View.GONE);
            }

            // installed drives the selected state of the image, marking the applied effect.
            if (item.installed) {
                viewHolder.typeImage.setSelected(true);
            } else {
                viewHolder.typeImage.setSelected(false);
            }

            // Click handling depends on whether the effect file is already on disk. Downloaded
            // items get EffectItemClickListener. A "none" item that is not on disk gets
            // NoneEffectClickListener. Any other item shows the download icon and gets
            // VipEffectClickListener, whose download ends in DownloadCallback.
            if (EffectDownloader.isDownloaded(context, item.name)) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.layer.setOnClickListener(new EffectItemClickListener(this, item));
            } else {
                if ("none".equals(item.name)) {
                    viewHolder.layer.setOnClickListener(new NoneEffectClickListener(this, item));
                } else {
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                    viewHolder.layer.setOnClickListener(new VipEffectClickListener(this, item));
                }
            }
            return view;
        }

        class EffectViewHolder {
            LinearLayout layer;
            ImageView downloadIcon;
            ImageView typeImage;
            ProgressBar downloadingBar;
        }
    }
}
