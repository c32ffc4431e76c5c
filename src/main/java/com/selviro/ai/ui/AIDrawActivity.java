/*
 * Generates images from text typed or spoken by the user. It builds its binding by hand from
 * activity_ai_draw, shows the conversation through AIDrawAdapter and drives generation through
 * AIDrawViewModel's llmService. Typed or recognized text reaches sendMessage, which starts a run
 * on the image model while holding the model's lock. It then inserts a question row and a
 * placeholder answer row keyed by the run's id. Speech results in state 2 stop listening and send
 * on their own. Cached items load at start, and onStop halts the image model, the listening UI and
 * the recognizer.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.selviro.ai.R;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.base.BaseActivity;

import app.adapter.AIDrawAdapter;
import fox.AnimatedInputBinding;
import sheep.CommonDialogFragment;

import deer.AIDrawModel;
import pig.AppContextHolder;
import pig.AiLogger;
import pig.StatusBarUtils;
import pig.ToastHelper;
import monkey.AIDrawViewModel;

public class AIDrawActivity extends BaseActivity<AnimatedInputBinding> {
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();
    public final CommonDialogFragment tipDialog = new CommonDialogFragment();
    public AIDrawAdapter adapter;
    public AIDrawViewModel viewModel;
    public long lastTime;
    /**
     * Main-looper handler that runs listenRunnable; stopListening removes it from this same
     * handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bound to this activity when it is constructed, so the same Runnable object can later be
     * posted or removed.
     */
    public final Runnable scrollRunnable = this::scrollToBottom;
    @Override
    public final AnimatedInputBinding createBinding() {
        // Inflated unattached and checked view by view, the same way as in the call screen.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_draw, null, false);
        // id always holds the last looked-up view, so the exception after the nest names the first
        // missing one. ll_bottom_bar, tv_ai_model_warn and tv_title are only checked for presence.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewBindings.findChildViewById(view, id);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBack != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivClear != null) {
                        id = R.id.iv_listen;
                        ImageView ivListen = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivListen != null) {
                            id = R.id.iv_send;
                            ImageView ivSend = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivSend != null) {
                                id = R.id.lav_listen;
                                LottieAnimationView lavListen = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                        id);
                                if (lavListen != null) {
                                    id = R.id.ll_bottom_bar;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.ll_listen;
                                        LinearLayout llListen = (LinearLayout) ViewBindings.findChildViewById(view,
                                                id);
                                        if (llListen != null) {
                                            id = R.id.rv_conv;
                                            RecyclerView rvConv = (RecyclerView) ViewBindings.findChildViewById(view,
                                                    id);
                                            if (rvConv != null) {
                                                id = R.id.tv_ai_model_warn;
                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = R.id.tv_time;
                                                    TextView tvTime = (TextView) ViewBindings.findChildViewById(view,
                                                            id);
                                                    if (tvTime != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewBindings.findChildViewById(view, id)
                                                                != null) {
                                                            return new AnimatedInputBinding((ConstraintLayout) view,
                                                                    etInput, ivBack, ivClear, ivListen, ivSend,
                                                                    lavListen, llListen, rvConv, tvTime);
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
        // Reached only when some lookup returned null; the stored id becomes the resource name in
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        adapter = new AIDrawAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(adapter);
        // With no item animator, rows update in place without change animations, for example when
        // a placeholder answer is replaced by its result.
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(AIDrawViewModel.class);
        // Draw-list updates go to AIDrawListObserver. Speech results arrive as ASRData on the chat
        // LiveData and go to onAsrResult.
        viewModel.getDrawLiveData().observe(this, new AIDrawListObserver(this));
        viewModel.getChatLiveData().observe(this, this::onAsrResult);
        // Loads saved drawing history into the model; the observer registered above receives the
        // resulting list.
        viewModel.llmService.loadDrawCache();
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivClear.setOnClickListener(this::showDeleteConfirm);
        binding.lavListen.setOnClickListener(new AIDrawVoiceStopAction(this));
        // Uses the adapter created in loadData, so loadData must have run before this line.
        adapter.host = new AIDrawSaveHandler(this);
        binding.ivListen.setOnClickListener(new AIDrawRecordClickListener(this));
        binding.ivSend.setOnClickListener(new DrawSubmitAction(this));
    }

    /**
     * Timer task for the listening panel, posted on handler and cancelled by stopListening.
     */
    public final DrawTimerRunnable listenRunnable = new DrawTimerRunnable(this);


    /**
     * Resets the record button, hides the listening panel and cancels the pending timer task.
     * removeCallbacks does nothing when nothing is pending, so calling this while not listening
     * only resets the views.
     */
    public final void stopListening() {
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        handler.removeCallbacks(listenRunnable);
    }

    public final void showDeleteConfirm(View v) {
        // Stops a second tap from showing the already shown dialog again.
        if (confirmDialog.isAdded()) {
            return;
        }
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.message = getString(R.string.delete_confirm_tip);
        confirmDialog.listener = new AIDrawClearListener(this);
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops generation, the listening UI and the recognizer every time the screen stops being
        // visible.
        viewModel.llmService.imageModel.stop();
        stopListening();
        viewModel.asrService.stopRecognizer();
    }

    // 滚动到底部
    public final void scrollToBottom() {
        // The index of the last row, so with 3 items the list scrolls to position 2. It is
        // computed before posting, and runOnUiThread lets the method be called off the main
        // thread.
        final int itemCount = adapter.getItemCount() - 1;
        runOnUiThread(() -> binding.rvConv.scrollToPosition(itemCount));
    }

    public final void onAsrResult(ASRData data) {
        // Every result, partial or final, overwrites the input box. Only state 2 ends listening
        // and sends the recognized text.
        binding.etInput.setText(data.getText());
        if (data.getState() == 2) {
            stopListening();
            viewModel.asrService.stopRecognizer();
            sendMessage(data.getText());
        }
    }

    /**
     *  @param text 发送的消息
     */
    public final void sendMessage(String text) {
        // This unlocked check exists to show the user a toast; the same check inside the lock only
        // logs.
        if (viewModel.llmService.generating) {
            AiLogger.logError(tag, "session not finished");
            ToastHelper.show(this, getString(R.string.ai_running_tip));
            return;
        }
        // The prefix "1" marks an answer and "0" a question, matching upsertItem's first argument.
        // For text "cat", hashCode 98262 gives "1", then the current millis, then "98262". A
        // negative hash puts a minus sign inside the id.
        String answerId = "1" + System.currentTimeMillis() + text.hashCode();
        AIDrawModel drawModel = viewModel.llmService;
        // Holding the model's lock makes the checks and the setting of generating one step for any
        // code that locks the same object.
        synchronized (drawModel) {
            if (drawModel.imageModel == null) {
                AiLogger.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
                return;
            }
            if (drawModel.generating) {
                AiLogger.logError("AIDrawModelImplIf", "isChatting");
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so empty input is logged and dropped
            // before a run starts.
            if (TextUtils.isEmpty(text)) {
                AiLogger.logError("AIDrawModelImplIf", "param");
                return;
            }
            AiLogger.logInfo("AIDrawModelImplIf", "\u7528\u6237\u8f93\u5165\uff1a".concat(text));
            drawModel.generating = true;
            // answerId goes to the run so its output can match the placeholder row inserted below.
            // A nonzero result is a failure, and generating is reset so later sends are not
            // blocked.
            int result = drawModel.imageModel.arun(text, answerId);
            if (result != 0) {
                AiLogger.logError("AIDrawModelImplIf", "draw chat failed:\n" + result);
                drawModel.generating = false;
                return;
            }
            drawModel.generating = true;
        }
        // Made after the run has started, so its millis can differ from the answer id's.
        String questionId = "0" + System.currentTimeMillis() + text.hashCode();
        // Rows are added only after a successful start, so a failed or refused send leaves no rows
        // and keeps the text in the input box.
        viewModel.llmService.upsertItem(0, questionId, text, "");
        String placeholder = AppContextHolder.appContext.getString(R.string.generating_content);
        // The placeholder answer uses the same answerId as the run, so the model can later replace
        // it with the generated result.
        viewModel.llmService.upsertItem(1, answerId, placeholder, "");
        binding.etInput.setText("");
    }

    public static final int DEFAULT_VALUE = 0;
}
