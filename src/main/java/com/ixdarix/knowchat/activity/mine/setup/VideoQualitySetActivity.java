/*
 * Lets the user pick between two stored video quality levels, 4 and 5, and saves the choice only
 * on confirm. onCreate reads the saved level (4 if unset) into selectedQuality and shows the
 * matching check icon. Tapping an option changes only the in-memory selection and the icons.
 * Confirm writes selectedQuality to preferences and finishes, while back finishes without saving.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.StatusBarUtil;

public class VideoQualitySetActivity extends BaseActivity
{
	// 选中的画质
	private int selectedQuality = -1;

	private ImageView highQualityIcon;
	private ImageView xHighQualityIcon;
	private TextView tipsText;
	private LinearLayout mStatusBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_quality_set_activity);
		initViews();
		int videoQuality = PreferenceHelper.getIntWithDefault(ConfigKeys.VIDEO_QUALITY_LEVEL, 4);
		// A stored value other than 4 or 5 leaves both icons as the layout defines them. It still
		// becomes selectedQuality, so confirming writes it back unchanged.
		if (videoQuality == 4)
		{
			highQualityIcon.setVisibility(View.VISIBLE);
			xHighQualityIcon.setVisibility(View.GONE);
		}
		else if (videoQuality == 5)
		{
			highQualityIcon.setVisibility(View.GONE);
			xHighQualityIcon.setVisibility(View.VISIBLE);
			// The tips text is shown for level 5 and hidden again when level 4 is tapped.
			tipsText.setVisibility(View.VISIBLE);
		}
		selectedQuality = videoQuality;
	}

	private void initViews()
	{
		// 状态栏
		mStatusBar = (LinearLayout) findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBarStyle(this, mStatusBar, "black");

		findViewById(R.id.ivCommonBack).setOnClickListener(this);
		findViewById(R.id.tvVideoQualityConfirm).setOnClickListener(this);
		findViewById(R.id.tvVideoQualityHigh).setOnClickListener(this);
		highQualityIcon = (ImageView) findViewById(R.id.ivVideoQualityHigh);
		findViewById(R.id.tvVideoQualityXHigh).setOnClickListener(this);
		xHighQualityIcon = (ImageView) findViewById(R.id.ivVideoQualityXHigh);
		tipsText = (TextView) findViewById(R.id.tvVideoQualityTips);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivCommonBack:
			finish();
			break;

		case R.id.tvVideoQualityConfirm:

			// Only a positive level is saved. For example, tapping X-High and then confirm stores
			// 5 and closes the screen.
			if (selectedQuality > 0)
			{
				PreferenceHelper.putInt(ConfigKeys.VIDEO_QUALITY_LEVEL, selectedQuality);
				finish();
			}
			break;

		case R.id.tvVideoQualityHigh:

			tipsText.setVisibility(View.GONE);
			selectedQuality = 4;
			highQualityIcon.setVisibility(View.VISIBLE);
			xHighQualityIcon.setVisibility(View.GONE);
			break;

		case R.id.tvVideoQualityXHigh:

			tipsText.setVisibility(View.VISIBLE);
			selectedQuality = 5;
			highQualityIcon.setVisibility(View.GONE);
			xHighQualityIcon.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
