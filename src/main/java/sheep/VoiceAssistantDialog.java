/*
 * Voice assistant dialog that records audio, streams it to a real-time RTASR session and holds a
 * text-generation LLM with VoiceAssistantLlmCallbacks registered. postStartRecognition and
 * onDestroyView queue start and stop on a single-thread executor, so these run one at a time in
 * order. onResume rebuilds the LLM, optionally plays the welcome phrase, starts recognition and
 * arms a one-minute auto-dismiss on a worker HandlerThread. That timer hops to the main thread
 * before dismissing. Dismissal restores the host panel and releases audio focus; onDestroyView
 * cancels the timer and queues stopRecognition.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.R;
import com.selviro.ai.ui.HomeNavigator;

import fox.MainScreenBinding;
import fox.VoiceAssistantDialogBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pig.AudioRecorder;
import pig.AiLogger;
import pig.MediaControl;
import pig.StatusBarUtils;
import rabbit.KeyManagerHolder;
import rabbit.TtsManagerHolder;

public class VoiceAssistantDialog extends DialogFragment {

    private static final String TAG = "VoiceAssistantDialogFragment";

    /**
     * While null, the jump buttons only dismiss and onDismiss skips the host restore;
     * onDestroyView clears it.
     */
    public HomeNavigator navigator;
    public VoiceAssistantDialogBinding binding;

    // 录音工具
    public final AudioRecorder audioRecorder;

    // 语音识别
    public RTASR rtasr;
    public final String language = "cn";
    /**
     * recognizing stops startRecognition from opening a second session; asrRunning turns true only
     * when start returns 0. Volatile so writes from the executor thread are seen by other threads.
     */
    public volatile boolean recognizing = false;
    public volatile boolean asrRunning = false;

    // 线程工具
    public final Handler workerHandler;
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    /**
     * One worker thread: work queued here runs one task at a time, so a stop queued after a start
     * waits for it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    // 欢迎语等待播放标志
    public boolean welcomePending;

    public VoiceAssistantDialog() {
        // Started before getLooper, which returns null for a thread that has not started.
        HandlerThread workerThread = new HandlerThread(TAG);
        // 初始化
        audioRecorder = new AudioRecorder();
        // 设置录音回调
        audioRecorder.listener = new VoiceAssistantAudioListener(this);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public void postStartRecognition() {
        executor.execute(this::startRecognition);
    }

    public void showWelcome() {
        // 播放欢迎语，并启动讯飞识别流程
        TtsManagerHolder.instance.enqueue(TAG, getString(R.string.ivw_welcome_word), "cn");

        // Skips a new start while a session is running; the welcome phrase is queued either way.
        if (!asrRunning) {
            postStartRecognition();
        }
    }

    public final Runnable showWelcomeTask = this::showWelcome;
    public final Runnable listenRunnable = this::postStartRecognition;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 创建AlertDialog构建器
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        buildContent(builder);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // 设置背景为半透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    /**
     * Fires on the worker thread, then posts to the main thread and dismisses only if the fragment
     * is still attached.
     */
    public final Runnable autoDismiss = () -> mainHandler.post(() -> {
        if (isAdded()) dismiss();
    });

    @Override
    public void onResume() {
        super.onResume();

        // 设置讯飞大模型对象
        AiLogger.logDebug(TAG, "setLLMConfig");
        LLMConfig llmConfig = LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        // Any previous model is stopped before a new one, built from the same config on each
        // resume, takes its place with the shared llmCallback.
        if (llm != null) {
            llm.stop();
        }
        llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
        llm.registerLLMCallbacks(llmCallback);

        // 播放欢迎语
        if (welcomePending) {
            // welcomePending is cleared in onDestroyView, so the phrase plays on resume only while
            // a caller has set it for the current view.
            TtsManagerHolder.instance.playTts(50, TAG, getString(R.string.ivw_welcome_word), "cn");
        }

        // 启动语音识别
        postStartRecognition();

        // 用户停留1分钟无操作，自动关闭
        workerHandler.removeCallbacks(autoDismiss);
        // Removing before posting keeps a single pending timer across repeated resumes; 60_000 ms
        // is one minute.
        workerHandler.postDelayed(autoDismiss, 60_000);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // 获取屏幕宽度
                DisplayMetrics metrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = window.getAttributes();
                // Pins the transparent-backed window to the bottom centre at full width and
                // content height.
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.x = 0;
                params.y = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                // 设置状态栏为白色和深色反转
                StatusBarUtils.setLightStatusBar(window, true);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the host's panelB and releases audio focus only while a navigator is still set.
        if (navigator != null) {
            ((MainScreenBinding) navigator.activity.binding).panelB.setVisibility(View.VISIBLE);
            MediaControl.releaseAudioFocus(navigator.activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        navigator = null;
        welcomePending = false;
        // Cancelling the timer keeps a late dismiss off a destroyed view; the stop that follows
        // queues behind any start still waiting on the executor.
        workerHandler.removeCallbacks(autoDismiss);
        // 切到子线程，去执行停止操作
        executor.execute(this::stopRecognition);
    }


    public void buildContent(final AlertDialog.Builder builder) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // 使用View Binding加载布局
        binding = VoiceAssistantDialogBinding.inflate(inflater);
        // 使用根视图作为AlertDialog的内容
        builder.setView(binding.root);

        // Each jump closes the dialog, then asks the navigator for destination 0, 1 or 2.
        binding.jump1.setOnClickListener(v -> {
            dismiss();
            if (navigator != null) {
                navigator.navigate(0);
            }
        });
        binding.jump2.setOnClickListener(v -> {
            dismiss();
            if (navigator != null) {
                navigator.navigate(1);
            }
        });
        binding.jump3.setOnClickListener(v -> {
            dismiss();
            if (navigator != null) {
                navigator.navigate(2);
            }
        });
    }


    // ---------- 语音识别 ----------
    public void startRecognition() {
        // A new RTASR is built only when no session is open, and a non-zero start result clears
        // both flags so the next call retries. Recording starts after the guard on every call.
        if (!recognizing) {
            recognizing = true;

            rtasr = new RTASR(KeyManagerHolder.instance.decrypt("ifly_rtasr_key"));

            // 初始化识别回调
            rtasr.registerCallbacks(new VoiceAssistantCallback(this));

            // 设置识别语种
            rtasr.lang(language);
            AiLogger.logInfo(TAG, "lang = " + language);

            // 启动识别
            int ret = rtasr.start(TAG);
            AiLogger.logDebug(TAG, "mRTASR.start ret:" + ret);
            if (ret == 0) {
                asrRunning = true;
            } else {
                asrRunning = false;
                recognizing = false;
            }
        }

        // 录音
        audioRecorder.start();
    }

    public void stopRecognition() {

        // 打断大模型对话
        if (llm == null) {
            // llm is null when no onResume has built a model yet; otherwise the running chat is
            // stopped and chatActive cleared.
            AiLogger.logError(TAG, "startChat failed, please setLLMConfig before!");
        } else {
            AiLogger.logError(TAG, "stopChat");
            llm.stop();
            chatActive = false;
        }

        TtsManagerHolder.instance.stop(null);
        // Clearing recognizing lets the next startRecognition open a fresh session; recording
        // stops by clearing the recorder's flag.
        recognizing = false;

        // 停止录音
        audioRecorder.recording = false;

        // 关闭讯飞语音识别
        if (rtasr != null) {
            try {
                // A failing stop is logged, and the reference is dropped regardless, so a later
                // start builds a new client.
                rtasr.stop();
            } catch (Exception e) {
                AiLogger.logError(TAG, "stopASR ERROR " + e.getMessage());
            }
            rtasr = null;
        }
    }

    // ---------- 大模型 ----------
    public boolean chatActive = false; // 标志大模型会话是否正在进行
    public int requestId = 0;

    public final StringBuilder transcriptBuilder = new StringBuilder();
    /**
     * One callback instance, registered on every LLM that onResume creates.
     */
    public final VoiceAssistantLlmCallbacks llmCallback = new VoiceAssistantLlmCallbacks(this);
    public LLM llm; // 大模型
}
