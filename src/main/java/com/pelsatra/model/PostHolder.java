package com.pelsatra.model;

import java.io.Serializable;

/**
 * Holder with two properties word and imageName.
 */
public class PostHolder implements Serializable {

    /**
     * Fields are public and used directly; there are no accessors.
     */
    public String word;
    public String imageName;
}
