// Stand-in for the image compressor that chat image sending uses (compress.image.core, a renamed
// Luban-like API, not served): compresses the image at a content Uri into the target folder through
// Luban.
package compress.image.core;

import android.content.Context;
import android.net.Uri;

import top.zibin.luban.Luban;

public class ImageCompressor {
    private final Luban luban;

    private ImageCompressor(Context context) {
        luban = Luban.with(context);
    }

    public static ImageCompressor from(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor setTargetDir(String targetDir) {
        luban.setTargetDir(targetDir);
        return this;
    }

    public ImageCompressor setSourceUri(Uri uri) {
        luban.load(uri);
        return this;
    }

    public ImageCompressor setCallback(DownloadCallback callback) {
        luban.setCompressListener(callback);
        return this;
    }

    public void start() {
        luban.launch();
    }
}
