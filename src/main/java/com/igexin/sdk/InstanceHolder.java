/*
 * Holds the single PushHelper instance, built when the JVM first initializes this holder class.
 */
package com.igexin.sdk;

class InstanceHolder {
    static final PushHelper INSTANCE = new PushHelper();
}
