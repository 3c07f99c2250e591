/*
 * Wraps one CurPayPackageBean in a public field set by the constructor.
 */
package com.ixdarix.knowchat.event;

import com.ixdarix.knowchat.bean.CurPayPackageBean;

public class PayPackageHolder {
    public CurPayPackageBean payPackage;

    public PayPackageHolder(CurPayPackageBean payPackage) {
        this.payPackage = payPackage;
    }
}
