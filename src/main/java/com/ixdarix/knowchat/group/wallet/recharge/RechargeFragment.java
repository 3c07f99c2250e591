/*
 * Recharge screen: a three-column grid of packages, an advertisement banner and a member-level
 * icon. initData builds the grid, sizes the banner and sends a package-config request and an
 * advertisement request through the presenter. The presenter's callbacks answer through
 * showPackageConfig, onLoadFailed, showHallAdvertise and showError. The package's listener classes
 * receive this fragment and read its package-private fields, such as banner and titleLevel. Banner
 * autoplay follows onResume and onPause.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.IPresenter;
import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;

import java.util.List;

public class RechargeFragment extends BaseMvpFragment
        implements RechargeContract.View {

    public static final int REQUEST_CODE = 0x1001 ;
    public static final int BANNER_INTERVAL = 3000 ;

    ImageView memberLevelIcon ;
    private TextView currencyText ;
    private TextView problemHint ;
    /**
     * Set by showTitleLevelIcon from each package response and read by MemberLevelClickListener.
     */
    String titleLevel ;

    /**
     * Set by adjustBannerHeight before any request is sent.
     */
    int bannerWidth ;
    int bannerHeight ;

    @Override
    protected IPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter here.
        return newPresenter();
    }

    FrameLayout rootLayout ;
    LinearLayout hintLayout ;
    ConvenientBanner<AdvertisementBean> banner ;
    private RecyclerView recyclerView ;
    private RechargeItemAdapter adapter ;
    private View errorView ;
    /**
     * Empty until a package response arrives, then replaced by each response's value.
     */
    String weiXinPaySwitch = "";

    public static RechargeFragment newInstance() {

        Bundle args = new Bundle();

        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes autoplay only if the banner already holds more than one page.
        startBannerAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerAutoPlay();
    }

    protected RechargeContract.Presenter newPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        errorView = rootView.findViewById(R.id.view_recharge_error);
        rootLayout = (FrameLayout) rootView.findViewById(R.id.view_recharge_root);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_recharge_item);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.ll_recharge_hint);
        currencyText = (TextView) rootView.findViewById(R.id.tv_gain_currency);
        problemHint = (TextView) rootView.findViewById(R.id.tv_recharge_has_problem);
        // Unchecked cast: the layout cannot carry the generic type.
        banner = (ConvenientBanner<AdvertisementBean>) rootView.findViewById(R.id.banner_recharge);
        memberLevelIcon = (ImageView) rootView.findViewById(R.id.iv_recharge_member_level) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before any package response, because showPackageConfig calls
        // adapter.setNewData.
        initRecyclerView();
        adjustBannerHeight();
        requestData();
    }

    /**
     * Sends both requests independently. Each answer reaches its own view method and schedules its
     * own layout refresh, so they can arrive in either order.
     */
    final void requestData() {
        CurPayPackageConfigBrowseOnPack onPack = new CurPayPackageConfigBrowseOnPack(PrefsCache.getMemberId());
        ((RechargeContract.Presenter) presenter).loadPackageConfig(onPack);
        HallAdvertiseQueryOnPack advertiseRequester = new HallAdvertiseQueryOnPack(PrefsCache.getMemberId(), "ChargeAdvertise");
        ((RechargeContract.Presenter) presenter).loadHallAdvertise(advertiseRequester);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        memberLevelIcon.setOnClickListener(new MemberLevelClickListener(this));

        currencyText.setOnClickListener(new RechargeHelpClickListener(this));
        problemHint.setOnClickListener(new KeyboardHideClickListener(this));
        // adapter is dereferenced here, so initRecyclerView must already have run.
        adapter.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    // Banner keeps a 345:88 aspect ratio across the screen width minus 30dp
    private void adjustBannerHeight(){
        bannerWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dipToPx(getActivity(), 30f) ;
        // For example, a 1080 px screen at density 3 gives 1080 - 90 = 990 wide, and 990 * 88 /
        // 345 is 252 after integer division.
        bannerHeight = bannerWidth * 88 / 345 ;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight ;
        banner.setLayoutParams(layoutParams);
    }

    private void initRecyclerView() {
        adapter = new RechargeItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPackageConfig(CurPayPackageConfigBrowseToPack pack) {
        weiXinPaySwitch = pack.getWeiXinPaySwitch();
        // Showing the content and hiding the error view also clears an earlier failure after a
        // successful retry.
        rootLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        adapter.setNewData(pack.getCurPayPackages());
        // The refresh is posted so it runs after the new grid data has been applied.
        scheduleLayoutRefresh();
        showTitleLevelIcon(pack);
    }

    @Override
    public void onLoadFailed() {
        errorView.setVisibility(View.VISIBLE);
        // getView must be non-null here. The retry listener is attached again on each failure and
        // replaces the previous one.
        getView().findViewById(R.id.tvErrorTryAgain).setOnClickListener(new RechargeButtonClickListener(this));
    }

    @Override
    public void showHallAdvertise(HallAdvertiseQueryToPack pack) {
        showBanner(pack.getAdvertisements());
        scheduleLayoutRefresh();
    }

    @Override
    public void showError(ResponseData data) {
        // Hides only the banner and leaves the package grid and the error view as they are.
        banner.setVisibility(View.GONE);
    }

    private void scheduleLayoutRefresh() {
        // Posting to rootLayout queues the runnable on the UI thread to run after the current work
        // finishes.
        rootLayout.post(new LayoutMarginRunnable(this));
    }

    /**
     * The code is stored before mapping, so the click listener sees it even when no icon matches.
     * For example, "12" shows the become_platinum drawable, while null or any code outside "10" to
     * "14" hides the icon.
     */
    private void showTitleLevelIcon(CurPayPackageConfigBrowseToPack pack){
        titleLevel = pack.getTitleLevel() ;
        if ("10".equals(titleLevel)){
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.become_silver);
        }else if ("11".equals(titleLevel)){
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.become_gold);
        }else if ("12".equals(titleLevel)){
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.become_platinum);
        }else if ("13".equals(titleLevel)){
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.become_diamond);
        }else if ("14".equals(titleLevel)){
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.become_highest);
        }else {
            memberLevelIcon.setVisibility(View.GONE);
        }
    }

    private void showBanner(List<AdvertisementBean> advertisements) {
        // A null or empty list hides the banner instead of showing empty pages.
        if (advertisements != null && advertisements.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            int size = advertisements.size();
            banner.setPages(new BannerHolderFactory(this), advertisements);

            // The click listener is set after setPages, so a tap always finds the new data list.
            banner.setOnItemClickListener(new BannerItemClickListener(this)) ;

            // Looping and turning only make sense with two or more pages. A single advertisement
            // stays still.
            if (size > 1) {
                banner.setCanLoop(true);
                // 开始播放
                banner.startTurning();
            } else {
                banner.setCanLoop(false);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void startBannerAutoPlay() {
        // The null check covers onResume running before initViews has assigned the banner.
        if (banner != null && banner.getSize() > 1) {
            this.banner.startTurning(BANNER_INTERVAL);
        }
    }

    private void stopBannerAutoPlay() {
        // Stops only a banner that is turning, so pausing with a single page or before data
        // arrives does nothing.
        if (banner != null && banner.isTurning()) {
            this.banner.stopTurning();
        }
    }
}
