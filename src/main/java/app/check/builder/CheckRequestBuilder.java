/*
 * Collects ten string values through chainable setters, each storing into one public field, then
 * hands the whole set to the UpdateApi singleton. Three terminal calls read the fields at call
 * time: setTag passes them with a tag to reportStatus, apply passes them to reportFee, and
 * setCallback passes them with a result callback to checkUpdate. The setters must therefore run
 * before any of these calls, and a field never set goes out as null. setEnabled is separate and
 * only writes the debug flag in PatchPrefs.
 */
package app.check.builder;

import app.update.UpdateApi;
import app.prefs.PatchPrefs;
import com.tortador.sophix_check_lib.core.SophixConfig;
import com.tortador.sophix_check_lib.callback.ResultCallback;

/**
 * 热更新请求复杂数据构建方法
 */
public class CheckRequestBuilder implements SophixConfig {


    /**
     * The digits in these names follow neither setter order nor argument order; for example,
     * value82 is written by setGotoValue and goes out ninth.
     */
    public String value1;
    public String value2;
    public String value5;
    public String value6;
    public String value62;
    public String value7;
    public String value72;
    public String value8;
    public String value82;
    public String value10;


    @Override
    public SophixConfig setNewValue(String value) {
        value1 = value;
        return this;
    }

    @Override
    public SophixConfig setIfValue(String value) {
        value2 = value;
        return this;
    }

    /**
     * Returns whatever setIfValue stored, so it is null until that setter runs.
     */
    @Override
    public String getTag() {
        return value2;
    }

    @Override
    public SophixConfig setTryValue(String value) {
        value7 = value;

        return this;
    }

    @Override
    public SophixConfig setGotoValue(String value) {
        value82 = value;


        return this;
    }

    @Override
    public SophixConfig setForValue(String value) {
        value5 = value;


        return this;
    }


    @Override
    public SophixConfig setEnabled(boolean value) {
        // Touches no field, so it does not change what the three UpdateApi calls send.
        PatchPrefs.setDebug(value);
        return this;
    }


    @Override
    public SophixConfig setByteValue(String value) {
        value62 = value;


        return this;
    }

    @Override
    public SophixConfig setIntValue(String value) {
        value6 = value;


        return this;
    }

    @Override
    public SophixConfig setCharValue(String value) {
        value72 = value;


        return this;
    }

    @Override
    public SophixConfig setCaseValue(String value) {
        value8 = value;


        return this;
    }

    @Override
    public SophixConfig setElseValue(String value) {
        value10 = value;


        return this;
    }

    @Override
    public void setTag(String tag) {
        // This argument order (value1, value2, value5, value6, value7, value62, value72, value8,
        // value82, value10) is repeated in apply and setCallback and must stay the same in all
        // three calls.
        UpdateApi.getInstance().reportStatus(tag,
                value1,
                value2,
                value5,
                value6,
                value7,
                value62,
                value72,
                value8,
                value82,
                value10);
    }

    @Override
    public void apply() {
        UpdateApi.getInstance().reportFee(value1,
                value2,
                value5,
                value6,
                value7,
                value62,
                value72,
                value8,
                value82,
                value10);

    }

    @Override
    public void setCallback(ResultCallback callback) {
        UpdateApi.getInstance().checkUpdate(callback,
                value1,
                value2,
                value5,
                value6,
                value7,
                value62,
                value72,
                value8,
                value82,
                value10);
    }

}
