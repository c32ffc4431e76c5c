/*
 * Voice assistant dialog that records audio and streams it to a real-time RTASR session configured
 * from the "cn" language entry, with results handled by FragmentRecognitionCallback.
 * postStartRecognition and onDestroyView queue start and stop on a single-thread executor, so
 * these run in order. onResume starts recognition and arms dismissTask on a worker HandlerThread.
 * The callback re-arms the timer on each final result and may send one chat request per session,
 * tracked by chatRequested. onDestroyView cancels the timer and queues stopRecognition.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import fox.VoiceAssistantDialogBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import elephant.LanguageRepository;
import pig.AudioRecorder;
import pig.AiLogger;
import pig.StatusBarUtils;
import rabbit.KeyManagerHolder;
import rabbit.TtsManagerHolder;

public class VoiceAssistantFragment extends DialogFragment {
    // 自动关闭延迟
    static final long DISMISS_DELAY = 60_000;
    static final String TAG = "VoiceAssistantDialogFragment";

    // 录音工具
    public final AudioRecorder audioRecorder;

    // 语音识别
    public RTASR rtasr;
    /**
     * asrStarting stops a second session from being built; FragmentRecognitionCallback clears both
     * flags on errors and on result status 3.
     */
    public volatile boolean asrStarting = false;
    public volatile boolean asrRunning = false;

    // 线程工具
    public final Handler workerHandler;
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    /**
     * A single worker thread, so queued starts and stops never overlap and run in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    public VoiceAssistantFragment() {
        Runnable showWelcome = this::showWelcome;


        // 初始化
        audioRecorder = new AudioRecorder();
        // 设置录音回调
        audioRecorder.listener = new FragmentAudioListener(this);

        // Started before getLooper, which returns null for a thread that has not started.
        HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public void postStartRecognition() {
        executor.execute(this::startRecognition);
    }

    public void showWelcome() {
        // 播放欢迎语，并启动讯飞识别流程
        TtsManagerHolder.instance.enqueue(TAG, getString(R.string.ivw_welcome_word), "cn");

        // Does not queue another start while a session is running; the welcome phrase is queued
        // regardless.
        if (!asrRunning) {
            postStartRecognition();
        }
    }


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
     * isAdded is checked because the task may run after the fragment has been removed. State loss
     * is allowed because it may also run after the app went to the background.
     */
    public final Runnable dismissTask = () -> {
        if (isAdded()) dismissAllowingStateLoss();
    };

    @Override
    public void onResume() {
        super.onResume();

        // 启动语音识别
        postStartRecognition();

        // 用户停留1分钟无操作，自动关闭
        workerHandler.removeCallbacks(dismissTask);
        // Reposting after removal leaves one pending dismissTask; 60_000 matches DISMISS_DELAY,
        // which the callback uses to re-arm it.
        workerHandler.postDelayed(dismissTask, 60_000);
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending close before the view goes away, then queues stopRecognition behind
        // any start still waiting on the executor.
        workerHandler.removeCallbacks(dismissTask);
        executor.execute(this::stopRecognition);
    }

    /**
     * Public so FragmentRecognitionCallback can write recognised text into contentTip; set in
     * buildContent.
     */
    public VoiceAssistantDialogBinding binding;

    public void buildContent(final AlertDialog.Builder builder) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // 使用View Binding加载布局
        binding = VoiceAssistantDialogBinding.inflate(inflater);
        // 使用根视图作为AlertDialog的内容
        builder.setView(binding.root);

        // All three jump buttons only close the dialog.
        binding.jump1.setOnClickListener(v -> dismiss());
        binding.jump2.setOnClickListener(v -> dismiss());
        binding.jump3.setOnClickListener(v -> dismiss());
    }


    // ---------- 语音识别 ----------
    public void startRecognition() {
        // Only one session is built while asrStarting holds; recording starts after the guard on
        // every call, even when no session opens.
        if (!asrStarting) {
            asrStarting = true;

            rtasr = new RTASR(KeyManagerHolder.instance.decrypt("ifly_rtasr_key"));

            // 初始化识别回调
            rtasr.registerCallbacks(new FragmentRecognitionCallback(this));

            // Without a "cn" entry in the repository no session starts and asrRunning is left
            // unchanged, but recording still begins.
            LanguageListItem languageListItem = LanguageRepository.findLanguage("cn", LanguageRepository.getAllLanguages());

            if (languageListItem != null) {
                // 设置识别语种
                rtasr.lang(languageListItem.getLanguage());
                // Accent and domain are taken from the same language entry as the recognition
                // language.
                rtasr.OstAccent(languageListItem.getAccent());
                rtasr.OstDomain(languageListItem.getDomain());
                rtasr.OstDwa("wpgs");
                AiLogger.logInfo(TAG, "lang = cn");

                // 启动识别
                int ret = rtasr.start(TAG);
                AiLogger.logDebug(TAG, "mRTASR.start ret:" + ret);
                // Only a zero start result marks the session running; a non-zero result clears
                // asrRunning while asrStarting stays set.
                if (ret == 0) {
                    asrRunning = true;
                } else {
                    asrRunning = false;
                }
            }
        }

        // 录音
        audioRecorder.start();
    }

    public void stopRecognition() {
        // chatRequested is set by FragmentRecognitionCallback before its single chat request;
        // clearing it here lets the next session send its own.
        chatRequested = false;

        TtsManagerHolder.instance.stop(null);

        // 停止录音
        audioRecorder.recording = false;

        // 关闭讯飞语音识别
        if (rtasr != null) {
            try {
                // A failing stop is only logged; the reference is dropped either way, so the next
                // start builds a new client.
                rtasr.stop();
            } catch (Exception e) {
                AiLogger.logError(TAG, "stopASR ERROR " + e.getMessage());
            }
            rtasr = null;
        }
    }

    // ---------- 大模型 ----------
    public boolean chatRequested = false; // 标志大模型会话是否正在进行

}
