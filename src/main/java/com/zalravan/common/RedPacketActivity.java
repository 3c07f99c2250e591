/*
 * Shows a red-packet overlay as a full-screen transparent activity whose content is one fragment
 * in flRedPacket, picked from the RedPacketEntity in the launching intent. Call red packets show a
 * share fragment; phone-binding, luck and first-recharge packets show the rewards fragment with
 * arguments taken from the intent. Sharing passes through the storage-permission callbacks.
 * share() then builds a web link from the loaded share config plus the member id and sends it to
 * the platform held in shareMedia. A broadcast receiver, registered in onCreate and unregistered
 * in onDestroy, closes the overlay when a luck-packet close action arrives.
 */
package com.zalravan.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.entity.RewardsResult;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;
import com.ixdarix.meeu.R;

/**
 * 红包 浮层
 */
public class RedPacketActivity extends BaseFragmentActivity {

    private FragmentManager fragmentManager;
    private RedPacketShareFragment luckFragment;
    private RedPacketRewardsFragment redPacketFragment;//红包拆开布局

    RxPermissions permissionHelper;

    RedPacketEntity redPacketEntity;//参数对象
    private RewardsResult rewardEntity;//绑定手机号或者首充后返回的结果集

    ViewGroup progressRing; //进度圈

    private final int requestCode = 100;  //读写内存卡权限请求码

    private AppWordConfig shareConfig;
    /**
     * Appended to the share link, and reset to the current member id on every intent.
     */
    private String jumpSuffix = "";

    /**
     * Must be set before share() runs, since share passes it to setPlatform.
     */
    SHARE_MEDIA shareMedia; //分享平台
    /**
     * Created with this activity during construction and attached to every share as its result
     * callback.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.red_packet_activity);

        // The window is stretched to match the parent and given a transparent background, so only
        // the layout's own views are drawn.
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the window do not close the overlay.
        setFinishOnTouchOutside(false);

        permissionHelper = new RxPermissions(this);

        progressRing = (ViewGroup) findViewById(R.id.vgRedPacketProgressRing);

        fragmentManager = getSupportFragmentManager();
        // The fragment manager must be set before handleIntent, which commits a fragment
        // transaction. The receiver is registered after the first intent is handled.
        handleIntent(getIntent());
        toggleReceiver(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-runs the selection and replaces the fragment in flRedPacket with one for
        // the new packet.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Set before the null check, so the suffix is refreshed even when there is no intent.
        jumpSuffix = PrefsCache.getMemberId();
        if (intent == null) return;
        redPacketEntity = (RedPacketEntity) intent.getSerializableExtra("RedPacketEntity");
        // The packet id picks the screen. An id that matches none of the four types shows nothing
        // new and leaves any current fragment in place.
        int reward = redPacketEntity.getId();
        if (reward == RedPacketEntity.RedPacketType.CALL_REDPACKET.getValue()) {
            showCallRedPacket(intent);
        } else if (reward == RedPacketEntity.RedPacketType.PHONEBIND_REDPACKET.getValue()) {
            // Phone-binding rewards arrive ready-made in the intent, while first-recharge rewards
            // are built below from a plain string extra.
            rewardEntity = (RewardsResult) intent.getSerializableExtra("CallRewardsReceiveToPack");
            showRedPacketFragment();
        } else if (reward == RedPacketEntity.RedPacketType.LUCK_REDPACKET.getValue()) {
            showRedPacketFragment();
        } else if (reward == RedPacketEntity.RedPacketType.FIRST_RECHARGE_REDPACKET.getValue()) {
            // The result is filled with returnFlag "#SUCCESS#", rewards from FirstChargeRedRewards
            // and rewardsType "KnowCoin", then passed to the rewards fragment like a phone-binding
            // result.
            rewardEntity = new RewardsResult();
            rewardEntity.returnFlag = "#SUCCESS#";  //首充的红包界面
            rewardEntity.rewards = intent.getStringExtra("FirstChargeRedRewards");
            rewardEntity.rewardsType = "KnowCoin";
            showRedPacketFragment();
        }
    }

    /**
     * 显示通话红包（即可分享的红包）
     */
    private void showCallRedPacket(Intent intent) {
        // Must run before any share, because share reads shareConfig.
        loadShareConfig();
        // The share fragment gets a SharePermissionListener holding this activity as its callback.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        luckFragment = new RedPacketShareFragment();
        luckFragment.setShareCallback(new SharePermissionListener(this));
        transaction.replace(R.id.flRedPacket, luckFragment);
        transaction.commit();
    }

    /**
     * 加载分享配置信息
     */
    private void loadShareConfig() {
        // Scene and call type give four word types. Chat audio or video scenes map to "10005" for
        // "Dialer" and "10006" otherwise; every other scene, null included, maps to "10003" or
        // "10004" the same way. Example: scene "CAChatVideo" with any call type other than
        // "Dialer" gives "10006".
        String scene = redPacketEntity.getScene();
        String wordType;
        if ("CAChatAudio".equals(scene) || "CAChatVideo".equals(scene)) {
            if ("Dialer".equals(redPacketEntity.getCallType())) {
                wordType = "10005";
            } else {
                wordType = "10006";
            }
        } else {
            if ("Dialer".equals(redPacketEntity.getCallType())) {
                wordType = "10003";
            } else {
                wordType = "10004";
            }
        }
        shareConfig = AppWordConfigCache.getAppWordConfig(this, wordType, true);
    }

    /**
     * 分享通话红包
     */
    final void share() {
        // Title, description and image URL all come from the same config. The description is sent
        // both as share text and inside the web media.
        UMWeb video = new UMWeb(shareConfig.jumpUrl + jumpSuffix, shareConfig.title, shareConfig.descript,
                new UMImage(this, shareConfig.imageUrl));
        // The platform and the result callback are attached per share, and results arrive in
        // shareListener.
        new ShareAction(this).setPlatform(shareMedia).withText(shareConfig.descript).withMedia(video).setCallback(shareListener).share();
    }

    /**
     * 显示红包分享拆红包页面（领取红包布局）
     */
    final void showRedPacketFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        redPacketFragment = new RedPacketRewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RedPacketEntity", redPacketEntity);
        // Only phone-binding and first-recharge packets carry a rewards result. A luck packet gets
        // just the entity, even if rewardEntity still holds an earlier value.
        if (redPacketEntity.getId() == RedPacketEntity.RedPacketType.PHONEBIND_REDPACKET.getValue()
                || redPacketEntity.getId() == RedPacketEntity.RedPacketType.FIRST_RECHARGE_REDPACKET.getValue()) {
            //红包id等于绑定手机号的红包id时，或红包id等于首充的红包id时，需要此参数
            bundle.putSerializable("CallRewardsReceiveToPack", rewardEntity);
        }
        redPacketFragment.setArguments(bundle);
        transaction.replace(R.id.flRedPacket, redPacketFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also handed to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the single registration in onCreate. The
        // share SDK is released last.
        toggleReceiver(false);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    private BroadcastReceiver luckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //幸运红包收到关闭广播时关闭页面
            if (intent != null && BroadcastActions.LUCK_REDPACKET_CLOSE.equals(intent.getAction())) {
                // Only luck packets close on this broadcast; other packet types ignore it. The
                // check uses the entity from the latest intent.
                if (redPacketEntity.getId() == RedPacketEntity.RedPacketType.LUCK_REDPACKET.getValue()) {
                    finish();
                }
            }
        }
    };

    /**
     * true registers for LUCK_REDPACKET_CLOSE only, and false unregisters. Calls must alternate,
     * since Android throws when unregistering a receiver that is not registered.
     */
    private void toggleReceiver(boolean add) {
        if (add) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BroadcastActions.LUCK_REDPACKET_CLOSE);
            registerReceiver(luckReceiver, filter);
        } else {
            unregisterReceiver(luckReceiver);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Each permission result is handed to PermissionRequest together with this activity.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    /**
     * 显示开启存储权限的设置弹框
     */
    final void showStoragePermissionDialog() {
        // The dialog's open action goes to an ActionClickListener holding this activity.
        PermissionDialog dialog = new PermissionDialog(this).build().setTitle(R.string.kc_permission_title_external_storage)
                .setContent(R.string.kc_permission_msg_external_storage).setOpenListener(new ActionClickListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * android6.0动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void requestStoragePermission() {
        // Asks for both external-storage permissions with request code 100. The outcome comes back
        // through onRequestPermissionsResult.
        PermissionRequest.with(this).requestCode(100).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    @MethodWeight(100)
    public void onStoragePermissionGranted() {   //权限授予事件
        // Sharing starts only here, after storage permission is granted, using the platform
        // already stored in shareMedia.
        share();
    }

    @MethodOrder(100)
    public void onStoragePermissionDenied() {    //权限拒绝事件
        // A denial only shows a toast, and nothing is shared.
        ToastUtils.showToast(this, R.string.kc_fail_request_permission);
    }

    @MethodPriority(100)
    public void onStorageRationale() {           //权限需要再次授权
        // The settings dialog gets DialogExitListener and PermissionDeniedDialogListener as its
        // two actions.
        PermissionUtils.showSettingsDialog(this, getString(R.string.kc_storage_permission_tips), new DialogExitListener(this),
                new PermissionDeniedDialogListener(this));
    }

}
