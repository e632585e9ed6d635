/*
 * Stand-in for Crashlytics (com.crashlytics.android): no crash-report service. The keys the game
 * sets for its crash reports are kept for the process, where a report would pick them up. Only
 * the members the game calls.
 */
package com.crashlytics.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics {

    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();

    private Crashlytics() {
    }

    public static void setInt(String key, int value) {
        KEYS.put(key, Integer.toString(value));
    }

    public static void setString(String key, String value) {
        KEYS.put(key, String.valueOf(value));
    }
}
