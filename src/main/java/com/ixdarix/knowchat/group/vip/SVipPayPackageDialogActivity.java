/*
 * Shows a dialog-style screen with two pages, the SVIP and VIP package pickers, in a ViewPager
 * under a two-tab title bar. The int "Access" extra passed to start is mapped by setPageName to a
 * page name, which is logged and handed to both page fragments. initViews sizes the container and
 * builds the pages and the pager, and loadData then attaches the close and tab click listeners.
 * SecurityChecker is added as the pager's page change listener with this activity.
 */
package com.ixdarix.knowchat.group.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class SVipPayPackageDialogActivity extends KcBasicActivity {
	public String pageName = "";
	/**
	 * The value is read back with getIntExtra and a default of 1, so a missing extra counts as
	 * access 1.
	 */
	public static void start(Context context, int access) {
		Intent intent = new Intent(context, SVipPayPackageDialogActivity.class);
		intent.putExtra("Access", access);
		context.startActivity(intent);
	}

	private ImageView closeButton;
	ViewPager viewPager;
	private String[] tabNames;
	private FrameLayout titleLeftLayout;
	private FrameLayout titleRightLayout;
	private ImageView titleLeftIcon;
	private ImageView titleRightIcon;
	private TextView titleLeftText;
	private TextView titleRightText;
	private LinearLayout container;
	private SVipPagerAdapter pagerAdapter;
	private Fragment[] pages;
	private Context context;
	private int accessType;
	@Override
	protected void initViews() {
		super.initViews();
		context = this;
		// Touches outside the window do not close this screen.
		setFinishOnTouchOutside(false);
		accessType = getIntent().getIntExtra("Access", 1);
		setPageName(accessType);
		AnalyticsTracker.trackChooseVIPPopup(pageName);

		// The order must match tabNames {"SVIP", "VIP"}, because the adapter reads both arrays by
		// the same position.
		pages = new Fragment[2];
		pages[0] = SVipPackageBaseFragment.newInstance(pageName);
		pages[1] = VipPackageBaseFragment.newInstance(pageName);

		container = findViewById(R.id.ll_vip_main_container);
		titleLeftLayout = findViewById(R.id.fl_vip_dialog_title_left);
		titleRightLayout = findViewById(R.id.fl_vip_dialog_title_right);
		viewPager = findViewById(R.id.viewpager_vip_type);
		closeButton = findViewById(R.id.iv_close);

		titleLeftIcon = findViewById(R.id.iv_vip_dialog_title_left);
		titleRightIcon = findViewById(R.id.iv_vip_dialog_title_right);

		titleLeftText = findViewById(R.id.tv_vip_dialog_title_left);
		titleRightText = findViewById(R.id.tv_vip_dialog_title_right);

		// Marks the first tab as active to match the first page the pager shows.
		updateTabStyle(0);
		cleanup();
		setupViewPager();
	}

	//弹窗宽度为屏幕宽度减去边距，高宽比为520:330
	private void cleanup() {
		int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 44.0F));
		// Multiplying before dividing keeps integer precision. Example: a 1080 px screen at
		// density 3 gives 1080 − 132 = 948 wide and 948 × 520 / 330 = 1493 high.
		int height = width * 520 / 330;

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		container.setLayoutParams(layoutParams);
	}

	private void setupViewPager() {
		tabNames = new String[]{"SVIP", "VIP"};
		pagerAdapter = new SVipPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new SecurityChecker(this));
	}

	/**
	 * Any position other than 0 or 1 leaves both tabs unchanged.
	 */
	final void updateTabStyle(int position){
		if (position == 0){
			titleLeftIcon.setVisibility(View.VISIBLE);
			titleRightIcon.setVisibility(View.GONE);
			titleLeftText.setTextColor(getResources().getColor(R.color.white));
			titleRightText.setTextColor(getResources().getColor(R.color.kc_vip_unselected));
		}else if (position == 1){
			titleLeftIcon.setVisibility(View.GONE);
			titleRightIcon.setVisibility(View.VISIBLE);
			titleLeftText.setTextColor(getResources().getColor(R.color.kc_vip_unselected));
			titleRightText.setTextColor(getResources().getColor(R.color.white));
		}

	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_svip_pay_package_dialog;
	}

	@Override
	protected void loadData() {
		super.loadData();
		closeButton.setOnClickListener(new SVipPackageCloseListener(this));
		titleLeftLayout.setOnClickListener(new SelectFirstTabListener(this));
		titleRightLayout.setOnClickListener(new SelectSecondTabListener(this));
	}

	/**
	 * Values that have no case, such as 9, fall through to "其他".
	 */
	private void setPageName(int accessType){
		switch (accessType){
			case 1:
				pageName = "VIP套餐页面";
				break;
			case 2:
				pageName = "一键隐身";
				break;
			case 3:
				pageName = "谁看过我";
				break;
			case 4:
				pageName = "置顶";
				break;
			case 5:
				pageName = "搜索聊友";
				break;
			case 6:
				pageName = "私信开关";
				break;
			case 7:
				pageName = "语音开关";
				break;
			case 8:
				pageName = "视频开关";
				break;
			case 10:
				pageName = "SVIP页面";
				break;
			case 11:
				pageName = "放大镜";
				break;
			case 12:
				pageName = "修改备注";
				break;
			case 13:
				pageName = "关注上限";
				break;
			case 14:
				pageName = "高级美颜";
				break;
			case 15:
				pageName = "私人订制";
				break;
			default:
				pageName = "其他";
				break;
		}
	}
	/**
	 * Returns the fragments that were already built in pages. getCount comes from tabNames, so
	 * both arrays must keep the same length.
	 */
	class SVipPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		public SVipPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabNames.length;
		}

		@Override
		public Fragment getItem(int position) {
			return pages[position];
		}

		@androidx.annotation.Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return tabNames[position];
		}
	}

}
