package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: text caches in the app's folders, images passed as Base64 to and from H5 pages,
 * copies, deletes and sizes, and the video filter resources unpacked from the assets.
 */
public final class FileUtils {

    /** Where the short-video filter resources are unpacked (assets "aliyun" -> filter.zip). */
    private static final String FILTER_ROOT = "/knowchat/Aliyun";

    private static Context appContext;

    private FileUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // ---- text files ----

    /** Writes text as dirPath + fileName (dirPath ends with a separator); false if it fails. */
    public static boolean writeStringToFile(String text, String dirPath, String fileName) {
        if (text == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Logger.info("writeStringToFile " + fileName + ": " + e);
            return false;
        }
    }

    /** The text of dirPath + fileName, or "" when it is missing or unreadable. */
    public static String readFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.info("readFile " + fileName + ": " + e);
            return "";
        }
    }

    // ---- images for the H5 bridge (Base64) ----

    /** The file at path (in the pictures folder) as Base64 (no line breaks), or "" when it cannot be read. */
    public static String readImageData(Context context, String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        try (InputStream in = new FileInputStream(inPicturesDir(path))) {
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.info("readImageData " + path + ": " + e);
            return "";
        }
    }

    /** Decodes Base64 (a "data:...;base64," prefix is allowed) into the file at path (in the pictures folder). */
    public static boolean writeImageData(Context context, String path, String base64) {
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(base64)) {
            return false;
        }
        int comma = base64.indexOf("base64,");
        if (comma >= 0) {
            base64 = base64.substring(comma + "base64,".length());
        }
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            File file = inPicturesDir(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return true;
        } catch (Exception e) {
            Logger.info("writeImageData " + path + ": " + e);
            return false;
        }
    }

    /** Saves the bitmap as <pictures>/<name>.jpg and returns its path, or "" if it fails. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = picturesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.info("saveBitmap " + name + ": " + e);
            return "";
        }
    }

    // ---- copies ----

    /** Copies source into the pictures folder under newName; returns the new path, "" on failure. */
    public static String copyFile(File source, String newName) {
        File dir = picturesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, newName);
        return copy(source, target) ? target.getAbsolutePath() : "";
    }

    /** Copies the file at sourcePath into the folder targetDir, keeping its name. */
    public static boolean copyFile(String sourcePath, String targetDir) {
        if (StringUtils.isEmpty(sourcePath) || StringUtils.isEmpty(targetDir)) {
            return false;
        }
        File source = new File(sourcePath);
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return copy(source, new File(dir, source.getName()));
    }

    /** Copies the assets folder assetDir (recursively) into <storage>/knowchat/Aliyun. */
    public static void copyFromAssets(Context context, String assetDir) {
        copyAssets(context.getAssets(), assetDir, new File(ServerConfig.storageRoot + FILTER_ROOT));
    }

    /** Unpacks each zip file of the folder into that folder. */
    public static void extractDirectory(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".zip")) {
                try {
                    ZipUtils.unzipFile(file.getAbsolutePath(), dirPath, false);
                } catch (Exception e) {
                    Logger.info("extractDirectory " + file + ": " + e);
                }
            }
        }
    }

    /** The folders of the unpacked video filters, sorted by name. */
    public static List<String> listFilterPaths() {
        List<String> paths = new ArrayList<>();
        File[] dirs = new File(ServerConfig.storageRoot + FILTER_ROOT, "filter").listFiles();
        if (dirs != null) {
            java.util.Arrays.sort(dirs);
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    paths.add(dir.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    // ---- deletes and sizes ----

    public static boolean exists(String path) {
        return StringUtils.isNotEmpty(path) && new File(path).exists();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteFile(String path) {
        return StringUtils.isNotEmpty(path) && deleteRecursively(new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static void deleteDirectory(String dirPath) {
        deleteDirectory(dirPath, true);
    }

    /** Deletes the folder's contents, and the folder itself when deleteSelf. */
    public static void deleteDirectory(String dirPath, boolean deleteSelf) {
        if (StringUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (deleteSelf) {
            deleteRecursively(dir);
        } else {
            clearDirectory(dir);
        }
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    /** Drops the temporary videos kept in the external cache (".temp_video"). */
    public static void clearCache(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            deleteRecursively(new File(cacheDir, ".temp_video"));
        }
    }

    /** Drops the call recordings (audio files) left in the external cache folder. */
    public static void clearAudioCache(Context context) {
        File cacheDir = context.getExternalCacheDir();
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String ext = getFileExtension(file.getName()).toLowerCase(java.util.Locale.ROOT);
            if (file.isFile() && (ext.equals("aac") || ext.equals("amr") || ext.equals("wav")
                    || ext.equals("mp3") || ext.equals("m4a"))) {
                file.delete();
            }
        }
    }

    /** Size in bytes of a file or of everything in a folder. */
    public static long getDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    /** "a/b.c.jpg" -> "jpg"; "" without a dot. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash && dot >= 0 ? path.substring(dot + 1) : "";
    }

    // ---- internals ----

    private static File picturesDir() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, ServerConfig.APP_NAME);
    }

    /** path, relative to the pictures folder or absolute inside it, as a file there; throws when it leaves it. */
    private static File inPicturesDir(String path) throws java.io.IOException {
        File dir = picturesDir().getCanonicalFile();
        File file = (new File(path).isAbsolute() ? new File(path) : new File(dir, path)).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getPath() + File.separator)) {
            throw new java.io.FileNotFoundException(path + " is outside " + dir);
        }
        return file;
    }

    private static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Logger.info("copy " + source + ": " + e);
            return false;
        }
    }

    private static void copyAssets(AssetManager assets, String path, File target) {
        try {
            String[] names = assets.list(path);
            if (names == null || names.length == 0) {
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                    out.write(readAll(in));
                }
                return;
            }
            if (!target.exists()) {
                target.mkdirs();
            }
            for (String name : names) {
                copyAssets(assets, path + "/" + name, new File(target, name));
            }
        } catch (Exception e) {
            Logger.info("copyAssets " + path + ": " + e);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
