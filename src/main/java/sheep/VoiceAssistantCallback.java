/*
 * Receives real-time speech recognition events for VoiceAssistantDialog and turns a final result
 * into either a local task or a chat request. onResult shows interim text and, on a status 2
 * result while recognizing, matches the text against known voice tasks. Unmatched text goes to the
 * fragment's llm, task code 5 just closes the dialog, and other tasks run through handleVoiceTask
 * after one second. Status 3 and errors clear the recognizing and asrRunning flags shared with the
 * fragment. handleVoiceTask dispatches by launch mode and task code to activities, media controls,
 * volume or the dialer.
 */
package sheep;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.HomeNavigator;
import com.selviro.ai.ui.base.BaseActivity;

import elephant.LaunchMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rabbit.AudioServiceHolder;
import rabbit.ConfigHolder;
import rabbit.VoiceTaskHolder;
import pig.AiLogger;
import pig.MediaControl;
import lion.StringUtils;

public final class VoiceAssistantCallback implements RTASRCallbacks {
    private static final String TAG = "VoiceAssistantDialogFragment";

    /**
     * State shared with the dialog: recognition flags, chatActive, requestId, transcriptBuilder,
     * handlers and the autoDismiss runnable are all read or written here.
     */
    public final VoiceAssistantDialog fragment;

    public VoiceAssistantCallback(VoiceAssistantDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        AiLogger.logDebug(TAG, "errorcode:" + error.getCode());
        AiLogger.logDebug(TAG, "errortag:" + usrTag);
        // On error both session flags are cleared, just as on a status 3 result.
        fragment.recognizing = false;
        fragment.asrRunning = false;
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RTASR.RtAsrResult asrResult, Object usrTag) {
        AiLogger.logDebug(TAG, "-----------------------------------");
        AiLogger.logDebug(TAG, "data:" + asrResult.getData());
        AiLogger.logDebug(TAG, "RawResult:" + asrResult.getRawResult());
        AiLogger.logDebug(TAG, "data status:" + asrResult.getStatus());
        AiLogger.logDebug(TAG, "src:" + asrResult.getTransResult().getSrc());
        AiLogger.logDebug(TAG, "dst:" + asrResult.getTransResult().getDst());
        AiLogger.logDebug(TAG, "transstatus:" + asrResult.getTransResult().getStatus());
        AiLogger.logDebug(TAG, "sid:" + asrResult.getSid());
        AiLogger.logDebug(TAG, "tag:" + usrTag);
        AiLogger.logDebug(TAG, "-----------------------------------");
        int status = asrResult.getStatus();
        String text = asrResult.getData();

        // 实时识别结果
        if (status > 0 && fragment.isAdded()) {
            final String finalText = StringUtils.trimLeadingPunctuation(text);
            // Text that is empty after leading punctuation is trimmed is not shown, so the
            // previous text stays visible.
            if (!StringUtils.isNullOrEmpty(finalText)) {
                fragment.requireActivity().runOnUiThread(() -> fragment.binding.contentTip.setText(finalText));
            }
        }
        // 识别完成
        if (status == 2 && fragment.recognizing) {
            // 尝试解析为任务指令
            final VoiceAssistantTask task = VoiceTaskHolder.instance.findBestTask(text);
            // 不是任务指令，直接转给大模型
            if (task == null) {
                if (fragment.isAdded()) {
                    // Checked in order: with no llm the request is only logged, and while a
                    // previous chat is active new text is dropped instead of starting a second
                    // session.
                    if (fragment.llm == null) {
                        AiLogger.logError(TAG, "startChat failed,please setLLMConfig before!");
                    } else if (fragment.chatActive) {
                        AiLogger.logError(TAG, "session not finished");
                    } else if (text != null && !TextUtils.isEmpty(text)) {
                        ConfigHolder.instance.location.getAddressStr();
                        String prompt = "正常回答以下内容，100字以内(回答中不要提及本句)：" + text;
                        AiLogger.logDebug(TAG, "用户输入：" + prompt);
                        // Each request gets the next id, for example 4 after three earlier
                        // requests.
                        final int callCount = ++fragment.requestId;
                        final int code = fragment.llm.arun(prompt, callCount);
                        // A nonzero return means the call failed and chatActive stays false. On
                        // success transcriptBuilder is emptied and chatActive blocks further
                        // requests.
                        if (code != 0) {
                            AiLogger.logError(TAG, "SparkChain failed:\n" + code);
                            fragment.chatActive = false;
                        } else {
                            fragment.transcriptBuilder.setLength(0);
                            fragment.chatActive = true;
                        }
                    }
                }
            } else {
                // 如果是本地任务则直接处理
                task.setContent(text);
                // 关闭对话框
                if (task.getTaskCode() == 5) {
                    fragment.dismiss();
                } else {
                    // Runs on the main handler one second later, after the dialog has had time to
                    // show the final text.
                    fragment.mainHandler.postDelayed(() -> handleVoiceTask(task), 1000);
                }
            }
            // 延迟60s超时
            fragment.workerHandler.removeCallbacks(fragment.autoDismiss);
            fragment.workerHandler.postDelayed(fragment.autoDismiss, 60000L);
        }
        if (status == 3) {
            fragment.recognizing = false;
            fragment.asrRunning = false;
            AiLogger.logInfo(TAG, "isEnd");
        }
    }

    public final void handleVoiceTask(VoiceAssistantTask task) {
        // Without a navigator nothing happens and the dialog stays open.
        if (task == null || fragment.navigator == null) {
            return;
        }
        fragment.dismiss();
        final HomeNavigator navigator = fragment.navigator;
        final BaseActivity baseActivity = navigator.activity;
        AiLogger.logInfo(baseActivity.tag, "onListenEnd " + task);
        final AIHomeActivity activity = navigator.activity;
        // JUMP_ACTIVITY opens the task's own target class. Any mode other than COMMON does
        // nothing, and under COMMON, codes not handled below do nothing either.
        if (task.getVoiceAssistantTaskType() == LaunchMode.JUMP_ACTIVITY) {
            Class targetActivityClass = task.getTargetActivityClass();
            activity.startActivity(new Intent(activity, targetActivityClass));
            return;
        }
        if (task.getVoiceAssistantTaskType() != LaunchMode.COMMON) {
            return;
        }
        int taskCode = task.getTaskCode();
        // 打开AI对话
        if (taskCode == 1) {
            activity.startActivity(new Intent(activity, AIChatActivity.class));
            return;
        }
        // 打开AI绘画
        if (taskCode == 3) {
            activity.startActivity(new Intent(activity, AIDrawActivity.class));
            return;
        }
        switch (taskCode) {
            case 21:
                MediaControl.previousTrack(activity);
                return;
            case 22:
                MediaControl.nextTrack(activity);
                return;
            case 23:
                MediaControl.playMedia(activity);
                return;
            case 24:
                MediaControl.pauseMedia((Context) activity);
                return;
            case 25: {
                // 音量加
                AudioServiceHolder audioService = activity.audioService;
                AudioManager audioManager = audioService.audioManager;
                // With no AudioManager the volume is left unchanged.
                if (audioManager == null) {
                    break;
                }
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                AudioManager currentManager = audioService.audioManager;
                if (currentManager != null) {
                    currentManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                // Raises the music stream one step and shows the system volume UI; case 26 lowers
                // it the same way.
                audioService.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return;
            }
            case 26: {
                // 音量减
                AudioServiceHolder audioService = activity.audioService;
                AudioManager audioManager = audioService.audioManager;
                if (audioManager == null) {
                    break;
                }
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                AudioManager currentManager = audioService.audioManager;
                if (currentManager != null) {
                    currentManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                audioService.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return;
            }
            case 27: {
                // 从识别内容中取出号码并打开拨号界面
                String content = task.getContent();
                Matcher matcher;
                String number;
                // Only the first run of digits is used: "dial 123 then 456" gives "123". With no
                // digits the number is empty and the dialer opens blank.
                if (!StringUtils.isNullOrEmpty(content)
                        && (matcher = Pattern.compile("\\d+").matcher(content)).find()) {
                    number = matcher.group();
                } else {
                    number = "";
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                // The intent starts only if some app can handle ACTION_DIAL; otherwise nothing
                // happens, which avoids ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return;
                }
                break;
            }
            default:
                break;
        }
    }
}
