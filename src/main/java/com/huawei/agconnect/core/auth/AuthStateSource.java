package com.huawei.agconnect.core.auth;

import com.huawei.if_.do_.long_;

/**
 * Same auth-state accessor as AuthProvider, without listeners or tokens.
 */
public interface AuthStateSource {

    public long_<AuthToken> getAuthStates();
}
