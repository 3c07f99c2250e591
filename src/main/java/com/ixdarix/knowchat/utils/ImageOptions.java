/*
 * Wraps Glide's RequestOptions so that every chained setter returns ImageOptions rather than the
 * base type, which lets one chain keep calling subclass methods. The static of* factories each
 * build a fresh instance and apply one setting through these overrides. The *Options presets
 * instead build one instance, switch it to auto-clone and keep it in a static field that all
 * callers share. Each override calls the superclass and casts the result. The cast holds because
 * Glide returns either this object or a clone of it, and a clone keeps the runtime class.
 */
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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载相关配置<p/>
 * 将Glide的RequestOptions方法替换为返回自身的方法，便于链式调用
 */

public final class ImageOptions extends RequestOptions implements Cloneable {

    /**
     * Lazily built presets, one per preset method. Each is null until its method first runs and is
     * then reused for the life of the process. Because each is auto-cloned, a caller chaining more
     * setters onto it gets a copy, and the stored instance keeps its single setting.
     */
    private static ImageOptions centerCropCache;
    /**
     * Holds the centerInside preset built by fitCenterOptions.
     */
    private static ImageOptions fitCenterCache;
    /**
     * Holds the centerCrop preset built by circleCropOptions.
     */
    private static ImageOptions circleCropCache;
    /**
     * Holds the circleCrop preset built by noTransitionOptions.
     */
    private static ImageOptions noTransitionCache;
    /**
     * Holds the dontTransform preset built by noTransformOptions.
     */
    private static ImageOptions noTransformCache;
    /**
     * Holds the dontAnimate preset built by autoCloneOptions.
     */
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
        // Each call makes a new instance, so nothing is shared. Glide rejects multipliers outside
        // 0 to 1. For example, 0.5 on a 400x300 target loads the image at 200x150.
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
        // Sets only the disk cache strategy; every other option keeps Glide's default.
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
        // The argument goes to priority(), which orders this load against other pending loads.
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
        // Glide keeps one placeholder: the drawable form clears any resource id set earlier and
        // the id form clears the drawable, so the last call wins.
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
        // The drawable goes to error(), which is shown when the load fails. Glide's separate
        // fallback slot is left unset.
        return new ImageOptions().error(fallback);
    }

    /**
     * @see #ofFallback(Drawable)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofFallbackId(@DrawableRes int resourceId) {
        // Same as ofFallback, but the error image is given as a drawable resource id.
        return new ImageOptions().error(resourceId);
    }

    /**
     * @see #skipMemoryCache(boolean)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDisallowHardware(boolean disallow) {
        // The flag is passed to skipMemoryCache. True makes this load bypass the in-memory cache,
        // and the hardware bitmap setting is left untouched.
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
        // Glide then decodes for exactly this box instead of the target view's measured size. For
        // example, 200 and 100 size the load for a 200x100 area.
        return new ImageOptions().override(width, height);
    }

    /**
     * @see #override(int)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofPriority(@IntRange(from = 0) int priority) {
        // The single int goes to override(int), which uses it as both width and height; 64 gives a
        // 64x64 load size.
        return new ImageOptions().override(priority);
    }

    /**
     * 设置签名
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofDecode(@NonNull Key decoder) {
        // The key becomes the request signature and is mixed into cache keys, so passing a
        // different key makes earlier cached results miss.
        return new ImageOptions().signature(decoder);
    }
    // end


    // region defined begin

    /**
     * @see #fitCenter()
     */
    @CheckResult
    @NonNull
    public static ImageOptions centerCropOptions() {
        // The check has no synchronization. The first call builds the preset, and every later call
        // returns that same instance. autoClone comes last in the chain, so it acts on a preset
        // that already has its setting.
        if (centerCropCache == null) {
            // fitCenter scales the image to fit inside the target while keeping its aspect ratio.
            centerCropCache = new ImageOptions().fitCenter().autoClone();
        }
        return centerCropCache;
    }

    /**
     * @see #centerInside()
     */
    @CheckResult
    @NonNull
    public static ImageOptions fitCenterOptions() {
        // Same lazy pattern as centerCropOptions. This preset applies centerInside, which shrinks
        // only images larger than the target and never enlarges smaller ones.
        if (fitCenterCache == null) {
            fitCenterCache = new ImageOptions().centerInside().autoClone();
        }
        return fitCenterCache;
    }

    /**
     * @see #centerCrop()
     */
    @CheckResult
    @NonNull
    public static ImageOptions circleCropOptions() {
        if (circleCropCache == null) {
            // centerCrop scales the image to fill the target and crops whatever overflows.
            circleCropCache = new ImageOptions().centerCrop().autoClone();
        }
        return circleCropCache;
    }

    /**
     * @see #circleCrop()
     */
    @CheckResult
    @NonNull
    public static ImageOptions noTransitionOptions() {
        if (noTransitionCache == null) {
            // circleCrop center-crops the image and masks it to a circle.
            noTransitionCache = new ImageOptions().circleCrop().autoClone();
        }
        return noTransitionCache;
    }

    /**
     * 设置图片转换
     *
     * @see #transform(Transformation)
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Not cached, since each call may pass a different transformation. Unlike
        // optionalTransform, Glide treats this transformation as required.
        return new ImageOptions().transform(transformation);
    }

    /**
     * @see #dontTransform()
     */
    @CheckResult
    @NonNull
    public static ImageOptions noTransformOptions() {
        if (noTransformCache == null) {
            // dontTransform drops every transformation, so the image keeps the shape it was
            // decoded with.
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
        // Glide stores options in a map keyed by Option, so setting the same option again
        // overwrites the earlier value.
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
        // Limits decoding to the given resource class, for example Bitmap.class.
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
        // The DecodeFormat picks the bitmap config to decode into. For example, PREFER_RGB_565
        // uses 2 bytes per pixel against 4 for ARGB_8888, which halves memory.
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
        // The time is in microseconds and selects which video frame is decoded; 2000000 picks the
        // frame at two seconds.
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
        // Sets the downsample strategy, which decides how a source larger than the requested size
        // is scaled while decoding.
        return new ImageOptions().downsample(diskCacheStrategy);
    }

    /**
     * 设置超时
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofTimeout(@IntRange(from = 0) int milliseconds) {
        // Timeout in milliseconds, read by Glide's HTTP URL fetcher when it opens and reads the
        // connection.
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
        // Quality from 0 to 100, applied to bitmaps that Glide compresses into its disk cache.
        // Lossless formats such as PNG ignore it.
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
        // Format used when Glide compresses transformed bitmaps into its disk cache.
        return new ImageOptions().encodeFormat(compressFormat);
    }
    // end

    /**
     * @see #dontAnimate()
     */
    @CheckResult
    @NonNull
    public static ImageOptions autoCloneOptions() {
        if (autoCloneCache == null) {
            // dontAnimate makes animated images such as GIFs show as a still picture.
            autoCloneCache = new ImageOptions().dontAnimate().autoClone();
        }
        return autoCloneCache;
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // On an instance that is locked without auto-clone, the superclass throws here instead of
        // returning, and the same holds for every setter below.
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions useAnimationPool(boolean flag) {
        // True routes the decoding of animated resource frames to Glide's dedicated animation
        // thread pool.
        return (ImageOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions onlyRetrieveFromCache(boolean flag) {
        // True limits the load to the memory and disk caches, so a miss ends in failure rather
        // than a fetch from the source.
        return (ImageOptions) super.onlyRetrieveFromCache(flag);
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
    public final ImageOptions override(int size) {
        return (ImageOptions) super.override(size);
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
    public final ImageOptions placeholder(@Nullable Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions fallback(@Nullable Drawable drawable) {
        // The fallback image is shown when the load model is null. Failed loads use error()
        // instead.
        return (ImageOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions fallback(@DrawableRes int resourceId) {
        return (ImageOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions error(@Nullable Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when loading drawable resources, so that theme attributes in them
        // resolve.
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions skipMemoryCache(boolean flag) {
        return (ImageOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    public final ImageOptions clone() {
        // Returns a copy that is unlocked and has auto-clone off. Setters on the shared presets
        // work on such a copy.
        return (ImageOptions) super.clone();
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
    public final ImageOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageOptions) super.encodeQuality(quality);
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
    public final ImageOptions disallowHardwareConfig() {
        // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn to
        // from software.
        return (ImageOptions) super.disallowHardwareConfig();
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
    public final ImageOptions timeout(@IntRange(from = 0) int milliseconds) {
        return (ImageOptions) super.timeout(milliseconds);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCenterCrop() {
        // The optional variants apply only to resource types that support the transformation and
        // skip the others without failing.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations are combined into one and run in the order given.
        return (ImageOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> ImageOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> ImageOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public final ImageOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies every option that o has set onto this instance, replacing values set here.
        // Options that o leaves unset keep this instance's values.
        return (ImageOptions) super.apply(o);
    }

    @Override
    @NonNull
    public final ImageOptions lock() {
        // After lock, any setter throws unless auto-clone is on, so a caller must clone this
        // instance to change it.
        return (ImageOptions) super.lock();
    }

    @Override
    @NonNull
    public final ImageOptions autoClone() {
        // Turns on auto-clone and locks the instance, so it must come last in a chain. A setter
        // called after it would act on a clone, and the stored object would not get that setting.
        return (ImageOptions) super.autoClone();
    }

}
