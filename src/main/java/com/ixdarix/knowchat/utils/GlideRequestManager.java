package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URL;

/**
 * Narrows the inherited request methods to ImageRequestBuilder and GlideRequestManager types. Each
 * inherited override calls a typed public method, and that method calls super by name. If a typed
 * method called the inherited name on this instead, it would re-enter its own override and recurse
 * without end.
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder do__16(@androidx.annotation.NonNull Class resourceClass) {
        // Every builder made in this class comes from here. The ImageRequestBuilder casts below
        // assume super returns builders of that type.
        return createRequestBuilder(resourceClass);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__6(@androidx.annotation.Nullable Bitmap bitmap) {
        // Each do__ override shares its typed method with the matching if__ override. For example,
        // do__6 and if__6 both reach super.if__6 through loadBitmap, so both return the same
        // builder type.
        return loadBitmap(bitmap);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__7(@androidx.annotation.Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__8(@androidx.annotation.Nullable Uri uri) {
        return loadUri(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__9(@androidx.annotation.Nullable File file) {
        return loadFile(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__10(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__11(@androidx.annotation.Nullable Object model) {
        return loadObject(model);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__12(@androidx.annotation.Nullable String url) {
        return loadString(url);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    @Override
    public Object do__13(@androidx.annotation.Nullable URL url) {
        return loadUrl(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public Object do__5(@androidx.annotation.Nullable byte[] bytes) {
        return loadBytes(bytes);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder else__3() {
        return asBitmap();
    }

    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestManager for__4(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // applyRequestOptions and setRequestOptions must keep calling super; calling for__4 or
        // if__4 on this would recurse.
        return applyRequestOptions(requestOptions);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder for__6(@androidx.annotation.Nullable Object o) {
        return download(o);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder goto__3() {
        return asGif();
    }

    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestManager if__4(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return setRequestOptions(requestOptions);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__6(@androidx.annotation.Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__7(@androidx.annotation.Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__9(@androidx.annotation.Nullable Uri uri) {
        return loadUri(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__10(@androidx.annotation.Nullable File file) {
        return loadFile(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__11(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__14(@androidx.annotation.Nullable Object model) {
        return loadObject(model);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__8(@androidx.annotation.Nullable String url) {
        return loadString(url);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    @Override
    public com.bumptech.glide.RequestBuilder if__12(@androidx.annotation.Nullable URL url) {
        return loadUrl(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder if__13(@androidx.annotation.Nullable byte[] bytes) {
        return loadBytes(bytes);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder long__3() {
        return asDrawable();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder this__3() {
        return asFile();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public com.bumptech.glide.RequestBuilder void__3() {
        return asDownloadedFile();
    }

    public GlideRequestManager(@androidx.annotation.NonNull Glide glide, @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @androidx.annotation.NonNull Context context) {
        // Passes all four arguments to the parent unchanged.
        super(glide, lifecycle, treeNode, context);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> createRequestBuilder(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly instead of delegating to super, which ends the delegation
        // chain for do__16.
        return new ImageRequestBuilder<>(do__5, this, resourceClass, if__4);
    }

    @androidx.annotation.NonNull
    public GlideRequestManager setRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // The cast assumes super.if__4 returns this manager, so calls can be chained.
        return (GlideRequestManager) super.if__4(requestOptions);
    }

    @androidx.annotation.NonNull
    public GlideRequestManager applyRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequestManager) super.for__4(requestOptions);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.else__3();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.goto__3();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.long__3();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@androidx.annotation.Nullable Bitmap bitmap) {
        // A bitmap is loaded as a Drawable request; use asBitmap for a Bitmap result.
        return (ImageRequestBuilder<Drawable>) super.if__6(bitmap);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@androidx.annotation.Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.if__7(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadString(@androidx.annotation.Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.if__8(string);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadUri(@androidx.annotation.Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.if__9(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadFile(@androidx.annotation.Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.if__10(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadResourceId(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.if__11(resourceId);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@androidx.annotation.Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.if__12(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@androidx.annotation.Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.if__13(model);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadObject(@androidx.annotation.Nullable Object o) {
        return (ImageRequestBuilder<Drawable>) super.if__14(o);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.this__3();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> download(@androidx.annotation.Nullable Object o) {
        // download takes a model, while asFile and asDownloadedFile take none; all three give File
        // builders.
        return (ImageRequestBuilder<File>) super.for__6(o);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> asDownloadedFile() {
        return (ImageRequestBuilder<File>) super.void__3();
    }

    @Override
    protected void do__14(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options that are already ImageOptions pass through as given. Any other options are
        // applied onto a fresh ImageOptions with if__23, so super only ever receives ImageOptions
        // from here.
        if (requestOptions instanceof ImageOptions) {
            super.do__14(requestOptions);
        } else {
            super.do__14(new ImageOptions().apply(requestOptions));
        }
    }
}
