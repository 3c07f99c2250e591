/*
 * Gives auth state as a Task of AuthToken, registers AuthListeners and returns an access token.
 */
package com.huawei.agconnect.core.auth;

import com.huawei.tasks.core.Task;

public interface AuthProvider {

    public Task<AuthToken> getAuthStates();

    public void addListener(AuthListener authListener);

    public void removeListener(AuthListener authListener);

    public String getAccessToken();
}
