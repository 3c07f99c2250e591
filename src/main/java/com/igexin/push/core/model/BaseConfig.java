/*
 * Common base for the config types in this package, carrying type, source, name and an enabled
 * switch. ServerConfig keeps these in one list and finds entries through getName.
 */
package com.igexin.push.core.model;

public class BaseConfig {
    private String type;
    private String source;
    private String name;
    /**
     * An entry counts as enabled unless setEnabled(false) is called.
     */
    private boolean enabled = true;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
