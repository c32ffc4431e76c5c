/*
 * Dialog anchored to the bottom of the screen that lists languages and reports the chosen one. The
 * constructor preselects the entry whose code is "cn", searching the recommended list before the
 * full list. buildContent inflates the layout and wires a RecyclerView to a LanguageAdapter fed
 * from the public languages list. It routes adapter taps to selectLanguage, which records the
 * choice and resubmits the list with only matching entries flagged. Confirm dismisses and then
 * passes selectedLanguage to the listener; cancel only dismisses.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.LanguageAdapter;
import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;
import elephant.LanguageRepository;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectDialogFragment extends DialogFragment {

    public LanguageAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Callers fill this before the dialog is created: buildContent submits it once, and only when
     * it is non-empty.
     */
    public List<LanguageListItem> languages = new ArrayList<>();

    public LanguageSelectListener listener;

    /**
     * Stays null when neither repository list has a "cn" entry; the confirm button then notifies
     * nobody until a tap sets it.
     */
    public LanguageListItem selectedLanguage;


    public LanguageSelectDialogFragment() {
        for (LanguageListItem language : LanguageRepository.recommendedLanguages) {
            if ("cn".equals(language.getLang())) {
                selectedLanguage = language;
                break;
            }
        }
        if (selectedLanguage == null) {
            for (LanguageListItem language : LanguageRepository.allLanguages) {
                if ("cn".equals(language.getLang())) {
                    selectedLanguage = language;
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 创建AlertDialog构建器
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        buildContent(builder);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Dims what lies behind the dialog by 0.4 on the 0 to 1 scale.
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The transparent window background leaves only the inflated layout visible;
                // gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height pins the dialog
                // to the lower edge at full width.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // 获取屏幕宽度
                DisplayMetrics metrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    public void buildContent(final AlertDialog.Builder builder) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // 加载布局并查找控件
        View root = inflater.inflate(R.layout.ai_dialog_lang_select, null, false);
        int viewId = R.id.rv_content;
        RecyclerView rvContent = ViewBindings.findChildViewById(root, viewId);
        // Each required view is looked up in turn with viewId updated first, so the exception at
        // the end names the first missing id.
        if (rvContent != null) {
            viewId = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, viewId);
            if (tvCancel != null) {
                viewId = R.id.tv_ok;
                TextView tvOk = ViewBindings.findChildViewById(root, viewId);
                if (tvOk != null) {
                    viewId = R.id.tv_title;
                    if (ViewBindings.findChildViewById(root, viewId) != null) {
                        builder.setView((ConstraintLayout) root); // 使用根视图作为AlertDialog的内容

                        // Dismisses before notifying, and skips the listener when either it or the
                        // selection is null.
                        tvOk.setOnClickListener(v -> {
                            dismiss();
                            if (listener != null && selectedLanguage != null) {
                                listener.onLanguageSelected(selectedLanguage);
                            }
                        });
                        tvCancel.setOnClickListener(v -> {
                            dismiss();
                        });

                        layoutManager = new LinearLayoutManager(requireContext());
                        adapter = new LanguageAdapter();
                        rvContent.setLayoutManager(layoutManager);
                        rvContent.setAdapter(adapter);

                        if (languages != null && !languages.isEmpty()) {
                            adapter.submitList(languages);
                        }

                        // Set after the first submission; every later tap goes through
                        // selectLanguage.
                        adapter.listener = this::selectLanguage;
                        return;
                    }
                }
            }
        }
        // 布局缺少必需的控件
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    public void selectLanguage(LanguageListItem language) {
        // Without a listener the tap is ignored entirely, and selectedLanguage is not updated
        // either.
        if (listener == null) {
            return;
        }
        selectedLanguage = language;
        if (languages == null || languages.isEmpty()) {
            return;
        }
        // The entries are the same objects with their flags changed in place; only the list
        // container is new. Example: tapping the entry with code "en" sets its flag true and every
        // other entry's, cn's included, false.
        List<LanguageListItem> newLanguages = new ArrayList<>(languages);
        for (LanguageListItem languageListItem : newLanguages) {
            if (languageListItem.getLang().equals(language.getLang())) {
                languageListItem.setIsSelect(true);
            } else {
                languageListItem.setIsSelect(false);
            }
        }

        adapter.submitList(newLanguages);
    }
}
