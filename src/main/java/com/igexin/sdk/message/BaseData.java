package com.igexin.sdk.message;

import com.igexin.push.core.PushConstants;

import java.io.Serializable;

/**
 * Shared fields for every message. Each field takes its PushConstants value when the object is
 * built, and a setter changes only this instance. Subclasses inherit Serializable.
 */
public class BaseData implements Serializable {
    private String baseId = PushConstants.baseId;
    private String baseKey = PushConstants.baseKey;
    private String pkgName = PushConstants.pkgName;

    /**
     * Get the base id.
     */
    public String getBaseId() {
        return baseId;
    }

    /**
     * Set the base id.
     */
    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    /**
     * Returns the pkg name.
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * Set pkg name.
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Get basekey.
     */
    public String getBaseKey() {
        return baseKey;
    }

    /**
     * Set basekey.
     */
    public void setBaseKey(String baseKey) {
        this.baseKey = baseKey;
    }

}
