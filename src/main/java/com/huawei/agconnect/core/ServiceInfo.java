/*
 * Package-private class with only a no-argument constructor and no state.
 */
package com.huawei.agconnect.core;

class ServiceInfo {
    ServiceInfo() {
    }
}
