/*
 * Shows people matching the criteria from the intent extras, loaded page by page into a
 * RecyclerView through SearchResultAdapter. requestResults sends a signed XML POST carrying the
 * member id, a paging marker and the criteria. SearchResultsResponseListener is given the marker
 * its request used. The load-more, item-click and error listeners work on the package-private
 * adapter, loadingLayout and context. Every request is tagged with the activity and cancelled in
 * onDestroy.
 */
package com.ixdarix.knowchat.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.PeopleSearchRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

/**
 * 用户搜索结果页
 *
 */
public class DiscoverSearchResultsActivity extends BaseActivity {

	/**
	 * These are the extra keys. DiscoverSearchActivity and DiscoverSearchInputActivity put only
	 * EXTRA_NICKNAME_OR_MEMBER_ID.
	 */
	public static final String EXTRA_NICKNAME_OR_MEMBER_ID = "NicknameOrMemberID";
	public static final String EXTRA_GENDER = "Gender";
	public static final String EXTRA_AGES = "Ages";
	public static final String EXTRA_REGION_TYPE = "RegionType";
	public static final String EXTRA_REGION_NAME = "RegionName";

	private String myUserId;

	Context context;

	LoadingFishFrameLayout loadingLayout;

	private ImageView backButton;
	RecyclerView resultsList;
	SearchResultAdapter adapter;
	/**
	 * This is the paging marker for the first request. initViews passes "0".
	 */
	String pageNo = "0";

	// search conditions
	private String nickname = "";
	private String gender = "";
	private String ages = "";
	private String regionType = "";
	private String regionName = "";

	/**********
	 * life circle
	 **********/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.discover_search_results_activity);

		myUserId = PrefsCache.getMemberId();

		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();

		nickname = intent.getStringExtra(EXTRA_NICKNAME_OR_MEMBER_ID);
		// Only the keyword gets a "" fallback. The other criteria stay null when absent and reach
		// PeopleSearchRequest as null.
		if (nickname == null) {
			nickname = "";
		}
		gender = intent.getStringExtra(EXTRA_GENDER);
		ages = intent.getStringExtra(EXTRA_AGES);
		regionType = intent.getStringExtra(EXTRA_REGION_TYPE);
		regionName = intent.getStringExtra(EXTRA_REGION_NAME);
	}

	private void initViews() {
		StatusBarUtil.setStatusBarStyle(this, findViewById(R.id.statusbar), "black");
		loadingLayout = findViewById(R.id.flSearchResultProgress);
		backButton = findViewById(R.id.ivDiscoverSearchResultsBack);
		backButton.setOnClickListener(this);

		resultsList = findViewById(R.id.rvBody);
		resultsList.setLayoutManager(new LinearLayoutManager(this));

		adapter = new SearchResultAdapter(context);
		adapter.bindToRecyclerView(resultsList);
		TextView emptyTextView = findViewById(R.id.tvDiscoverSearchResultsEmpty);
		((ViewGroup) emptyTextView.getParent()).removeView(emptyTextView);
		adapter.setEmptyView(emptyTextView);
		// Keeps the empty view hidden until it is switched on again, so it does not show before
		// any results have arrived.
		adapter.isUseEmpty(false);
		adapter.setOnLoadMoreListener(new SearchResultsLoadMoreListener(this), resultsList);
		adapter.setOnItemClickListener(new SearchResultItemClickListener(this));


		// The first page loads right away, with the loading overlay visible until a listener hides
		// it.
		loadingLayout.setVisibility(View.VISIBLE);
		requestResults(pageNo);
	}

	/*********
	 * communicate with server
	 *********/
	final void requestResults(String lastQueryRecord) {
		PeopleSearchRequest peopleRequest = new PeopleSearchRequest(myUserId,
				lastQueryRecord, nickname, gender, ages, regionType, regionName);
		SignedStringRequest searchRequest = new SignedStringRequest(
				Request.Method.POST,
				peopleRequest.getUrl(),
				new SearchResultsResponseListener(this, lastQueryRecord),
				new SearchResultsErrorListener(this),
				new RetryParams(10000, 1, 1.0F));
		searchRequest.setBody(peopleRequest.toXml());
		// The activity tag is what lets cancelRequests in onDestroy find this request.
		RequestManager.getInstance().addRequestWithTag(searchRequest, this);
	}

	/*********
	 * OnClickListener interfaces
	 *********/
	@SensorsDataInstrumented
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivDiscoverSearchResultsBack:
				onBackPressed();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected void onDestroy() {
		// Cancels every request tagged with this activity before the rest of teardown runs.
		RequestManager.getInstance().cancelRequests(this);

		super.onDestroy();
	}
}
