/*
 * Reads images and audio albums from the Android MediaStore through one shared instance, which
 * needs init with a Context before any query runs. queryImages first builds a map from image id to
 * thumbnail path, then walks the JPEG and PNG rows. It keeps only rows whose file exists on disk,
 * gives each a thumbnail path, and files it under its bucket in albumMap. getAlbums reads that map
 * and fills it on demand, so the album list and the flat photo list come from the same pass.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaStoreQuery {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MediaStoreQuery instance;
    private Context context;
    private ContentResolver contentResolver;
    /**
     * Keyed by MediaStore bucket id. It is rebuilt by each queryImages call and read by getAlbums.
     */
    private HashMap<String, AlbumBucket> albumMap = new HashMap();

    private MediaStoreQuery() {
    }

    public static MediaStoreQuery getInstance() {
        if (instance == null) {
            synchronized (MediaStoreQuery.class) {
                if (instance == null) {
                    instance = new MediaStoreQuery();
                }
            }
        }
        return  instance;
    }

    /**
     * Only the first non-null context is kept, and later calls are ignored. Every query method
     * uses contentResolver, so calling one before init throws a NullPointerException.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            this.contentResolver = context.getContentResolver();
        }
    }

    // Maps image id to the path of its thumbnail.
    private HashMap<String, String> queryThumbnails() {
        HashMap<String, String> hashMap = new HashMap<>();
        Cursor cursor = this.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_id", "image_id", "_data"}, null, null, "image_id ASC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.getColumnIndex("_id");
                int columnIndex2 = cursor.getColumnIndex("image_id");
                int columnIndex3 = cursor.getColumnIndex("_data");
                do {
                    // If several thumbnail rows share an image_id, the later row overwrites the
                    // earlier one in the map.
                    hashMap.put(cursor.getString(columnIndex2), cursor.getString(columnIndex3));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return hashMap;
    }

    /**
     * Returns every valid image, newest modified first, and rebuilds albumMap as a side effect. An
     * empty or null cursor gives an empty list and leaves albumMap empty.
     */
    public List<PhotoItem> queryImages() {
        HashMap<String, String> queryThumbnails = queryThumbnails();
        ArrayList arrayList = new ArrayList();
        if (!this.albumMap.isEmpty()) {
            // Clearing first stops buckets from an earlier call from collecting duplicate photos.
            this.albumMap.clear();
        }
        // Only image/jpeg and image/png rows are read, sorted by date_modified descending. That
        // order carries into both the returned list and each bucket's photos.
        Cursor cursor = this.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id","bucket_id","_data","_display_name","title","_size","bucket_display_name"},"mime_type = ? or mime_type = ?", new String[]{"image/jpeg", "image/png"}, "date_modified desc");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int dataColumn = cursor.getColumnIndexOrThrow("_data");
                int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                int titleColumn = cursor.getColumnIndexOrThrow("title");
                int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
                do {
                    String id = cursor.getString(idColumn);
                    String title = cursor.getString(titleColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String path = cursor.getString(dataColumn);
                    String size = cursor.getString(sizeColumn);
                    String bucketName = cursor.getString(bucketNameColumn);
                    String bucketId = cursor.getString(bucketIdColumn);
                    // Rows with an empty id, an empty path or a path whose file no longer exists
                    // are skipped entirely.
                    if (!StringUtils.isEmpty(id) && isValidFile(path)) {
                        AlbumBucket bucket = this.albumMap.get(bucketId);
                        // The first photo seen for a bucket id creates the bucket and takes the
                        // bucket name from that row.
                        if (bucket == null) {
                            bucket = new AlbumBucket();
                            this.albumMap.put(bucketId, bucket);
                            bucket.photos = new ArrayList();
                            bucket.name = bucketName;
                        }
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setId(id);
                        photoItem.setPath(path);
                        photoItem.setSize(size);
                        // For example, id "42" mapped to an existing thumbnail file yields that
                        // thumbnail path. Otherwise the full image path is used.
                        photoItem.setThumbPath(resolveThumbnail(queryThumbnails, id, path));
                        arrayList.add(photoItem);
                        bucket.photos.add(photoItem);
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Runs queryImages only while albumMap is empty, so an empty library is queried again on every
     * call. The list follows HashMap iteration order, not date or name.
     */
    public List<AlbumBucket> getAlbums() {
        if (this.albumMap.isEmpty()) {
            queryImages();
        }
        ArrayList arrayList = new ArrayList();
        Iterator<Map.Entry<String, AlbumBucket>> it = this.albumMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getValue());
        }
        return arrayList;
    }

    /**
     * Lists audio albums, not image buckets. Each row becomes a map of strings, and the album_art,
     * album_key and numsongs columns are stored under the keys albumArt, albumKey and numOfSongs.
     */
    public List<HashMap<String, String>> queryAlbums() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = this.contentResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album", "album_art", "album_key", "artist", "numsongs"}, null, null, null);
        if (cursor != null) {
            boolean moveToFirst = cursor.moveToFirst();
            int idColumn = cursor.getColumnIndex("_id");
            int albumColumn = cursor.getColumnIndex("album");
            int albumArtColumn = cursor.getColumnIndex("album_art");
            int albumKeyColumn = cursor.getColumnIndex("album_key");
            int artistColumn = cursor.getColumnIndex("artist");
            int songCountColumn = cursor.getColumnIndex("numsongs");
            // The loop runs only if moveToFirst succeeded and then advances with moveToNext, so an
            // empty cursor gives an empty list.
            while (moveToFirst) {
                int id = cursor.getInt(idColumn);
                String album = cursor.getString(albumColumn);
                String albumArt = cursor.getString(albumArtColumn);
                String albumKey = cursor.getString(albumKeyColumn);
                String artist = cursor.getString(artistColumn);
                int songCount = cursor.getInt(songCountColumn);
                HashMap hashMap = new HashMap();
                // Numeric columns are turned into strings by concatenating them with an empty
                // string.
                hashMap.put("_id", id + "");
                hashMap.put("album", album);
                hashMap.put("albumArt", albumArt);
                hashMap.put("albumKey", albumKey);
                hashMap.put("artist", artist);
                hashMap.put("numOfSongs", songCount + "");
                arrayList.add(hashMap);
                moveToFirst = cursor.moveToNext();
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Looks up one image's file path by its MediaStore id. It returns null when the cursor is null
     * or no row matches.
     */
    String queryImagePath(String str) {
        String[] strArr = {"_id", "_data"};
        Cursor query = this.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_id=?", new String[]{str}, null);
        String string;
        if (query != null){
            string = query.moveToFirst() ? query.getString(query.getColumnIndex("_data")) : null;
            query.close();
        }else {
            string = null;
        }
        return string;
    }

    /**
     * Needs a non-empty name that points to an existing file. It does not check whether the file
     * is readable or really an image.
     */
    private boolean isValidFile(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        return file.exists();
    }

    // Uses the thumbnail when it exists on disk, otherwise the original image path.
    private String resolveThumbnail(HashMap<String, String> thumbnailMap, String imageId, String defaultPath) {
        String str = "";
        if (thumbnailMap == null || !thumbnailMap.containsKey(imageId)) {
            return defaultPath;
        }
        // Any exception while checking the thumbnail file falls through to the default path, so
        // this method does not throw.
        try {
            str = thumbnailMap.get(imageId);
            if (StringUtils.isEmpty(str)) {
                return defaultPath;
            }
            File file = new File(str);
            if (file.exists()) {
                return str;
            }
        }
        catch (Exception e) {
            // fall back to the original image path
        }
        return defaultPath;
    }

    /**
     * Inner, non-static class, so each bucket holds a reference to the MediaStoreQuery that
     * created it.
     */
    public class AlbumBucket {
        public String name = "";
        public List<PhotoItem> photos = null;

        public AlbumBucket() {
        }

        /**
         * Reports 0 instead of failing when photos has not been set.
         */
        public int getCount() {
            List<PhotoItem> list = this.photos;
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }
}
