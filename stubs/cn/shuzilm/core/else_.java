// Stand-in for the ShuMeng (shuzilm) device-id SDK (device ids, not served): the listener that receives the id.
package cn.shuzilm.core;

public abstract class else_ {
    public abstract void do__5(String id);
}
