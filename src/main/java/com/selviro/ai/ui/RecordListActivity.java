/*
 * Shows the saved recording history and offers two ways to add to it: recording live or importing
 * an audio file. loadData builds the adapter, initViews binds the AudioRecordViewModel's
 * recordList LiveData to it, and onResume asks the view model to reload records each time the
 * screen returns to the foreground. Both buttons go through the one shared language dialog. The
 * record path opens RecordActivity with the chosen code. The import path stores the code in
 * languageCode and opens the system picker, and handleAudioPicked then passes the picked URI and
 * that code to the view model's startRecognition.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;

import app.adapter.RecordListAdapter;
import fox.ActivityRecordListBinding;

import sheep.LanguageSelectDialogFragment;
import sheep.InputDialogFragment;
import sheep.LanguageSelectListener;
import sheep.LoadingDialogFragment;
import sheep.CommonDialogFragment;
import elephant.AudioConstants;
import elephant.LanguageRepository;
import pig.AiLogger;
import pig.StatusBarUtils;
import lion.StringUtils;
import monkey.AudioRecordViewModel;

/**
 * 历史记录页面
 */
public class RecordListActivity extends BaseActivity<ActivityRecordListBinding> {
    public final static int INITIAL_VALUE = 0;
    public final CommonDialogFragment tipDialog = new CommonDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();
    /**
     * One dialog instance serves both the record and import flows, and showLanguageDialog
     * overwrites its list, selection and listener on every call.
     */
    public final LanguageSelectDialogFragment languageDialog = new LanguageSelectDialogFragment();
    public final InputDialogFragment nameInputDialog = new InputDialogFragment();
    public String languageCode; // 导入音频时选择的语种
    public AudioRecordViewModel viewModel;
    public RecordListAdapter adapter;

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires; every result goes to handleAudioPicked.
     */
    public final ActivityResultLauncher<Intent> audioPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleAudioPicked
    );


    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(AudioRecordViewModel.class);
        // Creates the LiveData only when the view model has none, so a view model kept from an
        // earlier instance of this activity keeps its current list.
        if (viewModel.recordList == null) {
            viewModel.recordList = new MutableLiveData<>();
        }

        // LiveData delivers each new list on the main thread while the activity is at least
        // started, and by then adapter must already exist.
        viewModel.recordList.observe(this, recordList -> {
            if (recordList.isEmpty()) {
                // INVISIBLE rather than GONE keeps the list's layout space while the empty
                // placeholder is shown.
                binding.contentList.setVisibility(View.INVISIBLE);
                binding.noRecordLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentList.setVisibility(View.VISIBLE);
                binding.noRecordLayout.setVisibility(View.INVISIBLE);
            }
            adapter.submitList(recordList);
        });
    }


    /**
     * Cancelled results and results without data are ignored. languageCode was stored by
     * onLanguageClick just before the picker opened, and if it is null or empty the import is
     * dropped with only an error log.
     */
    public final void handleAudioPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null)
            return;
        Uri uri = result.getData().getData();
        if (StringUtils.isNullOrEmpty(languageCode)) {
            AiLogger.logError(tag, "importAudioFileLang is null");
            return;
        }

        AiLogger.logInfo(tag, "Selected audio URI: " + uri);
        // Recognition is started in the view model, and a handler built around this activity is
        // passed along for the failure path.
        viewModel.startRecognition(uri, languageCode, new ImportFailureHandler(this));
    }

    @Override
    public final void initListeners() {
        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.importAudioText.setOnClickListener(this::onLanguageClick);
        // Relies on adapter having been built in loadData; if initListeners ran first this line
        // would throw NullPointerException.
        adapter.host = new RecordListHolder(this);
        // Offers the full language list, and the chosen item goes to openRecordActivity.
        binding.startRecordText.setOnClickListener(v -> {
            //录音记录选择语种
            showLanguageDialog(LanguageRepository.getAllLanguages(), this::openRecordActivity);
        });
    }

    /**
     * 开启导入音频文件
     *
     * @param v 被点击的视图
     */
    public final void onLanguageClick(View v) {
        ArrayList<LanguageListItem> languages = LanguageRepository.allLanguages;
        showLanguageDialog(AudioConstants.MODE_TWO == 0 ? LanguageRepository.allLanguages
                : AudioConstants.MODE_THREE == 0 ? LanguageRepository.allLanguages : LanguageRepository.allLanguages, item -> {
            // A null selection aborts the import before anything is stored or the picker opens.
            if (item == null) return;
            // Set before launchAudioPicker because handleAudioPicked reads it when the picker
            // result comes back.
            languageCode = item.getLang();
            launchAudioPicker();
        });
    }


    @Override
    public final void loadData() {
        // 启用沉浸式顶部
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // 需要黑色的顶部文字，参数为 true
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        adapter = new RecordListAdapter();
        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself,
        // so it can skip a full relayout for each submitted list.
        binding.contentList.setHasFixedSize(true);
        binding.contentList.setAdapter(adapter);
        binding.importAudioText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from recording or
        // from another app.
        viewModel.loadRecords();
    }

    public final void launchAudioPicker() {
        // From API 32 the picker is launched directly; below that, READ_EXTERNAL_STORAGE is
        // requested first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S_V2) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("audio/*");
            audioPicker.launch(i);
        } else {
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE) // Android 12L 以下
                    .request((allGranted, grantedList, deniedList) -> {
                        // If any requested permission is denied, nothing happens: no picker opens
                        // and no message is shown.
                        if (allGranted) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("audio/*");
                            audioPicker.launch(i);
                        }
                    });
        }
    }

    /**
     * Ignores a null item or one without a language code; otherwise the code travels to
     * RecordActivity as the "lang" extra.
     */
    public final void openRecordActivity(LanguageListItem item) {
        if (item == null) return;
        String code = item.getLang();
        if (StringUtils.isNullOrEmpty(code)) return;
        Intent intent = new Intent(this, com.selviro.ai.ui.RecordActivity.class);
        intent.putExtra("lang", code);
        startActivity(intent);
    }

    @Override
    public final ActivityRecordListBinding createBinding() {
        // Inflated without a parent, then each required view is looked up in turn before the
        // binding is built.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        int id = R.id.cl_title_bar;
        // Each step stores the ID it is about to check in id, so when a lookup fails id still
        // names that view; for example, if iv_back is missing the exception reports iv_back. The
        // title bar, bottom bar and title are only checked for presence and are not kept.
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) != null) {
            id = R.id.iv_back;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (backIcon != null) {
                id = R.id.ll_bottom_bar;
                if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.ll_no_record;
                    LinearLayout noRecordLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (noRecordLayout != null) {
                        id = R.id.rv_content;
                        RecyclerView contentList = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (contentList != null) {
                            id = R.id.tv_import_audio;
                            TextView importAudioText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (importAudioText != null) {
                                id = R.id.tv_start_record;
                                TextView startRecordText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (startRecordText != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                        return new ActivityRecordListBinding((ConstraintLayout) root, backIcon,
                                                noRecordLayout, contentList, importAudioText, startRecordText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showLanguageDialog(ArrayList<LanguageListItem> languages, LanguageSelectListener listener) {
        // 防止重复显示
        if (languageDialog.isAdded()) return;
        // A null or empty list leaves the dialog's previous languages and selection in place.
        if (languages != null && !languages.isEmpty()) {
            // 默认选中第一个语种
            for (LanguageListItem language : languages) {
                // Clears flags left on the same shared items by an earlier showing, then marks the
                // first item, so a non-empty list always opens with its first language chosen.
                language.setIsSelect(false);
            }
            languages.get(0).setIsSelect(true);
            languageDialog.selectedLanguage = languages.get(0);
            languageDialog.languages = languages;
        }
        // The listener is replaced on every call, so a selection goes only to the flow that opened
        // the dialog most recently.
        languageDialog.listener = listener;
        languageDialog.show(getSupportFragmentManager(), tag);
    }
}
