/*
 * Bottom sheet that asks the user to confirm clearing cached conversation translations.
 * onCreateView inflates the layout, checks the required views and stores binding. onViewCreated
 * then wires the cancel and confirm taps. Confirming via onResetClick, when chatHost is set,
 * blanks the stored cache preference, clears the view model's item map, posts an empty list so
 * observers redraw, and shows a success toast.
 */
package sheep;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selviro.ai.R;
import com.selviro.ai.ui.ConvTranslationHolder;

import fox.PanelTwoTextLinearBinding;

import monkey.ChatViewModel;

import java.util.ArrayList;

import pig.PreferenceStore;
import pig.ToastHelper;

public class ResetConfirmDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; onViewCreated depends on it, so that call order must hold.
     */
    public PanelTwoTextLinearBinding binding;

    /**
     * When null, confirming only dismisses the sheet and no data is cleared.
     */
    public ConvTranslationHolder chatHost;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the custom bottom
        // sheet theme to apply.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_reset_confirm, container, false);
        int missingId = R.id.tv_cancel;
        final TextView tvCancel = ViewBindings.findChildViewById(view, missingId);
        if (tvCancel != null) {
            missingId = R.id.tv_confirm;
            final TextView tvConfirm = ViewBindings.findChildViewById(view, missingId);
            if (tvConfirm != null) {
                missingId = R.id.tv_msg;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = R.id.tv_title;
                    if (ViewBindings.findChildViewById(view, missingId) != null) {
                        // The layout root is assumed to be a LinearLayout; any other root type
                        // throws ClassCastException.
                        final LinearLayout root = (LinearLayout) view;
                        this.binding = new PanelTwoTextLinearBinding(root, tvCancel, tvConfirm);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 取消
        binding.title.setOnClickListener(v -> dismiss());
        // 确认
        binding.subtitle.setOnClickListener(v -> onResetClick(v));
    }

    public final void onResetClick(View view) {
        if (this.chatHost != null) {
            final ChatViewModel translator = this.chatHost.activity.viewModel;
            // The cache key is overwritten with an empty string rather than removed.
            PreferenceStore.getInstance().putString("conv_trans_cache", "");
            translator.itemMap.clear();
            // postValue can be called from any thread and delivers the empty list to observers
            // later on the main thread.
            translator.transListLiveData.postValue(new ArrayList<>());
            final Context context = this.chatHost.activity;
            ToastHelper.show(context, context.getString(R.string.ai_reset_success));
        }
        // Dismisses whether or not a reset happened.
        dismiss();
    }
}
