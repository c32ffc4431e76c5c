/*
 * Shows a promotion dialog with an activate button and a close icon. An optional hint is shown as
 * the hint of the discount text. Activate dismisses the dialog and then asks the listener's
 * activity to loadPayInfo. The close icon only dismisses.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.ui.AuthPayActivityHolder;

public class PromoDialogFragment extends DialogFragment {

    public AuthPayActivityHolder listener;

    public String hint;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_disconut, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_cancel;
        ImageView ivCancel = ViewBindings.findChildViewById(view, missingId);
        if (ivCancel != null) {
            missingId = R.id.iv_top_logo;
            // The logo and content container are only checked for presence and are not used
            // afterwards.
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                missingId = R.id.ll_content;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = R.id.tv_activate_now;
                    TextView tvActivateNow = ViewBindings.findChildViewById(view, missingId);
                    if (tvActivateNow != null) {
                        missingId = R.id.tv_discount_text;
                        TextView tvDiscountText = ViewBindings.findChildViewById(view, missingId);
                        if (tvDiscountText != null) {
                            ConstraintLayout root = (ConstraintLayout) view;

                            // setHint, not setText, so this text shows only while the discount
                            // text view is empty.
                            if (!lion.StringUtils.isNullOrEmpty(hint)) {
                                tvDiscountText.setHint(hint);
                            }

                            builder.setView(root);

                            tvActivateNow.setOnClickListener(this::onActivateClick);

                            ivCancel.setOnClickListener(v -> {

                                dismiss();
                            });

                            AlertDialog dialog = builder.create();
                            // The close icon is the only in-dialog way out; outside taps are
                            // ignored.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Callback for the activate button.
     *
     * @param view The clicked view
     */
    public final void onActivateClick(View view) {
        dismiss();
        AuthPayActivityHolder authPayActivityHolder = listener;
        if (authPayActivityHolder == null) {
            return;
        }
        // With no listener set, activate only closes the dialog.
        authPayActivityHolder.activity.loadPayInfo();
    }
}
