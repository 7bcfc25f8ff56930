/*
 * Realm model for a liked animal, with the same four fields as Post. The history screen reads all
 * rows sorted by post_id, and the learn grid marks a cell liked when a row with that post_id
 * exists.
 */
package com.pelsatra.model;

import io.realm.RealmObject;

/**
 * A liked animal, kept in Realm for the history screen.
 */
public class History extends RealmObject {

    private int post_id;
    private String title;
    private String imageName;
    private String audioName;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
