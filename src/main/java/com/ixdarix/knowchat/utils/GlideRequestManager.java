package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.try__2;

import java.io.File;
import java.net.URL;

/**
 * Narrows the inherited request methods to ImageRequestBuilder and GlideRequestManager types. Each
 * inherited override calls a typed public method, and that method calls super by name. If a typed
 * method called the inherited name on this instead, it would re-enter its own override and recurse
 * without end.
 */
public class GlideRequestManager extends com.bumptech.glide.class_ {
    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ do__16(@androidx.do_.extends_ Class resourceClass) {
        // Every builder made in this class comes from here. The ImageRequestBuilder casts below
        // assume super returns builders of that type.
        return createRequestBuilder(resourceClass);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__6(@androidx.do_.finally_ Bitmap bitmap) {
        // Each do__ override shares its typed method with the matching if__ override. For example,
        // do__6 and if__6 both reach super.if__6 through loadBitmap, so both return the same
        // builder type.
        return loadBitmap(bitmap);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__7(@androidx.do_.finally_ Drawable drawable) {
        return loadDrawable(drawable);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__8(@androidx.do_.finally_ Uri uri) {
        return loadUri(uri);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__9(@androidx.do_.finally_ File file) {
        return loadFile(file);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__10(@androidx.do_.abstract_ @androidx.do_.class_ @androidx.do_.finally_ Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__11(@androidx.do_.finally_ Object model) {
        return loadObject(model);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__12(@androidx.do_.finally_ String url) {
        return loadString(url);
    }

    @Deprecated
    @androidx.do_.else_
    @Override
    public Object do__13(@androidx.do_.finally_ URL url) {
        return loadUrl(url);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public Object do__5(@androidx.do_.finally_ byte[] bytes) {
        return loadBytes(bytes);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ else__3() {
        return asBitmap();
    }

    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.class_ for__4(@androidx.do_.extends_ com.bumptech.glide.try_.byte_ requestOptions) {
        // applyRequestOptions and setRequestOptions must keep calling super; calling for__4 or
        // if__4 on this would recurse.
        return applyRequestOptions(requestOptions);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ for__6(@androidx.do_.finally_ Object o) {
        return download(o);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ goto__3() {
        return asGif();
    }

    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.class_ if__4(@androidx.do_.extends_ com.bumptech.glide.try_.byte_ requestOptions) {
        return setRequestOptions(requestOptions);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__6(@androidx.do_.finally_ Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__7(@androidx.do_.finally_ Drawable drawable) {
        return loadDrawable(drawable);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__9(@androidx.do_.finally_ Uri uri) {
        return loadUri(uri);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__10(@androidx.do_.finally_ File file) {
        return loadFile(file);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__11(@androidx.do_.abstract_ @androidx.do_.class_ @androidx.do_.finally_ Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__14(@androidx.do_.finally_ Object model) {
        return loadObject(model);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__8(@androidx.do_.finally_ String url) {
        return loadString(url);
    }

    @Deprecated
    @androidx.do_.else_
    @Override
    public com.bumptech.glide.void_ if__12(@androidx.do_.finally_ URL url) {
        return loadUrl(url);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ if__13(@androidx.do_.finally_ byte[] bytes) {
        return loadBytes(bytes);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ long__3() {
        return asDrawable();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ this__3() {
        return asFile();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    @Override
    public com.bumptech.glide.void_ void__3() {
        return asDownloadedFile();
    }

    public GlideRequestManager(@androidx.do_.extends_ try__2 glide, @androidx.do_.extends_ com.bumptech.glide.manager.case_ lifecycle, @androidx.do_.extends_ com.bumptech.glide.manager.void_ treeNode, @androidx.do_.extends_ Context context) {
        // Passes all four arguments to the parent unchanged.
        super(glide, lifecycle, treeNode, context);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public <ResourceType> ImageRequestBuilder<ResourceType> createRequestBuilder(@androidx.do_.extends_ Class<ResourceType> resourceClass) {
        // Builds the builder directly instead of delegating to super, which ends the delegation
        // chain for do__16.
        return new ImageRequestBuilder<>(do__5, this, resourceClass, if__4);
    }

    @androidx.do_.extends_
    public GlideRequestManager setRequestOptions(@androidx.do_.extends_ com.bumptech.glide.try_.byte_ requestOptions) {
        // The cast assumes super.if__4 returns this manager, so calls can be chained.
        return (GlideRequestManager) super.if__4(requestOptions);
    }

    @androidx.do_.extends_
    public GlideRequestManager applyRequestOptions(@androidx.do_.extends_ com.bumptech.glide.try_.byte_ requestOptions) {
        return (GlideRequestManager) super.for__4(requestOptions);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.else__3();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<com.bumptech.glide.load.int_.new_.for__2> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.int_.new_.for__2>) super.goto__3();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.long__3();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadBitmap(@androidx.do_.finally_ Bitmap bitmap) {
        // A bitmap is loaded as a Drawable request; use asBitmap for a Bitmap result.
        return (ImageRequestBuilder<Drawable>) super.if__6(bitmap);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadDrawable(@androidx.do_.finally_ Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.if__7(drawable);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadString(@androidx.do_.finally_ String string) {
        return (ImageRequestBuilder<Drawable>) super.if__8(string);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadUri(@androidx.do_.finally_ Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.if__9(uri);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadFile(@androidx.do_.finally_ File file) {
        return (ImageRequestBuilder<Drawable>) super.if__10(file);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadResourceId(@androidx.do_.abstract_ @androidx.do_.class_ @androidx.do_.finally_ Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.if__11(resourceId);
    }

    @Deprecated
    @androidx.do_.else_
    public ImageRequestBuilder<Drawable> loadUrl(@androidx.do_.finally_ URL url) {
        return (ImageRequestBuilder<Drawable>) super.if__12(url);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadBytes(@androidx.do_.finally_ byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.if__13(model);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<Drawable> loadObject(@androidx.do_.finally_ Object o) {
        return (ImageRequestBuilder<Drawable>) super.if__14(o);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.this__3();
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<File> download(@androidx.do_.finally_ Object o) {
        // download takes a model, while asFile and asDownloadedFile take none; all three give File
        // builders.
        return (ImageRequestBuilder<File>) super.for__6(o);
    }

    @androidx.do_.else_
    @androidx.do_.extends_
    public ImageRequestBuilder<File> asDownloadedFile() {
        return (ImageRequestBuilder<File>) super.void__3();
    }

    @Override
    protected void do__14(@androidx.do_.extends_ com.bumptech.glide.try_.byte_ requestOptions) {
        // Options that are already ImageOptions pass through as given. Any other options are
        // applied onto a fresh ImageOptions with if__23, so super only ever receives ImageOptions
        // from here.
        if (requestOptions instanceof ImageOptions) {
            super.do__14(requestOptions);
        } else {
            super.do__14(new ImageOptions().if__23(requestOptions));
        }
    }
}
