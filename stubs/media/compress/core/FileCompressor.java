// Stand-in for the image compressor that the dynamic upload uses (media.compress.core, a renamed
// Luban-like API, not served): compresses one image into the target folder through Luban.
package media.compress.core;

import android.content.Context;
import android.net.Uri;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FileCompressor {
    private final Luban luban;

    private FileCompressor(Context context) {
        luban = Luban.with(context);
    }

    public static FileCompressor with(Context context) {
        return new FileCompressor(context);
    }

    public FileCompressor setTargetDir(String targetDir) {
        luban.setTargetDir(targetDir);
        return this;
    }

    public FileCompressor load(String path) {
        luban.load(path);
        return this;
    }

    public FileCompressor load(Uri uri) {
        luban.load(uri);
        return this;
    }

    public FileCompressor setCompressListener(OnCompressListener listener) {
        luban.setCompressListener(listener);
        return this;
    }

    public void launch() {
        luban.launch();
    }
}
