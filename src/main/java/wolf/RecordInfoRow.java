/*
 * Public mutable holder with one field per record_info column, in the same order and including
 * lang, converted to camelCase.
 */
package wolf;

public final class RecordInfoRow {
    public long id;
    public String title;
    public int recordType;
    public long startTime;
    public long endTime;
    public long addTime;
    public long duration;
    public String tag;
    public String filePath;
    public String listData;
    public String textData;
    public String summaryData;
    public String mindMapData;
    public String lang;
}
