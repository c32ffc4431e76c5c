/*
 * Carries one record made of a tag, sid and pid plus two parallel triples. The first triple is an
 * int state, a language and a text for data, and the second is the same for the translated side
 * (tranState, transLang, transData). Every field has a setter, so a record can be updated in place
 * after construction.
 */
package com.selviro.ai.data;

public class RTASRData {

    private String tag;
    private String sid;
    private String pid;

    private int dataState;
    private String srcLang;
    private String data;

    /**
     * The translated-side triple is independent of the first: setting data never touches transData
     * or tranState.
     */
    private int tranState;
    private String transLang;
    private String transData;

    /**
     * Takes eight of the nine fields; pid is not a parameter and stays null until setPid is
     * called. The arguments are stored as given, with no check that a state matches its text.
     */
    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.data = data;
        this.tranState = tranState;
        this.transData = transData;
        this.srcLang = srcLang;
        this.transLang = transLang;
    }

    public String getData() {
        return data;
    }

    public int getDataState() {
        return dataState;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTag() {
        return tag;
    }

    public int getTranState() {
        return tranState;
    }

    public String getTransData() {
        return transData;
    }

    public String getTransLang() {
        return transLang;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTranState(int tranState) {
        this.tranState = tranState;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    @Override
    public String toString() {
        // Lists all nine fields, including pid, with string values quoted and null shown as
        // 'null'.
        return "RTASRData{" +
                "tag='" + tag + '\'' +
                ", sid='" + sid + '\'' +
                ", pid='" + pid + '\'' +
                ", dataState=" + dataState +
                ", srcLang='" + srcLang + '\'' +
                ", data='" + data + '\'' +
                ", tranState=" + tranState +
                ", transLang='" + transLang + '\'' +
                ", transData='" + transData + '\'' +
                '}';
    }
}
