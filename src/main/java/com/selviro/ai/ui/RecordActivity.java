/*
 * Recording screen that shows recognized speech parts as they arrive. The view model's recognizer
 * drives everything: pendingLiveData feeds the parts list, and the duration, level and transcript
 * streams update the timer, the voice-level icon and error toasts. pendingLiveData and the
 * recognizer callback are installed only once per view model, so they survive activity recreation.
 * Leaving while the recognizer is running goes through a confirm dialog. The screen stays on while
 * this window is shown.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.base.BaseActivity;

import app.adapter.RecordPartAdapter;
import fox.IconGridBinding;
import sheep.CommonDialogFragment;
import sheep.InputDialogFragment;
import pig.AiLogger;
import pig.StatusBarUtils;
import pig.DateUtils;
import pig.ToastHelper;
import monkey.RecordResultCallback;
import monkey.RecordViewModel;

/**
 * 录音 界面
 */
public class RecordActivity extends BaseActivity<IconGridBinding> {

    /**
     * Taken from the "lang" intent extra, so it is null if the caller did not supply it.
     */
    public String lang;

    public RecordPartAdapter adapter;

    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();

    public final InputDialogFragment inputDialog = new InputDialogFragment();

    public RecordViewModel viewModel;

    /**
     * Registered with the back-press dispatcher in initListeners.
     */
    public final RecordBackPressCallback backPressCallback = new RecordBackPressCallback(this);

    public long duration;

    /**
     * 初始化窗口属性
     */
    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        // The screen stays awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new RecordPartAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        // The list's own size does not depend on adapter changes, so updates skip a full relayout.
        binding.list.setHasFixedSize(true);

    }

    /**
     * 初始化Views
     */
    @Override
    public final void initViews() {
        // The extra is logged before it is stored, which records a missing value as null.
        String lang = getIntent().getStringExtra("lang");

        AiLogger.logInfo(tag, "lang:" + lang);

        this.lang = lang;

        RecordViewModel model = new ViewModelProvider(this).get(RecordViewModel.class);
        this.viewModel = model;
        // The view model outlives recreation, so after a rotation the existing LiveData and
        // listener are reused. Only the first creation installs the RecordResultCallback.
        if (model.pendingLiveData == null) {
            model.pendingLiveData = new MutableLiveData<>();
            model.recognizer.resultListener = new RecordResultCallback(model);
        }

        model.pendingLiveData.observe(this, list -> {

            // A null or empty list shows the no-record placeholder. INVISIBLE keeps both views'
            // layout space, so the screen does not shift.
            if (list != null && !list.isEmpty()) {
                binding.list.setVisibility(View.VISIBLE);
                binding.noRecordLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.list.setVisibility(View.INVISIBLE);
                binding.noRecordLayout.setVisibility(View.VISIBLE);
            }

            adapter.submitList(list);
            if (list != null) {
                // After each update the list scrolls toward its end, where the newest part is.
                binding.list.smoothScrollToPosition(list.size());
            }

        });

        viewModel.getDurationLiveData().observe(this, duration -> {
            AiLogger.logDebug(tag, "duration:" + duration);
            // The raw duration value is formatted for display by DateUtils.
            binding.recordTimeText.setText(DateUtils.formatDuration(duration));
        });
        // The result stream carries voice level values, which updateVoiceLevel maps to an icon.
        viewModel.getResultLiveData().observe(this, this::updateVoiceLevel);

        // The transcript stream delivers ErrorMsg values, which are shown as toasts.
        viewModel.getTranscriptLiveData().observe(this, this::showError);
    }

    /**
     * 创建DataBinding
     *
     * @return ViewBinding
     */
    @Override
    public final IconGridBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);

        // 依次查找必需的控件，缺少任何一个时抛出异常
        int id = R.id.cl_title_bar;
        missingId: {
            // cl_title_bar, iv_save, ll_bottom_bar, ll_record_msg, tv_save and tv_title are only
            // checked and are not passed into the binding.
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(root, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.iv_control;
            ImageView controlIcon = ViewBindings.findChildViewById(root, id);
            if (controlIcon == null) {
                break missingId;
            }
            id = R.id.iv_save;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_voice_level;
            ImageView voiceLevelIcon = ViewBindings.findChildViewById(root, id);
            if (voiceLevelIcon == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_control;
            LinearLayout controlLayout = ViewBindings.findChildViewById(root, id);
            if (controlLayout == null) {
                break missingId;
            }
            id = R.id.ll_no_record;
            LinearLayout noRecordLayout = ViewBindings.findChildViewById(root, id);
            if (noRecordLayout == null) {
                break missingId;
            }
            id = R.id.ll_record_msg;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_save;
            LinearLayout saveLayout = ViewBindings.findChildViewById(root, id);
            if (saveLayout == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tv_control;
            TextView controlText = ViewBindings.findChildViewById(root, id);
            if (controlText == null) {
                break missingId;
            }
            id = R.id.tv_record_msg;
            TextView recordMsgText = ViewBindings.findChildViewById(root, id);
            if (recordMsgText == null) {
                break missingId;
            }
            id = R.id.tv_record_time;
            TextView recordTimeText = ViewBindings.findChildViewById(root, id);
            if (recordTimeText == null) {
                break missingId;
            }
            id = R.id.tv_save;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new IconGridBinding((ConstraintLayout) root, backIcon, controlIcon, voiceLevelIcon,
                    controlLayout, noRecordLayout, saveLayout, list, controlText, recordMsgText, recordTimeText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化侦听器
     */
    @Override
    public final void initListeners() {

        // The callback is tied to this activity's lifecycle and is removed automatically when it
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        binding.backIcon.setOnClickListener(this::onBackClick);

        binding.controlIcon.setOnClickListener(new RecordToggleAction(this));

        binding.saveLayout.setOnClickListener(new RecordSaveAction(this));
    }

    /**
     * 录音开始时， 点击返回弹出提示框
     */
    public final void onBackClick(View v) {

        // While the recognizer is running, leaving needs confirmation, which RecordFinishListener
        // receives. Otherwise the activity finishes immediately.
        if (viewModel.recognizer.running) {

            // The isAdded check prevents showing the confirm dialog twice from repeated taps.
            if (confirmDialog.isAdded()) {
                return;
            }

            confirmDialog.title = getString(R.string.tip);
            confirmDialog.message = getString(R.string.record_tip);
            confirmDialog.listener = new RecordFinishListener(this);
            confirmDialog.show(getSupportFragmentManager(), tag);

            return;
        }

        finish();
    }

    /**
     * 语音级侦听器
     *
     * @param voiceLevel 语音级别
     */
    public final void updateVoiceLevel(Double voiceLevel) {
        // While recording is paused, the icon shows level 0 regardless of the reported value.
        if (viewModel.recognizer.paused) {
            binding.voiceLevelIcon.setImageResource(R.drawable.image_voice_level_0);
            return;
        }

        // Levels map by thresholds: below 50 gives 0, 50 to below 60 gives 1, 60 to below 70 gives
        // 2, and 70 or above gives 3. For example, 65.3 fails the first two checks and passes the
        // third, so level_2 is shown.
        if (voiceLevel < 50.0f) {
            binding.voiceLevelIcon.setImageResource(R.drawable.image_voice_level_0);
        } else if (voiceLevel < 60f) {
            binding.voiceLevelIcon.setImageResource(R.drawable.image_voice_level_1);
        } else if (voiceLevel < 70.0f) {
            binding.voiceLevelIcon.setImageResource(R.drawable.image_voice_level_2);
        } else {
            binding.voiceLevelIcon.setImageResource(R.drawable.image_voice_level_3);
        }
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    public final void showError(ErrorMsg msg) {
        // The message text comes from ErrorMsg.toString.
        ToastHelper.show(this, msg.toString());
    }
}
