package com.pelsatra.model;

/**
 * Holder with two properties word and imageName.
 */
public class PostHolder {

    /**
     * Fields are public and used directly; there are no accessors.
     */
    public String word;
    public String imageName;
}
