package com.selviro.ai.service;

/**
 * 录音监听接口
 */
public interface RecordListener {

    /**
     * 录音状态或静音状态变化
     */
    void onRecordingStateChanged(boolean hasAiAudioAccess, boolean muted);

    /**
     * 获取音频数据
     *
     * @param buffer 录音音频数据
     */
    void onAudioData(byte[] buffer);

}
