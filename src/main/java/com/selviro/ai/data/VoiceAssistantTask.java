/*
 * Describes one voice assistant task: a LaunchMode and, depending on the constructor, a task code
 * and strategy or a target activity class. A content string and a similarity score are set
 * afterwards through setters.
 */
package com.selviro.ai.data;

import elephant.LaunchMode;

public class VoiceAssistantTask {

    private int taskCode;

    private String content;

    private float similarity;

    /**
     * strategy has no setter; only the three-argument constructor gives it a value, and every
     * other construction leaves it 0.
     */
    private int strategy;

    private LaunchMode voiceAssistantTaskType;
    private Class<?> targetActivityClass;

    public VoiceAssistantTask(LaunchMode voiceAssistantTaskType, int taskCode, int strategy) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.strategy = strategy;
    }

    /**
     * Leaves strategy 0, targetActivityClass null, content null and similarity 0.
     */
    public VoiceAssistantTask(LaunchMode voiceAssistantTaskType, int taskCode) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }

    /**
     * Leaves taskCode and strategy at 0 and content null; only this constructor and
     * setTargetActivityClass give targetActivityClass a value.
     */
    public VoiceAssistantTask(LaunchMode voiceAssistantTaskType, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.targetActivityClass = targetActivityClass;
    }

    /**
     * Leaves every reference null and every number 0, for filling through setters.
     */
    public VoiceAssistantTask() {
    }

    public String getContent() {
        return content;
    }

    public float getSimilarity() {
        return similarity;
    }

    public int getStrategy() {
        return strategy;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public LaunchMode getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    public void setTargetActivityClass(Class<?> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public void setVoiceAssistantTaskType(LaunchMode voiceAssistantTaskType) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }
}
