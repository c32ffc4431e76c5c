/*
 * Mutable holder for a single full-text summary string, printed quoted by toString.
 */
package com.selviro.ai.data.response;

public class TaskResult {
    private String fullTextSummary;

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public void setFullTextSummary(String fullTextSummary) {
        this.fullTextSummary = fullTextSummary;
    }

    @Override
    public String toString() {
        return "TaskResult{"
                + "fullTextSummary='" + fullTextSummary + '\''
                + '}';
    }
}
