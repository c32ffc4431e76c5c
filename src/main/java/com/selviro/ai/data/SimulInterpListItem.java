package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation: its number, the recognizer's id, the source text
 * and its translation with their languages, when it was said and how far into the session.
 */
public class SimulInterpListItem {

    private final int id;
    private final String pid;
    private String src;
    private String tran;
    private final String srcLang;
    private String tranLang;
    private final long time;
    private final long duration;

    public SimulInterpListItem(int id, String pid, String src, String tran, String srcLang, String tranLang, long time, long duration) {
        this.id = id;
        this.pid = pid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTranLang() {
        return tranLang;
    }

    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }
}
