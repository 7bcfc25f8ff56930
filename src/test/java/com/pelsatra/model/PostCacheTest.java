/*
 * Plain JUnit tests of PostCache, each built around a Post with only its title set, covering the
 * points score, title capitalisation and first-letter swap, and Java serialization.
 */
package com.pelsatra.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

public class PostCacheTest {

    private static PostCache question(String title) {
        Post post = new Post();
        post.setTitle(title);
        return new PostCache(post);
    }

    @Test
    public void pointsDropWithEachTapDownToThree() {
        PostCache question = question("cat");
        assertEquals(10, question.getPoints());
        // Points fall from 10 to 5 after the tap count is set to 2 and then 3, and setting it back
        // to 1 gives 3, not a higher score.
        question.setNumOfTapped(2);
        question.setNumOfTapped(3);
        assertEquals(5, question.getPoints());
        question.setNumOfTapped(1);
        assertEquals(3, question.getPoints());
    }

    @Test
    public void titlesAreCapitalisedAndTheirFirstLetterSwapped() {
        PostCache question = question("cat");
        assertEquals("Cat", question.getTitle());
        question.changeFirstLetter("_");
        assertEquals("_at", question.getTitle());
        PostCache empty = question("");
        empty.changeFirstLetter("B");
        assertEquals("B", empty.getTitle());
        // A null title stays null instead of throwing.
        assertNull(question(null).getTitle());
    }

    @Test
    public void aQuestionWithItsImageNamesSerializes() throws Exception {
        PostCache question = question("cat");
        question.setImgNames(Collections.singletonList(new PostHolder()));
        // Passes if writeObject throws nothing, which needs PostCache and its PostHolder list to
        // be serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(question);
    }
}
