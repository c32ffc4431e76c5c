/*
 * Describes one selectable language: two resource ids and a selection flag used only in memory,
 * plus strings for the language code, its variants, a spokesman, language, accent, domain, an
 * image name and a raasr channel. The four constructors differ only in which optional strings they
 * fill. Every one of them copies lang into itsLang and aiAsrLang, so the three codes agree until a
 * setter changes one.
 */
package com.selviro.ai.data;

public class LanguageListItem {

    /**
     * The two resource ids and isSelect are transient, so Java serialization and Gson by default
     * skip them; an instance rebuilt from such data has both ids at 0 and isSelect false.
     */
    private transient int areaImageResId;
    private transient int langNameResId;
    /**
     * langName and imageName are set by no constructor; they stay null until setLangName or
     * setImageName.
     */
    private String langName;

    private String lang;
    private String spokesman;
    private String language;
    private String accent;
    private String domain;
    private String itsLang;
    private String aiAsrLang;

    private String imageName;

    private String raasrChannel;

    private transient boolean isSelect;

    /**
     * Fills only the ids and the three codes; for example lang "x" gives lang, itsLang and
     * aiAsrLang all "x", with spokesman, language, accent, domain and raasrChannel null.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang) {
        this.areaImageResId = areaImageResId;
        this.langNameResId = langNameResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
    }

    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman) {
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
        this.spokesman = spokesman;
    }

    /**
     * Seven-argument form that also fills language, accent and domain, leaving raasrChannel null.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman, String language, String accent, String domain) {
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang  = lang;
        this.spokesman = spokesman;
        this.language = language;
        this.accent = accent;
        this.domain = domain;
    }

    /**
     * Five-argument form that fills raasrChannel instead of language, accent and domain, which
     * stay null.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman, String raasrChannel) {
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
        this.spokesman = spokesman;
        this.raasrChannel = raasrChannel;
    }

    public String getAccent() {
        return accent;
    }

    public String getAiAsrLang() {
        return aiAsrLang;
    }

    public int getAreaImageResId() {
        return areaImageResId;
    }

    public String getDomain() {
        return domain;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public String getItsLang() {
        return itsLang;
    }

    public String getLang() {
        return lang;
    }

    public String getLangName() {
        return langName;
    }

    public int getLangNameResId() {
        return langNameResId;
    }

    public String getLanguage() {
        return language;
    }

    public String getRaasrChannel() {
        return raasrChannel;
    }

    public String getSpokesman() {
        return spokesman;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public void setAiAsrLang(String aiAsrLang) {
        this.aiAsrLang = aiAsrLang;
    }

    public void setAreaImageResId(int areaImageResId) {
        this.areaImageResId = areaImageResId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setItsLang(String itsLang) {
        this.itsLang = itsLang;
    }

    /**
     * Changes lang alone; itsLang and aiAsrLang keep their earlier values, so set them too when
     * all three must match.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public void setLangNameResId(int langNameResId) {
        this.langNameResId = langNameResId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRaasrChannel(String raasrChannel) {
        this.raasrChannel = raasrChannel;
    }

    public void setSpokesman(String spokesman) {
        this.spokesman = spokesman;
    }

    @Override
    public String toString() {
        // Prints only the two ids, lang, langName, imageName and spokesman; itsLang, aiAsrLang,
        // language, accent, domain, raasrChannel and isSelect do not appear.
        return "LanguageListItem{" +
                "langNameResId=" + langNameResId +
                ", areaImageResId=" + areaImageResId +
                ", lang='" + lang + '\'' +
                ", langName='" + langName + '\'' +
                ", imageName='" + imageName + '\'' +
                ", spokesman='" + spokesman + '\'' +
                '}';
    }
}
