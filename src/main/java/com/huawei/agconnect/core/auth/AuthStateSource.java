/*
 * Supplies only the auth state, as a Task of AuthToken.
 */
package com.huawei.agconnect.core.auth;

import com.huawei.tasks.core.Task;

public interface AuthStateSource {

    public Task<AuthToken> getAuthStates();
}
