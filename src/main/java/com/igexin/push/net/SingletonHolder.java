/*
 * Holds one eagerly built NetworkManager, created when the JVM first initializes this holder
 * class.
 */
package com.igexin.push.net;

class SingletonHolder {

    static final NetworkManager instance = new NetworkManager();

}
