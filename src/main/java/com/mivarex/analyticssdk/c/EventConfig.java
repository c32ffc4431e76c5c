package com.mivarex.analyticssdk.c;

/**
 * How one event is handled: its upload priority (0, 10, 20 or 30).
 */
public class EventConfig {
    public long eventId;
    public int priority;

    public EventConfig(long eventId, int priority) {
        this.eventId = eventId;
        this.priority = priority;
    }
}
