/*
 * Holds the timeout, retry count and backoff multiplier that the retry-capable requests copy into
 * Volley's DefaultRetryPolicy, plus defaults that allow one 10-second attempt.
 */
package com.ixdarix.knowchat.network2;

public class RetryParams {

    public static final int DEFAULT_TIMEOUT_MS = 10000; // 10s

    public static final int DEFAULT_MAX_RETRIES = 0; // 0次

    public static final float DEFAULT_BACKOFF_MULT = 1.0F;

    public int timeoutMs;
    public int maxRetries;
    public float backoffMultiplier;

    public RetryParams(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
