// Stand-in for the MSA/MIIT mdid SDK (device ids, not served): the ids of the answer.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
