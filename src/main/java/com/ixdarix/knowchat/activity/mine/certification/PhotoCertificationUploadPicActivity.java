package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The certification photo beside the sample ("tackPicPath", "sampleImageURL"): it can be taken
 * again, or uploaded (OSS, then MemberCertificationIncrease), after which the certification page
 * shows "Waiting".
 */
public class PhotoCertificationUploadPicActivity extends BaseActivity {

    /** Material type of verification photos, as the withdrawal's ID photo uses. */
    private static final int CERT_MATERIAL_TYPE = 7;

    Context context;
    View progressRing;
    ImageView selfTakeView;
    String takenPicPath;
    ImagePicker picker;
    private String sampleImageUrl;
    private RxPermissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mine_photo_certification_upload_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        permissions = new RxPermissions(this);
        picker = new ImagePicker(this, new UploadPicCallback(this));
        takenPicPath = getIntent().getStringExtra("tackPicPath");
        sampleImageUrl = getIntent().getStringExtra("sampleImageURL");

        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressRing = findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.GONE);
        selfTakeView = (ImageView) findViewById(R.id.ivCertificationSelfTake);
        ImageView sampleView = (ImageView) findViewById(R.id.ivCertificationSample);
        mGlideManager.load(sampleImageUrl).into(sampleView);
        mGlideManager.load(takenPicPath).placeholder(R.drawable.common_def_300).error(R.drawable.common_def_300).into(selfTakeView);
        findViewById(R.id.tvCertificationRetake).setOnClickListener(this);
        findViewById(R.id.tvCertificationUpload).setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCommonBack) {
            finish();
        } else if (id == R.id.tvCertificationRetake) {
            permissions.request(Manifest.permission.CAMERA).subscribe(new UploadPicCameraPermissionConsumer(this));
        } else if (id == R.id.tvCertificationUpload && StringUtils.isNotEmpty(takenPicPath)) {
            progressRing.setVisibility(View.VISIBLE);
            FileUploader.uploadMaterialFile(takenPicPath, CERT_MATERIAL_TYPE, new OssUploadListener(this));
        }
    }

    /** Hands the uploaded photo's address to MemberCertificationIncrease. */
    final void uploadCertification(String certImageUrl) {
        progressRing.setVisibility(View.VISIBLE);
        MemberCertification increase = new MemberCertification(PrefsCache.getMemberId(), certImageUrl, sampleImageUrl);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, increase.buildIncreaseUrl(),
                new UploadResponseListener(this), new UploadErrorListener(this), null);
        request.setBody(increase.toIncreaseXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onActivityResult(requestCode, resultCode, data);
    }
}
