/*
 * Holds a task's message, id and status as plain mutable fields, with getters, setters and a
 * toString that prints all three.
 */
package com.selviro.ai.data.response;

public class TaskInfo {

    private String message;
    private String taskId;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, so missing values stay visible
        // in logs.
        return "TaskInfo{"
                + "message='" + message + '\''
                + ", taskId='" + taskId + '\''
                + ", status='" + status + '\''
                + '}';
    }
}
