/*
 * Public mutable data holder pairing record fields such as title and summaryData with srcLanguage,
 * tranLanguage and data.
 */
package wolf;

public final class RecordInfoSummary {
    public long id;
    public String srcLanguage;
    public String tranLanguage;
    public String data;
    public long startTime;
    public long endTime;
    public long duration;
    public String title;
    public String tag;
    public String filePath;
    public String summaryData;
}
