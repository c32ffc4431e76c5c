/*
 * Runs a two-party conversation translation screen: each side taps its own talk button, the
 * recognizer listens in that side's language and translates into the other side's, and the
 * resulting message list flows from the ViewModel's LiveData into a RecyclerView. langIn and
 * langOut hold the A and B languages and are persisted under ct_lang_in and ct_lang_out. srcLang
 * and dstLang are reassigned to the current direction on every start, swap or language pick. While
 * one side records, its start method dims and disables the other side's button, the language
 * controls and the clear button; the matching stop method restores them and clears role. The
 * message list is loaded from cache during setup and saved back in onStop.
 */
package com.selviro.ai.ui;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.ai.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.base.AuthBaseActivity;
import app.adapter.ChatAdapter;
import fox.HomeListBinding;
import monkey.ChatViewModel;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.StatusBarUtils;
import pig.ToastHelper;
import rabbit.AudioRouteHolder;
import rabbit.AudioSourceManager;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.ManagerHolder;
import rabbit.AuthManager;

import rabbit.TtsManagerHolder;
import sheep.LanguageSheetFragment;
import sheep.ResetConfirmDialogFragment;
import elephant.AudioConstants;
import elephant.AudioDirection;
import elephant.LanguageRepository;

/**
 * 对话翻译界面
 *
 * A、B两方分别发话，识别后翻译为对方语种。
 */
public class ConvTranslationActivity extends AuthBaseActivity<HomeListBinding> {
    public static final int  INITIAL_INDEX  = 0;

    /**
     * 当前发话方（未录音时为null）
     */
    public Role role;

    /**
     * Index most recently passed to scrollToPosition; it starts at 0 and lets scrollToBottom skip
     * repeated scrolls to the same row.
     */
    public int lastScrollPosition;

    /**
     * UI核心（ViewModel与Adapter）
     */
    public ChatViewModel      viewModel;
    public ChatAdapter adapter;

    /**
     * Bound to the main looper so the delayed scroll posted from the list observer runs on the UI
     * thread.
     */
    public final Handler  handler        = new Handler(Looper.getMainLooper());
    /**
     * One shared instance is posted after each list update, and each post runs scrollToBottom
     * once.
     */
    public final Runnable scrollRunnable = this::scrollToBottom;

    /**
     * 当前语种设置
     * langIn：A方语种，langOut：B方语种
     * srcLang/dstLang：当前发话方向的源语言与目标语言
     */
    public       String langIn  = "cn";
    public       String langOut = "en";
    public String           srcLang = "cn";
    public String           dstLang = "en";

    /**
     * 返回键处理
     */
    public final ConvBackPressCallback backCallback = new ConvBackPressCallback(this);

    @Override
    public final void initViews() {
        //设置License
        AuthManager licenseModel = AuthManagerHolder.instance;
        // The SDK is initialized with the stored license only when the license check passes;
        // otherwise SDK setup is skipped on this screen.
        if (licenseModel.isLicenseValid()) {
            synchronized (ConfigHolder.instance) {
            }
            String license = licenseModel.license;
            ManagerHolder.instance.initSdk(license);
        }

        //语种设置
        langIn =  PreferenceStore.getInstance().prefs.getString("ct_lang_in", "cn");
        langOut =  PreferenceStore.getInstance().prefs.getString("ct_lang_out", "en");
        binding.tvLanguageA.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageB.setText(LanguageRepository.getLanguageName(this, langOut));
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut));

        //播放类型（蓝牙/扬声器）
        PreferenceStore prefsHelper = PreferenceStore.getInstance();
        int modeOne = AudioConstants.MODE_ONE;
        // The stored play type defaults to MODE_ONE, which shows the Bluetooth icon and resets the
        // audio route; any other stored value switches to communication mode with the speakerphone
        // on and puts the TTS player into speaker mode.
        if (prefsHelper.prefs.getInt("ct_play_type", modeOne) == modeOne) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceManager audioRouteModel = AudioRouteHolder.instance;
            audioRouteModel.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioRouteModel.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }

        //ViewModel
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Each emission shows the empty-state image for a null or empty list, hands the list to
        // the adapter, and schedules a scroll 100 ms later; the adapter must already have been
        // created by loadData when the first emission arrives.
        viewModel.getTransLiveData().observe(this, messages -> {
            //空列表显示空状态
            if (messages != null && !messages.isEmpty()) {
                binding.ivEmpty.setVisibility(View.GONE);
            } else {
                binding.ivEmpty.setVisibility(View.VISIBLE);
            }

            adapter.submitList(messages);
            handler.postDelayed(scrollRunnable, 100L);
        });
        // 状态变化无需处理
        viewModel.getElapsedLiveData().observe(this, newStatus -> {
        });
        // Each value is cast to ErrorMsg before it is shown, so any other type posted to this
        // LiveData would throw ClassCastException.
        viewModel.getTranscriptLiveData().observe(this, msg -> showError((ErrorMsg) msg));

        //加载历史缓存数据
        viewModel.loadCache();
    }

    /**
     * 启动B方录音，录音期间禁用语种切换等操作
     */
    public final void startTalkB() {
        // The view changes are posted to the UI thread, while role, the language direction and the
        // recognizer start run right away on the calling thread.
        runOnUiThread(() -> {
            binding.lavTalkB.setVisibility(View.VISIBLE);
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            binding.ivTalkA.setEnabled(false);
            binding.ivTalkA.setAlpha(0.35f);
            binding.tvLanguageIn.setAlpha(0.35f);

            binding.ivClear.setAlpha(0.35f);
            binding.ivClear.setEnabled(false);
        });

        // role stays non-null for the whole recording and is cleared only by a stop method;
        // role.name() gives the recognizer the string A or B.
        role = Role.B;
        //B发话：源语言为langOut，翻译成langIn
        srcLang = langOut;
        // Example: with langIn cn and langOut en, side B speaks en and the result is translated
        // into cn.
        dstLang = langIn;

        AiLogger.logDebug(tag, "startASR");
        // requireConfig runs before recognition starts, and ensureConfig runs before recognition
        // stops in both stop methods.
        AudioSourceManager.requireConfig();
        viewModel.recognizer.startRecognition(role.name(), srcLang, dstLang, true);
    }

    /**
     * 停止B方录音，恢复UI界面状态
     */
    public final void stopTalkB() {
        // Restores exactly the views that startTalkB dimmed or disabled, setting them back to
        // alpha 1 and enabled.
        runOnUiThread(() -> {
            binding.lavTalkB.setVisibility(View.GONE);
            binding.llLanguageSelect.setAlpha(1f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            binding.ivTalkA.setEnabled(true);
            binding.ivTalkA.setAlpha(1f);
            binding.tvLanguageIn.setAlpha(1f);

            binding.ivClear.setAlpha(1f);
            binding.ivClear.setEnabled(true);
        });

        // srcLang and dstLang keep the last direction; the next start, swap or language pick
        // reassigns them.
        role = null;
        AiLogger.logDebug(tag, "stopASR");
        AudioSourceManager.ensureConfig();
        viewModel.recognizer.stopRecognition();
    }

    /**
     * 启动A方录音，录音期间禁用语种切换等操作
     */
    public final void startTalkA() {
        // This mirrors startTalkB: here B's button and B's language label are dimmed, and side A's
        // animation is shown.
        runOnUiThread(() -> {
            binding.lavTalkA.setVisibility(View.VISIBLE);
            binding.llLanguageSelect.setAlpha(0.35f);
            binding.llLanguageIn.setEnabled(false);
            binding.llLanguageOut.setEnabled(false);
            binding.ivChange.setEnabled(false);
            binding.ivTalkB.setEnabled(false);
            binding.ivTalkB.setAlpha(0.35f);
            binding.tvLanguageOut.setAlpha(0.35f);

            binding.ivClear.setAlpha(0.35f);
            binding.ivClear.setEnabled(false);
        });

        role = Role.A;
        //A发话：源语言为langIn，翻译成langOut
        srcLang = langIn;
        // Example: langIn cn and langOut en give srcLang cn and dstLang en for A's turn.
        dstLang = langOut;

        AiLogger.logDebug(tag, "startASR");
        AudioSourceManager.requireConfig();
        viewModel.recognizer.startRecognition(role.name(), srcLang, dstLang, true);
    }

    /**
     * 停止A方录音，恢复UI界面状态
     */
    public final void stopTalkA() {
        // Restores the views that startTalkA dimmed or disabled.
        runOnUiThread(() -> {
            binding.lavTalkA.setVisibility(View.GONE);
            binding.llLanguageSelect.setAlpha(1f);
            binding.llLanguageIn.setEnabled(true);
            binding.llLanguageOut.setEnabled(true);
            binding.ivChange.setEnabled(true);
            binding.ivTalkB.setEnabled(true);
            binding.ivTalkB.setAlpha(1f);
            binding.tvLanguageOut.setAlpha(1f);

            binding.ivClear.setAlpha(1f);
            binding.ivClear.setEnabled(true);
        });

        role = null;
        AiLogger.logDebug(tag, "stopASR");
        AudioSourceManager.ensureConfig();
        viewModel.recognizer.stopRecognition();
    }

    /**
     * 滚动到底部
     */
    public final void scrollToBottom() {
        // When this is already running on the main thread, as it is when posted through handler,
        // runOnUiThread executes the block immediately.
        runOnUiThread(() -> {
            if (binding == null) return;
            // An empty list gives -1 here, and five items give 4.
            final int lastItemIndex = adapter.getItemCount() - 1;
            // 避免重复滚动同一位置
            if (lastScrollPosition == lastItemIndex) return;
            // Example: two list updates that both leave five items both target 4, so the second
            // returns early. Because the field starts at 0, a one-item list causes no scroll.
            lastScrollPosition = lastItemIndex;
            binding.rvConv.scrollToPosition(lastItemIndex);
        });
    }

    /**
     * 切换语言A和语言B
     */
    public final void onSwapClick(View v) {
        // 切换A/B语言
        String temp = langIn;
        // Example: cn/en becomes en/cn.
        langIn = langOut;
        langOut = temp;

        //切换语种时同步交换发话方向
        srcLang = langIn;
        // After a swap the direction is reset to A speaking: srcLang takes the new langIn and
        // dstLang takes the new langOut.
        dstLang = langOut;

        //持久化新的语言设置
        PreferenceStore.getInstance().putString("ct_lang_in", langIn);
        // Both codes are persisted so that initViews restores the swapped order next time.
        PreferenceStore.getInstance().putString("ct_lang_out", langOut);

        //更新UI
        binding.tvLanguageA.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageB.setText(LanguageRepository.getLanguageName(this, langOut));
        binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut));
    }

    /**
     * 点击语种区域，选择语种
     */
    public final void showLanguagePicker(AudioDirection langSide) {
        // SRC opens the sheet preset to langIn; every other direction, including OUT, uses
        // langOut.
        String currentLanguage = langSide == AudioDirection.SRC ? langIn : langOut;

        LanguageSheetFragment selectSheet = new LanguageSheetFragment();
        Bundle args = new Bundle();
        args.putString("lang", currentLanguage);
        selectSheet.setArguments(args);
        // The listener captures langSide, so the picked code is written back to the same side that
        // was tapped.
        selectSheet.listener = language -> updateLanguage(langSide, language);
        selectSheet.show(getSupportFragmentManager(), "LanguageSelectSheet");
    }

    /**
     * 语言在特定侧发生变化时，更新UI及值
     */
    public final void updateLanguage(AudioDirection langSide, String language) {
        // Only the tapped side's code and its two labels change; the other side is left as it was.
        if (langSide == AudioDirection.SRC) {
            langIn = language;
            binding.tvLanguageA.setText(LanguageRepository.getLanguageName(this, language));
            binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(this, langIn));
        } else {
            langOut = language;
            binding.tvLanguageB.setText(LanguageRepository.getLanguageName(this, language));
            binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(this, langOut));
        }
        // Whichever side changed, the direction is reset to A speaking, and both codes are
        // persisted so that initViews reloads them.
        srcLang = langIn;
        dstLang = langOut;
        PreferenceStore.getInstance().putString("ct_lang_in", langIn);
        PreferenceStore.getInstance().putString("ct_lang_out", langOut);
    }

    @Override
    public final HomeListBinding createBinding() {
        // Inflated without a parent; the root view must be a ConstraintLayout for the cast when
        // the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_conv_translation, null, false);
        // 依次查找必需的控件，缺失时抛出异常
        int id;
        // id always holds the last ID looked up, so breaking out of the labeled block reports the
        // first missing view in lookup order.
        missingId:
        {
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
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.iv_play_type;
            ImageView ivPlayType = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayType == null) {
                break missingId;
            }
            id = R.id.iv_talk_a;
            ImageView ivTalkA = ViewBindings.findChildViewById(rootView, id);
            if (ivTalkA == null) {
                break missingId;
            }
            id = R.id.iv_talk_b;
            ImageView ivTalkB = ViewBindings.findChildViewById(rootView, id);
            if (ivTalkB == null) {
                break missingId;
            }
            id = R.id.lav_talk_a;
            LottieAnimationView lavTalkA = ViewBindings.findChildViewById(rootView, id);
            if (lavTalkA == null) {
                break missingId;
            }
            id = R.id.lav_talk_b;
            LottieAnimationView lavTalkB = ViewBindings.findChildViewById(rootView, id);
            if (lavTalkB == null) {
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
            ShapeLinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
            if (llTalk == null) {
                break missingId;
            }
            id = R.id.rv_conv;
            RecyclerView rvConv = ViewBindings.findChildViewById(rootView, id);
            if (rvConv == null) {
                break missingId;
            }
            id = R.id.tv_language_a;
            TextView tvLanguageA = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageA == null) {
                break missingId;
            }
            id = R.id.tv_language_b;
            TextView tvLanguageB = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageB == null) {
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
            id = R.id.tv_test;
            TextView tvTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTest == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Only the views listed here go into the binding; the other lookups only require that
            // those views exist in the layout.
            return new HomeListBinding((ConstraintLayout) rootView, ivBack, ivChange, ivClear,
                    ivEmpty, ivPlayType, ivTalkA, ivTalkB, lavTalkA, lavTalkB, llLanguageIn, llLanguageOut,
                    llLanguageSelect, rvConv, tvLanguageA, tvLanguageB, tvLanguageIn, tvLanguageOut);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        // The adapter is created here; both the list observer in initViews and initListeners use
        // it.
        adapter = new ChatAdapter();
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConv.setAdapter(adapter);
        // With a null item animator, list submissions update rows without change animations.
        binding.rvConv.setItemAnimator(null);
    }

    @Override
    public final void initListeners() {
        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        binding.ivBack.setOnClickListener(this::onBackClick);
        //A方发话按钮
        binding.ivTalkA.setOnClickListener(new ConvTranslationAction(this));
        //B方发话按钮
        binding.ivTalkB.setOnClickListener(new ConvTranslationStartCallback(this));

        //点击切换A/B语言
        binding.ivChange.setOnClickListener(this::onSwapClick);
        //点击选择A方语种
        binding.llLanguageIn.setOnClickListener(v -> {
            showLanguagePicker(AudioDirection.SRC);
        });
        //点击选择B方语种
        binding.llLanguageOut.setOnClickListener(v -> {
            showLanguagePicker(AudioDirection.OUT);
        });

        //重置确认弹窗
        binding.ivClear.setOnClickListener(this::showResetSheet);
        //列表项监听
        adapter.listener = new ConvTranslationItemListener(this);
        //点击TTS播放模式切换
        binding.ivPlayType.setOnClickListener(new ConvPlayTypeToggle(this));
    }

    /**
     * 点击返回按钮
     */
    public final void onBackClick(View v) {
        // An active recording session shows a confirmation dialog instead of closing; otherwise
        // the activity finishes immediately.
        if (viewModel.recognizer.recordSession.recording) {
            // 正在录音时弹出提示
            if (tipDialog.isAdded()) return;
            // The isAdded check means repeated taps reuse the dialog that is already showing, and
            // its exit callback receives this activity.
            tipDialog.title = getString(R.string.tip);
            tipDialog.message = getString(R.string.record_tip);
            tipDialog.listener = new ConvTransExitCallback(this);
            tipDialog.show(getSupportFragmentManager(), tag);
        } else {
            finish();
        }
    }


    /**
     * 显示重置确认弹窗
     */
    public final void showResetSheet(View v) {
        // The sheet receives a holder wrapping this activity as its chat host and is shown under
        // the ResetConfirmSheet tag.
        ResetConfirmDialogFragment resetSheet = new ResetConfirmDialogFragment();
        resetSheet.chatHost = new ConvTranslationHolder(this);
        resetSheet.show(getSupportFragmentManager(), "ResetConfirmSheet");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saves the message list each time the screen stops, which pairs with loadCache in
        // initViews.
        viewModel.saveCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AudioSourceManager audioRouteManager = AudioRouteHolder.instance;
        // The static audio stop runs first; the instance fetched above is used only to reset the
        // route after the TTS is stopped.
        AudioSourceManager.ensureConfig();
        TtsManagerHolder.instance.stop((Runnable) null);
        audioRouteManager.resetAudioRoute();
    }

    /**
     * 显示异常信息
     */
    public final void showError(ErrorMsg msg) {
        // The toast text is whatever ErrorMsg.toString returns.
        ToastHelper.show(this, msg.toString());
    }
}
