package com.ixdarix.knowchat.activity.mine.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 真人认证: shows the page of the member's certification state ("certState" when the caller knows
 * it, else MemberCertificationQuery): the introduction with the sample photo (NoCert), waiting for
 * review (Waiting), refused (NotPassed) or passed.
 */
public class PhotoCertificationActivity extends BaseActivity {

    public static final String EXTRA_CERT_STATE = "certState";

    View progressRing;
    private View passedView;

    public static void start(Context context, String certState) {
        Intent intent = new Intent(context, PhotoCertificationActivity.class);
        intent.putExtra(EXTRA_CERT_STATE, certState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_photo_certification_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        passedView = findViewById(R.id.tvCertificationPassed);
        String certState = getIntent().getStringExtra(EXTRA_CERT_STATE);
        if (StringUtils.isNotEmpty(certState)) {
            showCertFragment(certState);
        } else {
            queryCertState();
        }
    }

    private void queryCertState() {
        progressRing.setVisibility(View.VISIBLE);
        MemberCertification query = new MemberCertification(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, query.buildQueryUrl(),
                new PhotoCertificationResponseListener(this), new HttpTimeoutErrorListener(this), null);
        request.setBody(query.toQueryXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Shows the page of a certification state. */
    final void showCertFragment(String certState) {
        progressRing.setVisibility(View.GONE);
        Fragment fragment;
        if (MemberCertification.WAITING.equals(certState)) {
            fragment = new WaitFragment();
        } else if (MemberCertification.NOT_PASSED.equals(certState)) {
            fragment = new NotPassFragment();
        } else if (MemberCertification.PASSED.equals(certState)) {
            passedView.setVisibility(View.VISIBLE);
            return;
        } else {
            fragment = new IntroduceFragment();
        }
        passedView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flCertificationContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
