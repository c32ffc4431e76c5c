/*
 * Holds one utterance for the chat list. The id, languages, speaker and time are set once in the
 * constructor. The source text, translation and playing flag can change later through setters.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/**
 * One utterance of a conversation translation: what a speaker said, its translation, both
 * languages, who spoke and when.
 */
public class ChatListItem {

    /**
     * Given by the caller; nothing here checks it for null or duplicates.
     */
    private final String id;
    private String src;
    private final String srcLang;
    private String trans;
    private final String transLang;
    private final Role role;
    private final long time;
    /**
     * Marked transient, so serializers that honour the modifier leave the playing state out of a
     * stored item.
     */
    private transient boolean playing;

    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.srcLang = srcLang;
        this.trans = trans;
        this.transLang = transLang;
        this.role = role;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getTransLang() {
        return transLang;
    }

    public Role getRole() {
        return role;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
