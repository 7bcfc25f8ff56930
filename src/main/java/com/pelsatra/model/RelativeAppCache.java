package com.pelsatra.model;

/**
 * A related app as its list row shows it.
 */
public class RelativeAppCache {

    private String name;
    private String icon;

    public RelativeAppCache(RelativeApp app) {
        this.name = app.getName();
        this.icon = app.getIcon();
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
