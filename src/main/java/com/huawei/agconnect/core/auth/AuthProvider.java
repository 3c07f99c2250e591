package com.huawei.agconnect.core.auth;

import com.huawei.if_.do_.long_;

/**
 * Supplies auth state, the current access token and change listeners.
 */
public interface AuthProvider {

    public long_<AuthToken> getAuthStates();

    public void addListener(AuthListener authListener);

    public void removeListener(AuthListener authListener);

    public String getAccessToken();
}
