package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.adapter.NotificationSwitchAdapter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.NoticeRingStatusStore;
import com.ixdarix.knowchat.network.newpack.entity.SubSwitch;
import com.ixdarix.knowchat.network.newpack.entity.SwitchGroup;
import com.ixdarix.knowchat.network.newpack.onpack.BrowseNoticeSwitchsOnPack;
import com.ixdarix.knowchat.network.newpack.onpack.NoticeSwitchModifyOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.SlideSwitch;
import com.ixdarix.knowchat.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知设置: the system notification permission (changing it opens the app's settings), the
 * in-app message ring, and the server's notice switches in two groups (interaction and platform,
 * from BrowseNoticeSwitchs; each change goes to NoticeSwitchModify and is undone if it fails).
 */
public class NotificationSetupActivity extends BaseFragmentActivity {

    Context context;
    View loadingView;
    /** SlideSwitch.PROGRESS_ON when the system lets the app post notifications, else PROGRESS_OFF. */
    int soundLevel;
    List<SwitchGroup> switches = new ArrayList<>();
    List<SubSwitch> interActSubSwitches = new ArrayList<>();
    List<SubSwitch> platformSubSwitches = new ArrayList<>();
    NotificationSwitchAdapter interActAdapter;
    NotificationSwitchAdapter platformAdapter;
    TextView interActSwitchText;
    TextView platformSwitchText;
    /** Set before a switch is turned back, so that its listener ignores that change. */
    boolean ignoreSwitchChange;
    private SlideSwitch systemSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationSetupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mine_notification_setup_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(new FinishClickListener(this));
        loadingView = findViewById(R.id.fmProgressRing);

        systemSwitch = (SlideSwitch) findViewById(R.id.ssNotificationSystem);
        SlideSwitch ringSwitch = (SlideSwitch) findViewById(R.id.ssNotificationRing);
        // The switch starts on; it shows the stored mode (before the listener is set)
        if ("0".equals(NoticeRingStatusStore.getInstance(this).getOrCreateRingStatus(PrefsCache.getMemberId()).mode)) {
            ringSwitch.open();
        } else {
            ringSwitch.close();
        }
        ringSwitch.setSwitchChangeListener(new NotificationPushSwitchListener(this));

        interActSwitchText = (TextView) findViewById(R.id.tvNotificationInterAct);
        platformSwitchText = (TextView) findViewById(R.id.tvNotificationPlatform);
        RecyclerView interActList = (RecyclerView) findViewById(R.id.rvNotificationInterAct);
        RecyclerView platformList = (RecyclerView) findViewById(R.id.rvNotificationPlatform);
        interActList.setLayoutManager(new LinearLayoutManager(this));
        platformList.setLayoutManager(new LinearLayoutManager(this));
        interActAdapter = new NotificationSwitchAdapter(this);
        platformAdapter = new NotificationSwitchAdapter(this);
        interActList.setAdapter(interActAdapter);
        platformList.setAdapter(platformAdapter);
        interActList.addOnItemTouchListener(new NotificationItemClickListener(this));
        platformList.addOnItemTouchListener(new NotificationItemChildClickListener(this));

        loadSwitches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return from the system settings.
        soundLevel = NotificationManagerCompat.from(this).areNotificationsEnabled()
                ? SlideSwitch.PROGRESS_ON : SlideSwitch.PROGRESS_OFF;
        systemSwitch.setSwitchChangeListener(null);
        if (soundLevel == SlideSwitch.PROGRESS_ON) {
            systemSwitch.open();
        } else {
            systemSwitch.close();
        }
        systemSwitch.setSwitchChangeListener(new NotificationSwitchListener(this));
    }

    private void loadSwitches() {
        loadingView.setVisibility(View.VISIBLE);
        BrowseNoticeSwitchsOnPack onPack = new BrowseNoticeSwitchsOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getBrowseNoticeSwitchsUrl(),
                new NotificationSwitchsResponseListener(this), new NotificationErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Sends one switch's new state ("1" on, "0" off). */
    final void modifySwitch(SwitchButton switchButton, String switchCode, String switchState) {
        loadingView.setVisibility(View.VISIBLE);
        NoticeSwitchModifyOnPack onPack = new NoticeSwitchModifyOnPack(PrefsCache.getMemberId(), switchCode, switchState);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getNoticeSwitchModifyUrl(),
                new NotificationSwitchResponseListener(this, switchButton, switchCode),
                new NotificationSetupErrorListener(this, switchButton, switchCode));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** The server kept the change: the switch already shows it. */
    final void applySwitchState(SwitchButton switchButton, String switchCode) {
        loadingView.setVisibility(View.GONE);
    }

    /** The change failed: the switch goes back without sending again. */
    final void revertSwitchState(SwitchButton switchButton, String switchCode) {
        ignoreSwitchChange = true;
        switchButton.setChecked(!switchButton.isChecked());
    }
}
