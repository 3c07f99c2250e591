package com.ixdarix.knowchat.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载相关配置<p/>
 * 将Glide的RequestOptions方法替换为返回自身的方法，便于链式调用
 */

public final class ImageOptions extends RequestOptions implements Cloneable {

    /**
     * These six fields hold shared presets. Each is built on the first call to its factory, and
     * after that every caller gets the same object, so callers must not treat it as a private
     * copy.
     */
    private static ImageOptions centerCropCache;
    private static ImageOptions fitCenterCache;
    private static ImageOptions circleCropCache;
    private static ImageOptions noTransitionCache;
    private static ImageOptions noTransformCache;
    private static ImageOptions autoCloneCache;

    // region new begin

    /**
     * set the image's size multiplier
     *
     * @param sizeMultiplier the multiplier to apply to the target dimensions of the resource,
     *                       between 0 and 1
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0 to 1 range comes from an androidx annotation. Lint checks it at call sites, but
        // nothing checks it at runtime.
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * set the disk cache strategy
     *
     * @param option the disk cache strategy
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofOption(@NonNull DiskCacheStrategy option) {
        // This sets only the disk cache strategy, whatever the factory name suggests.
        return new ImageOptions().diskCacheStrategy(option);
    }

    /**
     * set the load priority
     *
     * @param transformOption the priority
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofTransform(@NonNull Priority transformOption) {
        // This sets only the load priority, whatever the parameter name suggests.
        return new ImageOptions().priority(transformOption);
    }

    /**
     * set a place holder image
     *
     * @param placeholder the placeholder image
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofPlaceholder(@Nullable Drawable placeholder) {
        return new ImageOptions().placeholder(placeholder);
    }

    /**
     * set a place holder image
     *
     * @param resourceId resourceId of the placeholder image
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofPlaceholderId(@DrawableRes int resourceId) {
        return new ImageOptions().placeholder(resourceId);
    }

    /**
     * set a fallback image
     *
     * @param fallback fallback image
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofFallback(@Nullable Drawable fallback) {
        return new ImageOptions().error(fallback);
    }

    /**
     * @see #ofFallback(Drawable)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofFallbackId(@DrawableRes int resourceId) {
        return new ImageOptions().error(resourceId);
    }

    /**
     * @see #new__6(boolean)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDisallowHardware(boolean disallow) {
        return new ImageOptions().skipMemoryCache(disallow);
    }

    /**
     * set the specified image size
     *
     * @param width  The width in pixels to use to load the resource
     * @param height The height in pixels to use to load the resource
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofOverride(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Lint checks that both dimensions are zero or more. Nothing here rejects negative values
        // at runtime.
        return new ImageOptions().override(width, height);
    }

    /**
     * @see #char__3(int)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofPriority(@IntRange(from = 0) int priority) {
        return new ImageOptions().override(priority);
    }

    /**
     * 设置签名
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDecode(@NonNull Key decoder) {
        // The key is applied as the request signature, so Glide mixes it into the cache key. Loads
        // with different keys are cached apart.
        return new ImageOptions().signature(decoder);
    }
    // end


    // region defined begin

    /**
     * @see #break__3()
     */
    @CheckResult
    @NonNull
    public static ImageOptions centerCropOptions() {
        // The check has no synchronization. The first call builds the preset, and every later call
        // returns that same instance. throw__2 comes last in the chain, so it acts on a preset
        // that already has its setting.
        if (centerCropCache == null) {
            centerCropCache = new ImageOptions().fitCenter().autoClone();
        }
        return centerCropCache;
    }

    /**
     * @see #class__2()
     */
    @CheckResult
    @NonNull
    public static ImageOptions fitCenterOptions() {
        // This is built once and shared, the same way as the center-crop preset.
        if (fitCenterCache == null) {
            fitCenterCache = new ImageOptions().centerInside().autoClone();
        }
        return fitCenterCache;
    }

    /**
     * @see #this__3()
     */
    @CheckResult
    @NonNull
    public static ImageOptions circleCropOptions() {
        // This is built once and shared, the same way as the center-crop preset.
        if (circleCropCache == null) {
            circleCropCache = new ImageOptions().centerCrop().autoClone();
        }
        return circleCropCache;
    }

    /**
     * @see #final__2()
     */
    @CheckResult
    @NonNull
    public static ImageOptions noTransitionOptions() {
        // This is built once and shared, the same way as the center-crop preset.
        if (noTransitionCache == null) {
            noTransitionCache = new ImageOptions().circleCrop().autoClone();
        }
        return noTransitionCache;
    }

    /**
     * 设置图片转换
     *
     * @see #if__20(Transformation)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // This always starts from a new ImageOptions, so the transformation is never added to a
        // shared preset.
        return new ImageOptions().transform(transformation);
    }

    /**
     * @see #float__2()
     */
    @CheckResult
    @NonNull
    public static ImageOptions noTransformOptions() {
        // This is built once and shared, the same way as the center-crop preset.
        if (noTransformCache == null) {
            noTransformCache = new ImageOptions().dontTransform().autoClone();
        }
        return noTransformCache;
    }

    /**
     * 添加需要设置的选项
     *
     * @see RequestOptions#set(Option, Object)
     */
    @CheckResult
    @NonNull
    public static <T> ImageOptions ofSetOption(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties the value to the option, so a mismatched pair does not compile.
        return new ImageOptions().set(option, value);
    }

    /**
     * 设置解码的资源类型
     *
     * @see RequestOptions#decode(Class)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofResourceClass(@NonNull Class<?> resourceClass) {
        // This sets the resource class to decode, for example Bitmap.class.
        return new ImageOptions().decode(resourceClass);
    }

    /**
     * 设置解码格式
     *
     * @see RequestOptions#format(DecodeFormat)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDownsample(@NonNull DecodeFormat strategy) {
        // This sets the decode format, whatever the factory name suggests.
        return new ImageOptions().format(strategy);
    }

    /**
     * 设置需要显示的帧
     *
     * @see RequestOptions#frame(long)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofFrame(@IntRange(from = 0) long frameTimeMicros) {
        // This is a time in microseconds, not a frame index. Lint alone checks that it is zero or
        // more.
        return new ImageOptions().frame(frameTimeMicros);
    }

    /**
     * 设置采样策略
     *
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDiskCacheStrategy(@NonNull DownsampleStrategy diskCacheStrategy) {
        // This sets the downsample strategy, whatever the parameter name suggests.
        return new ImageOptions().downsample(diskCacheStrategy);
    }

    /**
     * 设置超时
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofTimeout(@IntRange(from = 0) int milliseconds) {
        // This is a timeout in milliseconds. The zero-or-more bound is a lint check only.
        return new ImageOptions().timeout(milliseconds);
    }


    /**
     * 设置质量
     *
     * @param quality [0,100]
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality must be between 0 and 100 inclusive. Only lint enforces this, not this method.
        return new ImageOptions().encodeQuality(quality);
    }

    /**
     * 设置编码格式
     *
     * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageOptions().encodeFormat(compressFormat);
    }
    // end

    /**
     * @see #short__2()
     */
    @CheckResult
    @NonNull
    public static ImageOptions autoCloneOptions() {
        // This is built once and shared, the same way as the center-crop preset.
        if (autoCloneCache == null) {
            autoCloneCache = new ImageOptions().dontAnimate().autoClone();
        }
        return autoCloneCache;
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Every override below follows one pattern: it calls the parent and narrows the result to
        // ImageOptions, so a chain keeps this type and its other overrides. The cast holds only
        // while the parent returns an ImageOptions instance. If the parent returned a plain
        // RequestOptions, the cast would throw ClassCastException.
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions if__8(boolean flag) {
        return (ImageOptions) super.if__8(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions for__6(boolean flag) {
        return (ImageOptions) super.for__6(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions int__6(boolean flag) {
        return (ImageOptions) super.int__6(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions char__3(int size) {
        return (ImageOptions) super.char__3(size);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions signature(@NonNull Key key) {
        return (ImageOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions for__7(@Nullable Drawable drawable) {
        return (ImageOptions) super.for__7(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions try__4(@DrawableRes int resourceId) {
        return (ImageOptions) super.try__4(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions int__7(@Nullable Drawable drawable) {
        return (ImageOptions) super.int__7(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions byte__3(@DrawableRes int resourceId) {
        return (ImageOptions) super.byte__3(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions new__5(@Nullable Drawable drawable) {
        return (ImageOptions) super.new__5(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions case__3(@DrawableRes int resourceId) {
        return (ImageOptions) super.case__3(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions theme(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions new__6(boolean flag) {
        return (ImageOptions) super.new__6(flag);
    }

    @Override
    @CheckResult
    public final ImageOptions byte__4() {
        return (ImageOptions) super.byte__4();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // This routes Object.clone through byte__4, so a copy takes the same path as every other
        // call and comes back as ImageOptions. The body never throws CloneNotSupportedException
        // itself.
        return byte__4();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> ImageOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions else__4(@IntRange(from = 0, to = 100) int quality) {
        return (ImageOptions) super.else__4(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageOptions) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions format(@NonNull DecodeFormat format) {
        return (ImageOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions goto__3() {
        return (ImageOptions) super.goto__3();
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions downsample(@NonNull DownsampleStrategy diskCacheStrategy) {
        return (ImageOptions) super.downsample(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions goto__4(@IntRange(from = 0) int milliseconds) {
        return (ImageOptions) super.goto__4(milliseconds);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions long__3() {
        return (ImageOptions) super.long__3();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions this__3() {
        return (ImageOptions) super.this__3();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions void__3() {
        return (ImageOptions) super.void__3();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions break__3() {
        return (ImageOptions) super.break__3();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions catch__2() {
        return (ImageOptions) super.catch__2();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions class__2() {
        return (ImageOptions) super.class__2();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions const__2() {
        return (ImageOptions) super.const__2();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions final__2() {
        return (ImageOptions) super.final__2();
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions if__20(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.if__20(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions for__9(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.for__9(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> ImageOptions do__26(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.do__26(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> ImageOptions if__21(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.if__21(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions float__2() {
        return (ImageOptions) super.float__2();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions short__2() {
        return (ImageOptions) super.short__2();
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions apply(@NonNull RequestOptions o) {
        // The argument can be any RequestOptions, including one that is not an ImageOptions. The
        // result is still cast to ImageOptions.
        return (ImageOptions) super.apply(o);
    }

    @Override
    @NonNull
    public final ImageOptions super__2() {
        return (ImageOptions) super.super__2();
    }

    @Override
    @NonNull
    public final ImageOptions throw__2() {
        return (ImageOptions) super.throw__2();
    }

}
