/*
 * Turns real-time transcription events into updates on a VoiceAssistantFragment. A result with a
 * positive status puts its text, with leading punctuation trimmed, into the fragment's tip view on
 * the UI thread. Status 2 passes the text to VoiceTaskHolder. If no task is recognised, one chat
 * completion request is sent; otherwise the dialog is dismissed or handleTask is scheduled. Either
 * way the fragment's auto-dismiss timer is restarted. Status 3 and errors clear the fragment's
 * asrStarting and asrRunning flags, so startRecognition can open a new session.
 */
package sheep;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;

import cat.ChatGptAzureClient;
import pig.AiLogger;
import lion.StringUtils;
import rabbit.VoiceTaskHolder;

public final class FragmentRecognitionCallback implements RTASRCallbacks {

    /**
     * Shared with the fragment: this callback reads and writes its flags, handlers and binding
     * directly.
     */
    public final VoiceAssistantFragment dialog;

    public FragmentRecognitionCallback(VoiceAssistantFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "-----------------------------------");
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "data:" + result.getData());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "RawResult:" + result.getRawResult());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "data status:" + result.getStatus());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "src:" + result.getTransResult().getSrc());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "dst:" + result.getTransResult().getDst());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "transstatus:" + result.getTransResult().getStatus());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "sid:" + result.getSid());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "tag:" + usrTag);
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "-----------------------------------");

        int st = result.getStatus();
        String output = result.getData();

        // The isAdded check guards requireActivity, which throws once the fragment is detached, so
        // a result that arrives after removal never reaches the UI.
        if (st > 0 && dialog.isAdded()) {
            String fmtString = StringUtils.trimLeadingPunctuation(output);

            // Text that is empty after trimming leaves the previous tip in place; runOnUiThread
            // makes sure the view is only touched on the UI thread.
            if (!StringUtils.isNullOrEmpty(fmtString)) {
                // 显示识别结果
                dialog.requireActivity().runOnUiThread(() -> {
                    dialog.binding.contentTip.setText(fmtString);
                });
            }
        }

        if (st == 2) {
            // ========== 转写完成后，才识别我要做什么事情 begin ==========
            VoiceAssistantTask vat = VoiceTaskHolder.instance.parse(output);

            if (vat == null) {
                if (dialog.isAdded()) {
                    // chatRequested allows one chat request per session; it stays true until the
                    // fragment's stopRecognition clears it, so later final results only log.
                    if (dialog.chatRequested) {
                        AiLogger.logError(VoiceAssistantFragment.TAG, "session not finished");
                    } else {
                        dialog.chatRequested = true;

                        ArrayList<ChatGptMessages> messagesList = new ArrayList<>();

                        ChatGptMessages systemMessage = new ChatGptMessages("system", "You are a assistant.");

                        ChatGptMessages userMessage = new ChatGptMessages("user", output);

                        messagesList.add(systemMessage);
                        messagesList.add(userMessage);
                        ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
                        requestBody.setMessages(messagesList);

                        // The reply is handled asynchronously by ChatCompletionCallback, which is
                        // given the same fragment.
                        ChatGptAzureClient.getApi().chatCompletions("2024-02-15-preview", requestBody).enqueue(new ChatCompletionCallback(dialog));
                    }

                }
            } else {
                vat.setContent(output);
                // Task code 5 closes the dialog at once; any other code reaches handleTask on the
                // main thread after 1000 ms.
                if (vat.getTaskCode() == 5) {
                    dialog.dismiss();
                } else {
                    dialog.mainHandler.postDelayed(() -> handleTask(vat), 1000L);
                }
            }


            // ========== 转写完成后，才识别我要做什么事情 end ==========


            // =========== 业务逻辑 begin ==========

            // 无论识别到什么事情，都刷一下自动关闭
            dialog.workerHandler.removeCallbacks(dialog.dismissTask);
            // Removing before reposting keeps a single pending dismissTask, so each final result
            // pushes the close back to DISMISS_DELAY, 60000 ms, from now.
            dialog.workerHandler.postDelayed(dialog.dismissTask, VoiceAssistantFragment.DISMISS_DELAY);

            // =========== 业务逻辑 end ==========
        }

        if (st == 3) {
            // Clearing both flags lets the next startRecognition pass its asrStarting guard and
            // build a new session.
            dialog.asrStarting = false;
            dialog.asrRunning = false;
            AiLogger.logInfo(VoiceAssistantFragment.TAG, "isEnd");
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "errorcode:" + error.getCode());
        AiLogger.logDebug(VoiceAssistantFragment.TAG, "errortag:" + usrTag);

        // 出错也置为空闲
        dialog.asrStarting = false;
        dialog.asrRunning = false;
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }


    public void handleTask(VoiceAssistantTask vat) {
        // 暂不处理识别到的任务
    }
}
