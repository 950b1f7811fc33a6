package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the analytics SDK (not served anywhere): records each event in memory, sends nothing. */
public class LYPlatformAnalytics {
    public static final List<String> events = new ArrayList<String>();

    public static void onEvent(String event, Map params) {
        events.add(event);
    }
}
