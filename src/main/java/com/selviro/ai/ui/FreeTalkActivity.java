/*
 * Runs a two-language talk screen. It restores the source and target language codes from
 * preferences and shows their names in the title bar. The user can swap the two codes or pick
 * either one from a bubble popup, and both codes are written back after each change. A
 * FreeTalkViewModel supplies LiveData that drive the chat list, the voice-level image, a talking
 * flag that locks the language controls, and error toasts. Stopping the activity stops recognition
 * and the view model's engine, and destroying it stops TTS.
 */
package com.selviro.ai.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.selviro.ai.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import app.adapter.ChatAdapter;
import app.adapter.LanguageAdapter;
import rabbit.AudioSourceManager;
import rabbit.TtsManagerHolder;
import fox.ImageGridBinding;
import sheep.CommonDialogFragment;
import sheep.LoadingDialogFragment;
import elephant.AudioConstants;
import elephant.AudioDirection;
import elephant.LanguageRepository;
import pig.MainHandler;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.StatusBarUtils;
import pig.ToastHelper;
import monkey.FreeTalkViewModel;

import java.util.ArrayList;
import java.util.List;

public class FreeTalkActivity extends BaseActivity<ImageGridBinding> {
    public static final int START_INDEX = 0;
    /**
     * Kept as one shared instance, so each conversation update posts the same runnable to the main
     * handler.
     */
    public final Runnable scrollRunnable = this::scrollToBottom;
    /**
     * Index of the row last scrolled to. scrollToBottom skips scrolling while it still equals the
     * bottom index. It starts at 0.
     */
    public int lastPosition;
    public FreeTalkViewModel viewModel;
    public ChatAdapter conversationAdapter;
    /** SRC 语言，存于 ft_lang_in */
    public String sourceLang = "cn";
    /** OUT 语言，存于 ft_lang_out */
    public String targetLang = "en";
    /**
     * Stays 0 until talking first starts, then holds the wall-clock time in milliseconds of the
     * latest start.
     */
    public long lastTalkTime = 0;
    /**
     * One dialog instance is reused. showLoading checks isAdded so it is never shown twice at
     * once.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Shared by the back and clear actions. Each one sets the title, message and listener again
     * just before showing it.
     */
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();
    public final FreeTalkBackCallback backCallback = new FreeTalkBackCallback(this);

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        // Keeps the screen awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        conversationAdapter = new ChatAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(conversationAdapter);
        // With no item animator, list updates replace rows without change animations.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    public final ImageGridBinding createBinding() {
        // The layout is inflated without a parent. The root view becomes the binding root, so it
        // must be a ConstraintLayout, as the cast at the return shows.
        View rootView = getLayoutInflater().inflate(R.layout.activity_free_talk, null, false);
        int id;
        // Each lookup sets id before it searches. When the first missing view breaks out of the
        // block, id still names that view, and the code after the block turns it into the
        // exception message.
        missingId: {
            // cl_title_bar and tv_title must be present, but neither is passed to the binding.
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.iv_free_talk;
            ImageView ivFreeTalk = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeTalk == null) {
                break missingId;
            }
            id = R.id.iv_voice_level;
            ImageView ivVoiceLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceLevel == null) {
                break missingId;
            }
            id = R.id.lav_free_talk;
            LottieAnimationView lavFreeTalk = ViewBindings.findChildViewById(rootView, id);
            if (lavFreeTalk == null) {
                break missingId;
            }
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = ViewBindings.findChildViewById(rootView, id);
            if (llLanguageIn == null) {
                break missingId;
            }
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = ViewBindings.findChildViewById(rootView, id);
            if (llLanguageOut == null) {
                break missingId;
            }
            id = R.id.ll_language_select;
            LinearLayout llLanguageSelect = ViewBindings.findChildViewById(rootView, id);
            if (llLanguageSelect == null) {
                break missingId;
            }
            id = R.id.ll_talk;
            LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
            if (llTalk == null) {
                break missingId;
            }
            id = R.id.rv_conv;
            RecyclerView rvConv = ViewBindings.findChildViewById(rootView, id);
            if (rvConv == null) {
                break missingId;
            }
            id = R.id.tv_language_in;
            TextView tvLanguageIn = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageIn == null) {
                break missingId;
            }
            id = R.id.tv_language_out;
            TextView tvLanguageOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageOut == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ImageGridBinding((ConstraintLayout) rootView, ivBack, ivChange, ivClear, ivFreeTalk,
                    ivVoiceLevel, lavFreeTalk, llLanguageIn, llLanguageOut, llLanguageSelect, rvConv,
                    tvLanguageIn, tvLanguageOut);
        }
        // Example: if iv_clear is absent, id is R.id.iv_clear, and its full resource name is added
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initListeners() {
        // Registered with this activity as the lifecycle owner, so the callback only receives back
        // presses while the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivFreeTalk.setOnClickListener(new FreeTalkToggleAction(this));
        binding.ivChange.setOnClickListener(this::onSwapClick);
        // Both language rows open the same popup. The direction passed in decides whether a choice
        // changes sourceLang or targetLang.
        binding.llLanguageIn.setOnClickListener(v -> showLanguagePopup(v, AudioDirection.SRC));
        binding.llLanguageOut.setOnClickListener(v -> showLanguagePopup(v, AudioDirection.OUT));
        binding.ivClear.setOnClickListener(this::onClearClick);

        // Needs conversationAdapter, which is created in loadData, so loadData must already have
        // run.
        conversationAdapter.listener = new FreeTalkItemListener(this);
    }

    @Override
    public final void initViews() {
        // The defaults "cn" and "en" match the field initialisers, so a first launch shows cn to
        // en.
        sourceLang = PreferenceStore.getInstance().prefs.getString("ft_lang_in", "cn");
        targetLang = PreferenceStore.getInstance().prefs.getString("ft_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, targetLang));

        // The view model is scoped to this activity, so it is kept across configuration changes.
        viewModel = new ViewModelProvider(this).get(FreeTalkViewModel.class);
        viewModel.getChatLiveData().observe(this, this::onConversationChanged);
        // Maps the emitted level to one of four images. Example: 49 gives level_0, 55 gives
        // level_1, 65 gives level_2, and anything from 70 up gives level_3.
        viewModel.getDurationLiveData().observe(this, level -> {
            if (level < 50) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
            } else if (level < 60) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
            } else if (level < 70) {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
            } else {
                binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
            }
        });
        viewModel.getStopLiveData().observe(this, this::onTalkingChanged);
        // Every value from this LiveData is handled as an ErrorMsg and shown as a toast.
        viewModel.getIsPlayingLiveData().observe(this, this::onError);

        // Called only after all the observers are attached.
        viewModel.loadCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AiLogger.logDebug(tag, "stopASR");
        AudioSourceManager.ensureConfig();
        // Stops recognition first and then the engine as a whole, each time the activity leaves
        // the foreground.
        viewModel.engine.stopRecognition();
        viewModel.engine.stop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TtsManagerHolder.instance.stop(null);
    }

    public final void onSwapClick(View v) {
        // Swaps the two codes through a temporary variable, then stores both keys and refreshes
        // both labels. Example: cn/en becomes en/cn.
        String tmp = sourceLang;
        sourceLang = targetLang;
        targetLang = tmp;
        PreferenceStore.getInstance().putString("ft_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("ft_lang_out", targetLang);
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, targetLang));
    }

    public final void onBackClick(View v) {
        // While the recorder is recording, a confirm dialog with FreeTalkExitCallback appears
        // instead of closing. The isAdded check stops a second show while it is already up.
        if (viewModel.engine.recorder.recording) {
            if (confirmDialog.isAdded()) return;
            confirmDialog.title = getString(R.string.tip);
            confirmDialog.message = getString(R.string.record_tip);
            confirmDialog.listener = new FreeTalkExitCallback(this);
            confirmDialog.show(getSupportFragmentManager(), tag);
        } else {
            finish();
        }
    }

    public final void onClearClick(View v) {
        if (confirmDialog.isAdded()) return;
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.message = getString(R.string.delete_confirm_tip);
        // Uses the same confirmDialog instance as the back action, so it gets a new message and a
        // FreeTalkClearCallback.
        confirmDialog.listener = new FreeTalkClearCallback(this);
        confirmDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onConversationChanged(List messages) {
        conversationAdapter.submitList(messages);
        // The scroll is posted to the main handler 100 ms later rather than run at once.
        MainHandler.instance.handler.postDelayed(scrollRunnable, 100L);
    }

    public final void onTalkingChanged(Boolean isTalking) {
        // Any change of the talking state closes the loading dialog, whichever way it changes.
        dismissLoading();
        if (isTalking) {
            binding.lavFreeTalk.setVisibility(View.VISIBLE);
            binding.ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_pressed);
            // While talking, the language selectors, the swap button and the clear button are
            // disabled, and the selector row and clear button are dimmed to 35% alpha. The else
            // branch restores all of them.
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            binding.ivClear.setAlpha(0.35f);
            binding.ivClear.setEnabled(false);
            lastTalkTime = System.currentTimeMillis();
        } else {
            binding.lavFreeTalk.setVisibility(View.GONE);
            binding.ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_normal);
            binding.llLanguageSelect.setAlpha(1);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            binding.ivClear.setAlpha(1);
            binding.ivClear.setEnabled(true);
            if (lastTalkTime != 0) {
                System.currentTimeMillis();
            }
        }
    }

    public final void onError(ErrorMsg errorMsg) {
        ToastHelper.show(this, errorMsg.toString());
    }

    public final void showLoading() {
        // isAdded is checked on the calling thread, before the show is posted to the UI thread.
        if (loadingDialog.isAdded()) return;
        // The loading dialog is given a 10 × 1000 = 10 000 ms timeout.
        loadingDialog.timeoutMillis = 10 * 1000L;
        runOnUiThread(() -> loadingDialog.showNow(getSupportFragmentManager(), tag));
    }

    public final void dismissLoading() {
        runOnUiThread(() -> {
            try {
                // Any exception thrown by dismiss is logged under this activity's tag instead of
                // being passed on.
                loadingDialog.dismiss();
            } catch (Exception e) {
                AiLogger.logError(tag, e.getMessage());
            }
        });
    }

    public final void scrollToBottom() {
        runOnUiThread(() -> {
            // Returns early when binding is null, because this can run from a delayed post.
            if (binding == null) return;
            // Example: 5 items give bottom 4, and nothing scrolls if lastPosition is already 4. An
            // empty list gives -1, which differs from the initial 0, so -1 is stored and passed to
            // scrollToPosition.
            int bottom = conversationAdapter.getItemCount() - 1;
            if (lastPosition != bottom) {
                lastPosition = bottom;
                binding.rvConv.scrollToPosition(bottom);
            }
        });
    }

    /**
     * 显示语言选择泡泡，side=SRC 改源语言，side=OUT 改目标语言。
     * 选择后对应切换语言并持久化。
     */
    public final void showLanguagePopup(View anchor, AudioDirection side) {
        // A fresh bubble, popup and adapter are built on each open. No popup is kept between
        // calls.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = BubblePopupHelper.create(this, bubbleLayout);
        RecyclerView rvContent = bubbleLayout.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter languageAdapter = new LanguageAdapter();
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(languageAdapter);

        // 按模式取对应语言列表
        ArrayList<LanguageListItem> list = LanguageRepository.allLanguages;
        if (AudioConstants.MODE_TWO == 0) {
            list = LanguageRepository.allLanguages;
        } else if (AudioConstants.MODE_THREE == 0) {
            list = LanguageRepository.allLanguages;
        } else {
            list = LanguageRepository.allLanguages;
        }
        // Picks the code for the side that was tapped. The loop below uses it to mark exactly the
        // matching items as selected.
        String current = side == AudioDirection.SRC ? sourceLang : targetLang;
        // The items belong to LanguageRepository lists, so the selected flag is reset on every open to
        // match this side's current code.
        for (LanguageListItem x : list) {
            x.setIsSelect(x.getLang().equals(current));
        }
        languageAdapter.submitList(list);
        // The listener captures this popup and this side, so a choice updates only the side that
        // opened it.
        languageAdapter.listener = item -> onLanguageSelected(popupWindow, side, item);

        // 以 anchor 的窗口坐标定位，弹出在其正下方
        int[] windowPos = new int[2];
        // Uses window coordinates, which match what showAtLocation with NO_GRAVITY expects for its
        // x and y.
        anchor.getLocationInWindow(windowPos);
        bubbleLayout.setArrowDirection(ArrowDirection.TOP);

        int arrowPos;
        if (side == AudioDirection.OUT) {
            // Converts dp to pixels, with +0.5 to round to the nearest pixel. Example: at density
            // 2.0, 65 dp gives 130.5, stored as 130, and 12 dp gives 24.5, stored as 24.
            arrowPos = (int) (65 * getResources().getDisplayMetrics().density + 0.5f);
        } else {
            arrowPos = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        }

        bubbleLayout.setArrowPosition(arrowPos);

        // Puts the popup's top-left corner at the anchor's left edge, just under its bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, windowPos[0], windowPos[1] + anchor.getHeight());
    }

    public final void onLanguageSelected(PopupWindow popupWindow, AudioDirection side, LanguageListItem item) {
        // The popup is dismissed before any state changes.
        popupWindow.dismiss();
        String lang = item.getLang();
        if (side == AudioDirection.SRC) {
            sourceLang = lang;
            binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, lang));
        } else {
            targetLang = lang;
            binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, lang));
        }
        // Both keys are written after every choice, even though only one side changed.
        PreferenceStore.getInstance().putString("ft_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("ft_lang_out", targetLang);
    }

}
