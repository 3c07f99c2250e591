/*
 * getName and setName use the text field instead of BaseConfig's name, so
 * ServerConfig.findConfigItem matches this type by its text.
 */
package com.igexin.push.core.model;

public class NameConfig extends BaseConfig {
    private String text;

    @Override
    public String getName() {
        return this.text;
    }

    @Override
    public void setName(String text) {
        this.text = text;
    }
}
