/*
 * A configuration object built in fluent style. Most setters return SophixConfig so calls can be
 * chained. apply, setCallback and setTag return void and so end a chain. getTag reads back the
 * tag.
 */
package com.tortador.sophix_check_lib.core;

import com.tortador.sophix_check_lib.callback.ResultCallback;

public interface SophixConfig {
    void apply();

    SophixConfig setCaseValue(String str);

    SophixConfig setCharValue(String str);

    /**
     * The callback is a raw ResultCallback, so its payload type is not checked at compile time.
     */
    void setCallback(ResultCallback resultCallback);

    SophixConfig setByteValue(String str);

    SophixConfig setElseValue(String str);


    String getTag();

    SophixConfig setEnabled(boolean z);

    SophixConfig setForValue(String str);

    SophixConfig setGotoValue(String str);

    SophixConfig setIfValue(String str);

    SophixConfig setIntValue(String str);

    SophixConfig setNewValue(String str);

    void setTag(String str);

    SophixConfig setTryValue(String str);
}
