/*
 * Abstract hook whose subclasses perform setup against a given Context.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;

public abstract class ContextInitializer {

    public abstract void initialize(Context c);

}
