/*
 * Holds one global flag, DEBUG_ENABLED, fixed at false.
 */
package com.huawei.config;

public class ConfigFlags {
    public static final Boolean DEBUG_ENABLED = false;
}
