package com.selviro.ai.data;

/**
 * One recognized passage of a recording: the recognizer's id for it, its text and where it starts.
 */
public class RecordPartListItem {

    private final String id;
    private final String data;
    private final long time;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
