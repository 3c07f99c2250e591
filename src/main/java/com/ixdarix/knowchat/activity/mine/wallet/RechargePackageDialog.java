/*
 * Bottom-anchored dialog that loads recharge packages each time it is shown, pages them six per
 * grid in a ViewPager and shows a pay button labelled with the selected package's fee. The load
 * request hands this dialog to PostResponseListener and PayInfoErrorListener. renderPackagePages
 * and showLoadError are package-visible, and rechargeInfo is never assigned in this class, so it
 * must be filled in before renderPackagePages runs. The pay button passes the selected package to
 * RechargePayWayDailogActivity and sets payStarted. Otherwise dismiss may open
 * ShareFreeDialActivity or fetch word configs, depending on the entry tag and the cached configs.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.common.ShareFreeDialActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.entity.CurPayPackageConfig;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.pageindicatorview.PageIndicatorView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：充值套餐购买提示框
 */
public class RechargePackageDialog extends Dialog implements View.OnClickListener{

    /**
     * This is cast to Activity in dismiss when ShareFreeDialActivity is started, so it must be an
     * Activity whenever that branch can run.
     */
    Context context;

    /**
     * Its label and tag go to analytics and to the pay way activity; the tag also decides whether
     * dismiss does any follow-up.
     */
    private EntranceTag rechargeParams;

    /**
     * Holds one GridView per page. The list is cleared and refilled on each render and is the same
     * list that PackagePagerAdapter reads.
     */
    private List<GridView> pages = new ArrayList<>();
    private PageIndicatorView pageIndicator;

    /**
     * Filled by collectWordConfigs; a non-empty list is cleared once it has been used in dismiss.
     */
    List<AppWordConfig> wordConfigs;

    ViewPager viewPager;

    TextView payButton;

    View loadingErrorView;

    LoadingFishFrameLayout loadingView;

    PackagePagerAdapter pagerAdapter;

    CurPayPackageConfig rechargeInfo;

    /**
     * This is an index into the full rechargeInfo.packages list, not into a single page; it stays
     * -1 until renderPackagePages picks a default, and while it is -1 the pay button only closes
     * the dialog.
     */
    int selectedIndex = -1;

    /**
     * Set only when the pay button hands a package off; it stops dismiss from starting its
     * follow-up flow.
     */
    private boolean payStarted = false;

    Handler handler = new Handler();

    public RechargePackageDialog(@NonNull Context context, String dialogTitle, EntranceTag rechargeParams) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set throws
        // at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.recharge_dialog);

        Window window = this.getWindow();
        // Full width and bottom gravity make the dialog sit as a sheet along the bottom edge, and
        // the transparent background lets the layout's own shape show through.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setCanceledOnTouchOutside(true);

        this.context = context;

        this.rechargeParams = rechargeParams;

        // Tracked in the constructor, so it is counted once per dialog instance even if the dialog
        // is shown again.
        AnalyticsTracker.trackRechargeAccess(this.rechargeParams.label,this.rechargeParams.tag);

        // Filled from the cache at construction, so a later dismiss can decide between using the
        // list and requesting it.
        loadWordConfigs();

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(dialogTitle);

        this.viewPager = (ViewPager) findViewById(R.id.vpPages);
        this.pageIndicator = (PageIndicatorView) findViewById(R.id.pivGuide);
        payButton = (TextView) findViewById(R.id.tvPay);
        payButton.setOnClickListener(this);

        loadingErrorView = findViewById(R.id.vLoadingError);

        loadingView = (LoadingFishFrameLayout) findViewById(R.id.fmProgressRing);
        loadingView.setProgressStyle(3);
        loadingView.setVisibility(View.VISIBLE);

        // A sample item is inflated and measured without constraints to learn its natural height.
        // The pager is sized to two rows plus 5 dp; for example, a 100 px item with 5 dp equal to
        // 15 px gives 215 px.
        View itemRoot = View.inflate(this.context,R.layout.holder_recharge_package_item,null).findViewById(R.id.vItemRoot);
        itemRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int viewPagerHeight = itemRoot.getMeasuredHeight()*2 + DisplayUtil.dipToPx(this.context,5.0F);
        viewPager.getLayoutParams().height = viewPagerHeight;
    }

    @Override
    public void show() {
        // Loading starts before the window appears, so every show fetches the packages again.
        loadRechargePackages();
        super.show();
    }

    @Override
    public void dismiss() {

        // The window is closed first; the follow-up below runs only when no payment was started
        // and the tag is not one of the five listed values.
        super.dismiss();

        if (!payStarted){
            if (!rechargeParams.tag.equals("视频通话页面") && !rechargeParams.tag.equals("语音通话页面") && !rechargeParams.tag.equals("私信页面") && !rechargeParams.tag.equals("个人主页") && !rechargeParams.tag.equals("求聊页面")) {

                // With cached configs, a male user gets ShareFreeDialActivity and the list is
                // cleared, so a later dismiss goes to requestWordConfigs instead. A female user
                // gets nothing, and the list stays as it is.
                if(wordConfigs != null && wordConfigs.size() >0){
                    if (PrefsCache.isMale()) {
                        wordConfigs.clear();
                        ShareFreeDialActivity.start((Activity) context);
                    }
                }else{
                    // ShareWordListener and ShareErrorListener receive this dialog and handle the
                    // reply.
                    requestWordConfigs();
                }

            }
        }
    }

    private void loadWordConfigs() {
        // Always starts from a fresh empty list, so a null cache leaves wordConfigs empty rather
        // than null.
        wordConfigs = new ArrayList<>();
        List<AppWordConfig> configList = AppWordConfigCache.getAppWordConfigList(context);
        if (configList != null) {
            collectWordConfigs(configList);
        }

        if (configList != null && configList.size() != 0) {
            return;
        }
    }

    private void requestWordConfigs() {
        AppWordConfigBrowseNewOnPack appWordConfigBrowseNewOnPack = new AppWordConfigBrowseNewOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest dynamicKeyDataTypeRequest = new DynamicKeyDataTypeRequest(
                1, appWordConfigBrowseNewOnPack.getAppWordConfigBrowseNewUrl(), new ShareWordListener(this), new ShareErrorListener(this));
        dynamicKeyDataTypeRequest.setBody(appWordConfigBrowseNewOnPack.getXml());
        RequestManager.getInstance().addRequest(dynamicKeyDataTypeRequest);
    }

    /**
     * Keeps entries whose wordType is "10010" and then, of those, entries whose showType is "1",
     * appending them in cache order. Each field is compared by calling equals on it, so it must be
     * non-null when reached.
     */
    private void collectWordConfigs(List<AppWordConfig> configList) {
        List<AppWordConfig> configs = new ArrayList<>();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).wordType.equals("10010")){
                configs.add(configList.get(i));
            }
        }
        for (int i = 0; i < configs.size(); i++) {
            AppWordConfig config = configs.get(i);
            if (config.showType.equals("1")) {
                wordConfigs.add(config);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any click on the pay button dismisses the dialog; a package is handed off only when a
        // selection and the loaded package list both exist.
        if (view == payButton){
            if (selectedIndex >= 0 && rechargeInfo != null && rechargeInfo.packages != null) {

                // Set before dismiss below so that the follow-up in dismiss is skipped.
                payStarted = true;

                CurPayPackageBean selectPackage = rechargeInfo.packages.get(selectedIndex);
                // The switch lives on the config, not on each package, so it is copied onto the
                // package; PayWayClickListener reads it there to choose between its two type 2
                // paths.
                selectPackage.weiXinPaySwitch = rechargeInfo.weiXinPaySwitch;
                RechargePayWayDailogActivity.start(context,selectPackage,rechargeParams.label,rechargeParams.tag);

                Map<String, Object> properties = new HashMap<>();
                properties.put("recharge_Scene", rechargeParams.label);
                properties.put("recharge_Access", rechargeParams.tag);
                properties.put("recharge_Amount", NumberUtils.toFloat(selectPackage.total_Fee));
                properties.put("recharge_SetMeal", NumberUtils.toFloat(selectPackage.chargeKnowCoin));

                Analytics.trackWithProperties("ChooseRecharge",properties);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final void loadRechargePackages(){

        // INVISIBLE keeps the layout space, so the dialog height does not jump when
        // renderPackagePages reveals them.
        pageIndicator.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);

        CurPayPackageConfig curPayPackageConfig = new CurPayPackageConfig(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest (1, curPayPackageConfig.getBrowseUrl(), new PostResponseListener(this), new PayInfoErrorListener(this),
                new RetryParams(10 * 1000, 1, 1f));
        // The body is the XML built by CurPayPackageConfig and is sent to its browse URL.
        request.setBody(curPayPackageConfig.buildBrowseXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Only reveals the error view and wires the retry button; the loading view's visibility is not
     * changed here.
     */
    final void showLoadError(){
        loadingErrorView.setVisibility(View.VISIBLE);
        findViewById(R.id.tvErrorTryAgain).setOnClickListener(new ShowPanelClickListener(this));
    }

    final void renderPackagePages(){
        // With no packages it returns early, leaving the indicator and pay button invisible and
        // selectedIndex unchanged.
        if (rechargeInfo == null || rechargeInfo.packages == null || rechargeInfo.packages.size() == 0){
            return;
        }

        // The default selection is the second package when there are two or more, and the only
        // package when there is one.
        if (rechargeInfo.packages.size() >=2){
            selectedIndex = 1;
        }else if (rechargeInfo.packages.size() == 1){
            selectedIndex = 0;
        }

        if (selectedIndex >= 0){
            // The adapters read this flag to draw the highlight.
            rechargeInfo.packages.get(selectedIndex).selected = true;
        }

        pages.clear();

        // 6个套餐作为一页。计算页数
        int packageSize = 6;
        // For example, 13 packages give ceil(13 / 6.0) = 3 pages holding items 0–5, 6–11 and 12.
        int pageCount = (int) Math.ceil((rechargeInfo.packages.size() * 1.0) / packageSize);
        for (int pageIndex = 0; pageIndex<pageCount; pageIndex++){
            GridView packagePage = (GridView) View.inflate(context,R.layout.recharge_in_notice_page,null);
            // Three columns share the screen width minus 40 dp; on a 1080 px screen where 40 dp is
            // 120 px, each column is 320 px.
            packagePage.setColumnWidth((DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context,40.0F)) / 3);
            int itemStart = pageIndex * packageSize;
            int itemEnd = itemStart + packageSize;
            if (itemEnd > rechargeInfo.packages.size()){
                itemEnd = rechargeInfo.packages.size();
            }
            // subList is a view over rechargeInfo.packages, so selected flags changed on the
            // package objects show up when the grids redraw; a position on page p maps to p * 6 +
            // position in the full list.
            PackageGridAdapter gridAdapter = new PackageGridAdapter(context,rechargeInfo.packages.subList(itemStart,itemEnd));
            packagePage.setAdapter(gridAdapter);
            packagePage.setOnItemClickListener(new PackageItemClickListener(this));
            pages.add(packagePage);
        }

        pagerAdapter = new PackagePagerAdapter(pages);
        // A new adapter is built on every render, so pages from an earlier render are no longer
        // shown.
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSelection(0);

        pageIndicator.setVisibility(View.VISIBLE);

        // "0.##" drops trailing zeros, so a total_Fee of "29.90" shows as 29.9 and "30" shows as
        // 30.
        payButton.setText("确认支付（" + new DecimalFormat("0.##").format(NumberUtils.toDouble(rechargeInfo.packages.get(selectedIndex).total_Fee)) + "元）");
        payButton.setVisibility(View.VISIBLE);
    }

    /**
     * Serves the prebuilt GridViews as ViewPager pages, keyed by the view object itself.
     */
    public class PackagePagerAdapter extends PagerAdapter {

        private List<GridView> pages;

        public PackagePagerAdapter(List<GridView> pages){

            this.pages = pages;
        }

        /**
         * Also refreshes each page's grid so a change of selection redraws on every page; each
         * page's adapter must be a PackageGridAdapter for this cast.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            for (int pageIndex = 0; pageIndex < this.pages.size(); pageIndex++){
                ((PackageGridAdapter) this.pages.get(pageIndex).getAdapter()).notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same GridView instance is added each time, so it must have been removed from any
            // earlier parent by destroyItem first.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list for reuse when the page comes back.
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Supplies one page's slice of packages and renders each item as selected or plain from its
     * selected flag.
     */
    private class PackageGridAdapter extends BaseAdapter {

        private Context context;

        private int layoutRes;

        private List<CurPayPackageBean> packages;

        private LayoutInflater inflater;

        PackageGridAdapter(Context context, List<CurPayPackageBean> packages){
            this.context = context;
            this.packages = packages;
            this.inflater = LayoutInflater.from(context);
            layoutRes = R.layout.holder_recharge_package_item;
        }

        @Override
        public int getCount() {
            return packages == null ? 0 : packages.size();
        }

        @Override
        public Object getItem(int position) {
            return packages == null ? null : packages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PackageItemViewHolder packageItemHolder ;
            // Item views are recycled through the holder stored as the tag, so every branch below
            // sets each style property to avoid showing a stale highlight.
            if(convertView == null){
                convertView = inflater.inflate(layoutRes, parent, false);
                packageItemHolder = new PackageItemViewHolder();
                packageItemHolder.itemRoot = convertView.findViewById(R.id.vItemRoot);
                packageItemHolder.coinValueView = (TextView) convertView.findViewById(R.id.tvKnowCoinValue);
                packageItemHolder.coinUnitView = (TextView) convertView.findViewById(R.id.tvKnowCoinUnit);
                packageItemHolder.feeView = (TextView) convertView.findViewById(R.id.tvFee);
                packageItemHolder.labelView = (TextView) convertView.findViewById(R.id.tvShowLabel);
                packageItemHolder.remarkView = (TextView) convertView.findViewById(R.id.tvShowRemark);
                convertView.setTag(packageItemHolder);
            }else{
                packageItemHolder = (PackageItemViewHolder) convertView.getTag();
            }

            CurPayPackageBean packageBean = packages.get(position);

            if (packageBean.selected){
                packageItemHolder.itemRoot.setBackgroundResource(R.drawable.recharge_in_notice_package_selected_bg);
                packageItemHolder.coinValueView.setTextColor(0xFF30C8FA);
                packageItemHolder.coinUnitView.setTextColor(0xFF30C8FA);
                packageItemHolder.feeView.setTextColor(0xFF30C8FA);
                packageItemHolder.feeView.getPaint().setFakeBoldText(true);
            }else{
                packageItemHolder.itemRoot.setBackgroundResource(R.drawable.rr_fff9f9f9_8dp);
                packageItemHolder.coinValueView.setTextColor(0xFF22242A);
                packageItemHolder.coinUnitView.setTextColor(0xFF22242A);
                packageItemHolder.feeView.setTextColor(0xFFBBBBBB);
                packageItemHolder.feeView.getPaint().setFakeBoldText(false);
            }

            packageItemHolder.coinValueView.setText(packageBean.chargeKnowCoin);
            // The fee is shown after the kc_rmb string, formatted the same way as the pay button.
            packageItemHolder.feeView.setText(context.getString(R.string.kc_rmb) + new DecimalFormat("0.##").format(NumberUtils.toDouble(packageBean.total_Fee)));
            if (StringUtils.isNotEmpty(packageBean.showLabel)){
                packageItemHolder.labelView.setVisibility(View.VISIBLE);
                packageItemHolder.labelView.setText(packageBean.showLabel);
            }else{
                // INVISIBLE rather than GONE keeps the label's space, so items with and without a
                // label have the same height.
                packageItemHolder.labelView.setVisibility(View.INVISIBLE);
            }
            packageItemHolder.remarkView.setText(packageBean.showRemark);
            return convertView;
        }

        class PackageItemViewHolder{
            View itemRoot;
            TextView coinValueView;
            TextView coinUnitView;
            TextView feeView;
            TextView labelView;
            TextView remarkView;
        }
    }
}
