/*
 * Base adapter for the nine-grid image view. It keeps a context and an image URL list, creates a
 * centre-cropped RoundImageView for each cell, and has an empty onItemClick hook. Subclasses
 * override that hook to handle taps passed in by ImageClickListener.
 */
package com.ixdarix.knowchat.view.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.ixdarix.knowchat.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class NineGridAdapter implements Serializable {

    protected Context context;
    private ArrayList<String> images;

    protected void onItemClick(Context context, NineGridView gridView, int currentPostion, ArrayList<String> imageUrls) {
    }

    protected ImageView createImageView(Context context) {

        RoundImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * The list is stored by reference and not copied, so later changes to the caller's list show
     * up in getImages.
     */
    public NineGridAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
