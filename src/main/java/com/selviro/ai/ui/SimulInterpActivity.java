/*
 * Drives a live translation screen: it restores the saved language pair, the speaker setting and
 * the accumulated record time, then binds a view model whose LiveData streams feed the transcript
 * list, error toasts and the elapsed-time label. Button presses are routed to listener objects.
 * While the view model's recorder session reports recording, language changes are refused and back
 * asks for confirmation. showRecordingState and showIdleState switch the controls between those
 * two modes from any thread. onStop stops recognition, onDestroy stops speech output, and
 * createBinding binds the layout by hand and fails fast if any expected view is absent.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.selviro.ai.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.base.AuthBaseActivity;
import app.adapter.SimulInterpAdapter;
import fox.LottieListBinding;
import monkey.SimulInterpViewModel;
import elephant.AudioDirection;
import elephant.LanguageRepository;
import pig.PreferenceStore;
import pig.ToastHelper;
import pig.DateUtils;
import pig.StatusBarUtils;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.ManagerHolder;
import rabbit.TtsManagerHolder;
import rabbit.AudioSourceManager;
import sheep.LanguageSheetFragment;

/**
 * 实时翻译 Activity
 */
public class SimulInterpActivity extends AuthBaseActivity<LottieListBinding> {

    public static final int STATE_IDLE      = 0;

    /**
     * Default codes match the preference defaults used in initViews and are overwritten there;
     * from then on they are kept equal to the si_lang_in and si_lang_out preferences on every
     * change.
     */
    public String  sourceLang = "cn";
    public String  targetLang = "en";
    /**
     * Mirrors the auto-broadcast config, picks the speaker icon, and is copied into the view
     * model's recording field at start-up.
     */
    public boolean speakerEnabled;
    public long    lastClickTime;
    public long    startTime;

    public SimulInterpViewModel  viewModel;
    public SimulInterpAdapter    adapter;

    /**
     * Registered in initListeners with this activity as lifecycle owner, so the dispatcher drops
     * it when the activity is destroyed.
     */
    public final SimulInterpBackCallback backPressCallback = new SimulInterpBackCallback(this);

    @Override
    public final void initViews() {
        AuthManager ai = AuthManagerHolder.instance;
        // The license key is handed to the SDK manager only when the license is valid; otherwise the
        // service keeps whatever key it had.
        if (ai.isLicenseValid()) {
            // only waits until the config lock is free
            synchronized (ConfigHolder.instance) {
            }
            String key = ai.license;
            ManagerHolder.instance.initSdk(key);
        }

        // Falls back to cn and en when nothing has been saved yet; the labels show names looked up
        // from these codes, not the raw codes.
        sourceLang = PreferenceStore.getInstance().prefs.getString("si_lang_in", "cn");
        targetLang = PreferenceStore.getInstance().prefs.getString("si_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, targetLang));

        // The icon is selected when the stored flag is true and muted when it is false.
        speakerEnabled = ConfigHolder.instance.autoBroadcast;
        binding.ivAutoPlay.setImageResource(speakerEnabled
                ? R.drawable.ai_ic_speaker_selected
                : R.drawable.ai_ic_speaker_mute);

        // ViewModelProvider returns the same view model across configuration changes, so the
        // recorder and list outlive a rotation.
        viewModel = new ViewModelProvider(this).get(SimulInterpViewModel.class);
        viewModel.recording = speakerEnabled;

        // The lambda reads adapter only when LiveData delivers, which happens once the activity is
        // at least started, so loadData must have created it by then. A null or empty list shows
        // the placeholder and makes the save row INVISIBLE, keeping its layout space. Any other
        // list hides the placeholder and shows the save row.
        viewModel.getTransLiveData().observe(this, list -> {
            if (list == null || list.isEmpty()) {
                binding.ivEmpty.setVisibility(View.VISIBLE);
                binding.llSave.setVisibility(View.INVISIBLE);
            } else {
                binding.ivEmpty.setVisibility(View.GONE);
                binding.llSave.setVisibility(View.VISIBLE);
            }
            adapter.submitList(list);
            // Moves toward the newest entry after each update; skipped when the list is null.
            if (list != null) binding.rvContent.smoothScrollToPosition(list.size());
        });

        viewModel.getSrcLiveData().observe(this, this::showError);
        viewModel.getElapsedLiveData().observe(this, ms ->
                binding.tvRecordTime.setText(DateUtils.formatDuration(ms)));

        // Asks the view model to push its cached entries into the list stream.
        viewModel.loadCache();

        // The total is stored as a decimal string with default 0, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException. postValue queues the value for the main
        // thread, where the observer above formats it with DateUtils.formatDuration.
        viewModel.recordTime = Long.parseLong(PreferenceStore.getInstance().prefs.getString("si_record_time", "0"));
        viewModel.getElapsedLiveData().postValue(viewModel.recordTime);
    }

    @Override
    public final void initListeners() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.ivChange.setOnClickListener(this::onSwapClick);
        binding.llLanguageIn.setOnClickListener(this::onSourceClick);
        binding.llLanguageOut.setOnClickListener(this::onTargetClick);

        binding.ivList.setOnClickListener(this::onHistoryClick);

        // One toggle instance serves both the start icon and the end animation, so a press on
        // either goes through the same handler.
        SimulInterpToggleTask recordListener = new SimulInterpToggleTask(this);
        binding.ivRecordStart.setOnClickListener(recordListener);
        binding.lavRecordEnd.setOnClickListener(recordListener);

        binding.ivSave.setOnClickListener(new SimulInterpSaveTask(this));
        binding.ivAutoPlay.setOnClickListener(new SimulInterpSpeakerToggleTask(this));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new SimulInterpAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
        // With no item animator, submitted lists update rows without change animations.
        binding.rvContent.setItemAnimator(null);
    }

    @Override
    public final LottieListBinding createBinding() {
        // Inflated without a parent; the cast at the end requires the root to be a
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        int id;
        // Each lookup stores its id before the test, so a failed check breaks out with id naming
        // the first missing view. cl_title_bar, ll_control_bar, ll_record_msg, shapeLinearLayout,
        // tv_save and tv_title must exist but are not kept in the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = ViewBindings.findChildViewById(view, id);
            if (ivAutoPlay == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(view, id);
            if (ivChange == null) break missingId;
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(view, id);
            if (ivEmpty == null) break missingId;
            id = R.id.iv_list;
            ImageView ivList = ViewBindings.findChildViewById(view, id);
            if (ivList == null) break missingId;
            id = R.id.iv_record_start;
            ImageView ivRecordStart = ViewBindings.findChildViewById(view, id);
            if (ivRecordStart == null) break missingId;
            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(view, id);
            if (ivSave == null) break missingId;
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = ViewBindings.findChildViewById(view, id);
            if (lavRecordEnd == null) break missingId;
            id = R.id.ll_control_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = ViewBindings.findChildViewById(view, id);
            if (llLanguageIn == null) break missingId;
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = ViewBindings.findChildViewById(view, id);
            if (llLanguageOut == null) break missingId;
            id = R.id.ll_language_select;
            LinearLayout llLanguageSelect = ViewBindings.findChildViewById(view, id);
            if (llLanguageSelect == null) break missingId;
            id = R.id.ll_record_msg;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_save;
            LinearLayout llSave = ViewBindings.findChildViewById(view, id);
            if (llSave == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, id);
            if (rvContent == null) break missingId;
            id = R.id.shapeLinearLayout;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_language_in;
            TextView tvLanguageIn = ViewBindings.findChildViewById(view, id);
            if (tvLanguageIn == null) break missingId;
            id = R.id.tv_language_out;
            TextView tvLanguageOut = ViewBindings.findChildViewById(view, id);
            if (tvLanguageOut == null) break missingId;
            id = R.id.tv_record_msg;
            TextView tvRecordMsg = ViewBindings.findChildViewById(view, id);
            if (tvRecordMsg == null) break missingId;
            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(view, id);
            if (tvRecordTime == null) break missingId;
            id = R.id.tv_save;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            return new LottieListBinding((ConstraintLayout) view,
                    ivAutoPlay, ivBack, ivChange, ivEmpty, ivList,
                    ivRecordStart, ivSave, lavRecordEnd, llLanguageIn, llLanguageOut,
                    llLanguageSelect, llSave, rvContent, tvLanguageIn, tvLanguageOut,
                    tvRecordMsg, tvRecordTime);
        }
        // Reached only through a break. For example, a layout without iv_save gets past all
        // earlier lookups and fails here with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ── 页面状态 ─────────────────────────────────────────────────────────────

    public final void showRecordingState() {
        // Posted to the UI thread, so callers on other threads can use it. It dims the language
        // row and history icon to 0.35 opacity and disables them, shows the end animation and sets
        // the stop prompt.
        runOnUiThread(() -> {
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            binding.ivList.setAlpha(0.35f);
            binding.ivList.setEnabled(false);
            binding.lavRecordEnd.setVisibility(View.VISIBLE);
            binding.tvRecordMsg.setText(R.string.click_end_record);
        });
    }

    public final void showIdleState() {
        // Inverse of showRecordingState: it restores full opacity, re-enables the controls,
        // removes the end animation from layout with GONE and restores the start prompt.
        runOnUiThread(() -> {
            binding.llLanguageSelect.setAlpha(1.0f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            binding.ivList.setAlpha(1.0f);
            binding.ivList.setEnabled(true);
            binding.lavRecordEnd.setVisibility(View.GONE);
            binding.tvRecordMsg.setText(R.string.click_start_record);
        });
    }

    public final void showError(ErrorMsg err) {
        // The toast text is whatever the ErrorMsg's toString returns.
        ToastHelper.show(this, err.toString());
    }

    // ── 事件回调 ─────────────────────────────────────────────────────────────

    public final void onSwapClick(View v) {
        // Swapping is refused while the recorder session is recording, which matches the controls
        // disabled in showRecordingState.
        if (viewModel.recorder.recordSession.recording) {
            ToastHelper.show(this, getString(R.string.please_stop_record));
            return;
        }
        // Swaps both codes and persists them. For example, cn/en becomes en/cn, and the next
        // launch restores en/cn.
        String tmp = sourceLang;
        sourceLang = targetLang;
        targetLang = tmp;
        PreferenceStore.getInstance().putString("si_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("si_lang_out", targetLang);
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, targetLang));
    }

    public final void onSourceClick(View v) {
        // Same recording guard as onSwapClick; otherwise it opens the picker for the source side.
        if (viewModel.recorder.recordSession.recording) {
            ToastHelper.show(this, getString(R.string.please_stop_record));
            return;
        }
        showLanguagePicker(AudioDirection.SRC);
    }

    public final void onTargetClick(View v) {
        // Same recording guard; otherwise it opens the picker for the output side.
        if (viewModel.recorder.recordSession.recording) {
            ToastHelper.show(this, getString(R.string.please_stop_record));
            return;
        }
        showLanguagePicker(AudioDirection.OUT);
    }

    public final void onHistoryClick(View v) {
        startActivity(new Intent(this, SimulInterpListActivity.class));
    }

    public final void onBackClick(View v) {
        // While recording, back opens the tip dialog with an exit callback, and isAdded stops a
        // second tap from showing it twice. When idle the activity just finishes.
        if (viewModel.recorder.recordSession.recording) {
            if (tipDialog.isAdded()) return;
            tipDialog.title = getString(R.string.tip);
            tipDialog.message = getString(R.string.record_tip);
            tipDialog.listener = new SimulInterpExitCallback(this);
            tipDialog.show(getSupportFragmentManager(), tag);
        } else {
            finish();
        }
    }

    // ── 语言选择 ─────────────────────────────────────────────────────────────

    public final void showLanguagePicker(AudioDirection side) {
        // The sheet is seeded with the current code for the chosen side under the lang argument
        // key.
        String lang = side == AudioDirection.SRC ? sourceLang : targetLang;
        LanguageSheetFragment sheet = new LanguageSheetFragment();
        Bundle b = new Bundle();
        b.putString("lang", lang);
        sheet.setArguments(b);
        // The lambda captures side, so the chosen code is applied to the side the picker was
        // opened for.
        sheet.listener = code -> onLanguageSelected(side, code);
        sheet.show(getSupportFragmentManager(), "LanguageSelectSheet");
    }

    public final void onLanguageSelected(AudioDirection side, String code) {
        if (side == AudioDirection.SRC) {
            sourceLang = code;
            binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, code));
        } else {
            targetLang = code;
            binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, code));
        }
        // Both codes are written on every selection, not only the changed one, so the stored pair
        // always matches the two fields.
        PreferenceStore.getInstance().putString("si_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("si_lang_out", targetLang);
    }

    // ── 生命周期 ─────────────────────────────────────────────────────────────

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs whenever the activity stops, so moving it to the background or starting another
        // activity ends any running recognition.
        viewModel.recorder.stopRecognition();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // AudioSourceManager.ensureConfig runs first, then speech output is stopped with a null
        // completion callback.
        AudioSourceManager.ensureConfig();
        TtsManagerHolder.instance.stop((Runnable) null);
    }
}
