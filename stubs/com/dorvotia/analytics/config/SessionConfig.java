// Stand-in for the session configuration of the dorvotia analytics copy (not in the tree): a plain holder that SessionState keeps.
package com.dorvotia.analytics.config;

public class SessionConfig {
}
