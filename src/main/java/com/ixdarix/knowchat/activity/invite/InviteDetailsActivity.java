/*
 * Shows three pages in a ViewPager with a MagicIndicator tab strip: a reward-details fragment,
 * then InvitePeopleFragment pages built with "Male" and "Female". Callers open it with start or
 * startWithPage. onCreate reads the optional page index, sets up the layout and status bar,
 * creates the RxPermissions instance and then builds the views, setting the adapter before binding
 * the indicator and selecting the start page. The TAB_ constants, tabTitles and getItem share one
 * tab order. A separate storage permission path requests code 258 and has three annotated public
 * callbacks for its outcomes.
 */
package com.ixdarix.knowchat.activity.invite;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.utils.CustomerServiceLauncher;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;
import com.ixdarix.knowchat.utils.permission.PermissionRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 奖励明细
 */
public class InviteDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds this activity, set in onCreate and used to build the navigator.
     */
    private Context context;

    ViewPager viewPager;
    InvitePagerAdapter pagerAdapter;

    /**页面索引*/
    private int pageIndex;
    /**
     * Read in onCreate; start omits it, so that path always opens the reward tab.
     */
    public static final String EXTRA_PAGE_INDEX = "page_index";

    /**
     * These are pager positions. Their order must match tabTitles and the branches in getItem.
     */
    public static final int TAB_REWARD = 0;
    public static final int TAB_MALE = 1;
    public static final int TAB_FEMALE = 2;

    public static void start(Context context){
        Intent intent = new Intent(context, InviteDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * ViewPager.setCurrentItem clamps an out-of-range index, so 5 opens the female tab and -1 the
     * reward tab.
     */
    public static void startWithPage(Context context, int pageIndex){
        Intent intent = new Intent(context, InviteDetailsActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Without an intent, pageIndex keeps its default 0, which is TAB_REWARD.
        if(getIntent() != null){
            pageIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, TAB_REWARD);
        }
        setContentView(R.layout.activity_invite_details);
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        rxPermissions = new RxPermissions(this);
        initViews();
    }

    private TextView associationTip;
    /**
     * A constant expression, which lets it be the value of the three callback annotations as well
     * as the request code.
     */
    private final int REQUEST_STORAGE = 258;
    RxPermissions rxPermissions;
    private String[] tabTitles = new String[]{"奖励明细", "邀请的男生", "邀请的女生"};

    private void initViews(){
        associationTip = (TextView) findViewById(R.id.tv_invitation_association_tip);
        associationTip.setOnClickListener(new PosterSaveClickListener(this));
        findView(R.id.ivBack).setOnClickListener(this);
        viewPager = (ViewPager) findView(R.id.vpInviteDetails);
        // With three pages, a limit of 3 keeps every page within range of the current one, so no
        // fragment is detached while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new InvitePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initIndicator();
        // Needs the adapter already set, or ViewPager ignores it; running after the bind lets the
        // indicator see the start page.
        viewPager.setCurrentItem(pageIndex);
    }

    final void showStoragePermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this).build().setTitle(R.string.kc_permission_title_external_storage).
                setContent(R.string.kc_permission_msg_external_storage).setOpenListener(new DetailsRetryClickListener(this));
        if (permissionDialog != null) permissionDialog.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    final void requestStoragePermission() {
        // Requests both storage permissions together; nothing is returned here, and the methods
        // below carry the same code.
        PermissionRequest.with(this).requestCode(REQUEST_STORAGE).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * These three callbacks share the value REQUEST_STORAGE, each under a different annotation
     * type.
     */
    @MethodWeight(value = REQUEST_STORAGE)
    public void onStoragePermissionGranted() {
        CustomerServiceLauncher.startCustomerService(this);
    }

    @MethodOrder(value = REQUEST_STORAGE)
    public void onStoragePermissionDenied() {
        ToastUtils.showToast(this, R.string.kc_fail_request_permission);
    }

    @MethodPriority(value = REQUEST_STORAGE)
    public void onStoragePermissionNeverAskAgain() {
        PermissionUtils.showSettingsDialog(this, getString(R.string.kc_storage_permission_tips), new DetailsDialogClickListener(this), new PermissionDeniedDialogListener(this));
    }

    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findView(R.id.indicatorInviteDetails);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly over the indicator's width instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new InviteTabNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events so the highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back arrow is handled; the tracking call after the switch runs for every click.
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    class InvitePagerAdapter extends FragmentPagerAdapter {

        public InvitePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager has no fragment for the
            // position yet; the final return covers positions beyond the three constants, which
            // getCount never yields.
            if(position == TAB_REWARD){
                return InviteRewardDetailsFragment.newInstance();
            }else if(position == TAB_MALE){
                return InvitePeopleFragment.newInstance("Male");
            }else if(position == TAB_FEMALE){
                return InvitePeopleFragment.newInstance("Female");
            }
            return InviteRewardDetailsFragment.newInstance();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
