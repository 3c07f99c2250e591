/*
 * A RequestManager subclass that narrows every public entry point to return ImageRequestBuilder or
 * this manager instead of Glide's base types. The inherited load overloads and downloadOnly are
 * routed to named helpers such as loadString and asDownloadedFile; each helper calls the matching
 * super method and casts the result. The casts hold because Glide's base class builds every typed
 * request through as, which this class overrides to call createRequestBuilder. setRequestOptions
 * makes the stored default options ImageOptions, the options type paired with these builders.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    /**
     * Glide's base asBitmap, asDrawable, asGif, asFile, downloadOnly and load methods all start
     * from as, so overriding it here makes every request they build an ImageRequestBuilder.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
        return createRequestBuilder(resourceClass);
    }

    /**
     * Overridden only to narrow the return type; the merge itself happens in applyRequestOptions.
     */
    @androidx.annotation.NonNull
    @Override
    public GlideRequestManager applyDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // applyRequestOptions must keep calling super; calling applyDefaultRequestOptions on this
        // would recurse.
        return applyRequestOptions(requestOptions);
    }

    /**
     * Each load overload forwards to a named helper that calls super.load. The base load builds a
     * Drawable request through as, so the helper's cast to ImageRequestBuilder succeeds.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable Uri uri) {
        return loadUri(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable File file) {
        return loadFile(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable Object model) {
        return loadObject(model);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable String url) {
        return loadString(url);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable URL url) {
        return loadUrl(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@androidx.annotation.Nullable byte[] bytes) {
        return loadBytes(bytes);
    }

    /**
     * downloadOnly is routed to asDownloadedFile, which calls super.downloadOnly explicitly;
     * calling downloadOnly on this would reach this override again and never return.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        return asDownloadedFile();
    }

    public GlideRequestManager(@androidx.annotation.NonNull Glide glide, @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @androidx.annotation.NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * glide and context are the fields inherited from RequestManager, holding what the constructor
     * passed to super.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> createRequestBuilder(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly instead of delegating to super, which ends the delegation
        // chain for as.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Replaces the current default options rather than merging into them.
     */
    @androidx.annotation.NonNull
    public GlideRequestManager setDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // The cast assumes super.setDefaultRequestOptions returns this manager, so calls can be chained.
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Merges the given options into the current defaults through the base method. The public
     * applyDefaultRequestOptions override routes here, so both names behave the same.
     */
    @androidx.annotation.NonNull
    public GlideRequestManager applyRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * asBitmap, asGif, asDrawable and asFile cast the base result, which was built through the
     * overridden as and so is already an ImageRequestBuilder.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@androidx.annotation.Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@androidx.annotation.Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadString(@androidx.annotation.Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadUri(@androidx.annotation.Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadFile(@androidx.annotation.Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadResourceId(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@androidx.annotation.Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@androidx.annotation.Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<Drawable> loadObject(@androidx.annotation.Nullable Object o) {
        return (ImageRequestBuilder<Drawable>) super.load(o);
    }

    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    /**
     * The base download sets up a File request for the given model, again through as, which is why
     * the cast holds.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> download(@androidx.annotation.Nullable Object o) {
        return (ImageRequestBuilder<File>) super.download(o);
    }

    /**
     * Named differently from downloadOnly so the public override can delegate here without calling
     * itself.
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public ImageRequestBuilder<File> asDownloadedFile() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    protected void setRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options that are already ImageOptions pass through as given. Any other options are
        // applied onto a fresh ImageOptions with apply, so super only ever receives ImageOptions
        // from here.
        if (requestOptions instanceof ImageOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }
}
