// Stand-in for Luban's OnCompressListener under its renamed name (new_.do_.do_.long_, not served):
// do__5 is onStart, do__6 onSuccess and do__7 onError.
package new_.do_.do_;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public interface long_ extends OnCompressListener {
    void do__5();

    void do__6(File file);

    void do__7(Throwable e);

    @Override
    default void onStart() {
        do__5();
    }

    @Override
    default void onSuccess(File file) {
        do__6(file);
    }

    @Override
    default void onError(Throwable e) {
        do__7(e);
    }
}
