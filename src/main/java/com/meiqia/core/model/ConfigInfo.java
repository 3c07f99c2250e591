/*
 * Mutable descriptor of eight string fields, filled field by field or in one constructor call. The
 * no-argument constructor leaves every field null except version, which starts as the string 1;
 * the full constructor overwrites version as well, even with null.
 */
package com.meiqia.core.model;

public class ConfigInfo {
    private String title;
    private String icon;
    private String color;
    /**
     * This default applies only to the no-argument constructor path.
     */
    private String version = "1";
    private String url;
    private String type;
    private String name;
    private String description;

    public ConfigInfo() {
    }

    /**
     * Parameter order differs from field order: name, icon, color, title, version, url,
     * description, type. Swapping two adjacent strings still compiles, so check the order at call
     * sites.
     */
    public ConfigInfo(String name, String icon, String color, String title, String version, String url, String description, String type) {
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.version = version;
        this.url = url;
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
