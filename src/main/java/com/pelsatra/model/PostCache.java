/*
 * Holds the state of one item in a round: identity fields copied from a Post or History record,
 * plus selection, tap count, correctness and like flags, and an optional list of word and image
 * pairs. Both copying constructors capitalize the title, and getPoints turns the accumulated tap
 * count into a score.
 */
package com.pelsatra.model;

import java.io.Serializable;
import java.util.List;

public class PostCache implements Serializable {

    List<PostHolder> imgNames;
    private int post_id;
    private String title;
    private String imageName;
    private String audioName;
    private int selectedIndex;
    private boolean selected;
    private int numOfTapped;
    private boolean isCorrect;
    private boolean liked;

    public PostCache() {
    }

    public PostCache(Post post) {
        this.post_id = post.getPost_id();
        this.title = capitalize(post.getTitle());
        this.imageName = post.getImageName();
        this.audioName = post.getAudioName();
    }

    public PostCache(History post) {
        this.post_id = post.getPost_id();
        this.title = capitalize(post.getTitle());
        this.imageName = post.getImageName();
        this.audioName = post.getAudioName();
    }

    /**
     * Uppercases the first character, so "cat" becomes "Cat". A null or empty title throws inside
     * the try and is returned unchanged.
     */
    private String capitalize(String line) {
        try {
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        } catch (Exception e) {
            return line;
        }
    }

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

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public List<PostHolder> getImgNames() {
        return imgNames;
    }

    public void setImgNames(List<PostHolder> imgNames) {
        this.imgNames = imgNames;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPoints() {
        // Below six taps the score is 10 minus the taps, so 0 gives 10 and 5 gives 5; from six
        // taps on it is a flat 3.
        return numOfTapped < 6 ? 10 - numOfTapped : 3;
    }

    public void setNumOfTapped(int numOfTapped) {
        // Adds to the running count instead of replacing it, so two calls with 1 leave it at 2.
        this.numOfTapped += numOfTapped;
    }

    public void changeFirstLetter(String letter) {
        // Swaps the first character for the given letter, so "cat" with "b" gives "bat". An empty
        // title becomes just the letter, and the title must not be null.
        String firstChar = title.substring(0, Math.min(1, title.length()));
        title = letter + title.substring(firstChar.length());
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
