package com.ixdarix.knowchat.activity.mine.setup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.FeedBackIncrease;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 意见反馈: a text sent with FeedBackIncrease, a call to customer service, and a request for the
 * storage permission (when it is refused, a way to the app's settings page).
 */
public class FeedbackActivity extends BaseActivity {

    View progressRing;
    private EditText contentInput;
    private TextView permissionTips;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_feedback_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        rxPermissions = new RxPermissions(this);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
        contentInput = (EditText) findViewById(R.id.etFeedbackContent);
        findViewById(R.id.tvFeedbackSubmit).setOnClickListener(this);
        findViewById(R.id.tvFeedbackCallService).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.tvFeedbackAttachLog).setOnClickListener(new FeedbackSwitchClickListener(this));
        permissionTips = (TextView) findViewById(R.id.tvFeedbackPermissionTips);
        permissionTips.setOnClickListener(new FeedbackBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getId() == R.id.tvFeedbackSubmit) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        String content = contentInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToastText(this, "请输入反馈内容");
            return;
        }
        progressRing.setVisibility(View.VISIBLE);
        FeedBackIncrease feedBack = new FeedBackIncrease(PrefsCache.getMemberId(), content);
        SignedStringRequest request = new SignedStringRequest(1, feedBack.buildRequestUrl(),
                new FeedbackResponseListener(this), new FeedbackErrorListener(this), null);
        request.setBody(feedBack.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Opens the dialer for the customer service line. */
    final void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToastText(this, "无法拨打电话");
        }
    }

    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionResult());
    }

    final class StoragePermissionResult extends BooleanSubscriber {
        @Override
        public void onResult(boolean granted) {
            permissionTips.setVisibility(granted ? View.GONE : View.VISIBLE);
            if (granted) {
                ToastUtils.showToastText(FeedbackActivity.this, "存储权限已开启");
            } else {
                new CommonDialogBuilder(FeedbackActivity.this).create()
                        .setMessage("存储权限未开启，请在设置中开启")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new FeedbackSubmitClickListener(FeedbackActivity.this))
                        .show();
            }
        }
    }
}
