/*
 * Static string helpers: email and restricted-character validation, joining an array with a
 * separator, splitting text into trimmed non-empty parts, and reducing a phone number to digits
 * and a few symbols. The private constructor keeps the class from being instantiated.
 */
package com.pelsatra.core.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Matches one or more letters (any script), digits or whitespace, then an optional single dot,
     * then any number of the same characters. So "a.b" and "a." match, but ".a" and "" do not.
     */
    private static final String FORMAT_SPECIAL_CHARS = "^[A-Za-z0-9\\p{L}\\s]{1,}[\\.]{0,1}[A-Za-z0-9\\p{L}\\s]{0,}$"; // Alphanumeric characters special (Unicode), Space
    /**
     * Allowed digits, checked one character at a time with indexOf.
     */
    private static final String FORMAT_PHONE_NUMBER = "0123456789";

    private Utils() {
    }

    /*
     * Validate email
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /*
     * Validate that the value holds only letters, digits and spaces, with at most one dot
     */
    public static boolean isValidSpecial(String val) {
        return Pattern.compile(FORMAT_SPECIAL_CHARS).matcher(val).matches();
    }

    /**
     * Appends each element (a null element as "null") followed by cement, then removes the final
     * cement, so {"a","b"} with ", " → "a, b". Null or empty input gives null, not "".
     */
    public static <T> String join(final T[] array, final String cement) {
        final StringBuilder builder = new StringBuilder();
        if (array == null || array.length == 0) {
            return null;
        }
        for (final T t : array) {
            builder.append(t).append(cement);
        }
        builder.delete(builder.length() - cement.length(), builder.length());

        return builder.toString();
    }

    /**
     * clue is a regular expression, because String.split takes one, so "." or "|" must be escaped.
     * Empty parts are skipped and the rest are trimmed, so "a, b,,c" split on "," → [a, b, c]. A
     * blank part such as " " is kept as "".
     */
    public static List<String> convertStringToArray(String mString, String clue) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(mString) || mString.length() == 0) {
            return list;
        }

        String[] rawArray = mString.split(clue);
        if (rawArray == null || rawArray.length == 0) {
            return list;
        }

        for (String t : rawArray) {
            if (TextUtils.isEmpty(t) || t.length() == 0) {
                continue;
            }
            list.add(t.trim());
        }

        return list;
    }

    /**
     * Keeps digits and the characters ( ) + one at a time and drops everything else, so "+1 (555)
     * 123-4567" → "+1(555)1234567".
     */
    public static String filterPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return "";

        String[] arrString = phoneNumber.split("");
        StringBuilder sb = new StringBuilder();
        for (String s : arrString) {
            if (s.equals("(") || s.equals(")") || s.equals("+")) {
                sb.append(s);
            } else {
                int match = FORMAT_PHONE_NUMBER.indexOf(s);
                if (match != -1) {
                    sb.append(s);
                }
            }
        }
        return sb.toString();
    }
}
