package com.selviro.ai.data;

import java.util.List;

/**
 * The transcription of an audio file: the order id of the job, its length (ms, the end of the last
 * passage), the whole text, its passages and the file it came from.
 */
public class RAASRData {

    private final String orderId;
    private final long duration;
    private final String textData;
    private final List<RAASRPartData> partDataList;
    private String audioFilePath;

    public RAASRData(String orderId, long duration, String textData, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = textData;
        this.partDataList = partDataList;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDuration() {
        return duration;
    }

    public String getTextData() {
        return textData;
    }

    public List<RAASRPartData> getPartDataList() {
        return partDataList;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    @Override
    public String toString() {
        return "RAASRData{orderId='" + orderId + "', duration=" + duration + ", textData='" + textData + "', parts="
                + (partDataList == null ? 0 : partDataList.size()) + ", audioFilePath='" + audioFilePath + "'}";
    }

    /**
     * One passage: its text and where in the file it starts and ends (ms).
     */
    public static class RAASRPartData {
        private final String data;
        private final long startTime;
        private final long endTime;

        public RAASRPartData(String data, long startTime, long endTime) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getData() {
            return data;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
