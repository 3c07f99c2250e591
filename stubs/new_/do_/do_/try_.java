// Stand-in for Luban under its renamed name (new_.do_.do_.try_, not served): do__5 is with, do__6
// load(File), do__7 load(String), do__9 load(Uri), if__4 setTargetDir, do__11 setCompressListener,
// do__14 launch and for__5 get.
package new_.do_.do_;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class try_ {
    private final Luban luban;

    private try_(Context context) {
        luban = Luban.with(context);
    }

    public static try_ do__5(Context context) {
        return new try_(context);
    }

    public try_ do__6(File file) {
        luban.load(file);
        return this;
    }

    public try_ do__7(String path) {
        luban.load(path);
        return this;
    }

    public try_ do__9(Uri uri) {
        luban.load(uri);
        return this;
    }

    public try_ if__4(String targetDir) {
        luban.setTargetDir(targetDir);
        return this;
    }

    public try_ do__11(OnCompressListener listener) {
        luban.setCompressListener(listener);
        return this;
    }

    public void do__14() {
        luban.launch();
    }

    public File for__5(String path) throws IOException {
        return luban.get(path);
    }
}
