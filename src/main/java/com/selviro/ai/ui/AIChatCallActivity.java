/*
 * Runs a voice call with the AI. It builds the view binding by hand from activity_ai_chat_call,
 * then lets a SpeechViewModel's LiveData streams drive the screen. Message lists go to the adapter
 * and scroll to the bottom, a Boolean flag switches the mute button and tip, error values become
 * toasts, and one state closes the screen. initViews starts the call on the view model's engine,
 * guarded by its sessionActive flag. Closing while the state is RUNNING goes through a
 * confirmation dialog; in any other state the activity finishes at once.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.List;

import app.adapter.AIChatMessageAdapter;
import fox.MediaListBinding;
import sheep.CommonDialogFragment;
import deer.AIChatModel;
import elephant.RecordState;
import utils.CallUtil;
import pig.AiLogger;
import pig.MainHandler;
import pig.StatusBarUtils;
import pig.ToastHelper;
import monkey.SpeechViewModel;

public class AIChatCallActivity extends BaseActivity<MediaListBinding> {
    public SpeechViewModel viewModel;
    public AIChatMessageAdapter adapter;
    /**
     * True while the static avatar is the visible picture and false while the Lottie animation is.
     * The subtitle toggle reads it to bring back whichever of the two was showing before the list
     * covered them.
     */
    public boolean isLeft = true;
    /**
     * One dialog instance is reused for every close attempt, so the isAdded check in
     * closeCallActivity can tell whether it is already on screen.
     */
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();

    @Override
    public final MediaListBinding createBinding() {
        // Inflates with no parent and attachToParent false, so the root is returned unattached; on
        // success it is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // Each lookup stores its id before checking it. When a lookup fails, id still names the
        // missing view for the exception below. cl_title_bar, fl_anim, lav_call_loading and
        // tv_title are only checked for presence and are not passed to the binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.fl_anim;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBack != null) {
                    id = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivCallAvatar != null) {
                        id = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                id);
                        if (lavCallAnimation != null) {
                            id = R.id.lav_call_loading;
                            if ((LottieAnimationView) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (rvConv != null) {
                                    id = R.id.tv_call_tip;
                                    TextView tvCallTip = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvCallTip != null) {
                                        id = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvSubtitle != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                id = R.id.view_close;
                                                View viewClose = ViewBindings.findChildViewById(view, id);
                                                if (viewClose != null) {
                                                    id = R.id.view_record_or_mute;
                                                    View viewRecordOrMute = ViewBindings.findChildViewById(view, id);
                                                    if (viewRecordOrMute != null) {
                                                        return new MediaListBinding((ConstraintLayout) view,
                                                                ivBack, ivCallAvatar, lavCallAnimation, rvConv,
                                                                tvCallTip, tvSubtitle, viewClose, viewRecordOrMute);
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
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // The adapter is created here, so loadData must run before any list reaches
        // submitMessages.
        adapter = new AIChatMessageAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(adapter);
        binding.rvConv.setHasFixedSize(false);
    }

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(SpeechViewModel.class);
        viewModel.getStateInfo().observe(this, this::submitMessages);
        viewModel.getStateInfoLiveData().observe(this, info -> {
            // Only the state whose ordinal is 5 closes the screen, and every other state is
            // ignored. Because the test uses the ordinal, reordering the enum's constants changes
            // which state finishes the activity.
            if (info.getState().ordinal() != 5) {
                return;
            }
            finish();
        });
        viewModel.getAsrText().observe(this, this::stateError);
        // The Boolean is the recording flag. While it is true the button is deselected and the tip
        // hidden; while it is false the button is selected and the tip shown.
        viewModel.getPartialTextLiveData().observe(this, recording -> {
            if (recording) {
                binding.viewRecordOrMute.setSelected(false);
                binding.tvCallTip.setVisibility(View.INVISIBLE);
            } else {
                binding.viewRecordOrMute.setSelected(true);
                binding.tvCallTip.setVisibility(View.VISIBLE);
            }
        });
        // 开始 AI 通话
        AIChatModel callModel = viewModel.engine;
        AiLogger.logInfo("AIChatCallModelImpl", "startAICall");
        // If a session is already marked active, the start is logged and skipped. The listener is
        // then registered and the audio service started only while the flag was false.
        if (callModel.sessionActive) {
            AiLogger.logError("AIChatCallModelImpl", "startAICall isAiCall:" + callModel.sessionActive);
            return;
        }
        // The flag is set before registering and starting, so a repeated initViews call during
        // startup hits the guard above.
        callModel.sessionActive = true;
        CallUtil.register(callModel.callListener);
        callModel.startAudioService();
    }

    @Override
    public final void initListeners() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        binding.ivBack.setOnClickListener(this::closeCallActivity);
        binding.ivCallAvatar.setOnClickListener(v -> {
            binding.ivCallAvatar.setVisibility(View.INVISIBLE);
            binding.lavCallAnimation.setVisibility(View.VISIBLE);
            isLeft = false;
        });
        binding.lavCallAnimation.setOnClickListener(v -> {
            binding.lavCallAnimation.setVisibility(View.INVISIBLE);
            binding.ivCallAvatar.setVisibility(View.VISIBLE);
            isLeft = true;
        });
        binding.tvSubtitle.setOnClickListener(v -> {
            if (binding.rvConv.getVisibility() == View.VISIBLE) {
                binding.tvSubtitle.setSelected(false);
                binding.rvConv.setVisibility(View.INVISIBLE);
                binding.ivCallAvatar.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
                binding.lavCallAnimation.setVisibility(isLeft ? View.INVISIBLE : View.VISIBLE);
            } else {
                binding.tvSubtitle.setSelected(true);
                binding.rvConv.setVisibility(View.VISIBLE);
                binding.ivCallAvatar.setVisibility(View.INVISIBLE);
                binding.lavCallAnimation.setVisibility(View.INVISIBLE);
            }
        });
        binding.viewRecordOrMute.setOnClickListener(this::startRecording);
        binding.viewClose.setOnClickListener(this::closeCallActivity);
    }

    public final void startRecording(View v) {
        // The value is null before the first post, and null counts as not recording. A tap then
        // unmutes, while a tap during recording (true) mutes.
        Boolean recording = viewModel.getPartialTextLiveData().getValue();
        if (recording != null && recording) {
            viewModel.engine.audioService.mute();
        } else {
            viewModel.engine.audioService.unmute();
        }
    }

    // 关闭通话界面
    public final void closeCallActivity(View v) {
        // Only the RUNNING state asks for confirmation. A null state, before any value is posted,
        // or any other state finishes immediately.
        final StateInfo stateInfo = viewModel.getStateInfoLiveData().getValue();
        if (stateInfo != null && stateInfo.getState() == RecordState.RUNNING) {
            // Guards against double taps trying to show the same fragment instance a second time.
            if (confirmDialog.isAdded()) {
                return;
            }
            confirmDialog.title = getString(R.string.tip);
            confirmDialog.message = getString(R.string.ai_chatting_tip);
            // The hang-up listener receives this activity, so the dialog's answer can act on the
            // call screen.
            confirmDialog.listener = new AIChatCallHangupListener(this);
            confirmDialog.show(getSupportFragmentManager(), tag);
        } else {
            finish();
        }
    }


    /**
     * 当识别到结果时，提交一个带结果对象（转文字）列表，滚动到最底部
     */
    public final void submitMessages(List messages) {
        // The scroll is posted 100 ms later instead of run now, giving the adapter time to apply
        // the new list before ScrollToBottomTask runs with that same list.
        adapter.submitList(messages);
        MainHandler.instance.handler.postDelayed(new ScrollToBottomTask(this, messages), 100L);
    }

    /**
     * 根据异常状态枚举类，弹出不同提示信息toast
     *
     * @param msg 异常枚举
     */
    public final void stateError(ErrorMsg msg) {
        // The toast text is whatever ErrorMsg's toString returns, so changing that method changes
        // what the user sees.
        ToastHelper.show(this, msg.toString());
    }



    @Override
    public final void onPause() {
        super.onPause();
        // The engine's cache is saved on every pause, so it is written each time the screen leaves
        // the foreground, including before finish.
        viewModel.engine.saveCache();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * A field initializer, so the callback already exists when initListeners registers it with the
     * back-press dispatcher.
     */
    public final AIChatCallBackPressCallback backPressCallback = new AIChatCallBackPressCallback(this);
    public static final int DEFAULT_VALUE = 0;
}
