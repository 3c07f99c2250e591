/*
 * Shows whether five permission groups are granted and binds a click listener to each row.
 * onCreate builds the RxPermissions helper and the views before the listeners and the title margin
 * need them. onResume recomputes every status label, so a change made elsewhere appears when the
 * screen comes back. The row listeners receive this activity and read its appContext; the
 * activity's own onClick only records analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.StatusBarUtil;

public class SystemPermissionActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, SystemPermissionActivity.class);
        context.startActivity(starter);
    }

	/**
	 * Set to this activity in onCreate and read by OpenPermissionSettingListener and
	 * PermissionIntroClickListener, so it is null until onCreate runs.
	 */
	Context appContext;
	private RelativeLayout titleBar;
    private FrameLayout locationLayout,storageLayout,cameraLayout,microphoneLayout,phoneStateLayout;
    private TextView instructionBookView,locationStatusView,storageStatusView,cameraStatusView,microphoneStatusView,phoneStateStatusView;
	private ImageView backButton;

	/**
	 * Used here only for isGranted checks; this screen requests no permissions.
	 */
	private RxPermissions permissionHelper;

	@Override
	protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_permission);

        appContext = this;

        StatusBarUtil.setTranslucentStatus(this);
        // Created in onCreate because refreshPermissionStatus, which onResume runs afterwards,
        // dereferences it.
        permissionHelper = new RxPermissions(this);

        initViews();
        bindClickListeners();
        // Runs after initViews because it reads titleBar's layout params.
        adjustTitleMargin();

	}

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing here rather than in onCreate updates the labels each time the user returns
        // from another screen.
        refreshPermissionStatus();

    }

    private void initViews() {
        titleBar = findViewById(R.id.rl_title_view);
        locationLayout = findViewById(R.id.fl_permission_location);
        storageLayout = findViewById(R.id.fl_permission_storage);
        cameraLayout = findViewById(R.id.fl_permission_camera);
        microphoneLayout = findViewById(R.id.fl_permission_microphone);
        phoneStateLayout = findViewById(R.id.fl_permission_phone_state);
        instructionBookView = findViewById(R.id.tv_instruction_book);
        locationStatusView = findViewById(R.id.tv_permission_location);
        storageStatusView = findViewById(R.id.tv_permission_storage);
        cameraStatusView = findViewById(R.id.tv_permission_camera);
        microphoneStatusView = findViewById(R.id.tv_permission_microphone);
        phoneStateStatusView = findViewById(R.id.tv_permission_phone_state);
        backButton = findViewById(R.id.iv_back);
    }

    /**
     * A granted permission gets "允许访问" (access allowed) in grey #BBBBBB; a missing one gets
     * "未允许访问" (access not allowed) in blue #3A8DFF.
     */
    private void refreshPermissionStatus(){
        //获取所有权限信息，对应UI显示
        if(permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            setPermissionText(locationStatusView,"允许访问","#BBBBBB");
        }else{
            setPermissionText(locationStatusView,"未允许访问","#3A8DFF");
        }

        // Storage counts as allowed only when both read and write are granted; either one alone
        // shows the not-allowed label.
        if(permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            setPermissionText(storageStatusView,"允许访问","#BBBBBB");
        }else{
            setPermissionText(storageStatusView,"未允许访问","#3A8DFF");
        }

        if(permissionHelper.isGranted(Manifest.permission.CAMERA)){
            setPermissionText(cameraStatusView,"允许访问","#BBBBBB");
        }else{
            setPermissionText(cameraStatusView,"未允许访问","#3A8DFF");
        }

        if(permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO)){
            setPermissionText(microphoneStatusView,"允许访问","#BBBBBB");
        }else{
            setPermissionText(microphoneStatusView,"未允许访问","#3A8DFF");
        }

        if(permissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)){
            setPermissionText(phoneStateStatusView,"允许访问","#BBBBBB");
        }else{
            setPermissionText(phoneStateStatusView,"未允许访问","#3A8DFF");
        }
    }


    private void setPermissionText(TextView view,String content,String textColor){
        view.setText(content);
        // Color.parseColor throws IllegalArgumentException on a malformed string, and only the
        // #RRGGBB literals above are passed to it.
        view.setTextColor(Color.parseColor(textColor));
    }

    private void bindClickListeners() {
        // Each row gets its own listener instance, and all of them receive this activity.
        backButton.setOnClickListener(new PermissionCloseClickListener(this));

        locationLayout.setOnClickListener(new PermissionSettingsOpenListener(this));
        storageLayout.setOnClickListener(new AppSettingsClickListener(this));
        cameraLayout.setOnClickListener(new PermissionSettingsClickListener(this));
        microphoneLayout.setOnClickListener(new PermissionOpenClickListener(this));
        phoneStateLayout.setOnClickListener(new OpenPermissionSettingListener(this));
        instructionBookView.setOnClickListener(new PermissionIntroClickListener(this));
    }

    private void adjustTitleMargin() {
        // On API 21 and later the title bar is pushed down by the status bar height, so a 72 px
        // status bar gives a 72 px top margin. This keeps the title out from under the translucent
        // status bar set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 适配状态栏
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(appContext);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to analytics and does nothing else; row and back clicks go to the
        // listeners bound above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
