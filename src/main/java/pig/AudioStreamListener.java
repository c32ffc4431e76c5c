package pig;

/**
 * 对音频流监听的接口。
 */

public interface AudioStreamListener {

    /**
     * 开始录音
     */
    void onStart();

    /**
     * 结束录音
     */
    void onStop();

    /**
     * 写入过程中，计算当前录音时常。
     */
    void onProgress(double secDuration);

    /**
     * 录音进行数据传送。
     *
     * @param dataBuffer 数据内容
     * @param size       数据长度
     */
    void onData(byte[] dataBuffer, int size);
}
