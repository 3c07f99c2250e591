// Stand-in for the MSA/MIIT mdid SDK (device ids, not served): the listener for the answer.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
