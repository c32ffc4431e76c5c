package com.mivarex.analyticssdk;

import android.net.Uri;

/**
 * The shared event provider of the maker's system (present on its own devices only).
 */
public final class EventsContract {
    public static final String AUTHORITY = "com.mivarex.eventProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/events/");

    private EventsContract() {
    }
}
