// Stand-in for the Getui push SDK (com.igexin, not served): the factory type of the in-tree SDK copy.
package com.igexin.base.framework.task.factory;

public interface Factory<A, K, L, H> {
    H create(A action, K key, L listener);
}
