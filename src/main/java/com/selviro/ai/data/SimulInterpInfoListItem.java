/*
 * Mutable row for one saved session, filled field by field through its setters. Only the id and
 * end time can be read back.
 */
package com.selviro.ai.data;

/**
 * A row of the saved simultaneous interpretations: id, title, languages and when it ran.
 */
public class SimulInterpInfoListItem {

    private long id;
    private String title;
    private String srcLanguage;
    private String tranLanguage;
    /**
     * The start and end times stay 0 until their setters run.
     */
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSrcLanguage(String srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public void setTranLanguage(String tranLanguage) {
        this.tranLanguage = tranLanguage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
