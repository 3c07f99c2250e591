package com.ixdarix.knowchat.activity.accompany.svideo.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Review of a short video by a reviewer (white-list) account: "pass" is sent at once (sendAudit
 * with state 1); "not pass" opens this screen to choose the reason first (state 0). Both go to
 * the VideoAudit port with the video's address.
 */
public class SVideoAuditReasonActivity extends BaseActivity {

    static final String PORT = "VideoAudit";
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告引流", "画面模糊", "非本人视频", "其他"};

    private String videoUrl;
    private int auditState;
    private RadioGroup reasonGroup;

    public static void start(Context context, String videoUrl, int auditState) {
        Intent intent = new Intent(context, SVideoAuditReasonActivity.class);
        intent.putExtra("VideoUrl", videoUrl);
        intent.putExtra("AuditState", auditState);
        context.startActivity(intent);
    }

    /** Sends a verdict without a reason (a passed video). */
    public static void sendAudit(Context context, String videoUrl, int auditState) {
        submit(context, videoUrl, auditState, "", null);
    }

    static void submit(Context context, String videoUrl, int auditState, String reason, SVideoAuditReasonActivity screen) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><VideoAuditOnPack>"
                + "<AuditMemberID>" + PrefsCache.getMemberId() + "</AuditMemberID>"
                + "<VideoUrl>" + XmlEscapeUtils.escapeXml(videoUrl) + "</VideoUrl>"
                + "<AuditState>" + auditState + "</AuditState>"
                + "<Reason>" + XmlEscapeUtils.escapeXml(reason) + "</Reason>"
                + "</VideoAuditOnPack>";
        AuditResultListener listener = new AuditResultListener(context.getApplicationContext(), screen);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, PortCallUrls.buildPortCallUrl(PORT),
                listener, listener, null);
        request.setBody(xml);
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_reason_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        videoUrl = getIntent().getStringExtra("VideoUrl");
        auditState = getIntent().getIntExtra("AuditState", 0);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tvAuditReasonSubmit).setOnClickListener(this);
        reasonGroup = (RadioGroup) findViewById(R.id.rgAuditReason);
        for (String reason : REASONS) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            reasonGroup.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getId() == R.id.tvAuditReasonSubmit) {
            RadioButton checked = (RadioButton) findViewById(reasonGroup.getCheckedRadioButtonId());
            if (checked == null) {
                ToastUtils.showToastText(this, "请选择原因");
                return;
            }
            submit(this, videoUrl, auditState, checked.getText().toString(), this);
        }
    }

    /** Shows the answer; a screen that asked for it closes on success. */
    static final class AuditResultListener implements Response.Listener<String>, Response.ErrorListener {
        private final Context context;
        private final SVideoAuditReasonActivity screen;

        AuditResultListener(Context context, SVideoAuditReasonActivity screen) {
            this.context = context;
            this.screen = screen;
        }

        @Override
        public void onResponse(String response) {
            BaseResponse result = BaseResponse.parseResponse(response);
            if (result != null && result.returnFlag != null && result.returnFlag.startsWith("#SUCCESS#")) {
                ToastUtils.showToastText(context, "审核已提交");
                if (screen != null) {
                    screen.finish();
                }
            } else {
                ToastUtils.showToastText(context, result == null ? "提交失败" : StringUtils.extractErrorMessage(result.returnText));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            BaseResponse.showVolleyError(context, error);
        }
    }
}
