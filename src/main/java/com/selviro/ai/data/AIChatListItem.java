/*
 * Holds one entry of a chat list: a sid, an int role, a message text, an int type, a file path and
 * a playback flag. Each is read and written through plain getters and setters with no checks.
 */
package com.selviro.ai.data;

public class AIChatListItem {

    private String sid;
    private int role;
    private String msg;
    private int type;
    private String filePath;
    /**
     * Transient, so Java serialization and Gson with its default settings skip it; a copy rebuilt
     * that way starts with false.
     */
    private transient boolean isPlaying;

    /**
     * Leaves msg and filePath null and type 0 until their setters run.
     */
    public AIChatListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsg() {
        return msg;
    }

    public int getRole() {
        return role;
    }

    public String getSid() {
        return sid;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, including the transient isPlaying, and quotes string values, so an
        // unset one shows as 'null'.
        return "AIChatListItem{" +
                "sid='" + sid + '\'' +
                ", role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
