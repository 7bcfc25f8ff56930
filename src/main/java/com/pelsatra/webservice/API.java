/*
 * Builds web service URLs by appending fixed paths to BASE_URL. The class holds only static
 * members, and its private constructor prevents instances.
 */
package com.pelsatra.webservice;

import java.util.HashMap;
import java.util.Map;

public class API {

    /**
     * The system property api.base_url points the app at another server, such as the stand-in in stubs/server.
     */
    public static final String BASE_URL = System.getProperty("api.base_url", "http://app.example/");

    private API() {
    }

    /**
     * A new builder per call keeps one endpoint's path from leaking into another. Paths are
     * appended without a leading slash, so the base URL must end with one.
     */
    private static StringBuilder getUrl() {
        StringBuilder strBuff = new StringBuilder();
        strBuff.append(BASE_URL);
        return strBuff;
    }

    public static Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public static String getBasicDataUrl() {
        StringBuilder strBuff = getUrl();
        strBuff.append("specialenglishforkids_basic/api/type/animals");
        return strBuff.toString();
    }

    public static String getRelativeAppUrl() {
        StringBuilder strBuff = getUrl();
        strBuff.append("application_share/api/key/com.playboy");
        return strBuff.toString();
    }

}
