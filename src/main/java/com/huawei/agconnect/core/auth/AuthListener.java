/*
 * Callback that receives an AuthEvent when authentication state changes.
 */
package com.huawei.agconnect.core.auth;

public interface AuthListener {

    public abstract void onAuthStateChanged(AuthEvent authEvent);

}
