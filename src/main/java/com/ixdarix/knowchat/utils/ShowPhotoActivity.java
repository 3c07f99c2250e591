/*
 * Shows a photo whose path arrives in the "filePath" extra and reports the user's choice back
 * through the activity result. onCreate reads the path before initViews loads it; OK finishes with
 * RESULT_OK, and retake leaves the result unset.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

/**
 * 用于显示拍摄的照片
 */
public class ShowPhotoActivity extends BaseActivity {

    private ImageView photoView;

    private TextView retakeView;

    private TextView okView;

    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.show_photo_activity);

        filePath = getIntent().getStringExtra("filePath");

        initViews();
    }

    private void initViews() {
        photoView = findViewById(R.id.ivShowPhoto);
        retakeView = findViewById(R.id.tvRetake);
        okView = findViewById(R.id.tvOK);

        // The memory cache is skipped, so each opening decodes the file again instead of reusing a
        // bitmap held in memory.
        mGlideManager.load("file://" + filePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(photoView);

        // Both buttons share this activity's onClick, which tells them apart by view id.
        retakeView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvRetake:
                // Retake sets no result, so the caller gets the default RESULT_CANCELED.
                onBackPressed();
                break;

            case R.id.tvOK:
                setResult(Activity.RESULT_OK);
                finish();
                break;

        }

        // This runs after the switch on every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
