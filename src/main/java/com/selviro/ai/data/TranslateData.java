package com.selviro.ai.data;

/**
 * A text translation: the source text and language, the result and its language, and the tag of
 * the request it answers.
 */
public class TranslateData {

    private String tag;
    private String srcText;
    private String srcLang;
    private String outText;
    private String outLang;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public String getOutText() {
        return outText;
    }

    public void setOutText(String outText) {
        this.outText = outText;
    }

    public void setOutLang(String outLang) {
        this.outLang = outLang;
    }

    @Override
    public String toString() {
        return "TranslateData{tag='" + tag + "', srcText='" + srcText + "', srcLang='" + srcLang + "', outText='" + outText
                + "', outLang='" + outLang + "'}";
    }
}
