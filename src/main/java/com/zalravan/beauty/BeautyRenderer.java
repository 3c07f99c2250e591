/*
 * Applies faceunity beauty processing to NV21 camera frames. init or initWithEglContext sets up
 * the engine and loads the beauty bundle, renderFrame pushes the current settings onto the loaded
 * items and renders one frame, and release destroys the items. Settings sit in fields that the
 * setters persist to EncryptedPrefs and the constructor reads back, and they reach the image on
 * the next renderFrame. A sticker effect named by setEffectFile is loaded lazily from the effect
 * directory inside applyParams, and the Gaussian blur item is loaded from assets on demand.
 */
package com.zalravan.beauty;

import android.content.Context;

import com.faceunity.wrapper.faceunity;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BeautyRenderer {

    public static final String EFFECT_FILE_KEY = "Beauty_EffectFileName";
    public static final String FILTER_NAME_KEY = "Beauty_FilterName";
    public static final String BLUR_LEVEL_KEY = "Beauty_BlurLevel";
    public static final String COLOR_LEVEL_KEY = "Beauty_ColorLevel";
    public static final String RED_LEVEL_KEY = "Beauty_RedLevel";
    public static final String CHEEK_THINNING_KEY = "Beauty_CheekThinningLevel";
    public static final String EYE_ENLARGING_KEY = "Beauty_EyeEnlargingLevel";

    /**
     * Replaced by loadBundles on success and nulled by releaseResources; applyParams loads an
     * effect file only while it is set.
     */
    private Context context;
    /**
     * Set only by initWithEglContext, so releaseResources releases an EGL context only when this
     * instance created it.
     */
    private boolean eglCreated = false;
    private int frameIndex;

    /**
     * Item handles; 0 means not loaded, and renderFrame passes all three every frame, 0 included.
     */
    private int beautyItemHandle = 0;
    private int effectItemHandle = 0;
    private int gaussianItemHandle = 0;

    private String effectFileName = "";
    private String filterName = "nature";
    private float blurLevel = 5.0f;
    private float colorLevel = 0.2f;
    private float redLevel = 0.5f;
    /**
     * faceShape, faceShapeLevel, gaussianBlurLevel and blendAlpha are never reassigned in this
     * class, so applyParams sends these values every frame.
     */
    private int faceShape = 3;
    private float faceShapeLevel = 1.0f;
    private float cheekThinning = 0f;
    private float eyeEnlarging = 0f;
    private boolean gaussianEnabled;
    private float gaussianBlurLevel = 1.0f;
    private float blendAlpha = 0.2f;

    public BeautyRenderer(Context context) {
        this.context = context;

        // Not read back from EFFECT_FILE_KEY, so a new renderer has no sticker until setEffectFile
        // is called.
        effectFileName = "";
        filterName = EncryptedPrefs.getStringWithDefault(FILTER_NAME_KEY, filterName);
        blurLevel = EncryptedPrefs.getFloatWithDefault(BLUR_LEVEL_KEY, blurLevel);
        colorLevel = EncryptedPrefs.getFloatWithDefault(COLOR_LEVEL_KEY, colorLevel);
        redLevel = EncryptedPrefs.getFloatWithDefault(RED_LEVEL_KEY, redLevel);
        cheekThinning = EncryptedPrefs.getFloatWithDefault(CHEEK_THINNING_KEY, cheekThinning);
        eyeEnlarging = EncryptedPrefs.getFloatWithDefault(EYE_ENLARGING_KEY, eyeEnlarging);

        gaussianEnabled = EncryptedPrefs.getBoolean(AppConstants.GAUSSIAN_BLUR_KEY);
    }

    public boolean init(Context context) {
        return loadBundles(context);
    }

    /**
     * Same as init but first creates an EGL context and records it, so release destroys it again.
     */
    public boolean initWithEglContext(Context context) {
        faceunity.fuCreateEGLContext();
        eglCreated = true;

        return loadBundles(context);
    }

    public void release() {
        releaseResources();
    }

    /**
     * Settings are applied before each render; frameIndex is passed before the increment, so the
     * first frame after init gets 0.
     */
    public int renderFrame(byte[] nv21, int w, int h) {

        applyParams();

        int fuTexOut = faceunity.fuRenderToNV21Image(nv21, w, h, frameIndex++,
                new int[]{effectItemHandle, beautyItemHandle, gaussianItemHandle});
        return fuTexOut;
    }

    /**
     * Returns true only if all steps finish; any exception, such as a missing asset, shows a toast
     * and returns false.
     */
    private boolean loadBundles(Context context) {
        boolean ret = false;

        try {
            InputStream fis = context.getAssets().open("v3.bundle");
            byte[] v3 = new byte[fis.available()];
            fis.read(v3);
            fis.close();

            // Engine setup with the v3 bundle and the auth bytes comes before any item is created,
            // and tracking is limited to one face.
            faceunity.fuSetup(v3, null, AuthData.getAuthBytes());

            faceunity.fuSetMaxFaces(1);

            InputStream beauty = context.getAssets().open("face_beautification.bundle");
            byte[] beautyItemData = new byte[beauty.available()];
            beauty.read(beautyItemData);
            beauty.close();
            beautyItemHandle = faceunity.fuCreateItemFromPackage(beautyItemData);

            // The blur item comes back only if the stored flag is on.
            if (gaussianEnabled) {
                setGaussianBlur(true);
            }

            frameIndex = 0;

            this.context = context;
            ret = true;
        } catch (Exception e) {
            ToastUtils.showToastText(context, "FU Init Failed");

            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Afterwards renderFrame passes only 0 handles, and with context null no effect file loads
     * until the next init.
     */
    private void releaseResources() {

        faceunity.fuDestroyItem(effectItemHandle);
        effectItemHandle = 0;
        faceunity.fuDestroyItem(beautyItemHandle);
        beautyItemHandle = 0;

        setGaussianBlur(false);
        faceunity.fuOnDeviceLost();

        if (eglCreated) {
            faceunity.fuReleaseEGLContext();
            eglCreated = false;
        }

        frameIndex = 0;
        context = null;
    }

    /**
     * Reads the asset through MyApplication, not the stored context, so it works after release; a
     * failure is printed and leaves the handle 0, and the choice is not persisted here.
     */
    public void setGaussianBlur(boolean enable) {
        try {
            // The blur bundle is loaded only when enabling with no item yet; disabling destroys
            // the current item and zeroes the handle.
            if (enable && gaussianItemHandle == 0) {
                InputStream fis = MyApplication.getInstance().getAssets().open("gaussian.bundle");
                byte[] gaussian = new byte[fis.available()];
                fis.read(gaussian);
                fis.close();
                gaussianItemHandle = faceunity.fuCreateItemFromPackage(gaussian);
            } else if (!enable) {
                faceunity.fuDestroyItem(gaussianItemHandle);
                gaussianItemHandle = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyParams() {

        // Lazy sticker load: an empty name or "none" means no sticker. A failed read leaves the
        // handle 0, so the load is retried on the next frame.
        if (effectItemHandle == 0 && context != null && StringUtils.isNotEmpty(effectFileName) && !"none".equals(effectFileName)) {
            InputStream fis;
            try {
                // Plain concatenation, so the directory string must supply the separator.
                File file = new File(EffectDownloader.getEffectDirectory(context) + effectFileName);
                fis = new FileInputStream(file);
                byte[] resarStickerItem = new byte[fis.available()];
                fis.read(resarStickerItem);
                fis.close();
                effectItemHandle = faceunity.fuCreateItemFromPackage(resarStickerItem);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        faceunity.fuItemSetParam(effectItemHandle, "isAndroid", 1.0);
        faceunity.fuItemSetParam(effectItemHandle, "rotationAngle", 270.0);

        faceunity.fuItemSetParam(beautyItemHandle, "filter_name", filterName);
        faceunity.fuItemSetParam(beautyItemHandle, "color_level", colorLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "blur_level", blurLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "red_level", redLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "face_shape", faceShape);
        faceunity.fuItemSetParam(beautyItemHandle, "face_shape_level", faceShapeLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "cheek_thinning", cheekThinning);
        faceunity.fuItemSetParam(beautyItemHandle, "eye_enlarging", eyeEnlarging);

        if (gaussianItemHandle > 0) {
            faceunity.fuItemSetParam(gaussianItemHandle, "blur_level", gaussianBlurLevel);
            faceunity.fuItemSetParam(gaussianItemHandle, "blend_alpha", blendAlpha);
        }

    }

    /**
     * Zeroing the handle makes the next applyParams load the new name; exceptions are swallowed.
     */
    public void setEffectFile(String effectFileName) {
        try {
            faceunity.fuDestroyItem(effectItemHandle);
            effectItemHandle = 0;

            this.effectFileName = effectFileName;
            EncryptedPrefs.putString(EFFECT_FILE_KEY, effectFileName);
        } catch (Exception e) {
        }
    }

    /**
     * Each setter changes the value the next applyParams sends and persists it for the
     * constructor; no range check is made.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
        EncryptedPrefs.putString(FILTER_NAME_KEY, filterName);
    }

    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
        EncryptedPrefs.putFloat(BLUR_LEVEL_KEY, blurLevel);
    }

    public void setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
        EncryptedPrefs.putFloat(COLOR_LEVEL_KEY, colorLevel);
    }

    public void setRedLevel(float redLevel) {
        this.redLevel = redLevel;
        EncryptedPrefs.putFloat(RED_LEVEL_KEY, redLevel);
    }

    public void setCheekThinning(float cheekThinning) {
        this.cheekThinning = cheekThinning;
        EncryptedPrefs.putFloat(CHEEK_THINNING_KEY, cheekThinning);
    }

    public void setEyeEnlarging(float eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
        EncryptedPrefs.putFloat(EYE_ENLARGING_KEY, eyeEnlarging);
    }


    public String getEffectFileName () {
        return effectFileName;
    }

    public String getFilterName () {
        return filterName;
    }

    public float getBlurLevel () {
        return blurLevel;
    }

    public float getColorLevel () {
        return colorLevel;
    }

    public float getRedLevel () {
        return redLevel;
    }

    public float getCheekThinning () {
        return cheekThinning;
    }

    public float getEyeEnlarging () {
        return eyeEnlarging;
    }

}
