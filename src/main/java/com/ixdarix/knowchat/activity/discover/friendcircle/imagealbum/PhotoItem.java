/*
 * Serializable value for one picked or listed photo: its id, file path, size text and thumbnail
 * path, plus a bitmap decoded on demand. Equality and hashing depend only on id.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.graphics.Bitmap;

import com.ixdarix.knowchat.utils.ImageUtils;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    public String id = "";
    public String path = "";
    public String size = "";
    public String thumbPath = "";
    /**
     * Cached decode of path, filled on the first getBitmap call or set directly.
     */
    private Bitmap bitmap = null;

    public PhotoItem() {
    }

    public PhotoItem(String id) {
        this.id = id;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public void setThumbPath(String str) {
        this.thumbPath = str;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String str) {
        this.path = str;
    }

    /**
     * Decodes path the first time and caches the result. A null result is not cached, so the
     * decode is tried again on the next call.
     */
    public Bitmap getBitmap() {
        if (this.bitmap == null) {
            this.bitmap = ImageUtils.decodeBitmap(this.path);
        }
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only id is compared, so two items with the same id but different paths count as equal in
     * lists and sets. A null id equals only another null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PhotoItem))
            return false;
        PhotoItem photoItem = (PhotoItem) obj;
        String str = this.id;
        if (str != null)
            return str.equals(photoItem.id);
        return photoItem.id == null;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        return str != null ? str.hashCode() : 0;
    }
}
