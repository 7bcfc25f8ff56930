package com.pelsatra.model;

/**
 * A related app as the web API sends it: its name and icon URL.
 */
public class RelativeApp {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
