/*
 * Takes a photo with the camera or picks one from the gallery, starting from an Activity, a
 * support Fragment or a platform Fragment. It then compresses the image with Luban into the
 * external cache. The constructor checks the caller and captures its Context once. takePhoto or
 * pickFromGallery launches a request, and the host must forward its own onActivityResult here so
 * the result is matched by request code. A camera shot goes to a file whose path is kept in
 * photoPath, while a gallery pick arrives as a URI in the result Intent.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;

import java.io.File;

import top.zibin.luban.Luban;

/**
 * 用于拍照和从图库中选取图片
 */
public class ImagePicker {

    /**
     * The codes differ so onActivityResult can tell the two flows apart and ignore other requests
     * the host forwards. 0x901 is 2305, which is within the 16-bit limit that support fragments
     * put on request codes.
     */
    private static final int REQUEST_CAMERA = 0x901;

    private static final int REQUEST_PICK = 0x902;

    private Object caller;

    Context context;

    Callback callback;

    private String photoPath;

    /**
     * The callback starts as null, so setCallback must run before a result arrives, because the
     * error paths call callback directly.
     */
    public ImagePicker(@androidx.annotation.NonNull Object caller) {
        this(caller, null);
    }

    public ImagePicker(@androidx.annotation.NonNull Object caller, @androidx.annotation.NonNull Callback callback) {
        this.caller = caller;
        this.callback = callback;
        bindCaller(caller);
    }

    public void setCallback(CallbackAdapter callback) {
        this.callback = callback;
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // createPhotoUri also stores photoPath. compressTakenPhoto reads it later; a result that
        // reaches a new instance (the screen was rebuilt) is reported as a missing file.
        Uri photoUri = createPhotoUri();
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startForResult(caller, intent, REQUEST_CAMERA);
        }
    }

    public void pickFromGallery() {
        // Exceptions from building or launching the intent are only printed; an example is
        // ActivityNotFoundException when no app handles ACTION_PICK. The caller then gets no
        // callback.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startForResult(caller, intent, REQUEST_PICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startForResult(@androidx.annotation.NonNull Object caller, @androidx.annotation.NonNull Intent intent, int requestCode) {
        // Launching through a fragment sends the result to that fragment's onActivityResult rather
        // than the activity's.
        if (caller instanceof Activity) {
            ((Activity) caller).startActivityForResult(intent, requestCode);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).startActivityForResult(intent, requestCode);
        } else if (caller instanceof android.app.Fragment) {
            ((android.app.Fragment) caller).startActivityForResult(intent, requestCode);
        }
    }

    private void bindCaller(@androidx.annotation.Nullable Object caller) {
        if (caller == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = caller instanceof Activity;
        boolean isSupportFragment = caller instanceof Fragment;
        boolean isAppFragment = caller instanceof android.app.Fragment;
        if (!isSupportFragment && !isActivity && !isAppFragment) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
        // A fragment must already be attached, because getActivity returns null otherwise and
        // context would stay null.
        if (isSupportFragment) {
            context = ((Fragment) caller).getActivity();
        } else if (isAppFragment) {
            context = ((android.app.Fragment) caller).getActivity();
        } else {
            context = (Activity) caller;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) return;
        // Any result other than RESULT_OK, such as a cancel, ends with no callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    compressPickedImage(data);
                    break;
                case REQUEST_CAMERA:
                    compressTakenPhoto();
                    break;
            }
        }
    }

    private void compressPickedImage(Intent data) {
        if (data == null) {
            callback.onError(context.getString(R.string.kc_file_not_exist));
            return;
        }
        // Both flows write into the same .compressor folder under the app's external cache, which
        // may not exist yet.
        File targetDir = new File(MyApplication.getInstance().getExternalCacheDir(), ".compressor");
        targetDir.mkdirs();
        Luban.with(context)
                .load(data.getData())
                .setTargetDir(targetDir.getAbsolutePath())
                .setCompressListener(new FileCompressListener(this))
                .launch();
    }

    private void compressTakenPhoto() {
        // photoPath is null when takePhoto has not run on this instance.
        if (photoPath == null) {
            callback.onError(context.getString(R.string.kc_file_not_exist));
            return;
        }
        File photoFile = new File(photoPath);
        if (!photoFile.exists()) {
            callback.onError(context.getString(R.string.kc_file_not_exist));
            return;
        }
        File targetDir = new File(MyApplication.getInstance().getExternalCacheDir(), ".compressor");
        targetDir.mkdirs();
        Luban.with(context)
                .load(photoFile)
                .setTargetDir(targetDir.getAbsolutePath())
                .setCompressListener(new FileCompressListener(this))
                .launch();
    }

    private Uri createPhotoUri() {
        File file = new File(MyApplication.getInstance().getExternalCacheDir(), ".takePhoto");
        file.mkdirs();
        // The name is the current time in milliseconds, for example 12345.jpg. An existing file
        // with that name is deleted first.
        File fUri = new File(file, System.currentTimeMillis() + ".jpg");
        if(fUri.exists()){
            fUri.delete();
        }
        photoPath = fUri.getAbsolutePath();
        if (AndroidVersion.isAtLeastN()) {
            return FileProvider.getUriForFile(context,
                    "com.ixdarix.meeu.fileprovider", fUri);
        } else {
            return Uri.fromFile(fUri);
        }
    }

    /**
     * This class itself calls only onError, for a missing result or file.
     */
    public interface Callback {

        void onSuccess(File file);

        void onError(String error);

        void onCompressed(File file);

    }

    /**
     * Empty bodies let a caller override only the methods it needs; setCallback accepts only this
     * type.
     */
    public static abstract class CallbackAdapter implements Callback {
        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onCompressed(File file) {

        }
    }
}
