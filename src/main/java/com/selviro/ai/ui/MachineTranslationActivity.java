/*
 * Machine translation screen: the user types text, picks a source and a target language from a
 * bubble popup, and asks the view model's repository to translate it. Results come back through
 * the view model's LiveData and are written into the output view. The sourceLang and targetLang
 * codes are the shared state: initViews loads them from preferences, and swapping or selecting a
 * language changes them and writes them back under the same keys. The stored play mode decides at
 * start whether the audio route is reset or switched to speakerphone. onDestroy stops speech and
 * restores the route. onTranslateClick depends on viewModel, which initViews assigns.
 */
package com.selviro.ai.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.selviro.ai.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;

import app.adapter.LanguageListAdapter;
import rabbit.AudioRouteHolder;
import rabbit.AudioSourceManager;
import rabbit.TtsManagerHolder;
import fox.SettingsFormBinding;
import elephant.AudioConstants;
import elephant.AudioDirection;
import elephant.LanguageRepository;
import deer.MtTranslator;
import pig.PreferenceStore;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;
import monkey.TranslateViewModel;

/**
 * 机器翻译界面
 */
public class MachineTranslationActivity extends BaseActivity<SettingsFormBinding> {

    /**
     * Created in initViews. Its repository performs the translation, and its two LiveData streams
     * feed the output text and the error toasts.
     */
    public TranslateViewModel viewModel;

    /**
     * These defaults apply only until initViews reads the stored codes. The stored fallbacks are
     * the same values, so a first launch translates cn to en.
     */
    public String sourceLang = "cn";
    public String targetLang = "en";

    /**
     * 状态栏
     */
    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        binding.translationText.setSelected(false);

        binding.input.addTextChangedListener(new MachineTranslationTextWatcher(this));
    }

    /**
     * 初始化视图
     */
    @Override
    public final void initViews() {
        // The keys mt_lang_in and mt_lang_out are the same ones onSwapClick and onLanguageSelected
        // write, so the last choice survives a restart.
        sourceLang = PreferenceStore.getInstance().prefs.getString("mt_lang_in", "cn");
        targetLang = PreferenceStore.getInstance().prefs.getString("mt_lang_out", "en");

        binding.languageInText.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.languageOutText.setText(LanguageRepository.getLanguageName(this, targetLang));

        // Only MODE_ONE keeps the default route and shows the Bluetooth icon. Any other stored
        // value switches output to the speakerphone.
        int selected = PreferenceStore.getInstance().prefs.getInt("mt_play_type", AudioConstants.MODE_ONE);
        if (selected == AudioConstants.MODE_ONE) {
            binding.playTypeIcon.setImageResource(R.drawable.ai_ic_play_bt);

            AudioRouteHolder.instance.resetAudioRoute();

        } else {
            binding.playTypeIcon.setImageResource(R.drawable.ai_ic_play_speaker);

            // 切换为扬声器播放
            AudioSourceManager routeManager = AudioRouteHolder.instance;
            // The shared AudioManager is put into communication mode before the speakerphone is
            // turned on. The TTS player's speakerMode flag is set as well, so the route state and
            // the player agree.
            routeManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            routeManager.audioManager.setSpeakerphoneOn(true);

            TtsManagerHolder.instance.player.speakerMode = true;
        }

        // The provider is scoped to this activity, so the same view model is returned after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);

        // Each emitted result replaces the whole output text. It is not appended.
        viewModel.getTranslateResult().observe(this, result -> {
            binding.outputText.setText(result.getOutText());
        });

        // Values from the TTS stream are cast to ErrorMsg and shown as a toast.
        viewModel.getTtsResult().observe(this, msg -> showError((ErrorMsg) msg));
    }

    /**
     * 初始化侦听器
     */
    @Override
    public final void initListeners() {
        binding.backIcon.setOnClickListener(this::onBackClick);

        // Clear empties both text fields but leaves the language selection and stored codes
        // untouched.
        binding.clearIcon.setOnClickListener(view -> {
            binding.input.setText("");
            binding.outputText.setText("");
        });

        binding.translationText.setOnClickListener(this::onTranslateClick);

        binding.copyIcon.setOnClickListener(this::onCopyClick);

        binding.playIcon.setOnClickListener(new MachineTranslationClickListener(this));

        binding.changeIcon.setOnClickListener(this::onSwapClick);

        // Both language rows open the same popup. The direction decides which code is preselected
        // and which one a selection updates.
        binding.languageInLayout.setOnClickListener(view -> showLanguagePopup(view, AudioDirection.SRC));
        binding.languageOutLayout.setOnClickListener(view -> showLanguagePopup(view, AudioDirection.OUT));

        binding.playTypeIcon.setOnClickListener(new MachineTranslationPlayToggle(this));
    }

    /**
     * 创建绑定
     */
    @Override
    public final SettingsFormBinding createBinding() {
        // The view is inflated without a parent, and its root becomes the binding's root view.
        View root = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);

        // 依次查找必需的控件，缺少任何一个时抛出异常
        int id = R.id.cl_title_bar;
        missingId: {
            // cl_title_bar, ll_language_select and tv_title are only checked for presence and are
            // not passed into the binding.
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.et_input_text;
            EditText input = ViewBindings.findChildViewById(root, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(root, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageView changeIcon = ViewBindings.findChildViewById(root, id);
            if (changeIcon == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(root, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView copyIcon = ViewBindings.findChildViewById(root, id);
            if (copyIcon == null) {
                break missingId;
            }
            id = R.id.iv_play;
            ImageView playIcon = ViewBindings.findChildViewById(root, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.iv_play_type;
            ImageView playTypeIcon = ViewBindings.findChildViewById(root, id);
            if (playTypeIcon == null) {
                break missingId;
            }
            id = R.id.ll_language_in;
            LinearLayout languageInLayout = ViewBindings.findChildViewById(root, id);
            if (languageInLayout == null) {
                break missingId;
            }
            id = R.id.ll_language_out;
            LinearLayout languageOutLayout = ViewBindings.findChildViewById(root, id);
            if (languageOutLayout == null) {
                break missingId;
            }
            id = R.id.ll_language_select;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_language_in;
            TextView languageInText = ViewBindings.findChildViewById(root, id);
            if (languageInText == null) {
                break missingId;
            }
            id = R.id.tv_language_out;
            TextView languageOutText = ViewBindings.findChildViewById(root, id);
            if (languageOutText == null) {
                break missingId;
            }
            id = R.id.tv_output;
            TextView outputText = ViewBindings.findChildViewById(root, id);
            if (outputText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_translation;
            TextView translationText = ViewBindings.findChildViewById(root, id);
            if (translationText == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new SettingsFormBinding((ConstraintLayout) root, input, backIcon, changeIcon, clearIcon,
                    copyIcon, playIcon, playTypeIcon, languageInLayout, languageOutLayout, languageInText,
                    languageOutText, outputText, translationText);
        }
        String resourceName = root.getResources().getResourceName(id);
        // The inflated view is discarded, so a layout missing a required view fails at creation
        // instead of later with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 点击翻译按钮
     */
    public final void onTranslateClick(View v) {
        // Focus is cleared before the text is read.
        binding.input.clearFocus();

        String txt = binding.input.getText().toString();

        // Null or empty input shows a prompt and sends no request.
        if (StringUtils.isNullOrEmpty(txt)) {
            ToastHelper.show(this, getString(R.string.please_input_text_tip));
            return;
        }

        MtTranslator translator = viewModel.repository;
        // Both codes are looked up in the full language list. If either is not found, nothing is
        // sent and no message is shown. Otherwise each item's getItsLang value is what the
        // translator receives.
        LanguageListItem srcItem = LanguageRepository.findLanguage(sourceLang, LanguageRepository.getAllLanguages());
        LanguageListItem outItem = LanguageRepository.findLanguage(targetLang, LanguageRepository.getAllLanguages());
        if (srcItem != null && outItem != null) {
            translator.translate(tag, srcItem.getItsLang(), outItem.getItsLang(), txt, null);
        }
    }

    /**
     * 点击复制按钮
     */
    public final void onCopyClick(View v) {
        CharSequence output = binding.outputText.getText();
        // The check is on the output, not the input. With nothing translated, a toast is shown and
        // the clipboard is left as it was.
        if (StringUtils.isNullOrEmpty(output.toString())) {
            ToastHelper.show(this, getString(R.string.please_input_text));
            return;
        }

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is stored as plain text with an empty label.
        cm.setPrimaryClip(ClipData.newPlainText("", output));

        ToastHelper.show(this, getString(R.string.text_copy_tip));
    }

    /**
     * 点击交换按钮
     */
    public final void onSwapClick(View view) {
        // The codes, the labels and the two texts are all exchanged, so the last translation
        // becomes the new input. For example, cn to en with input "你好" and output "Hello" becomes
        // en to cn with input "Hello" and output "你好".
        String tmp = sourceLang;
        sourceLang = targetLang;
        targetLang = tmp;

        binding.languageInText.setText(LanguageRepository.getLanguageName(this, sourceLang));
        binding.languageOutText.setText(LanguageRepository.getLanguageName(this, targetLang));

        String sourceText = binding.input.getText().toString();
        String translatedText = binding.outputText.getText().toString();

        binding.input.setText(translatedText);
        binding.outputText.setText(sourceText);

        // Both codes are persisted so that the next initViews restores the swapped direction.
        PreferenceStore.getInstance().putString("mt_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("mt_lang_out", targetLang);
    }

    /**
     * 显示错误
     */
    public final void showError(ErrorMsg msg) {
        ToastHelper.show(this, msg.toString());
    }

    /**
     * 销毁
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Playback is stopped with no completion callback. The route is then reset so the
        // speakerphone setting from initViews does not outlast this screen.
        TtsManagerHolder.instance.stop((Runnable) null);

        AudioRouteHolder.instance.resetAudioRoute();
    }

    /**
     * 继续
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * 显示语言菜单
     */
    public final void showLanguagePopup(View anchor, AudioDirection dir) {
        // Every call inflates a new layout, popup and adapter, so no selection state is kept
        // between openings.
        BubbleLayout layout = (BubbleLayout) LayoutInflater.from(this)
                .inflate(R.layout.popup_select, null);

        PopupWindow popupWindow = BubblePopupHelper.create(this, layout);

        RecyclerView recyclerView = layout.findViewById(R.id.rv_content);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        LanguageListAdapter adapter = new LanguageListAdapter();

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The selected flag is set on the items themselves. Each item whose code equals the
        // current code for this direction is marked, and every other item is cleared.
        ArrayList<LanguageListItem> list = LanguageRepository.getAllLanguages();

        String mLang = dir == AudioDirection.SRC ? sourceLang : targetLang;
        for (LanguageListItem item : list) {
            item.setIsSelect(item.getLang().equals(mLang));
        }
        adapter.submitList(list);

        // The listener captures this popup and this direction, so a tap updates the matching side
        // and then closes the popup.
        adapter.listener = item -> onLanguageSelected(popupWindow, dir, item);

        // With NO_GRAVITY the coordinates are taken from the window's corner. The popup therefore
        // opens at the anchor's left edge, directly below it.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        layout.setArrowDirection(ArrowDirection.TOP);

        int pos;
        if (dir == AudioDirection.OUT) {
            // The arrow offset is converted from dp to pixels and rounded by adding 0.5 before
            // truncating. For example, 65 dp at density 2.0 gives 130.5, which becomes 130 px, and
            // 12 dp at density 3.0 gives 36.5, which becomes 36 px.
            pos = (int) (65 * getResources().getDisplayMetrics().density + 0.5f);
        } else {
            pos = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        }

        layout.setArrowPosition(pos);

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0], location[1] + anchor.getHeight());
    }

    /**
     * 选择语言
     */
    public final void onLanguageSelected(PopupWindow popupWindow, AudioDirection dir,
            LanguageListItem item) {
        // The popup is dismissed before any state changes.
        popupWindow.dismiss();

        String code = item.getLang();

        // A new source clears both texts. A new target clears only the output, so the input can be
        // translated again. Choosing the same code as the other side is not prevented.
        if (dir == AudioDirection.SRC) {
            sourceLang = code;
            binding.languageInText.setText(LanguageRepository.getLanguageName(this, code));

            binding.input.setText("");
            binding.outputText.setText("");
        } else {
            targetLang = code;
            binding.languageOutText.setText(LanguageRepository.getLanguageName(this, code));

            binding.outputText.setText("");
        }

        // Both codes are written, even though only one of them changed.
        PreferenceStore.getInstance().putString("mt_lang_in", sourceLang);
        PreferenceStore.getInstance().putString("mt_lang_out", targetLang);
    }
}
