/*
 * Runs a hold-to-talk translation screen: pressing the talk row starts speech recognition from the
 * source to the target language, and releasing or cancelling the gesture stops it. While
 * recording, the other controls are dimmed and disabled. The chosen language codes are kept in
 * PreferenceStore under vt_lang_in and vt_lang_out, and the playback mode under vt_play_type. The
 * view model's conversation list, volume and TTS error streams drive the list, the level icon and
 * the toasts. initViews and initListeners both use conversationAdapter, so loadData must have
 * created it before either runs.
 */
package com.selviro.ai.ui;

import pig.MainHandler;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter.ChatAdapter;
import app.adapter.LanguageListAdapter;
import fox.ProgressListBinding;
import elephant.AudioConstants;
import elephant.AudioDirection;
import elephant.LanguageRepository;
import rabbit.AudioRouteHolder;
import rabbit.TtsManagerHolder;
import sheep.CommonDialogFragment;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.AppContextHolder;
import pig.ToastHelper;
import pig.StatusBarUtils;
import monkey.VoiceTransViewModel;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.selviro.ai.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.List;

/**
 * 语音翻译页面
 * <p>
 * 按住说话按钮开始语音识别，松开停止；支持切换源语言与目标语言。
 */
public class VoiceTranslationActivity extends BaseActivity<ProgressListBinding> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Stays null until loadData creates it; the list observer and initListeners both dereference
     * it.
     */
    public ChatAdapter conversationAdapter;

    /**
     * Size of the last conversation list shown. A list of a new size makes the view scroll; a list
     * of the same size does not.
     */
    public int lastItemCount;
    public VoiceTransViewModel viewModel;

    /**
     * Defaults only; initViews replaces both codes with the stored preferences, which use the same
     * defaults.
     */
    public String sourceLang = "cn";
    public String targetLang = "en";

    /**
     * True from startVoiceInput until stopVoiceInput. The delayed callback in startVoiceInput
     * reads it to decide whether the level icon should still appear.
     */
    public boolean isRecording;
    /**
     * Reset to Role.A on every start, and its name is passed to the recognizer as the speaker
     * role.
     */
    public Role currentRole = Role.A;

    public final VoiceTranslationBackCallback backPressCallback = new VoiceTranslationBackCallback(this);


    /**
     * Inflates the layout and checks each required child ID in turn. The first one missing leaves
     * the labelled block and throws a NullPointerException naming that resource. Some views, such
     * as the title bar and the title text, are only checked for presence and are not passed to the
     * binding.
     */
    @Override
    public final ProgressListBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        int id;
        // id always holds the last ID checked, so the exception after the block names exactly the
        // view that was not found.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(root, id);
            if (ivChange == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(root, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.iv_play_type;
            ImageView ivPlayType = ViewBindings.findChildViewById(root, id);
            if (ivPlayType == null) {
                break missingId;
            }
            id = R.id.iv_talk;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_voice_level;
            ImageView ivVoiceLevel = ViewBindings.findChildViewById(root, id);
            if (ivVoiceLevel == null) {
                break missingId;
            }
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = ViewBindings.findChildViewById(root, id);
            if (llLanguageIn == null) {
                break missingId;
            }
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = ViewBindings.findChildViewById(root, id);
            if (llLanguageOut == null) {
                break missingId;
            }
            id = R.id.ll_language_select;
            LinearLayout llLanguageSelect = ViewBindings.findChildViewById(root, id);
            if (llLanguageSelect == null) {
                break missingId;
            }
            id = R.id.ll_no_record;
            LinearLayout llNoRecord = ViewBindings.findChildViewById(root, id);
            if (llNoRecord == null) {
                break missingId;
            }
            id = R.id.ll_talk;
            LinearLayout llTalk = ViewBindings.findChildViewById(root, id);
            if (llTalk == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(root, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.rv_conv;
            RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
            if (rvConv == null) {
                break missingId;
            }
            id = R.id.tv_language_in;
            TextView tvLanguageIn = ViewBindings.findChildViewById(root, id);
            if (tvLanguageIn == null) {
                break missingId;
            }
            id = R.id.tv_language_out;
            TextView tvLanguageOut = ViewBindings.findChildViewById(root, id);
            if (tvLanguageOut == null) {
                break missingId;
            }
            id = R.id.tv_talk_tip;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ProgressListBinding((ConstraintLayout) root,
                    ivBack, ivChange, ivClear, ivPlayType, ivVoiceLevel,
                    llLanguageIn, llLanguageOut, llLanguageSelect, llNoRecord,
                    llTalk, pbLoading, rvConv, tvLanguageIn, tvLanguageOut);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Restores the last language pair. On a first launch the pair is cn to en.
        sourceLang = PreferenceStore.getInstance().prefs.getString("vt_lang_in", "cn");
        targetLang = PreferenceStore.getInstance().prefs.getString("vt_lang_out", "en");
        binding.caption.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.footer.setText(LanguageRepository.getLanguageName(this, targetLang));
        // MODE_ONE resets the audio route and shows the first play icon. Any other stored value
        // switches to communication mode with the speakerphone on and puts the TTS player into
        // speaker mode.
        int playType = PreferenceStore.getInstance().prefs.getInt("vt_play_type", AudioConstants.MODE_ONE);
        if (playType == AudioConstants.MODE_ONE) {
            binding.iconD.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            binding.iconD.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioRouteHolder.instance.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            AudioRouteHolder.instance.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }
        viewModel = new ViewModelProvider(this).get(VoiceTransViewModel.class);
        // An empty list shows the placeholder row and hides the list. INVISIBLE rather than GONE
        // keeps the list's layout space.
        viewModel.getResultLiveData().observe(this, conversationItemList -> {
            if (conversationItemList.isEmpty()) {
                binding.rowD.setVisibility(View.VISIBLE);
                binding.list.setVisibility(View.INVISIBLE);
                return;
            }
            binding.rowD.setVisibility(View.INVISIBLE);
            binding.list.setVisibility(View.VISIBLE);
            conversationAdapter.submitList(conversationItemList);
            int currentCount = conversationItemList.size();
            // Scrolls only when the size changes. For example, going from 3 to 4 items scrolls
            // toward position 4, while a second update that still has 4 items leaves the scroll
            // position alone.
            if (lastItemCount != currentCount) {
                lastItemCount = currentCount;
                binding.list.smoothScrollToPosition(currentCount);
            }
        });
        viewModel.getVolumeLiveData().observe(this, volume -> {
            // Maps volume to four icons with 10-unit steps: 45 gives level 0, 55 gives level 1, 65
            // gives level 2, and 70 or more gives level 3.
            if (volume < 50.f) {
                binding.iconE.setImageResource(R.drawable.image_voice_level_0);
            } else if (volume < 60.f) {
                binding.iconE.setImageResource(R.drawable.image_voice_level_1);
            } else if (volume < 70.f) {
                binding.iconE.setImageResource(R.drawable.image_voice_level_2);
            } else {
                binding.iconE.setImageResource(R.drawable.image_voice_level_3);
            }
        });
        viewModel.getTtsLiveData().observe(this, this::showError);
        // Starts loading stored conversation only after all observers are attached.
        viewModel.loadCache();
    }

    @Override
    public final void initListeners() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        binding.iconA.setOnClickListener(this::onBackClick);
        // Returning true for every action makes the row keep the whole gesture. Without that, the
        // row would not receive the matching UP or CANCEL, and recording would never stop.
        binding.rowE.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    System.currentTimeMillis();
                    startVoiceInput();
                    break;
                case MotionEvent.ACTION_UP:
                    System.currentTimeMillis();
                    stopVoiceInput();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // 手势被取消时同样停止录音
                    stopVoiceInput();
                    break;
            }
            return true;
        });
        binding.iconB.setOnClickListener(this::onSwapClick);
        binding.rowA.setOnClickListener(v -> showLanguagePopup(v, AudioDirection.SRC));
        binding.rowB.setOnClickListener(v -> showLanguagePopup(v, AudioDirection.OUT));
        binding.iconC.setOnClickListener(this::onClearClick);
        // Needs the adapter created by loadData, otherwise this assignment fails with a null
        // reference.
        conversationAdapter.listener = new VoiceTranslationHolder(this);
        binding.iconD.setOnClickListener(new VoiceTranslationPlayToggle(this));

    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        conversationAdapter = new ChatAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(conversationAdapter);
        // With no item animator, list updates redraw in place instead of animating changed rows.
        binding.list.setItemAnimator(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the recognizer when the screen leaves the foreground, so a press held while the
        // app goes away does not keep recording.
        viewModel.recorder.stopAsync();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing and undoes the speakerphone routing that initViews may
        // have set.
        TtsManagerHolder.instance.stop(null);
        AudioRouteHolder.instance.resetAudioRoute();
    }

    /**
     * A single dialog instance is reused for every clear request.
     */
    public final CommonDialogFragment deleteDialog = new CommonDialogFragment();

    public final void onClearClick(View v) {
        // A second tap while the dialog is already attached does nothing, so the dialog is never
        // shown twice.
        if (deleteDialog.isAdded()) {
            return;
        }
        deleteDialog.title = getString(R.string.tip);
        deleteDialog.message = getString(R.string.delete_confirm_tip);
        deleteDialog.listener = new VoiceTransClearCallback(this);
        deleteDialog.show(getSupportFragmentManager(), tag);
    }

    public final void onSwapClick(View v) {
        // Swaps the two codes, for example cn/en becomes en/cn, then saves both codes and relabels
        // both sides.
        String newSourceLang = targetLang;
        String newTargetLang = sourceLang;
        sourceLang = newSourceLang;
        targetLang = newTargetLang;
        PreferenceStore.getInstance().putString("vt_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("vt_lang_out", targetLang);
        binding.caption.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.footer.setText(LanguageRepository.getLanguageName(this, targetLang));
    }

    public final void startVoiceInput() {
        // Shows the progress bar for 500 ms and then shows the level icon only if recording is
        // still active. A release within 500 ms has already cleared isRecording, so the icon stays
        // hidden.
        runWithLoading(() -> {
            if (isRecording) {
                binding.iconE.setVisibility(View.VISIBLE);
            }
        });
        binding.rowC.setAlpha(0.35f);
        binding.rowA.setEnabled(false);
        binding.rowB.setEnabled(false);
        binding.iconB.setEnabled(false);
        // The talk row is only dimmed, not disabled: a disabled view does not call its touch
        // listener, so the release would be lost.
        binding.rowE.setAlpha(0.35f);
        binding.iconC.setAlpha(0.35f);
        binding.iconC.setEnabled(false);
        binding.iconA.setAlpha(0.35f);
        binding.iconA.setEnabled(false);
        isRecording = true;
        currentRole = Role.A;
        // Stops any speech still playing before recording, so the recognizer does not hear it.
        TtsManagerHolder.instance.stop(null);
        AiLogger.logDebug(tag, "startASR");
        viewModel.recorder.startRecognition(currentRole.name(), sourceLang, targetLang, true);
    }

    public final void stopVoiceInput() {
        // Undoes every dim and disable from startVoiceInput, then stops the recorder without
        // waiting for it.
        binding.iconE.setVisibility(View.INVISIBLE);
        binding.rowC.setAlpha(1.0f);
        binding.rowA.setEnabled(true);
        binding.rowB.setEnabled(true);
        binding.iconB.setEnabled(true);
        binding.rowE.setAlpha(1.0f);
        binding.iconC.setAlpha(1.0f);
        binding.iconC.setEnabled(true);
        binding.iconA.setAlpha(1.0f);
        binding.iconA.setEnabled(true);
        isRecording = false;
        viewModel.recorder.stopAsync();
    }

    public final void runWithLoading(Runnable r) {
        // Posted to the UI thread because showLoadingFor changes view visibility.
        runOnUiThread(() -> showLoadingFor(500L, r));
    }

    public final void showError(ErrorMsg errorMsg) {
        ToastHelper.show(this, errorMsg.toString());
    }

    public final void showLanguagePopup(View anchor, AudioDirection languageSide) {
        // Builds a new popup and adapter on each call; nothing is kept between openings.
        BubbleLayout popupView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = BubblePopupHelper.create(this, popupView);
        androidx.recyclerview.widget.RecyclerView rvContent = popupView.findViewById(R.id.rv_content);
        androidx.recyclerview.widget.LinearLayoutManager layoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(this);
        LanguageListAdapter adapter = new LanguageListAdapter();
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        List<LanguageListItem> languageItemList = LanguageRepository.getAllLanguages();
        // Marks only the item whose code equals the current code for the chosen side, and clears
        // the flag on every other item.
        String lang = languageSide == AudioDirection.SRC ? sourceLang : targetLang;
        for (LanguageListItem item : languageItemList) {
            if (item.getLang().equals(lang)) {
                item.setIsSelect(true);
            } else {
                item.setIsSelect(false);
            }
        }
        adapter.submitList(languageItemList);
        adapter.listener = languageListItem ->
                onLanguageSelected(popupWindow, languageSide, languageListItem);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        popupView.setArrowDirection(ArrowDirection.TOP);
        // Arrow offset in dp, converted to pixels with rounding. At density 3, the source side
        // gives 12*3+0.5 = 36 px and the target side gives 65*3+0.5 = 195 px.
        float k = 12.f;
        if (languageSide == AudioDirection.OUT) {
            k = 65.f;
        }
        popupView.setArrowPosition((int) (k * getResources().getDisplayMetrics().density + 0.5f));
        // Places the popup's top-left at the anchor's window x, directly below the anchor.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.getHeight());

    }

    public final void onLanguageSelected(PopupWindow popupWindow, AudioDirection languageSide, LanguageListItem languageItem) {
        // Closes the popup first; then only the side that opened it is changed.
        popupWindow.dismiss();

        String selectLang = languageItem.getLang();
        if (languageSide == AudioDirection.SRC) {
            sourceLang = selectLang;
            binding.caption.setText(LanguageRepository.getLanguageName(this, selectLang));
        } else {
            targetLang = selectLang;
            binding.footer.setText(LanguageRepository.getLanguageName(this, selectLang));
        }
        // Saves both codes, although only one changed, so both keys stay in step with the fields.
        PreferenceStore.getInstance().putString("vt_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("vt_lang_out", targetLang);
    }

    /**
     * Shows the progress bar. With delayMs above zero, the bar is hidden after that delay on
     * AppContextHolder's handler and a non-null onFinish runs. With delayMs of zero or less, the
     * bar stays visible and onFinish never runs.
     */
    public final void showLoadingFor(long delayMs, Runnable onFinish) {
        binding.progress.setVisibility(View.VISIBLE);

        if (delayMs > 0) {
            // Each call posts its own hide. If a second call comes 300 ms after a first with the
            // same 500 ms delay, the first hide clears the bar 200 ms before the second delay
            // ends.
            MainHandler.instance.handler.postDelayed(() -> {
                binding.progress.setVisibility(View.GONE);
                if (onFinish != null) {
                    onFinish.run();
                }
            }, delayMs);
        }
    }

}
