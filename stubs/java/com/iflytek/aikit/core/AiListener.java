// Stand-in for the iFlytek AIKit SDK (not served): results of an engine (here the wake word).
package com.iflytek.aikit.core;

import java.util.List;

public interface AiListener {
    void onResult(int handleID, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleID, int eventType, List<AiResponse> eventDataList, Object usrContext);

    void onError(int handleID, int err, String msg, Object usrContext);
}
