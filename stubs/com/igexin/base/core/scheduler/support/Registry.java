// Stand-in for the Getui push SDK (com.igexin, not served): the registry type of the in-tree SDK copy that finds the handler for an action.
package com.igexin.base.core.scheduler.support;

public interface Registry<A, K, C, H> {
    H lookup(A action, K key, C codec);
}
