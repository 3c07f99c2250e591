/*
 * Inflates the mine_wallet_makemoney_activity layout with no view logic of its own. Beyond that it
 * only tracks clicks and, on destroy, cancels requests tagged with this activity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.network2.RequestManager;

/**
 * 赚钱
 */
public class MakeMoneyH5Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mine_wallet_makemoney_activity);

		initViews();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		view.getId();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.getInstance().cancelRequests(this);
	}

	/**
	 * Left empty, so the layout is shown exactly as inflated.
	 */
	private void initViews() {

	}
}
