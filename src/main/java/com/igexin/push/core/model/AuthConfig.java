/*
 * Adds a token and an address to the shared BaseConfig fields. Both start null and are stored
 * exactly as passed to their setters.
 */
package com.igexin.push.core.model;

public class AuthConfig extends BaseConfig {
    private String token;
    private String address;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
