package app.core;

import com.fm.openinstall.listener.GetUpdateApkListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** APK check (code 31): copies the installed package file to dest. */
class FileCopyTask implements Runnable {
    final CoreHandler handler;
    final String src;
    final String dest;
    final GetUpdateApkListener callback;

    FileCopyTask(CoreHandler handler, String src, String dest, GetUpdateApkListener callback) {
        this.handler = handler;
        this.src = src;
        this.dest = dest;
        this.callback = callback;
    }

    @Override
    public void run() {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
