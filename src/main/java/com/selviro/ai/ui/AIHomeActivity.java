/*
 * Runs the home screen: it sets up a keyword wake-up engine and routes the feature buttons through
 * a microphone permission request. When the license is already valid, initViews calls finishAuth.
 * finishAuth hands initWakeupEngine to a single-thread executor, which writes the keyword file,
 * sets keywordReady and posts startWakeupRecognition back to the UI thread. onResume also tries to
 * start recognition, and onStop ends the running engine session. writeAudioChunks feeds raw audio
 * to the engine handle in small frames. A device-state listener and an auth listener are
 * registered in initViews and removed in onDestroy, and showVoiceAssistant either opens the voice
 * dialog or restarts its listening cycle.
 */
package com.selviro.ai.ui;


import sheep.IndexSelectionListener;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;
import com.iflytek.aikit.core.LogLvl;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.base.AuthBaseActivity;
import com.selviro.ai.ui.base.AuthCallback;
import fox.MainScreenBinding;
import sheep.DeviceSelectDialogFragment;
import sheep.VoiceAssistantDialog;
import rabbit.TtsSettings;
import rabbit.AudioSourceManager;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.DeviceScanner;
import rabbit.DeviceManagerHolder;
import rabbit.AudioServiceHolder;
import rabbit.ManagerHolder;
import rabbit.TtsManagerHolder;
import rabbit.UserInfoHolder;
import pig.AiLogger;
import pig.AudioRecorder;
import pig.MediaControl;
import pig.StatusBarUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AIHomeActivity extends AuthBaseActivity<MainScreenBinding> {
    /**
     * Kept for the life of the page and reused on each click; onDeviceClick checks isAdded so one
     * instance is never shown twice.
     */
    public final DeviceSelectDialogFragment deviceDialog = new DeviceSelectDialogFragment();
    public final VoiceAssistantDialog voiceDialog = new VoiceAssistantDialog();
    /**
     * Only one worker thread, so engine initialisation requests run one after another, off the UI
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Added to the device scanner's listener list in initViews and removed in onDestroy; the field
     * is final, so the same reference is removed that was added.
     */
    public final AIHomeTaskHelper stateListener = new AIHomeTaskHelper(this);
    /**
     * Added to the auth manager's listener list in initViews and removed in onDestroy.
     */
    public final AIHomeBinder binder = new AIHomeBinder(this);

    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
    }

    /**
     * False until initWakeupEngine has written the keyword file. finishAuth,
     * startWakeupRecognition and onStop all check it before touching the engine.
     */
    public boolean keywordReady = false;
    /**
     * Used as the data-set index for loadData, preProcess and specifyDataSet in
     * startWakeupRecognition. It is raised only after a successful start, so the first session
     * uses index 0, the next 1, and so on.
     */
    public int sessionCount = 0;

    public AudioServiceHolder audioService;
    /**
     * Null until initWakeupEngine builds them under the app files directory.
     */
    public String keywordTxtPath, keywordBinPath;

    public final AudioRecorder audioRecorder = new AudioRecorder();
    /**
     * Set by startWakeupRecognition, and cleared when the start fails or when onStop ends the
     * session.
     */
    public AiHandle aiHandle;
    public final AIHomeWakeupListener wakeupListener = new AIHomeWakeupListener(this);
    public final AiHomeRecordListener recorderListener = new AiHomeRecordListener(this);

    @Override
    public final MainScreenBinding createBinding() {
        // Each required view is looked up in turn, and the first one that is missing stops the
        // chain. The title bar, the scroll view and several text views are only checked for
        // presence and are not passed into the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai, null, false);
        int id = R.id.bt_ct;
        ShapeLinearLayout btCt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
        if (btCt != null) {
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (btFreeTalk != null) {
                id = R.id.bt_mt;
                ShapeLinearLayout btMt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                if (btMt != null) {
                    id = R.id.bt_si;
                    ShapeLinearLayout btSi = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                    if (btSi != null) {
                        id = R.id.bt_vt;
                        ShapeLinearLayout btVt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                        if (btVt != null) {
                            id = R.id.cl_title_bar;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.iv_back;
                                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivBack != null) {
                                    id = R.id.iv_settings;
                                    ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivSettings != null) {
                                        id = R.id.iv_user_avatar;
                                        ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                id);
                                        if (ivUserAvatar != null) {
                                            id = R.id.ll_ai_chat;
                                            ShapeLinearLayout llAiChat = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                    id);
                                            if (llAiChat != null) {
                                                id = R.id.ll_ai_deepseek;
                                                ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                        id);
                                                if (llAiDeepseek != null) {
                                                    id = R.id.ll_ai_draw;
                                                    ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                            id);
                                                    if (llAiDraw != null) {
                                                        id = R.id.ll_device;
                                                        LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                id);
                                                        if (llDevice != null) {
                                                            id = R.id.ll_record_summary;
                                                            ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                    id);
                                                            if (llRecordSummary != null) {
                                                                id = R.id.ll_voice_assistant_tip;
                                                                LinearLayout llVoiceAssistantTip = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                        id);
                                                                if (llVoiceAssistantTip != null) {
                                                                    id = R.id.sv_content;
                                                                    if ((NestedScrollView) ViewBindings.findChildViewById(view,
                                                                            id) != null) {
                                                                        id = R.id.tv_ai_model_warn;
                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                id) != null) {
                                                                            id = R.id.tv_click_tip;
                                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                                    id) != null) {
                                                                                id = R.id.tv_device_name;
                                                                                TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(view,
                                                                                        id);
                                                                                if (tvDeviceName != null) {
                                                                                    id = R.id.tv_title;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                                            id) != null) {
                                                                                        id = R.id.tv_tran;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                                id) != null) {
                                                                                            return new MainScreenBinding((ConstraintLayout) view,
                                                                                                    btCt, btFreeTalk, btMt, btSi,
                                                                                                    btVt, ivBack, ivSettings, ivUserAvatar, llAiChat,
                                                                                                    llAiDeepseek, llAiDraw, llDevice, llRecordSummary,
                                                                                                    llVoiceAssistantTip, tvDeviceName);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id still holds the last ID that was looked up, which is the one that was
        // not found, so the message names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        //是否自动唤醒
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);

        AuthManager authManager = AuthManagerHolder.instance;
        // With a valid license the engine setup starts at once, using a callback that does nothing
        // once setup completes.
        if (authManager.isLicenseValid()) {
            finishAuth(new EmptyCallback());
        }
        if (isAutoWakeUp) {
            // Auto wake-up takes the same permission path, with the same callback type, as a click
            // on rowB.
            requestVoicePermission(new AIHomeAuthListener(this));
        }
        //设备连接状态监听
        DeviceScanner deviceManager = DeviceManagerHolder.instance;
        if (stateListener != null) {
            deviceManager.listeners.add(stateListener);
        }
        //授权监听
        authManager.listeners.add(binder);
    }

    @Override
    public final void finishAuth(AuthCallback callback) {
        // Acquire and release the config lock
        synchronized (ConfigHolder.instance) {
        }
        // The keyword file was already written, so the callback runs immediately on the caller's
        // thread and no new initialisation is queued.
        if (keywordReady) {
            callback.onSuccess();
            return;
        }
        // Otherwise setup runs on the executor, and the callback is invoked from that worker
        // thread when setup finishes.
        executor.execute(() -> initWakeupEngine(callback));
    }

    @Override
    public final void initListeners() {
        // Most buttons differ only in the callback object passed to requestVoicePermission, which
        // comes from the base class. rowF and the back, avatar, settings and device views use
        // plain listeners instead.
        binding.iconA.setOnClickListener(this::onBackClick);
        binding.photo.setOnClickListener(this::onAccountClick);
        binding.panelA.setOnClickListener(this::onDeviceClick);
        binding.rowA.setOnClickListener(v -> requestVoicePermission(new AIHomePermissionCallback(this)));
        binding.rowE.setOnClickListener(v -> requestVoicePermission(new AIHomeChatNavCallback(this)));
        binding.header.setOnClickListener(v -> requestVoicePermission(new AIHomeTranslateGuard(this)));
        binding.rowD.setOnClickListener(v -> requestVoicePermission(new AIHomeNavCallback(this)));
        binding.rowC.setOnClickListener(v -> requestVoicePermission(new AIHomeSimulInterpNavCallback(this)));
        binding.panelC.setOnClickListener(v -> requestVoicePermission(new HomeGrantedListener(this)));
        binding.rowB.setOnClickListener(v -> requestVoicePermission(new AIHomeAuthListener(this)));
        binding.rowF.setOnClickListener(new AIHomeClickListener(this));
        binding.avatar.setOnClickListener(this::onSettingsClick);
        binding.panelB.setOnClickListener(v -> requestVoicePermission(new AIHomeVoiceGrantedAction(this)));
        binding.panelD.setOnClickListener(v -> requestVoicePermission(new AIHomeAuthCallback(this)));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TtsSettings config = ConfigHolder.instance;
        // Visibility comes from configuration flags read once here; photo and panelB are hidden
        // regardless of configuration.
        binding.iconA.setVisibility(config.showHomeBack ? View.VISIBLE : View.GONE);
        audioService = new AudioServiceHolder(this);

        binding.photo.setVisibility(View.GONE);
        binding.panelB.setVisibility(View.GONE);

        // panelD is shown only when the SDK is flagged ready, and rowF only when autoPlay is on.
        binding.panelD.setVisibility(config.sdkReady ? View.VISIBLE : View.GONE);
        binding.rowF.setVisibility(config.autoPlay ? View.VISIBLE : View.GONE);
        binding.rowB.setVisibility(!config.voiceEnabled ? View.GONE : View.VISIBLE);
    }

    // ================= TIP view =================
    public final void postWakeTip() {
        // Safe to call from any thread because the view change is posted to the UI thread;
        // initWakeupEngine calls it from the executor.
        runOnUiThread(this::showWakeTip);
    }

    // ================= RESUME / STOP =================
    @Override
    public final void onResume() {
        super.onResume();

        // The recognition start below returns early until setup has finished. initWakeupEngine
        // posts its own start when done, so either order ends with one start attempt after the
        // keyword file exists.
        postWakeTip();
        MediaControl.pauseMedia(this);

        startWakeupRecognition();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AudioSourceManager.ensureConfig();
        // Marking the recorder not busy lets the next startWakeupRecognition pass its busy check
        // when the page resumes.
        audioRecorder.busy = false;
        // No engine session can have been started before the keyword file was ready, so there is
        // nothing to end.
        if (!keywordReady) return;

        // The session handle is ended and dropped so that a later resume starts a fresh one.
        int ret = AiHelper.getInst().end(aiHandle);
        aiHandle = null;
        AiLogger.logInfo("audioRecordTest", "停止录音");
        AiLogger.logError(tag, "end ret：" + ret);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DeviceScanner deviceManager = DeviceManagerHolder.instance;
        if (stateListener != null) {
            deviceManager.listeners.remove(stateListener);
        }
        AuthManagerHolder.instance.listeners.remove(binder);
        // The voice dialog is shown again while this page lives, so its worker thread ends here.
        voiceDialog.workerHandler.getLooper().quitSafely();
    }

    /**
     * Runs on the executor thread, so view changes go through runOnUiThread. It finishes by
     * posting the recognition start to the UI thread and calling the callback on this thread.
     */
    public final void initWakeupEngine(AuthCallback callback) {
        // The loading dialog and the tip are posted to the UI thread because this method runs on
        // the executor.
        runOnUiThread(this::showLoadingDialog);

        postWakeTip();

        String license = AuthManagerHolder.instance.license;

        // The SDK is initialised with the stored license before the engine listener is registered
        // and any data is loaded.
        ManagerHolder.instance.initSdk(license);

        // Recorder settings are fixed here: 16-bit samples, and a read interval value of 1000.
        audioRecorder.bitDepth = 16;
        audioRecorder.readInterval = 1000;

        String filesDir = String.valueOf(getFilesDir());
        // Work directory is <filesDir>/iflytek/ivw. It holds both keyword files and is also passed
        // to the engine as its log directory.
        String workDir = filesDir + File.separator + "iflytek" + File.separator + "ivw";
        keywordTxtPath = workDir + "/keyword.txt";
        keywordBinPath = workDir + "/keyword.bin";

        // The same engine ID string is used for every loadData, preProcess, specifyDataSet, start
        // and read call in this class.
        AiHelper.getInst().registerListener("e867a88f2", wakeupListener);
        AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, workDir);
        audioRecorder.listener = recorderListener;

        String wakeWords = ConfigHolder.instance.wakeWord;
        boolean success = false;
        try {
            File txtFile = new File(keywordTxtPath);
            // Old files are deleted first, so each setup rewrites the keyword list from the
            // current configuration.
            if (txtFile.exists()) txtFile.delete();

            File binFile = new File(keywordBinPath);
            if (binFile.exists()) binFile.delete();

            // 获取关键词列表
            if (wakeWords.isEmpty()) {
                // A built-in default wake word is used when the configured one is empty.
                wakeWords = "小象小象";
            }

            // The full-width comma is normalised to an ASCII comma so both separators split the
            // list. For example, "A，B,C" becomes "A,B,C" and splits into A, B and C; String.split
            // drops a trailing empty entry.
            wakeWords = wakeWords.replace("，", ",");

            String[] keywords = wakeWords.split(",");

            // 写入需要唤醒的关键词
            if (!txtFile.exists()) txtFile.createNewFile();
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(txtFile), "UTF-8");
            BufferedWriter bw = new BufferedWriter(writer);

            // Each keyword is written as the word followed by ";" on its own line, so "A,B"
            // produces the two lines "A;" and "B;".
            for (String s : keywords) {
                bw.write(s);
                bw.write(";");
                bw.newLine();
            }
            bw.close();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        AiLogger.logDebug(tag, "keyword2File " + success);
        // Set from the write result, so it stays false when writing the file threw.
        keywordReady = success;
        // Recognition starts on the UI thread and the loading dialog is hidden after it. The
        // callback is then invoked here on the executor thread.
        runOnUiThread(this::startWakeupRecognition);

        runOnUiThread(this::hideLoadingDialog);
        callback.onSuccess();
    }

    // ================= Wakeup =================
    public final void startWakeupRecognition() {
        // Any one of these cuts the start short: wake-up disabled in config, no keyword file yet,
        // no microphone permission, or the recorder already in use.
        if (!ConfigHolder.instance.voiceWakeUp
                || !keywordReady
                || !PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)
                || audioRecorder.busy) return;

        AudioSourceManager.requireConfig();

        // Checked after requireConfig; when the SDK is not authorised, no engine data is loaded.
        if (!ManagerHolder.instance.authorized) return;

        AiRequest.Builder load = AiRequest.builder();
        // The text keyword file is loaded, then preprocessed into the binary file, both under the
        // same index, sessionCount.
        load.customText("key_word", keywordTxtPath, sessionCount);
        int ret = AiHelper.getInst().loadData("e867a88f2", load.build());

        if (ret != 0) {
            AiLogger.logDebug(tag, "loadData 失败：" + ret);
        } else {
            AiLogger.logDebug(tag, "loadData 成功: " + ret);
            AiRequest.Builder pre = AiRequest.builder();
            pre.customText("key_word", keywordBinPath, sessionCount);
            ret = AiHelper.getInst().preProcess("e867a88f2", pre.build());
            if (ret != 0) {
                AiLogger.logDebug(tag, "preProcess 失败：" + ret);
            }
            AiLogger.logDebug(tag, "preProcess 成功: " + ret);
        }

        // Selects the keyword data set at the current index for the session that is about to
        // start.
        int[] indexList = new int[1];
        indexList[0] = sessionCount;
        ret = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", indexList);

        AiRequest.Builder start = AiRequest.builder();
        // Engine start parameters, passed as given: a threshold string and grammar loading turned
        // on.
        start.param("wdec_param_nCmThreshold", "0 0:800");
        start.param("gramLoad", true);
        aiHandle = AiHelper.getInst().start("e867a88f2", start.build(), null);

        // A non-zero code means the start failed. The handle is cleared so onStop and the audio
        // path do not use it, and the recorder is not started.
        if (aiHandle.getCode() != 0) {
            AiLogger.logDebug(tag, "start失败：" + aiHandle.getCode());
            aiHandle = null;
            return;
        }

        AiLogger.logDebug(tag, "start success code: " + ret);

        // The index advances and recording begins only after a successful start.
        sessionCount++;
        audioRecorder.start();
        AiLogger.logDebug("audioRecord", "开始录音");
    }

    // ================= AUDIO =================
    public final void writeAudioChunks(byte[] data, AiHandle handle) {
        // Empty buffers and a missing handle are ignored, so nothing reaches the engine before a
        // session exists.
        if (data.length == 0 || handle == null) return;

        // Feed the engine in frames of 320 bytes
        final int FRAME = 320;
        // The loop slices the buffer into 320-byte frames. For 700 bytes it sends 320 (BEGIN), 320
        // (CONTINUE) and 60 (END). A buffer of 320 bytes or fewer is sent as one frame marked
        // BEGIN, because the BEGIN test comes before the END test.
        int pos = 0, idx = 0, len = data.length;

        while (len > 0) {
            int chunk = Math.min(len, FRAME);
            byte[] frame = Arrays.copyOfRange(data, pos, pos + chunk);
            len -= chunk;
            pos += chunk;

            AiRequest.Builder write = AiRequest.builder();
            write.payload(AiAudio.get("wav")
                    .data(frame)
                    .status(idx == 0 ? AiStatus.BEGIN :
                            len == 0 ? AiStatus.END : AiStatus.CONTINUE)
                    .valid());

            // Each frame is written and then read back through the engine. The first non-zero
            // return is logged and the remaining frames are skipped.
            int ret = AiHelper.getInst().write(write.build(), handle);
            if (ret != 0) {
                AiLogger.logError(tag, "write失败：" + ret);
                return;
            }

            ret = AiHelper.getInst().read("e867a88f2", handle);
            if (ret != 0) {
                AiLogger.logError(tag, "read失败：" + ret);
                return;
            }

            idx++;
        }
    }

    // ================= CLICK =================
    public final void onDeviceClick(View v) {
        if (deviceDialog.isAdded()) return;
        // A fresh callback and device list are set on each open, so the dialog always shows the
        // devices connected at click time.
        deviceDialog.callback = new DeviceSelectCallback();
        ArrayList<DeviceInfo> deviceInfoList = DeviceScanner.getConnectedDevices();
        ArrayList<DeviceListItem> deviceListItems = new ArrayList<>();

        for (DeviceInfo info : deviceInfoList) {
            // Each connected-device record is wrapped in a list item for the dialog.
            deviceListItems.add(new DeviceListItem(info));
        }

        deviceDialog.devices = deviceListItems;
        deviceDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onSettingsClick(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public final void onAccountClick(View view) {
        // When there is no connectivity service, no active network, or a network that is not
        // connected, a non-cancelable tip with no cancel button is shown instead of opening an
        // account page.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;

        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if (networkInfo == null || !networkInfo.isConnected()) {
            // Prevents the tip dialog from being added twice on repeated clicks.
            if (tipDialog.isAdded()) return;
            tipDialog.setCancelable(false);
            tipDialog.showCancel = false;
            tipDialog.title = getString(R.string.tip);
            tipDialog.message = getString(R.string.connect_tip);
            tipDialog.show(getSupportFragmentManager(), tag);

            return;
        }

        // A loaded account opens the user info page; otherwise the login page opens.
        if (UserInfoHolder.instance.isLoadedUnderAccount) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public final void showVoiceAssistant(boolean autoWakeWord) {
        // Stops here when the base class reports the connection as blocked.
        if (checkConnectionBlocked()) return;

        if (!voiceDialog.isAdded()) {
            // First open: the dialog gets the wake-word flag and a navigator back to this page,
            // silent audio focus is requested, and any exception from show is logged rather than
            // thrown.
            voiceDialog.welcomePending = autoWakeWord;
            voiceDialog.navigator = new HomeNavigator(this);
            MediaControl.requestSilentFocus(this);
            try {
                voiceDialog.show(getSupportFragmentManager(), tag);
            } catch (Exception e) {
                AiLogger.logError(tag, "show error");
            }
        } else {
            // Interrupt the running session and listen again
            voiceDialog.recognizing = false;
            voiceDialog.audioRecorder.busy = false;
            RTASR asr = voiceDialog.rtasr;
            if (asr != null) {
                try {
                    asr.stop();
                } catch (Exception e) {
                    AiLogger.logError("VoiceAssistantDialogFragment", "stopASR ERROR " + e.getMessage());
                }
                voiceDialog.rtasr = null;
            }
            if (voiceDialog.llm == null) {
                AiLogger.logError("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
            } else {
                AiLogger.logError("VoiceAssistantDialogFragment", "stopChat");
                voiceDialog.llm.stop();
                voiceDialog.chatActive = false;
            }
            TtsManagerHolder.instance.stop((Runnable) null);
            // Each delayed task is removed before it is posted again, so only one is ever pending.
            // The dialog's auto-dismiss restarts at 60 seconds and listening resumes after 500 ms.
            voiceDialog.workerHandler.removeCallbacks(voiceDialog.autoDismiss);
            voiceDialog.workerHandler.postDelayed(voiceDialog.autoDismiss, 60000L);
            voiceDialog.workerHandler.removeCallbacks(voiceDialog.listenRunnable);
            voiceDialog.workerHandler.postDelayed(voiceDialog.listenRunnable, 500L);
        }
    }

    public final void showWakeTip() {
        // The wake tip is shown by hiding panelB and showing panelC.
        binding.panelB.setVisibility(View.GONE);
        binding.panelC.setVisibility(View.VISIBLE);
    }

}
