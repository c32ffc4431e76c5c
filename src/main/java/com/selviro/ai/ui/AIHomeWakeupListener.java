/*
 * Listens for AIKit wake-up engine callbacks. When a result entry carries a wake-up or pre-wake-up
 * key, it logs the payload and opens the home activity's voice assistant. Errors and events are
 * ignored.
 */
package com.selviro.ai.ui;

import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;

import java.util.List;

import pig.AiLogger;

public final class AIHomeWakeupListener implements AiListener {

    public final AIHomeActivity activity;

    public AIHomeWakeupListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
        AiLogger.logDebug(activity.tag, "onResult:handleID:" + handleID + ",size:" + outputData.size());
        // An empty batch is logged with size 0 and then dropped.
        if (outputData.isEmpty()) {
            return;
        }
        for (int i = 0; i < outputData.size(); i++) {
            String Key = outputData.get(i).getKey();
            byte[] value = outputData.get(i).getValue();
            if (null == value) {
                continue;
            }
            // Payload bytes are decoded with the platform default charset, and only for logging.
            String msg = new String(value);
            //唤醒 与 预唤醒
            if (Key.equals("func_wake_up") || Key.equals("func_pre_wakeup")) {
                AiLogger.logDebug(activity.tag, "onResult: " + Key + ": \n " + msg);
                // Called once per matching entry, so a batch holding both keys calls it twice.
                activity.showVoiceAssistant(true);

            }
        }
    }

    @Override
    public void onError(int handleID, int AIError, String msg, Object usrContext) {
    }

    @Override
    public void onEvent(int handleID, int eventType, List<AiResponse> eventDataList, Object usrContext) {

    }
}
