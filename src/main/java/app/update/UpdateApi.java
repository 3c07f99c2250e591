package app.update;

import com.tortador.sophix_check_lib.callback.ResultCallback;
import com.tortador.sophix_check_lib.core.SophixLog;

/**
 * The hot-patch check's server calls. Stand-in: the patch server is not reachable from here, so a
 * status or fee report is only logged and a check answers "no patch" (code 0, null) at once.
 */
public final class UpdateApi {
    private static final UpdateApi INSTANCE = new UpdateApi();

    private UpdateApi() {
    }

    public static UpdateApi getInstance() {
        return INSTANCE;
    }

    public void reportStatus(String tag, String... values) {
        SophixLog.info("status " + tag);
    }

    public void reportFee(String... values) {
        SophixLog.info("fee report");
    }

    @SuppressWarnings("unchecked")
    public void checkUpdate(ResultCallback callback, String... values) {
        if (callback != null) {
            callback.onResult(0, null);
        }
    }
}
