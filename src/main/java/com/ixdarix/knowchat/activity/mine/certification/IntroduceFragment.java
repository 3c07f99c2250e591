/*
 * Introduction screen inside PhotoCertificationActivity that fetches and shows a sample
 * certification photo before letting the user take their own. Building the view shows the host's
 * progress ring and POSTs a signed picture query. SampleImageResponseListener stores the returned
 * URL and calls loadSampleImage. The bitmap and error listeners then set the image, the take-photo
 * view and the reload button. Tapping take-photo asks for camera permission through
 * CameraPermissionConsumer. A captured photo makes SamplePhotoPickCallback start the upload screen
 * with request code 4098, and a RESULT_OK from it finishes the host activity.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.ImagePicker;

/**
 * 认证简介/示例
 *
 */
public class IntroduceFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Set by the cast in onAttach and cleared in onDestroy, which is why the listeners null-check
     * it before touching progressRing.
     */
    PhotoCertificationActivity activity;
    ImageView sampleImage;          // 认证示例图片
    TextView takePhotoView;         // 拍照认证按钮
    Button reloadButton;            // 重新加载示例图片按钮
    private RxPermissions permissions;    // 权限请求对象
    ImagePicker photoHelper;
    /**
     * Filled by SampleImageResponseListener before the bitmap load. SamplePhotoPickCallback
     * forwards whatever value it holds when a photo is captured.
     */
    String sampleImageUrl = "";     // 示例图片 URL
    /**
     * Built at construction so it already exists when onCreate hands it to the ImagePicker.
     */
    private ImagePicker.CallbackAdapter photoCallback = new SamplePhotoPickCallback(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a PhotoCertificationActivity makes this cast throw
        // ClassCastException.
        activity = (PhotoCertificationActivity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(activity);
        photoHelper = new ImagePicker(this, photoCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_photocertification_introduce_fragment, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        sampleImage = rootView.findViewById(R.id.ivPhotocertificationIntriduceSimplePic);
        takePhotoView = rootView.findViewById(R.id.tvPhotocertification);
        takePhotoView.setOnClickListener(this);
        reloadButton = rootView.findViewById(R.id.btnPhotocertificationIntriduceReload);
        reloadButton.setOnClickListener(this);

        // The ring stays up until SampleImageBitmapListener or SampleImageErrorListener hides it,
        // or until SampleImageResponseListener hides it on a failed reply.
        activity.progressRing.setVisibility(View.VISIBLE);
        requestSampleImageUrl();
    }

    /**
     * 请求示例图片URL地址
     */
    private void requestSampleImageUrl() {
        MemberCertification picQuery = new MemberCertification(PreferenceHelper.EncryptedPrefs.getSecureString(AppConstants.ConfigKeys.MEMBER_ID));
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                picQuery.buildPicQueryUrl(),
                new SampleImageResponseListener(IntroduceFragment.this),
                new SampleImageErrorListener(IntroduceFragment.this),
                new RetryParams(10000, 1, 1.0f));
        request.setBody(picQuery.toPicQueryXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 加载示例图片
     * @param imageUrl 图片URL
     */
    final void loadSampleImage(String imageUrl) {
        // Both dimensions are capped at 200dp converted to pixels. RGB_565 stores two bytes per
        // pixel and has no alpha.
        int maxLength = DisplayUtil.dipToPx(getActivity(), 200.0f);
        ImageRequest imgRequest = new ImageRequest(
                imageUrl,
                new SampleImageBitmapListener(IntroduceFragment.this), maxLength, maxLength, Bitmap.Config.RGB_565,
                new SampleImageErrorListener(IntroduceFragment.this));
        RequestManager.getInstance().addRequestWithTag(imgRequest, this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhotocertification:
                requestCameraPermission();
                break;
            case R.id.btnPhotocertificationIntriduceReload:
                // Reverses the retry state that the failure listeners set, before asking for the
                // URL again.
                activity.progressRing.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
                requestSampleImageUrl();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 请求拍照权限
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // CameraPermissionConsumer handles the result. The subscription is not kept, hence the
        // CheckResult suppression.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionConsumer(IntroduceFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // photoHelper sees every result first so its capture callback can run. Code 4098 is the
        // one SamplePhotoPickCallback uses to start the upload screen.
        photoHelper.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Late network callbacks then see null and skip the progress ring.
        activity = null;
        super.onDestroy();
    }
}
