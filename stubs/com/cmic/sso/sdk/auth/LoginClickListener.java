// Stand-in for the China Mobile (CMCC) one-key login SDK (sign-in, not served): the type of the login-button click listener on the theme.
package com.cmic.sso.sdk.auth;

public interface LoginClickListener {
}
