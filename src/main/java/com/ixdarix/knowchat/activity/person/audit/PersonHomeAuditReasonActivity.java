package com.ixdarix.knowchat.activity.person.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * A reviewer (white-list) account bans the member of a home page, with a reason: forbidType 1
 * for good, 2 for the member's device. The choice goes to the MemberForbid port.
 */
public class PersonHomeAuditReasonActivity extends BaseActivity
        implements Response.Listener<String>, Response.ErrorListener {

    static final String PORT = "MemberForbid";
    private static final String[] REASONS = {"色情低俗", "诈骗", "广告引流", "辱骂骚扰", "冒充他人", "其他"};

    private String memberId;
    private int forbidType;
    private RadioGroup reasonGroup;

    public static void start(Context context, String memberId, int forbidType) {
        Intent intent = new Intent(context, PersonHomeAuditReasonActivity.class);
        intent.putExtra("MemberID", memberId);
        intent.putExtra("ForbidType", forbidType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_reason_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        memberId = getIntent().getStringExtra("MemberID");
        forbidType = getIntent().getIntExtra("ForbidType", 1);
        ((TextView) findViewById(R.id.tvAuditReasonTitle)).setText(forbidType == 2 ? "封禁设备" : "永久封禁");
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
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><MemberForbidOnPack>"
                    + "<AuditMemberID>" + PrefsCache.getMemberId() + "</AuditMemberID>"
                    + "<MemberID>" + memberId + "</MemberID>"
                    + "<ForbidType>" + forbidType + "</ForbidType>"
                    + "<Reason>" + XmlEscapeUtils.escapeXml(checked.getText().toString()) + "</Reason>"
                    + "</MemberForbidOnPack>";
            SignedStringRequest request = new SignedStringRequest(Request.Method.POST, PortCallUrls.buildPortCallUrl(PORT),
                    this, this, null);
            request.setBody(xml);
            RequestManager.getInstance().addRequest(request);
        }
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = BaseResponse.parseResponse(response);
        if (result != null && result.returnFlag != null && result.returnFlag.startsWith("#SUCCESS#")) {
            ToastUtils.showToastText(this, "已提交");
            finish();
        } else {
            ToastUtils.showToastText(this, result == null ? "提交失败" : StringUtils.extractErrorMessage(result.returnText));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyError(this, error);
    }
}
