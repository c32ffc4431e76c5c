/*
 * Shows a one-column wheel picker over items and reports the chosen index and text through
 * listener when OK is tapped. Callers set items, defaultPosition and listener before showing,
 * because onCreateDialog reads them once while building the view. The wheel's look is set in code:
 * a rounded curtain behind the selected row, three visible rows, and text sizes converted from dp
 * and sp to pixels. Tapping outside cancels the dialog without reporting a choice.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.ai.R;

import fox.WheelPickerBinding;

import java.util.List;

public class OptionPickerDialogFragment extends DialogFragment {
    /**
     * items
     */
    public List items;
    /**
     * 默认选中的位置
     */
    public int defaultPosition;

    /**
     * 监听
     */
    public IndexSelectionListener listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_picker, null, false);
        int missingId = R.id.tv_ok;
        final TextView tvOk = ViewBindings.findChildViewById(view, missingId);
        if (tvOk != null) {
            missingId = R.id.view_height_line;
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                missingId = R.id.wheel_option;
                final OptionWheelLayout wheelOption = ViewBindings.findChildViewById(view, missingId);
                if (wheelOption != null) {
                    final ConstraintLayout root = (ConstraintLayout) view;
                    final WheelPickerBinding binding = new WheelPickerBinding(root, tvOk, wheelOption);
                    builder.setView(root);

                    // 配置选择器
                    final OptionWheelLayout optionWheelLayout = binding.picker;
                    optionWheelLayout.setIndicatorEnabled(false);
                    optionWheelLayout.setCurtainEnabled(true);
                    optionWheelLayout.setAtmosphericEnabled(true);
                    optionWheelLayout.setCurtainColor(getContext().getColor(R.color.ai_picker_selected_item_bg_color));
                    optionWheelLayout.setCurtainCorner(1);
                    // Converts 5 dp to pixels rounded to nearest: at density 3.0, 5 × 3.0 + 0.5 =
                    // 15.5, truncated to 15 px.
                    optionWheelLayout.setCurtainRadius((int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f));
                    optionWheelLayout.setVisibleItemCount(3);
                    optionWheelLayout.setSelectedTextBold(false);
                    optionWheelLayout.setSelectedTextColor(getContext().getColor(R.color.ai_text_color));
                    optionWheelLayout.setTextColor(getContext().getColor(R.color.ai_text_color));
                    // Same rounding with scaledDensity so text follows the user's font scale: at
                    // 2.0, 17 × 2.0 + 0.5 = 34.5 gives 34 px.
                    optionWheelLayout.setSelectedTextSize((int) (17 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
                    optionWheelLayout.setTextSize((int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
                    // With null items the wheel keeps no data, and the default position is still
                    // applied.
                    if (items != null) {
                        optionWheelLayout.setData(items);
                    }
                    optionWheelLayout.setDefaultPosition(defaultPosition);

                    // OK always dismisses first; with no listener nothing is reported.
                    tvOk.setOnClickListener(v -> {
                        OptionPickerDialogFragment.this.dismiss();
                        if (listener == null) {
                            return;
                        }
                        // Position and item are read from the wheel at tap time, so they reflect
                        // wherever the user stopped scrolling.
                        listener.onSelect(binding.picker.getWheelView().getCurrentPosition(),
                                (String) binding.picker.getWheelView().getCurrentItem());
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);
                    return dialog;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
