/*
 * Drives the people-search screen, which has a keyword box and a filter area. The keyword box
 * launches DiscoverSearchResultsActivity. The filter area holds sex and region radio groups, an
 * age wheel and a province/city dialog, and keeps its choices in package-private fields.
 * AgePickerCallback, RegionPickerCallback and SearchLocationCallback write those fields and touch
 * the views directly, so they depend on initViews having bound every view first. Tapping the
 * search button shows the progress overlay and posts a member-role query tagged with this
 * activity. The location callback is added by registerLocationListener and removed in onDestroy.
 */
package com.ixdarix.knowchat.activity.discover;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.view.ProvinceCityDialog;
import com.ixdarix.knowchat.view.SingleWheelDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 用户搜索页面
 *
 */
public class DiscoverSearchActivity extends BaseActivity {

	Context context;

	FrameLayout progressLayout;

	private ImageView inputDeleteButton;
	private TextView searchButton;
	private ImageView searchIcon;
	private LinearLayout vipFilterLayout;

	EditText searchInput;
	RadioGroup sexRadioGroup;
	RadioGroup regionRadioGroup;

	RadioButton regionAllRadio;
	private RadioButton sameCityRadio;
	RadioButton chooseCityRadio;
	TextView ageTextView;

	/**
	 * These are the age wheel labels. Index 0, "不限", matches the defaults of ageIndex and
	 * selectedAge, so the screen starts out consistent.
	 */
	private String[] ageOptions = { "不限", "20岁以下", "21-25岁", "26-30岁", "31-40岁", "41-50岁","50岁以上" };
	String ageIndex = "0";

	String genderFilter = "All";
	String regionType = "All";
	// 所用区域Code
	String regionCode = "";
	// 所选区域名称
	String regionName = "";
	/**
	 * The dialog is created on the first region pick and then reused. Each later pick reopens it
	 * at selectedProvinceIndex and selectedCityIndex, which RegionPickerCallback updates on
	 * confirm.
	 */
	private ProvinceCityDialog regionPickerDialog = null;
	int selectedProvinceIndex = 0;
	int selectedCityIndex = 0;
	// 当前定位城市或所选区域Code
	String currentCity = "";


	/**
	 * A single listener instance serves both the sex and the region RadioGroup.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new SearchFilterCheckedListener(this);

	// 搜索输入框:是否获取焦点状态
	private boolean inputFocused = false;
	// 搜索输入框:是否展开状态
	private boolean inputExpanded = false;

	/*********
	 * life circle
	 *********/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.discover_search_activity);
		initViews();

		AnalyticsTracker.trackSearchAccess();
	}

	private void initViews(){
		progressLayout = findView(R.id.flDiscoverSearchProgress);

		StatusBarUtil.setStatusBarStyle(this, findViewById(R.id.statusbar), "black");
		searchIcon = findView(R.id.ivInputSearchIcon);
		searchInput = findViewById(R.id.etDiscoverSearchInput);
		// The cursor stays hidden until SearchInputTouchListener shows it on the first press.
		searchInput.setCursorVisible(false);
		searchInput.setOnTouchListener(new SearchInputTouchListener(this));
		inputDeleteButton = findViewById(R.id.ivDiscoverSearchInputDelete);
		inputDeleteButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tvInputSearchBtn);
		searchButton.setOnClickListener(this);

		findViewById(R.id.tvSearchCancle).setOnClickListener(this);

		vipFilterLayout = findViewById(R.id.llVipFilter);
		sexRadioGroup = findViewById(R.id.rgDiscoverSearchSex);
		regionRadioGroup = findViewById(R.id.rgDiscoverSearchRegion);
		regionAllRadio = findViewById(R.id.rbtnDiscoverSearchRegionAll);
		sameCityRadio = findViewById(R.id.rbtnDiscoverSearchSameCity);
		chooseCityRadio = findViewById(R.id.rbtnDiscoverSearchChoseCity);
		ageTextView = findViewById(R.id.tvDiscoverSearchAge);

		ageTextView.setText("不限");
		ageTextView.setOnClickListener(this);
		findViewById(R.id.tvDiscoverSearch).setOnClickListener(this);
		sexRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
		regionRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
		chooseCityRadio.setOnClickListener(this);

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchKeyListener(this));
	}

	/**
	 * 更新搜索框展开状态
	 * @param isFocus 搜索框是否获得焦点
	 */
	final void setInputExpanded(boolean isFocus) {
		inputFocused = isFocus;
		// The method acts only when the expanded state changes. Repeated focus reports just update
		// inputFocused and do not restart the fade animation.
		if (isFocus && !inputExpanded) {
			inputExpanded = true;
			searchIcon.setVisibility(View.GONE);
			inputDeleteButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			// The search icon is gone while expanded, so the left padding grows to 18dp. The
			// collapse branch restores 10dp.
			searchInput.setPadding(DisplayUtil.dipToPx(context, 18f),0,0,0);

			// The filter area fades out over 400 ms. Only its alpha changes, so it still occupies
			// the screen, and dispatchTouchEvent drops presses on it while the input is focused.
			ObjectAnimator animator = ObjectAnimator.ofFloat(vipFilterLayout, "alpha", 1f, 0f);
			animator.setDuration(400);
			animator.start();
		} else if (!isFocus && inputExpanded) {
			inputExpanded = false;
			searchIcon.setVisibility(View.VISIBLE);
			inputDeleteButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			searchInput.setPadding(DisplayUtil.dipToPx(context, 10f),0,0,0);

			ObjectAnimator animator = ObjectAnimator.ofFloat(vipFilterLayout, "alpha", 0f, 1f);
			animator.setDuration(400);
			animator.start();
		}

	}

	/*********
	 * OnClickListener interfaces
	 *********/
	@SensorsDataInstrumented
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivDiscoverSearchInputDelete:
				// Clearing the text also collapses the box and hides the keyboard.
				searchInput.setText(null);
				setInputExpanded(false);
				KeyboardUtils.hideSoftInput(searchInput);
				break;
			case R.id.tvInputSearchBtn:
				search();
				break;
			case R.id.tvSearchCancle:
				finish();
				break;
			case R.id.tvDiscoverSearchAge:
				// The trigger is disabled while the dialog is built. showAgePicker and
				// showRegionPicker re-enable it once the dialog is shown or the region data turns
				// out to be empty.
				ageTextView.setClickable(false);
				showAgePicker();
				break;
			case R.id.rbtnDiscoverSearchChoseCity:
				chooseCityRadio.setClickable(false);
				showRegionPicker();
				break;
			case R.id.tvDiscoverSearch:
				// The overlay is shown before the request goes out. SearchResponseListener and
				// SearchErrorListener receive the outcome.
				progressLayout.setVisibility(View.VISIBLE);
				loadDiscoverUsers();
				break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	final void search() {
		KeyboardUtils.hideSoftInput(searchInput);

		String inputText = searchInput.getText().toString();
		// Only zero length is rejected, so text made only of spaces is still sent as a search.
		if (inputText.length() == 0) {
			ToastUtils.showToastText(context, "请输入搜索内容!");
		} else {
			Intent intent = new Intent(context, DiscoverSearchResultsActivity.class);
			intent.putExtra(DiscoverSearchResultsActivity.EXTRA_NICKNAME_OR_MEMBER_ID, inputText);
			startActivity(intent);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A press inside the faded filter area while the input has focus returns false, so no view
		// receives it. Without focus, the press is handed to
		// KeyboardUtils.hideOnTouchOutsideEditText and then dispatched normally.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (KeyboardUtils.isTouchInsideView(vipFilterLayout, event)){
				if (inputFocused) {
					return false;
				} else {
					KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), event);
					return super.dispatchTouchEvent(event);
				}
			}
		}
		// Every event other than those presses goes straight to the window, bypassing the
		// superclass dispatch. If no view consumes it, it falls back to onTouchEvent.
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	/*********
	 * Data Loading and Parsing/Building
	 *********/
	/**
	 * 以当前用户ID发起查询请求
	 */
	private void loadDiscoverUsers() {
		// The query carries only the cached member id. The sex, region and age fields are not read
		// here.
		MemberRoleTypeQuery query = new MemberRoleTypeQuery(PrefsCache.getMemberId());
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, query.buildUrl(),
				new SearchResponseListener(this), new SearchErrorListener(this), null);
		request.setBody(query.toXml());
		RequestManager.getInstance().addRequestWithTag(request, this);
	}

	/*********
	 * Location Updating Callback
	 *********/
	private LocationManager.LocationCallback locationListener = new SearchLocationCallback(this);

	/**
	 * 注册定位服务监听
	 */
	final void registerLocationListener() {
		LocationManager.getInstance().addCallback(locationListener);
	}

	final void showRegionPicker() {

		// When the province list is null or empty, the dialog is never built.
		List<ItemGroup> result = RegionUtils.provinces;
		// With a null or empty province list this makes chooseCityRadio clickable again and
		// returns.
		if (result == null || result.size() == 0) {
			chooseCityRadio.setClickable(true);
			return;
		}

		if (regionPickerDialog == null) {
			regionPickerDialog = new ProvinceCityDialog(context);
		}
		// The reused dialog is re-seeded on each pick with the province list, the last confirmed
		// indices and a fresh callback.
		regionPickerDialog.setData(result, selectedProvinceIndex, selectedCityIndex, new RegionPickerCallback(this))
				.setCanceledOnTouchOutside(true);
		regionPickerDialog.show();
		chooseCityRadio.setClickable(true);
	}
	private void showAgePicker() {
		// The same list goes to the dialog and to the callback, so indexOf in AgePickerCallback
		// finds the confirmed label.
		List<String> items = Arrays.asList(ageOptions);
		// selectedAge preselects the wheel at the last confirmed choice.
		SingleWheelDialog singleWheelDialog = new SingleWheelDialog(context, items, selectedAge);
		singleWheelDialog.setCallback(new AgePickerCallback(this,items)).show();
		ageTextView.setClickable(true);
	}
	/**
	 * This field is written only by AgePickerCallback, and only when the confirmed label is
	 * non-empty.
	 */
	String selectedAge ="不限";

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Detaches the callback added by registerLocationListener, so LocationManager no longer
		// reaches this activity through it.
		LocationManager.getInstance().removeCallback(locationListener);
	}
}
