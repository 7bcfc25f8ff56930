package com.pelsatra.model;

import java.util.List;

/**
 * Wrapper around the list of animals that the web API sends.
 */
public class PostResponse {

    List<Post> data;

    public List<Post> getData() {
        return data;
    }
}
