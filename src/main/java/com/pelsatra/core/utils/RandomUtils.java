/*
 * Picks a uniformly random index in [0, max) from a fresh Random; any max of 1 or less, including
 * negatives, gives 0.
 */
package com.pelsatra.core.utils;

import java.util.Random;

public class RandomUtils {
    public static int getRandomIndex(int max) {
        int randomIndex = 0;
        if (max > 1) {
            try {
                Random randomGenerator = new Random();
                randomIndex = randomGenerator.nextInt(max);
            } catch (Exception e) {
            }
        }
        return randomIndex;
    }
}
