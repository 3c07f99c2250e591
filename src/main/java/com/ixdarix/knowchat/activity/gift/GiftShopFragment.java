/*
 * Shows a paged grid of gifts inside a parent GiftShopNoticeFragment, from the gift store when the
 * type argument is 1 and from the user's gift pack otherwise. onViewCreated sizes the pager and
 * either reuses the gift list cached in GiftConfigManager or asks the manager to load data with a
 * callback, after which refreshPages splits gifts into pages of eight. A tap on a cell goes
 * through GiftItemClickListener to the GiftSendPopup or to the count dialog, and both routes end
 * in the parent's sendGift. gifts, selectedGift, sendPopup, handler and activityContext are
 * package fields the helper listeners read and change directly.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.pageindicatorview.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 【礼物商店】
 */
public class GiftShopFragment extends BaseFragment {

    /**
     * Arguments are stored in the Bundle so the fragment can rebuild them in onCreate; inCalling
     * switches the cell and empty-state colours, and fragmentType picks store (1) or gift-pack
     * behaviour.
     */
    public static GiftShopFragment newInstance(boolean inCalling, int fragmentType){
        GiftShopFragment fragment = new GiftShopFragment();
        Bundle args = new Bundle();
        args.putBoolean("InCalling", inCalling);
        args.putInt("FragmentType", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewPager giftPager;
    private PageIndicatorView pageIndicator;
    private LinearLayout emptyPackageLayout;

    private ArrayList<View> pageViews;

    private ViewListPagerAdapter pagerAdapter;
    private boolean inCalling = false;
    private int fragmentType; // 1：商店；2：礼物包
    /**
     * Built in the constructor on the thread creating the fragment; InputDismissListener posts its
     * delayed soft-input reset through it.
     */
    Handler handler;
    /**
     * Created once per view in onViewCreated and reused for every tapped cell; onDestroy nulls it
     * only if it was showing.
     */
    GiftSendPopup sendPopup;

    /**
     * 当前选中的礼物
     */
    public Gift selectedGift;
    /**
     * 礼物列表
     */
    CopyOnWriteArrayList<Gift> gifts;

    /**
     * Taken from getActivity in onCreate and used for inflation, toasts, dialogs and the window
     * soft-input changes, which cast it to Activity.
     */
    Context activityContext;

    private RedPacketInputDialog amountDialog; // 礼物数量输入框

    public GiftShopFragment() {
        pageViews = new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
        if (getArguments() != null) {
            inCalling = getArguments().getBoolean("InCalling");
            // A missing type argument becomes -1, which every check here handles like the gift
            // pack, since they test for 1 or for "not 1".
            fragmentType = getArguments().getInt("FragmentType", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_shop_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftPager = (ViewPager)view.findViewById(R.id.vpGiftPages);
        // A single cell is inflated only to be measured with unspecified specs, giving its natural
        // height before any grid exists.
        View item = View.inflate(activityContext, R.layout.gift_shop_in_notice_shelf_item, null).findViewById(R.id.vItemRoot);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The pager is made exactly two cell rows tall; with a 90 px cell it gets 180 px. The
        // height is set before layout, so no extra layout request is needed.
        int pageHeight = item.getMeasuredHeight() * 2;
        ViewGroup.LayoutParams layoutParams = giftPager.getLayoutParams();
        layoutParams.height = pageHeight;
        pageIndicator = (PageIndicatorView)view.findViewById(R.id.pivGuide);
        emptyPackageLayout = view.findViewById(R.id.llEmptyPackage);

        TextView emptyPackageMsg = view.findViewById(R.id.tvEmptyPackage);
        TextView tvGotoRewardCenters = view.findViewById(R.id.tvGotoRewardCenters);
        tvGotoRewardCenters.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //加下划线
        // During a call the empty-pack text turns white and the reward-centre link is hidden;
        // otherwise tapping the whole empty area opens the reward centre.
        if (inCalling) {
            emptyPackageMsg.setTextColor(Color.parseColor("#ffffff"));
            tvGotoRewardCenters.setVisibility(View.GONE);
        } else {
            emptyPackageLayout.setOnClickListener(new RewardCenterClickListener(this));
        }
        giftPager.addOnPageChangeListener(new DismissOnPageScrollListener(this));//页面滚动时主动消失

        // The popup must exist before refreshPages runs, because cell taps dismiss it first.
        sendPopup = new GiftSendPopup();

        // Store data comes from the manager's cache when it has at least one gift; a null or empty
        // cache triggers a config request. The gift pack is always requested afresh.
        if (fragmentType == 1){//礼物商店
            gifts = GiftConfigManager.getInstance().getGiftList();
            if (gifts != null && gifts.size() > 0){
                refreshPages();
            }else{
                GiftConfigManager.getInstance().requestConfig(activityContext, new GiftInfoCallback(this));//加载礼物商店数据；
            }
        } else {//礼物包
            GiftConfigManager.getInstance().requestGiftPackBrowse(activityContext, new GiftPackCallback(this));//加载礼物包数据；
        }
    }

    /**
     * 刷新页面
     */
    final void refreshPages() {
        // A null list is the failure case: the store shows a "load failed" toast and hides the
        // empty layout, while the gift pack shows its empty layout.
        if (gifts == null){
            pageIndicator.setVisibility(View.INVISIBLE);
            if(fragmentType == 1) {
                emptyPackageLayout.setVisibility(View.GONE);
                ToastUtils.showToastText(activityContext, "加载失败");
            }else {
                emptyPackageLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // Every page and its grid adapter are rebuilt from scratch on each call, so no adapter
            // keeps a sublist taken before the list changed.
            pageViews.clear();

            // 将礼物进行分页处理；
            int giftsSize = gifts.size();
            // Eight gifts per page, rounded up: 19 gifts give ceil(19 / 8.0) = 3 pages, and 0
            // gifts give no pages.
            int pageCount = (int)Math.ceil(giftsSize * 1.0 / 8);
            for (int i = 0; i < pageCount; i++) {
                // UI 部分
                View page = View.inflate(activityContext, R.layout.gift_shop_in_notice_page, null);
                GridView gridView = page.findViewById(R.id.gvGiftShopPage);
                // The last page is clamped to the list end: for page 2 of 19 gifts, fromIndex 16
                // and toIndex 24 become 16 to 19, giving three cells.
                int fromIndex = i * 8, toIndex = fromIndex + 8;
                if (toIndex > giftsSize) {
                    toIndex = giftsSize;
                }
                // Each adapter gets a subList view of the shared list, not a copy.
                gridView.setAdapter(new GiftGridAdapter(activityContext, gifts.subList(fromIndex, toIndex)));
                pageViews.add(page);
            }

            // A new pager adapter is set each time, so the pager returns to its first page after a
            // refresh.
            pagerAdapter = new ViewListPagerAdapter(pageViews);
            giftPager.setAdapter(pagerAdapter);

            pageIndicator.setViewPager(giftPager);
            // An empty list still installs an empty adapter, then shows the empty-pack layout and
            // hides the indicator.
            if (gifts.size() > 0) {
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                emptyPackageLayout.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示礼物数量输入对话框
     *
     * @param gift 礼物
     */
    final void showAmountDialog(Gift gift) {
        ((Activity)activityContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Created anew for each gift unless already showing; its dismiss listener later restores
        // the soft input mode changed above, which keeps the host window from resizing while the
        // keyboard is up.
        if (this.amountDialog == null || !this.amountDialog.isShowing()) {
            // The listener captures the gift at creation, so a dialog that is already showing
            // keeps the gift it was opened for.
            this.amountDialog = new RedPacketInputDialog(activityContext, new GiftCountListener(this, gift));
            this.amountDialog.setOnDismissListener(new InputDismissListener(this));
        }
        // show clears the input and raises the keyboard each time, so an earlier count is never
        // reused.
        this.amountDialog.show();
    }

    /**
     * 消耗当前礼物包礼物
     */
    public void consumeSelectedGift() {
        // Only the gift pack keeps counts; store selections are never decremented.
        if (fragmentType == 2 && selectedGift != null) {
            // The stored count is parsed and decremented: "3" becomes "2", and "1" becomes "0",
            // which removes the gift from the list.
            int count = NumberUtils.toInt(selectedGift.giftSum) - 1;
            selectedGift.giftSum = "" + count;
            if (count == 0) {
                gifts.remove(selectedGift);
            }
            // The whole grid is rebuilt so the new count shows and a removed gift's cell
            // disappears.
            this.refreshPages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popup and dialog are dismissed only when showing, so their windows don't outlive the
        // fragment; a hidden popup or dialog keeps its reference.
        if (this.sendPopup != null && this.sendPopup.isShowing()) {
            this.sendPopup.dismiss();
            this.sendPopup = null;
        }

        if (this.amountDialog != null && this.amountDialog.isShowing()) {
            this.amountDialog.dismiss();
            this.amountDialog = null;
        }
    }

    /**
     * Grid adapter for one page of up to eight gifts; it also exposes the owning fragment to
     * GiftItemClickListener through the fragment field.
     */
    class GiftGridAdapter extends BaseAdapter {
        final GiftShopFragment fragment = GiftShopFragment.this;
        private List<Gift> gifts;
        private Context context;
        private LayoutInflater inflater;
        private int itemLayoutId;
        private int imageSize;

        GiftGridAdapter(Context context, List<Gift> gifts){
            this.context = context;
            this.gifts = gifts;
            this.inflater = LayoutInflater.from(context);
            this.itemLayoutId = R.layout.gift_shop_in_notice_shelf_item;
            // Every cell image is decoded at 65 dp square, converted to pixels once per adapter.
            this.imageSize = DisplayUtil.dipToPx(this.context, 65);
        }

        @Override
        public int getCount() {
            // 礼物条目个数
            if (gifts == null) {
                return 0;
            }
            return gifts.size();
        }

        @Override
        public Object getItem(int i) {
            // 礼物条目对象
            if (gifts == null) {
                return null;
            }
            return gifts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // 条目 ID
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // 复用条目布局；
            if (view == null) {
                // A new cell is inflated only when no recycled view is offered; its child views
                // are cached in a ViewHolder stored as the view's tag.
                view = inflater.inflate(itemLayoutId, viewGroup, false);
                holder = new ViewHolder();
                holder.itemRoot = view.findViewById(R.id.vItemRoot);
                holder.giftImage = view.findViewById(R.id.ivGiftImage);
                holder.giftName = view.findViewById(R.id.tvGiftName);
                holder.giftPrice = view.findViewById(R.id.tvGiftPrice);
                holder.luckIcon = view.findViewById(R.id.ivLuckTypeIcon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Gift item = this.gifts.get(i);
            // The luck icon is set both ways because a recycled cell may still show it from an
            // earlier gift.
            if ("1002".equals(item.giftTypeId)) {
                holder.luckIcon.setVisibility(View.VISIBLE);
            } else {
                holder.luckIcon.setVisibility(View.INVISIBLE);
            }
            // The default gift drawable stands in while loading and when the image fails to load.
            mGlideManager.asBitmap().load(item.giftImageUrl).override(imageSize, imageSize)
                    .placeholder(R.drawable.gift_default).error(R.drawable.gift_default).into(holder.giftImage);
            holder.giftName.setText(item.giftName);
            // A price made only of digits is shown as the price in the store and as "x" plus the
            // count in the gift pack; any other price, including an empty one, hides the price
            // line.
            if (item.giftPrice.matches("^[0-9]+$")) {
                holder.giftPrice.setVisibility(View.VISIBLE);
                if(fragmentType == 1) {//礼物商店
                    holder.giftPrice.setText(item.giftPrice);
                } else {//礼物包
                    holder.giftPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.giftPrice.setText("x" + item.giftSum); //礼物包，显示礼物数量
                }
            } else {
                holder.giftPrice.setVisibility(View.INVISIBLE);
            }

            // Colours and sizes depend only on inCalling and fragmentType, which are fixed for the
            // fragment; the store outside a call keeps the layout's own styling.
            if (inCalling) { // 通话中礼物面板颜色
                if(fragmentType == 1) {//礼物商店
                    holder.giftName.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.giftPrice.setTextColor(Color.parseColor("#BBBBBB"));
                }else {//礼物包
                    holder.giftName.setTextColor(Color.parseColor("#BBBBBB"));
                    holder.giftName.setTextSize(12);
                    holder.giftPrice.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.giftPrice.setTextSize(14);
                }
            }else {
                if(fragmentType != 1) {//礼物包
                    holder.giftName.setTextColor(Color.parseColor("#666666"));
                    holder.giftName.setTextSize(12);
                    holder.giftPrice.setTextColor(Color.parseColor("#22242A"));
                    holder.giftPrice.setTextSize(14);
                }
            }

            // A new listener is attached every time, so a recycled cell always sends the gift it
            // shows now.
            holder.itemRoot.setOnClickListener(new GiftItemClickListener(this, item));
            return view;
        }

        /**
         * 当前分页中的礼物条目的布局持有类；
         */
        class ViewHolder {
            View itemRoot;
            ImageView giftImage;
            TextView giftName;
            TextView giftPrice;
            ImageView luckIcon;
        }
    }

    /**
     * Small popup shown above a tapped cell with the gift's image, name, price or count, and a
     * send button wired to GiftSendClickListener.
     */
    class GiftSendPopup extends PopupWindow {

        final GiftShopFragment fragment = GiftShopFragment.this;
        int popupHeight = 0;
        int popupWidth = 0;
        LinearLayout popupLayout;
        ImageView giftImage;
        TextView giftName;
        TextView giftPrice;
        TextView sendButton;

        public GiftSendPopup() {
            View rootView = LayoutInflater.from(activityContext).inflate(R.layout.gift_shop_in_notice_send_popup, null);
            this.setContentView(rootView);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.gift_send_popup_anim);
            this.setOutsideTouchable(true);

            this.popupLayout = rootView.findViewById(R.id.llSendPopup);
            this.giftImage = rootView.findViewById(R.id.ivSendPopupGiftImage);
            this.giftName = rootView.findViewById(R.id.tvSendPopupGiftName);
            this.giftPrice = rootView.findViewById(R.id.tvSendPopupGiftPrice);
            this.sendButton = rootView.findViewById(R.id.tvSendPopupSendBtn);
            // The layout is measured once with unspecified specs so its size is known before the
            // first show, for placing it against the anchor.
            this.popupLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.popupHeight = this.popupLayout.getMeasuredHeight();
            this.popupWidth = this.popupLayout.getMeasuredWidth();
        }

        public void showFor(Gift gift, View view) {
            // 赋值
            mGlideManager.asBitmap().load(gift.giftImageUrl).placeholder(R.drawable.gift_default).error(R.drawable.gift_default).into(this.giftImage);
            this.giftName.setText(gift.giftName);
            // The store shows the price; the gift pack removes the price icon and always shows
            // "x1", because one tap sends one gift.
            if(fragmentType == 1) {//礼物商店
                this.giftPrice.setText(gift.giftPrice);
            }else if(fragmentType == 2) {//如果是礼物包，去掉价格图标并显示礼物数量
                this.giftPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.giftPrice.setText("x1");
            }

            // The send listener is replaced on each show so it always carries the gift last shown.
            this.sendButton.setOnClickListener(new GiftSendClickListener(this, gift));
            // The x offset centres the popup on the cell: a 200 px cell and a 120 px popup give 40
            // px. The y offset of minus its height lifts it so its bottom lines up with the cell's
            // bottom.
            this.showAsDropDown(view, (view.getWidth() - this.popupWidth) / 2, -this.popupHeight);
        }
    }
}
