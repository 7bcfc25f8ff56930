/*
 * Carries a list of RelativeApp entries in its data field.
 */
package com.pelsatra.model;

import java.util.List;

public class RelativeAppResponse {

    List<RelativeApp> data;

    public List<RelativeApp> getData() {
        return data;
    }

    public void setData(List<RelativeApp> data) {
        this.data = data;
    }
}
