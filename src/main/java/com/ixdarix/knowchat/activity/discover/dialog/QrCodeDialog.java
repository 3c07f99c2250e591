/*
 * Shows a centered dialog with the member's QR code content and lets the user save that area to
 * the photo gallery. show() starts the invite-info request and the request for the image at
 * qrCodeUrl. Both are tagged with the dialog, so dismiss() cancels them together. The image
 * listeners set qrBitmapDone and post message 100. QrDialogHandler hides the placeholder and
 * enables saving only when both dataLoaded and qrBitmapDone are true. Saving renders
 * screenshotArea's drawing cache into a JPEG in the public DCIM directory.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberQRCodeQuery;
import com.ixdarix.knowchat.entity.MemberQRCodeResult;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 生成二维码
 */
public class QrCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * QrDialogHandler and both image listeners use the literal 100, so this value must stay 100.
     */
    private static final int MSG_REFRESH_SAVE_BUTTON = 100;

    private String userId;
    /**
     * Read once from encrypted prefs in the constructor; loadQrCode requests this URL and decodes
     * it to at most 150x150.
     */
    private String qrCodeUrl;

    Context context;

    ImageView qrCodeImage; // 生成二维码
    ImageView userIcon; // 用户头像
    ImageView defaultImage; // 默认图片

    private LinearLayout screenshotArea; // 截屏区域
    TextView saveButton; // 保存本地按钮

    /**
     * loadInviteImage reads its qrCodeUrl, so it must be set before that method runs.
     */
    MemberQRCodeResult inviteInfo;
    boolean dataLoaded = false;
    /**
     * Set by either image listener, on success or failure, and also read by loadQrCode to skip a
     * repeat request.
     */
    boolean qrBitmapDone = false;
    /**
     * Created through the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the dialog.
     */
    Handler handler = new QrDialogHandler(this);

    public QrCodeDialog(Context context) {
        super(context);

        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 自定义布局
        setContentView(R.layout.discover_invite_qr_code_dialog);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A fully transparent window background, so only the layout itself is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        setCanceledOnTouchOutside(true);

        userId = PrefsCache.getMemberId();

        qrCodeUrl = EncryptedPrefs.getString(ConfigKeys.QR_CODE_URL_KEY);

        this.context = context;

        screenshotArea = (LinearLayout) findViewById(R.id.llQrCodeScreenshotArea);

        qrCodeImage = (ImageView) findViewById(R.id.ivQrCodeImage);
        userIcon = (ImageView) findViewById(R.id.ivQrCodeUserIcon);
        defaultImage = (ImageView) findViewById(R.id.ivQrCodeDefaultImage);
        saveButton = (TextView) findViewById(R.id.tvQrCodeSaveToPhone);
        // Saving stays disabled until the handler sees both loads finished.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Requests are sent only while dataLoaded is false, so reopening after a full load shows
        // the content already in place.
        if (!dataLoaded) {
            loadInviteInfo();
            loadQrCode();
        }
        super.show();
    }

    private void loadInviteInfo() {
        MemberQRCodeQuery query = new MemberQRCodeQuery(userId);
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, query.getUrl(),
                new InvitedListResponseListener(this, query),
                new InvitedListErrorListener(this, query), null);
        stringRequest.setBody(query.toXml());
        // Tagged with the dialog so dismiss() cancels it along with the image requests.
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }

    final void loadInviteImage() {
        // A maximum size of 0 by 0 tells Volley to decode the image without scaling it down.
        ImageRequest imageRequest = new ImageRequest(inviteInfo.qrCodeUrl, new ShareBitmapResponseListener(this),
                0, 0, Bitmap.Config.ARGB_8888,
                new ShareErrorListener(this));
        RequestManager.getInstance().addRequestWithTag(imageRequest, this);
    }

    private void loadQrCode() {
        // If the image already finished, no new request is sent; the refresh message is posted
        // again so the handler checks the flags.
        if (qrBitmapDone) {
            handler.sendEmptyMessage(MSG_REFRESH_SAVE_BUTTON);
            return;
        }
        ImageRequest request = new ImageRequest(qrCodeUrl,
                new QrBitmapResponseListener(this), 150, 150, Bitmap.Config.ARGB_8888,
                new QrBitmapErrorListener(this));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void dismiss() {
        // Cancels every request tagged with this dialog before closing, so late replies are not
        // delivered to a dismissed dialog.
        RequestManager.getInstance().cancelRequests(this);
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == saveButton) {
            saveButton.setEnabled(false);
            // The drawing cache renders screenshotArea into a bitmap; it is turned off again after
            // saving to release that bitmap.
            screenshotArea.setDrawingCacheEnabled(true);
            Bitmap cacheBitmap = screenshotArea.getDrawingCache();
            if (saveBitmapToGallery(cacheBitmap)) {
                ToastUtils.showToast(context, R.string.kc_save_success);
            } else {
                ToastUtils.showToast(context, R.string.kc_save_fail);
            }
            screenshotArea.setDrawingCacheEnabled(false);
            saveButton.setEnabled(true);
            // The dialog closes after every save attempt, whether it succeeded or failed.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean saveBitmapToGallery(Bitmap bitmap) {
        boolean done = false;
        // Saves under a KnowChat folder in the public DCIM directory; mkdir creates only that last
        // folder level.
        File galleryPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "KnowChat");
        if (!galleryPath.exists()) {
            galleryPath.mkdir();
        }
        // The file is named by member id, so saving again overwrites that member's earlier file.
        String fileName = "KC_QRCODE_" + userId + ".jpg";
        File file = new File(galleryPath, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            done = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed close makes the method return false even after a successful write,
                    // and the media scan is then skipped.
                    return false;
                }
            }
        }
        // 通知图库更新
        if (done) {
            // Broadcasts a media scan for the file URI so the gallery lists the new image.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }

        return done;
    }
}
