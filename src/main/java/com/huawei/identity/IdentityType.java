/*
 * Labels a BaseIdProvider result by source; EMPTY means no source matched.
 */
package com.huawei.identity;

public enum IdentityType {
    IMEI,
    UDID,
    SN,
    EMPTY
}
