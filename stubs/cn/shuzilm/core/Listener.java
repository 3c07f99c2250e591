// Stand-in for the ShuMeng (shuzilm) device-id SDK (device ids, not served): the listener that receives the id.
package cn.shuzilm.core;

public abstract class Listener {
    public abstract void handler(String id);
}
