/*
 * Chat screen that shows the conversation and takes typed or recognised speech input. It sends
 * that input to the language model held by the view model's ChatHistory. createBinding resolves
 * the layout's views, loadData builds the adapter, initViews applies the saved playback route and
 * subscribes to the view model's LiveData, and initListeners wires the buttons. initListeners uses
 * the adapter, so loadData must run first. A recognition result fills the input box, and one with
 * state 2 stops recognition and sends the text. History is loaded on resume and saved on stop; on
 * destroy TTS is stopped and the audio route reset.
 */
package com.selviro.ai.ui;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.List;

import app.adapter.AiChatAdapter;
import elephant.AudioConstants;
import fox.EditorBinding;
import sheep.CommonDialogFragment;

import rabbit.AudioRouteHolder;
import rabbit.AudioSourceManager;
import rabbit.ConfigHolder;
import rabbit.TtsManagerHolder;
import deer.ChatHistory;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.StatusBarUtils;
import pig.ToastHelper;
import monkey.AIChatViewModel;
import monkey.AsrResultCallback;

/**
 * AI 聊天
 */
public class AIChatActivity extends BaseActivity<EditorBinding> {

    /**
     * Created in loadData; the observers and listeners dereference it, so they depend on it being
     * set first.
     */
    public AiChatAdapter adapter;

    /**
     * Set in initViews; ViewModelProvider scopes it to this activity, so it survives configuration
     * changes and keeps the history and recognizer.
     */
    public AIChatViewModel viewModel;

    /**
     * One instance is reused for every clear request; onClearClick guards against showing it while
     * already added.
     */
    public final CommonDialogFragment deleteDialog = new CommonDialogFragment();//删除确认对话框

    public final CommonDialogFragment secondDialog = new CommonDialogFragment();

    public final CommonDialogFragment dialogHolder = new CommonDialogFragment();
    /**
     * Main-looper handler used for the delayed scroll and for cancelling playStateUpdater.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable scrollTask = this::scrollToBottom;
    public static final int INITIAL_STATE = 0;
    public long lastUpdateTime = 0;
    /**
     * resetAsrUi removes any pending post of this runnable from mainHandler.
     */
    public final AIChatTimerTask playStateUpdater = new AIChatTimerTask(this);

    public final void scrollToBottom() {
        // On the main thread runOnUiThread runs at once, as it does for posts from mainHandler;
        // the scroll is skipped when binding is null.
        runOnUiThread(() -> {
            if (binding != null) {
                binding.conversationList.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    public final void sendMessage(String text) {
        // Only one generation at a time: while generating is set, the text stays in the input and
        // a toast is shown.
        if (viewModel.history.generating) {
            AiLogger.logError(tag, "session not finished");
            ToastHelper.show(this, getString(R.string.ai_running_tip));
            return;
        }
        // The id is "1" + epoch millis + the text's hash. With millis 5000 and hash 3329 it is
        // "150003329"; a negative hash puts a minus sign in the middle.
        String requestId = String.valueOf(1) + System.currentTimeMillis() + text.hashCode();
        ChatHistory chatModel = viewModel.history;
        // generating is set and the model is called while holding the history's monitor. A
        // non-zero result resets generating and returns, leaving the input text in place and
        // adding no message.
        synchronized (chatModel) {
            chatModel.generating = true;
            ConfigHolder.instance.location.getAddressStr();
            int result = chatModel.llm.arun(text, requestId);
            if (result != 0) {
                AiLogger.logError("AIChatModelImplIf", "chat failed: " + result);
                chatModel.generating = false;
                return;
            }
        }
        // The prefix "0" instead of "1" means the sid never equals the request id; with the same
        // numbers it becomes "050003329".
        String sid = String.valueOf(0) + System.currentTimeMillis() + text.hashCode();
        // The user's message is appended only after the model accepted the request; then the input
        // is cleared and the voice UI closed.
        viewModel.history.appendMessage(sid, 0, text);
        binding.input.setText("");
        resetAsrUi();
    }

    @Override
    public final EditorBinding createBinding() {
        // Inflated without a parent; the root is later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat, null, false);
        // id always holds the last view looked up, so a null lookup makes the exception below name
        // that view. Several views are only checked for presence and are not stored in the
        // binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.et_input;
            ShapeEditText input = (ShapeEditText) ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = R.id.iv_back;
                ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, id);
                if (backButton != null) {
                    id = R.id.iv_chat_call;
                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.iv_clear;
                        ImageView clearButton = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (clearButton != null) {
                            id = R.id.iv_listen;
                            ImageView listenButton = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (listenButton != null) {
                                id = R.id.iv_play_type;
                                ImageView playTypeButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (playTypeButton != null) {
                                    id = R.id.iv_send;
                                    ImageView sendButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (sendButton != null) {
                                        id = R.id.lav_listen;
                                        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                id);
                                        if (animation != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, id)
                                                    != null) {
                                                id = R.id.ll_chat_call;
                                                LinearLayout chatCallLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        id);
                                                if (chatCallLayout != null) {
                                                    id = R.id.ll_listen;
                                                    LinearLayout listenLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            id);
                                                    if (listenLayout != null) {
                                                        id = R.id.ll_tool_bar;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                id) != null) {
                                                            id = R.id.rv_conv;
                                                            RecyclerView conversationList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                    id);
                                                            if (conversationList != null) {
                                                                id = R.id.tv_ai_model_warn;
                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                        id) != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view,
                                                                            id);
                                                                    if (timeText != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                id) != null) {
                                                                            return new EditorBinding((ConstraintLayout) view,
                                                                                    input, backButton, clearButton, listenButton,
                                                                                    playTypeButton, sendButton, animation,
                                                                                    chatCallLayout, listenLayout, conversationList,
                                                                                    timeText);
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
        // Reached only when a lookup failed, with id set to that missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        adapter = new AiChatAdapter();
        binding.conversationList.setLayoutManager(new LinearLayoutManager(this));
        binding.conversationList.setAdapter(adapter);
        // A fixed size lets RecyclerView skip relaying itself out when items change. With no item
        // animator, notifyItemChanged from play-state updates redraws without the default change
        // animation.
        binding.conversationList.setHasFixedSize(true);
        binding.conversationList.setItemAnimator(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback stops with no completion callback, and the route reset undoes the speakerphone
        // mode that initViews may have set.
        TtsManagerHolder.instance.stop((Runnable) null);
        AudioRouteHolder.instance.resetAudioRoute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on each resume, paired with the save in onStop.
        viewModel.history.loadHistory();
    }

    @Override
    public final void onStop() {
        super.onStop();
        viewModel.history.saveHistory();
        resetAsrUi();
        // Recognition is stopped once the screen is no longer visible, after its UI is reset.
        viewModel.recognizer.stopRecognizer();
    }

    public final void resetAsrUi() {
        AiLogger.logDebug(tag, "stopASRUI--->关闭语音识别UI");
        binding.input.setEnabled(true);
        binding.listenButton.setSelected(false);
        binding.listenLayout.setVisibility(View.GONE);
        // Cancels a queued playStateUpdater run; nothing happens if none is queued, so this method
        // can be called repeatedly.
        mainHandler.removeCallbacks(playStateUpdater);
    }

    @Override
    public final void initViews() {
        PreferenceStore spUtils = PreferenceStore.getInstance();
        int modeTwo = AudioConstants.MODE_TWO;
        // A missing preference counts as MODE_TWO, giving the ai_ic_play_bt icon and the default
        // route. Any other value switches to speaker: communication mode, speakerphone on, and the
        // TTS player flagged for speaker.
        if (spUtils.prefs.getInt("ai_chat_play_type", modeTwo) == modeTwo) {
            binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceManager routeManager = AudioRouteHolder.instance;
            routeManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            routeManager.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }
        viewModel = new ViewModelProvider(this).get(AIChatViewModel.class);
        // Observe the chat message list
        viewModel.getSpeechResult().observe(this, chatMessage -> {
            adapter.submitList(chatMessage);
            // Scroll to the bottom after new messages are received at the bottom
            mainHandler.postDelayed(scrollTask, 100);
        });
        viewModel.getDemoUrl().observe(this, this::startPlayTts);
        // Observe TTS change
        if (viewModel.statusLiveData == null) {
            viewModel.statusLiveData = new MutableLiveData<>();
        }
        viewModel.statusLiveData.observe(this, (Observer<AIChatListItem>) this::updateItemPlayState);
        // Observe asr result
        if (viewModel.errorLiveData == null) {
            viewModel.errorLiveData = new MutableLiveData<>();
            // The recognizer listener is installed only when errorLiveData is first created, so it
            // is set once per view model.
            viewModel.recognizer.listener = new AsrResultCallback(viewModel);
        }
        // Each recognition update goes to onAsrResult.
        viewModel.errorLiveData.observe(this, (Observer<ASRData>) this::onAsrResult);
    }

    public final void startPlayTts(String content) {
        // Does nothing unless autoBroadcast is on; otherwise recognition and its UI are closed
        // before playback starts.
        if (ConfigHolder.instance.autoBroadcast) {
            AiLogger.logDebug(tag, "startPlayTTS--->开始语音播报" + content);
            resetAsrUi();
            viewModel.recognizer.stopRecognizer();
            viewModel.play(content);
        }
    }

    public final void updateItemPlayState(AIChatListItem item) {
        String sid;
        if (item == null) {
            sid = null;
        } else {
            sid = item.getSid();
        }
        // A null item or an empty sid refreshes nothing.
        if (!TextUtils.isEmpty(sid)) {
            List currentList = adapter.getCurrentList();
            if (currentList != null && !currentList.isEmpty()) {
                Integer position = (Integer) adapter.sidPositions.get(sid);
                // The sid map is tried first, and a missing or out-of-range entry falls back to a
                // list scan. Example: size 5, map gives 7, sid at index 3, so the scan sets 3 and
                // item 3 is refreshed. If the scan also misses, the stale 7 fails the check below
                // and nothing is refreshed.
                if (position == null || position.intValue() < 0 || position.intValue() >= currentList.size()) {
                    AiLogger.logDebug("fox",
                            "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                    for (int i = 0; i < currentList.size(); i++) {
                        if (TextUtils.equals(((AIChatListItem) currentList.get(i)).getSid(), sid)) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != null && position.intValue() >= 0 && position.intValue() < currentList.size()) {
                    adapter.notifyItemChanged(position.intValue());
                }
            }
        }
    }

    @Override
    public final void initListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.clearButton.setOnClickListener(this::onClearClick);
        binding.sendButton.setOnClickListener(new AIChatSendAction(this));
        binding.listenButton.setOnClickListener(new AIChatVoiceAction(this));
        binding.animation.setOnClickListener(new AIChatClickListener(this));
        // The adapter must already exist here, so loadData has to have run before this method.
        adapter.host = new AIChatPlayListener(this);

        // 扬声器和蓝牙设备切换
        binding.playTypeButton.setOnClickListener(new AIChatPlayToggle(this));

        //语音通话
        binding.chatCallLayout.setOnClickListener(new NotificationPermissionAction(this));
    }

    public void onBackClick(View view) {
        finish();
    }


    public final void onClearClick(View view) {
        // Delete prompt dialog box
        if (deleteDialog.isAdded()) return;
        deleteDialog.title = getString(R.string.tip);
        deleteDialog.message = getString(R.string.delete_confirm_tip);
        deleteDialog.listener = new AIChatClearCallback(this);
        deleteDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onAsrResult(ASRData data) {
        // Every result replaces the input text; only state 2 closes recognition and sends the text
        // as a message.
        binding.input.setText(data.getText());
        if (data.getState() == 2) {
            resetAsrUi();
            viewModel.recognizer.stopRecognizer();
            // sendMessage may still refuse while a generation is running, leaving the recognised
            // text in the input.
            sendMessage(data.getText());
        }
    }
}
