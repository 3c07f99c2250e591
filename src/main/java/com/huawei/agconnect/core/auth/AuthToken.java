/*
 * Read-only view of a token value with its issue, expiry and refresh times.
 */
package com.huawei.agconnect.core.auth;

public interface AuthToken {

    public String getTokenValue();

    public long getIssuedAt();

    public long getExpiresAt();

    public long getRefreshAt();
}
