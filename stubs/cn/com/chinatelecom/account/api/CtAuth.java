// Stand-in for the China Telecom (CTCC) one-key login SDK (sign-in, not served): pre-login answers through ResultListener with an access code made from the app id, secret and device.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private Context context;
    private String appId = "";
    private String appSecret = "";
    private TraceLogger logger;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.logger = logger;
    }

    /** Answers {"result":0,"data":{"accessCode":...,"number":...}}; before init it answers result -8001. */
    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            if (this.context == null) {
                result.put("result", -8001);
                result.put("msg", "not initialized");
            } else {
                String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String seed = this.appId + "/" + this.appSecret + "/" + androidId + "/" + System.nanoTime();
                JSONObject data = new JSONObject();
                data.put("accessCode", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
                data.put("number", "");
                data.put("operatorType", "CT");
                result.put("result", 0);
                result.put("msg", "success");
                result.put("data", data);
            }
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        if (this.logger != null) {
            this.logger.info("CtAuth", "requestPreLogin result=" + result.optInt("result"));
        }
        listener.onResult(result.toString());
    }
}
