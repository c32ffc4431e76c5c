/*
 * Runs a settings screen whose rows edit shared speech and playback settings, pick the app
 * language, open the legal, feedback and store pages, and start license activation or license
 * switching. Each option row reuses the single optionDialog: a show method fills its items,
 * listener and preselected index from the current settings, and the matching on...Selected
 * callback maps the chosen label back to a stored value. The dialog fields are created once with
 * the activity, and each show path returns early while its dialog is already added, so repeated
 * taps open no duplicate. License work goes through requestPermissions, which runs the given
 * action at once when the needed permissions are held and otherwise asks through permissionDialog
 * first. A scanned text comes back through scanLauncher into showDeviceConfirmDialog, and results
 * are reported through showResultDialog or showAuthError.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.sparkchain.core.SparkChain;
import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.ui.base.BaseActivity;

import elephant.AudioConstants;
import rabbit.AudioRouteHolder;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.DeviceManagerHolder;
import rabbit.PendingItemsHolder;
import rabbit.IFlytekSdkManager;
import rabbit.ManagerHolder;
import rabbit.TtsSettings;
import fox.AiSettingsBinding;
import sheep.LoadingDialogFragment;
import sheep.CommonDialogFragment;
import sheep.OptionPickerDialogFragment;

import utils.AgreementUtil;
import elephant.LocaleUtils;
import pig.AiLogger;
import pig.MaskUtils;
import pig.PreferenceStore;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;

import java.util.List;
import java.util.Locale;

/**
 * Settings screen. Each choice is written both to the shared ConfigHolder.instance and to PreferenceStore, so
 * the running app and the next launch stay in step.
 */
public class SettingsActivity extends BaseActivity<AiSettingsBinding> {

    public static final int DEFAULT_MODE = 0;

    /**
     * Label lists are filled in initViews, and their order fixes the picker positions: in
     * speedOptions, index 0 is slow, 1 is normal and 2 is fast, which is the mapping
     * showSpeedDialog uses for its preselected index.
     */
    public List serverTypeOptions;
    public List speedOptions;
    /**
     * The order here is follow system, speaker, earphone, so index 0..2 equals the
     * broadcastPreference value that showBroadcastDialog passes straight in as the default
     * position.
     */
    public List broadcastOptions;
    /**
     * Index 0 is follow system, then English 1, simplified Chinese 2, traditional Chinese 3,
     * French 4, German 5, Russian 6, Vietnamese 7, Japanese 8, Italian 9, Spanish 10, Ukrainian
     * 11, Thai 12, Korean 13, Indonesian 14 and Czech 15. showLanguageDialog's hard-coded indices
     * must follow this order.
     */
    public List languageOptions;

    /**
     * The speed, broadcast, language and server-type pickers all share this one fragment.
     * Whichever show method runs last sets its items and listener, and the isAdded guards keep a
     * second picker from opening over the first.
     */
    public final OptionPickerDialogFragment optionDialog = new OptionPickerDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * The network tip in isNotReady, showMessageDialog, onServerTypeClick and showResultDialog all
     * share this fragment. onServerTypeClick does not set cancelable or showCancel, so it keeps
     * whatever values the previous use left.
     */
    public final CommonDialogFragment messageDialog = new CommonDialogFragment();
    public final CommonDialogFragment permissionDialog = new CommonDialogFragment();
    public final CommonDialogFragment fallbackDialog = new CommonDialogFragment();

    /**
     * Used only by showDeviceConfirmDialog, whose license switch task becomes its listener.
     */
    public final CommonDialogFragment deviceDialog = new CommonDialogFragment();

    // 1 selects the unbind messages, any other value the activation messages
    public int authMode = 1;

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires. The contract's result text goes straight to
     * showDeviceConfirmDialog.
     */
    public final ActivityResultLauncher scanLauncher =
            registerForActivityResult(new ScanResultContract(), this::showDeviceConfirmDialog);

    @Override
    public final AiSettingsBinding createBinding() {
        return AiSettingsBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true when there is no network or a required earphone is missing; shows a tip in both cases.
     */
    public final boolean isNotReady() {
        // The earphone check runs only when there is a connected active network. A null service,
        // no active network or a network that is not connected all fall through to the no-network
        // tip below.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (ConfigHolder.instance.earphoneRequired && !AudioRouteHolder.instance.isConnected()) {
                    ToastHelper.show(this, getString(R.string.use_earphone_tip));
                    return true;
                }
                return false;
            }
        }
        // Guard keeps a second call from adding the same fragment again while the tip is showing.
        // The method still returns true either way.
        if (!messageDialog.isAdded()) {
            messageDialog.setCancelable(false);
            messageDialog.showCancel = false;
            messageDialog.title = getString(R.string.tip);
            messageDialog.message = getString(R.string.connect_tip);
            messageDialog.show(getSupportFragmentManager(), tag);
        }
        return true;
    }

    @Override
    public final void initViews() {
        // Labels come from getString, so they follow the current locale. The selection callbacks
        // compare the picked item against the same getString results, so a label and its
        // comparison always come from the same resource.
        speedOptions = List.of(getString(R.string.slow), getString(R.string.normal), getString(R.string.fast));
        broadcastOptions = List.of(getString(R.string.follow_system), getString(R.string.speaker), getString(R.string.earphone));
        serverTypeOptions = List.of(getString(R.string.ai_auto), getString(R.string.server_type_china), getString(R.string.server_type_other));
        languageOptions = List.of(getString(R.string.follow_system), getString(R.string.language_select_english), getString(R.string.language_select_chinese_simplified), getString(R.string.language_select_chinese_traditional), getString(R.string.language_select_french), getString(R.string.language_select_german), getString(R.string.language_select_russian), getString(R.string.language_select_vietnamese), getString(R.string.language_select_japanese), getString(R.string.language_select_italian), getString(R.string.language_select_spanish), getString(R.string.language_select_ukrainian), getString(R.string.language_select_thai), getString(R.string.language_select_korean), getString(R.string.language_select_indonesian), getString(R.string.language_select_czech));
    }

    @Override
    public final void initListeners() {
        // Consuming the long press on the version row opens the log file viewer.
        binding.versionLayout.setOnLongClickListener(this::onLogFileLongClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.voiceSpeedLayout.setOnClickListener(v -> showSpeedDialog());
        binding.broadcastPreferenceLayout.setOnClickListener(v -> showBroadcastDialog());
        // These handlers are static because they touch only the shared config and preferences, not
        // the activity.
        binding.voiceWakeUpSwitch.setOnCheckedChangeListener(SettingsActivity::onVoiceWakeUpChanged);
        binding.automaticBroadcastSwitch.setOnCheckedChangeListener(SettingsActivity::onAutoBroadcastChanged);
        binding.privacyPolicyLayout.setOnClickListener(this::onPrivacyClick);
        binding.userAgreementLayout.setOnClickListener(v -> AgreementUtil.openUserAgreement(this));
        binding.contactUsLayout.setOnClickListener(this::onFeedbackClick);
        binding.userAgreementLayout.setOnClickListener(this::onRateClick);
        binding.serverTypeLayout.setOnClickListener(this::onServerTypeClick);
        binding.languageSelectLayout.setOnClickListener(v -> showLanguageDialog());
        binding.startAuthLayout.setOnClickListener(v -> {
            // Activation starts only after requestPermissions confirms the needed permissions,
            // either at once or after the prompt.
            requestPermissions(new SettingsLicenseAction(this));
        });
        // License switching goes through the same permission gate before its scan action runs.
        binding.switchLicenseLayout.setOnClickListener(v -> requestPermissions(new LicenseScanAction(this)));
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        // Speeds 30, 50 and 70 map to slow, normal and fast. Any other value, for example 60, also
        // shows normal.
        TtsSettings config = ConfigHolder.instance;
        int speed = config.ttsVoiceSpeed;
        if (speed == 50) {
            binding.ttsSpeedText.setText(getString(R.string.normal));
        } else if (speed == 30) {
            binding.ttsSpeedText.setText(getString(R.string.slow));
        } else if (speed == 70) {
            binding.ttsSpeedText.setText(getString(R.string.fast));
        } else {
            binding.ttsSpeedText.setText(getString(R.string.normal));
        }
        // Only 0, 1 and 2 set a text. Any other value leaves the label from the layout unchanged.
        int preference = config.broadcastPreference;
        if (preference == 0) {
            binding.broadcastPreferenceText.setText(R.string.follow_system);
        } else if (preference == 1) {
            binding.broadcastPreferenceText.setText(R.string.speaker);
        } else if (preference == 2) {
            binding.broadcastPreferenceText.setText(R.string.earphone);
        }
        String url = AudioConstants.RECORD_PATH;
        // The server row shows auto on every load, whatever was picked before.
        binding.serverTypeText.setText(R.string.ai_auto);

        // setChecked fires the change listeners, but isPressed is false here, so
        // onAutoBroadcastChanged and onVoiceWakeUpChanged return without writing anything back.
        binding.automaticBroadcastSwitch.setChecked(config.autoBroadcast);
        binding.voiceWakeUpSwitch.setChecked(config.voiceWakeUp);

        boolean chinese = LocaleUtils.isChinese(this);

        // A Chinese locale shows the wake word, and any other locale shows the robot name,
        // formatted into the wake-up tip.
        String word = chinese ? config.wakeWord : config.robotName;
        binding.wakeUpTipText.setText(getString(R.string.voice_wake_up_tip, word));
        // These rows are hidden on every load. Contact is shown only when voice is enabled, and
        // the model info row only in debug.
        binding.privacyPolicyLayout.setVisibility(View.GONE);
        binding.userAgreementLayout.setVisibility(View.GONE);
        binding.broadcastPreferenceLayout.setVisibility(View.GONE);

        binding.contactUsLayout.setVisibility(config.voiceEnabled ? View.VISIBLE : View.GONE);
        binding.userAgreementLayout.setVisibility(View.GONE);
        binding.aiModelInfoLayout.setVisibility(config.debug ? View.VISIBLE : View.GONE);

        //授权认证
        binding.switchLicenseLayout.setVisibility(View.GONE);
        // The activation row appears only while no valid license is held. The switch row is hidden
        // above in every case.
        boolean authEnabled = AuthManagerHolder.instance.isLicenseValid();
        binding.startAuthLayout.setVisibility(!authEnabled ? View.VISIBLE : View.GONE);
        binding.languageSelectLayout.setVisibility(View.GONE);

        // 版本号
        String versionName;
        // If the package lookup fails, the error is logged and the version falls back to an empty
        // string, so the label reads just "V".
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AiLogger.logError("AppUtil", "Package name not found " + e.getMessage());
            versionName = "";
        }
        binding.versionNameText.setText("V" + versionName);

        initLanguageView();
    }

    /**
     * *********************************************** 语言切换 **************************************
     */

    private void initLanguageView() {
        // Simplified and traditional Chinese need both language and country to match, so a saved
        // zh locale with another country ends up at follow system. The other languages match on
        // language alone, so fr-CA shows French. A saved locale that matches no branch, such as
        // one with an empty language, also shows follow system.
        Locale savedLocale = LocaleUtils.getSavedLocale();
        AiLogger.logDebug("initLanguageView ", savedLocale.getLanguage() + " " + savedLocale.getCountry());
        if (savedLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            binding.languageText.setText(R.string.language_select_english);
        } else if (savedLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            binding.languageText.setText(R.string.language_select_chinese_simplified);
        } else if (savedLocale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            binding.languageText.setText(R.string.language_select_chinese_traditional);
        } else if (savedLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            binding.languageText.setText(R.string.language_select_french);
        } else if (savedLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            binding.languageText.setText(R.string.language_select_german);
        } else if (savedLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            binding.languageText.setText(R.string.language_select_italian);
        }else if (savedLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            binding.languageText.setText(R.string.language_select_japanese);
        } else if (savedLocale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            binding.languageText.setText(R.string.language_select_korean);
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            binding.languageText.setText(R.string.language_select_spanish);
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            binding.languageText.setText(R.string.language_select_russian);
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            binding.languageText.setText(R.string.language_select_vietnamese);
        }else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            binding.languageText.setText(R.string.language_select_ukrainian);
        }else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            binding.languageText.setText(R.string.language_select_thai);
        }else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            binding.languageText.setText(R.string.language_select_indonesian);
        }else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
            binding.languageText.setText(R.string.language_select_czech);
        } else {
            binding.languageText.setText(R.string.follow_system);
        }
    }

    public final void showLanguageDialog() {
        // Besides the shared-dialog guard, this picker is also skipped while the screen is finishing.
        if (optionDialog.isAdded() || isFinishing()) {
            return;
        }
        // If initViews has not filled the list, the dialog keeps whatever items the previous
        // picker left.
        if (languageOptions != null) {
            optionDialog.items = languageOptions;
        }
        optionDialog.listener = this::onLanguageSelected;
        // 0 is follow system, which stays selected when the saved locale matches no branch. For
        // example, a saved ja locale gives 8, the position of Japanese in languageOptions.
        int selectedIndex = 0;
        Locale savedLocale = LocaleUtils.getSavedLocale();
        if (savedLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            selectedIndex = 1;
        } else if (savedLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            selectedIndex = 2;
        } else if (savedLocale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && savedLocale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            selectedIndex = 3;
        } else if (savedLocale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            selectedIndex = 4;
        } else if (savedLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            selectedIndex = 5;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            selectedIndex = 6;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            selectedIndex = 7;
        } else if (savedLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            selectedIndex = 8;
        } else if (savedLocale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            selectedIndex = 9;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            selectedIndex = 10;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            selectedIndex = 11;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            selectedIndex = 12;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
            selectedIndex = 13;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            selectedIndex = 14;
        } else if (savedLocale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
            selectedIndex = 15;
        }
        optionDialog.defaultPosition = selectedIndex;
        optionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * The choice is matched by label text, not by position. English, French, German, Japanese and
     * Italian come from Locale constants whose country is empty, so like the forLanguageTag cases
     * they are stored without a country. Only the two Chinese choices carry a country code.
     */
    public final void onLanguageSelected(int position, String item) {
        if (item.equals(getString(R.string.language_select_english))) {
            LocaleUtils.setLocale(this, Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        }
        if (item.equals(getString(R.string.language_select_chinese_simplified))) {
            LocaleUtils.setLocale(this, Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
        }
        if (item.equals(getString(R.string.language_select_chinese_traditional))) {
            LocaleUtils.setLocale(this, Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
        }
        if (item.equals(getString(R.string.language_select_french))) {
            LocaleUtils.setLocale(this, Locale.FRENCH.getLanguage(), Locale.FRENCH.getCountry());
        }
        if (item.equals(getString(R.string.language_select_german))) {
            LocaleUtils.setLocale(this, Locale.GERMAN.getLanguage(), Locale.GERMAN.getCountry());
        }
        if (item.equals(getString(R.string.language_select_russian))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("ru").getLanguage(), Locale.forLanguageTag("ru").getCountry());
        }
        if (item.equals(getString(R.string.language_select_vietnamese))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("vi").getLanguage(), Locale.forLanguageTag("vi").getCountry());
        }
        if (item.equals(getString(R.string.language_select_japanese))) {
            LocaleUtils.setLocale(this, Locale.JAPANESE.getLanguage(), Locale.JAPANESE.getCountry());
        }
        if (item.equals(getString(R.string.language_select_italian))) {
            LocaleUtils.setLocale(this, Locale.ITALIAN.getLanguage(), Locale.ITALIAN.getCountry());
        }
        if (item.equals(getString(R.string.language_select_spanish))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("es").getLanguage(), Locale.forLanguageTag("es").getCountry());
        }
        if (item.equals(getString(R.string.language_select_ukrainian))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("uk").getLanguage(), Locale.forLanguageTag("uk").getCountry());
        }
        if (item.equals(getString(R.string.language_select_thai))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("th").getLanguage(), Locale.forLanguageTag("th").getCountry());
        }
        if (item.equals(getString(R.string.language_select_korean))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("ko").getLanguage(), Locale.forLanguageTag("ko").getCountry());
        }
        if (item.equals(getString(R.string.language_select_indonesian))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("id").getLanguage(), Locale.forLanguageTag("id").getCountry());
        }
        if (item.equals(getString(R.string.language_select_czech))) {
            LocaleUtils.setLocale(this, Locale.forLanguageTag("cs").getLanguage(), Locale.forLanguageTag("cs").getCountry());
        }
        if (item.equals(getString(R.string.follow_system))) {
            // Follow system is stored as an empty language and an empty country.
            LocaleUtils.setLocale(this, "", "");
        }

        // Every entry in the shared list is recreated so it reloads its resources in the new
        // locale. Each entry is cast to Activity, so anything else in the list would throw
        // ClassCastException.
        for (Object activity : PendingItemsHolder.instance.items) {
            ((Activity) activity).recreate();
        }
    }

    public final boolean onLogFileLongClick(View view) {
        Intent intent = new Intent(this, LogFileActivity.class);
        startActivity(intent);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    /**
     * The URL is looked up in cachedMap under the current language. A missing or empty entry falls
     * back to the English entry, and then to an empty string. For example, a German UI with no de
     * entry opens the en URL.
     */
    public final void onPrivacyClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);

        String currentLang = LocaleUtils.getLocale(this).getLanguage();

        TtsSettings config = ConfigHolder.instance;

        String url = (String) config.cachedMap.get(currentLang);

        if (url == null) {
            url = "";
        }

        if (StringUtils.isNullOrEmpty(url)) {
            String defaultLang = Locale.ENGLISH.getLanguage();
            url = (String) config.cachedMap.get(defaultLang);

            if (url == null) {
                url = "";
            }
        }

        intent.putExtra("title", getString(R.string.ai_privacy_policy));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public final void onFeedbackClick(View view) {
        String mailto = "mailto:service@mail.example";

        // ACTION_SENDTO with a mailto URI targets only mail apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));

        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // Without a mail app the failure is only logged, and the user sees nothing.
            AiLogger.logError(tag, "No email client installed.");
        }
    }

    public final void onRateClick(View view) {
        final String appPackageName = getPackageName();
        try {
            // The store app URI is tried first. The flags open it as a separate document task that
            // is left out of history. If no app handles it, the web page below is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void onVoiceWakeUpChanged(CompoundButton buttonView, boolean isChecked) {
        // Only taps by the user are stored. Changes made in code through setChecked, such as in
        // loadData, are ignored by this check.
        if (!buttonView.isPressed()) return;

        TtsSettings config = ConfigHolder.instance;
        config.voiceWakeUp = isChecked;
        PreferenceStore.getInstance().putBoolean("voice_wake_up", isChecked);
    }

    public static void onAutoBroadcastChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;

        TtsSettings config = ConfigHolder.instance;
        config.autoBroadcast = isChecked;
        PreferenceStore.getInstance().putBoolean("auto_broadcast", isChecked);
    }

    /**
     * Unlike the language picker, this one does not check isFinishing. Speeds other than 30, 50 or
     * 70 preselect index 0.
     */
    public final void showSpeedDialog() {
        if (optionDialog.isAdded()) return;

        if (speedOptions != null) {
            optionDialog.items = speedOptions;
        }
        optionDialog.listener = this::onSpeedSelected;
        int currentSpeed = ConfigHolder.instance.ttsVoiceSpeed;
        int selectedIndex = 0;
        if (currentSpeed == 50) {
            selectedIndex = 1;
        } else if (currentSpeed == 30) {
            selectedIndex = 0;
        } else if (currentSpeed == 70) {
            selectedIndex = 2;
        }
        optionDialog.defaultPosition = selectedIndex;
        optionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * The chosen label sets the shared speed, the stored value and the row text together, so all
     * three stay in step. A label that matches none of the three branches changes nothing.
     */
    public final void onSpeedSelected(int position, String item) {
        if (item.equals(getString(R.string.slow))) {
            ConfigHolder.instance.ttsVoiceSpeed = 30;
            // PreferenceStore.putInt takes the value first and the key second.
            PreferenceStore.getInstance().putInt(30, "tts_voice_speed");
            binding.ttsSpeedText.setText(getString(R.string.slow));
        } else if (item.equals(getString(R.string.normal))) {
            ConfigHolder.instance.ttsVoiceSpeed = 50;
            PreferenceStore.getInstance().putInt(50, "tts_voice_speed");
            binding.ttsSpeedText.setText(getString(R.string.normal));
        } else if (item.equals(getString(R.string.fast))) {
            ConfigHolder.instance.ttsVoiceSpeed = 70;
            PreferenceStore.getInstance().putInt(70, "tts_voice_speed");
            binding.ttsSpeedText.setText(getString(R.string.fast));
        }
    }

    public final void showBroadcastDialog() {
        if (optionDialog.isAdded()) return;
        if (broadcastOptions != null) {
            optionDialog.items = broadcastOptions;
        }
        optionDialog.listener = this::onBroadcastSelected;
        // broadcastPreference is used directly as the position, so it has to stay within 0..2 to
        // index broadcastOptions.
        int selectedIndex = ConfigHolder.instance.broadcastPreference;
        optionDialog.defaultPosition = selectedIndex;
        optionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Uses the same 0/1/2 mapping as loadData and broadcastOptions. The position argument is
     * ignored in favour of the label.
     */
    public final void onBroadcastSelected(int position, String item) {
        if (item.equals(getString(R.string.follow_system))) {
            binding.broadcastPreferenceText.setText(R.string.follow_system);
            ConfigHolder.instance.broadcastPreference = 0;
            PreferenceStore.getInstance().putInt(0, "broadcast_preference");
        } else if (item.equals(getString(R.string.speaker))) {
            binding.broadcastPreferenceText.setText(R.string.speaker);
            ConfigHolder.instance.broadcastPreference = 1;
            PreferenceStore.getInstance().putInt(1, "broadcast_preference");
        } else if (item.equals(getString(R.string.earphone))) {
            binding.broadcastPreferenceText.setText(R.string.earphone);
            ConfigHolder.instance.broadcastPreference = 2;
            PreferenceStore.getInstance().putInt(2, "broadcast_preference");
        }
    }

    public final void requestPermissions(SimpleAction runnable) {
        List list;
        // Above API 30 (R), BLUETOOTH_CONNECT is a runtime permission, so it is requested along
        // with RECORD_AUDIO.
        boolean checkBt = Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
        if (checkBt) {
            list = List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            list = List.of(Manifest.permission.RECORD_AUDIO);
        }
        // When every needed permission is already held, the action runs at once on the calling
        // thread and no prompt appears.
        boolean granteds = PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO) && (!checkBt || PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT));
        if (granteds) {
            runnable.run();
            return;
        }
        String message = getString(R.string.voice_assistant_permission_prompt);
        // The callback gets the permission list and the action. If the prompt is already showing,
        // this request is dropped without running its action.
        SettingsPermissionCallback callback = new SettingsPermissionCallback(this, list, runnable);
        if (permissionDialog.isAdded()) return;
        permissionDialog.showCancel = true;
        permissionDialog.title = getString(R.string.tip);
        permissionDialog.message = message;
        permissionDialog.listener = callback;
        permissionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * This is called from the background thread in authenticate. isAdded is checked on the calling
     * thread, and showNow is posted to the UI thread, where it commits at once.
     */
    public final void showLoading() {
        if (loadingDialog.isAdded()) {
            return;
        }

        loadingDialog.setCancelable(false);
        // showNow attaches the fragment synchronously, so isAdded is true once this runnable has
        // run.
        runOnUiThread(() -> loadingDialog.showNow(getSupportFragmentManager(), tag));
    }

    /**
     * Dismissal is posted to the UI thread. Any exception from dismiss, such as when the fragment
     * was never attached, is logged and not rethrown.
     */
    public final void dismissLoading() {
        runOnUiThread(() -> {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                AiLogger.logError(tag, e.getMessage());
            }
        });
    }

    /**
     * Shows a non-cancelable tip with only a confirm button, and a listener that reacts to no
     * choice.
     */
    public final void showMessageDialog(String message) {
        if (messageDialog.isAdded()) return;
        messageDialog.setCancelable(false);
        messageDialog.showCancel = false;
        messageDialog.title = getString(R.string.tip);
        messageDialog.message = message;
        messageDialog.listener = new NoOpPermissionCallback();
        messageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Asks for confirmation before the server type changes. The SettingsLogoutListener2 built with
     * this activity receives the answer.
     */
    public final void onServerTypeClick(View view) {
        if (messageDialog.isAdded()) {
            return;
        }
        messageDialog.title = getString(R.string.tip);
        messageDialog.message = getString(R.string.server_switch_tip);
        messageDialog.listener = new SettingsLogoutListener2(this);
        messageDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showServerTypeDialog() {
        if (optionDialog.isAdded()) {
            return;
        }
        if (serverTypeOptions != null) {
            optionDialog.items = serverTypeOptions;
        }
        optionDialog.listener = this::onServerTypeSelected;
        // Auto, at index 0, is always preselected, whatever was picked before.
        optionDialog.defaultPosition = 0;
        optionDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Auto changes only the label. The two server choices call reset on the shared config. All
     * three then run authenticate.
     */
    public final void onServerTypeSelected(int position, String item) {
        if (item.equals(getString(R.string.ai_auto))) {
            binding.serverTypeText.setText(R.string.ai_auto);
            TtsSettings config = ConfigHolder.instance;
            String url = AudioConstants.RECORD_PATH;
            // auto leaves the server setting unchanged
            synchronized (config) {
            }
        } else if (item.equals(getString(R.string.server_type_china))) {
            binding.serverTypeText.setText(R.string.server_type_china);
            TtsSettings config = ConfigHolder.instance;
            String url = AudioConstants.RECORD_PATH;
            config.reset();
        } else if (item.equals(getString(R.string.server_type_other))) {
            binding.serverTypeText.setText(R.string.server_type_other);
            TtsSettings config = ConfigHolder.instance;
            String url = AudioConstants.RECORD_PATH;
            config.reset();
        }

        // A new thread runs the SDK re-initialisation off the UI thread, and showLoading and
        // dismissLoading post their UI work back to it.
        new Thread(this::authenticate).start();
    }

    /**
     * Runs only while the license is valid. The uid is cleared and both SDKs are uninitialised
     * before initSdk runs again with the saved license, so the new init starts from a cleared
     * state. Without a valid license, the loading dialog only opens and closes.
     */
    public final void authenticate() {
        showLoading();

        AuthManager authManager = AuthManagerHolder.instance;
        if (authManager.isLicenseValid()) {
            String savedLicense = authManager.license;

            IFlytekSdkManager sdkInitializer = ManagerHolder.instance;
            sdkInitializer.uid = null;
            SparkChain.getInst().unInit();
            AiHelper.getInst().unInit();
            // The authorized flag is cleared before the new init, so no code reading it sees a
            // stale true while initSdk runs.
            sdkInitializer.authorized = false;
            sdkInitializer.initSdk(savedLicense);
        }
        dismissLoading();
    }

    /**
     * With authMode 1 this reports a successful unbind, and with any other value a successful
     * activation. Unlike showMessageDialog, this dialog can be cancelled.
     */
    public final void showResultDialog() {
        if (messageDialog.isAdded()) {
            return;
        }
        messageDialog.setCancelable(true);
        messageDialog.showCancel = false;
        messageDialog.title = getString(R.string.tip);
        String message = authMode == 1 ?
                getString(R.string.ai_unbind_suceess) :
                getString(R.string.auth_success);
        messageDialog.message = message;
        messageDialog.listener = new NoOpPermissionResultCallback();
        messageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Maps an activation or unbind result code to a message. Codes -1, 103 and 107 share the
     * general failure text, and 110 and 112 share the duplicate-use text. Unlisted codes use the
     * unbind or activation failure text, depending on authMode.
     */
    public final void showAuthError(int code, String msg) {
        StringBuilder message = new StringBuilder();
        String errorMessage;

        switch (code) {
            case 0:
                errorMessage = getString(R.string.auth_success);
                break;

            case -1:
                errorMessage = getString(R.string.auth_fail);
                break;

            case 101:
                errorMessage = getString(R.string.ai_activation_failed_license_invalid);
                break;

            case 102:
                errorMessage = getString(R.string.ai_activation_failed_license_used);
                break;

            case 103:
                errorMessage = getString(R.string.auth_fail);
                break;

            case 104:
                errorMessage = getString(R.string.ai_activation_failed_param_incomplete);
                break;

            case 105:
                errorMessage = getString(R.string.ai_activation_failed_expired);
                break;

            case 106:
                errorMessage = getString(R.string.ai_activation_failed_license_format_error);
                break;

            case 107:
                errorMessage = getString(R.string.auth_fail);
                break;

            case 108:
                errorMessage = getString(R.string.ai_unbind_failed_already_bound);
                break;

            case 109:
                errorMessage = getString(R.string.ai_unbind_failed_not_activated);
                break;

            case 110:
                errorMessage = getString(R.string.ai_activation_failed_license_used_duplicate);
                break;

            case 111:
                errorMessage = getString(R.string.ai_unbind_failed_remote_server_error);
                break;

            case 112:
                errorMessage = getString(R.string.ai_activation_failed_license_used_duplicate);
                break;

            case 113:
                errorMessage = getString(R.string.ai_activation_failed_header_data_error);
                break;

            case 114:
                errorMessage = getString(R.string.ai_activation_failed_request_data_error);
                break;

            case 500:
                errorMessage = getString(R.string.ai_activation_failed_network_error);
                break;

            case 501:
                errorMessage = getString(R.string.ai_activation_failed_network_error_duplicate);
                break;

            case 502:
                errorMessage = getString(R.string.ai_activation_failed_network_error_triple);
                break;

            default:
                errorMessage = authMode == 1 ?
                        getString(R.string.ai_unbind_failed) :
                        getString(R.string.auth_fail);
        }

        // The code goes in full-width parentheses, followed by the server text on a new line. For
        // example, code 105 with msg "x" gives the expired text, then "（105）", a line break and
        // "x".
        message.append(errorMessage)
                .append("（")
                .append(code)
                .append("）\n")
                .append(msg);

        showMessageDialog(message.toString());
    }

    public final void showDeviceConfirmDialog(String text) {
        // A null or empty scan result ends here with the failure message that matches authMode,
        // and no task is created.
        if (StringUtils.isNullOrEmpty(text)) {
            if (authMode == 1) {
                showMessageDialog(getString(R.string.ai_unbind_failed));
            } else {
                showMessageDialog(getString(R.string.auth_fail));
            }
            return;
        }

        // The switch task is built before the dialog guard, so a tap while deviceDialog is already
        // showing discards the new task.
        SettingsLicenseSwitchTask authSwitchTask = new SettingsLicenseSwitchTask(this, text);

        DeviceInfo currentActivatedDeviceInfo = DeviceManagerHolder.instance.currentDevice;

        // When no device is current, the MAC and name fall back to empty strings, which sends the
        // text below to the device-id branch.
        String mac = currentActivatedDeviceInfo != null ? currentActivatedDeviceInfo.getMac() : "";

        String deviceName = currentActivatedDeviceInfo != null ? currentActivatedDeviceInfo.getDeviceName() : "";

        CommonDialogFragment tip = deviceDialog;

        if (tip.isAdded()) {
            return;
        }

        tip.title = getString(R.string.tip);

        String content;

        // Without both a MAC and a device name, the tip shows the device id masked and in full, in
        // the same two slots the name and MAC use below.
        if (StringUtils.isNullOrEmpty(mac) || StringUtils.isNullOrEmpty(deviceName)) {
            String deviceId = AuthManagerHolder.instance.deviceId;
            content = getString(R.string.auth_device_confirm_tip, MaskUtils.mask(deviceId), deviceId);
        } else {
            content = getString(R.string.auth_device_confirm_tip, deviceName, mac);
        }

        tip.message = content;
        // The switch task receives the user's answer to this tip, along with the scanned text
        // passed to its constructor.
        tip.listener = authSwitchTask;
        tip.show(getSupportFragmentManager(), tag);
    }
}
