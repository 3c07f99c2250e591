/*
 * Carries a token string set once at construction and only read afterwards.
 */
package com.ixdarix.knowchat.event;

public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
