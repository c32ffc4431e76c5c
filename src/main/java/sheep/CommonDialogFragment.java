/*
 * Shows a confirm dialog built from the public fields title, message, confirmText and showCancel,
 * which the caller sets before showing it. onCreateDialog hands a builder to buildContent, which
 * inflates the layout, checks that every required child view exists, fills in the text and wires
 * both buttons. Each button dismisses the dialog and then calls the listener, if one is set.
 * onDestroyView puts the fields back to their defaults, so a reused instance has to be configured
 * again before each showing.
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

public class CommonDialogFragment extends DialogFragment {

    /**
     * Listener for click events.
     */
    public ConfirmListener listener;

    /**
     * Dialog title.
     */
    public String title = "";

    /**
     * Dialog message.
     */
    public String message = "";

    /**
     * Confirm button text.
     */
    public String confirmText = "";

    /**
     * Cancel button text.
     */
    public final String cancelText = "";

    /**
     * Whether to show the cancel button.
     */
    public boolean showCancel = true;

    /**
     * Build and populate the dialog body.
     *
     * @param builder Dialog builder
     */
    public final void buildContent(AlertDialog.Builder builder) {
        // Inflated with no parent, because the AlertDialog builder becomes the view's host through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_common, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_msg_icon;
        ImageView ivMsgIcon = ViewBindings.findChildViewById(view, missingId);
        if (ivMsgIcon != null) {
            missingId = R.id.msg_header_container;
            // The header container and the height line are only checked for presence; neither is
            // used afterwards.
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = ViewBindings.findChildViewById(view, missingId);
                if (tvCancel != null) {
                    missingId = R.id.tv_msg;
                    TextView tvMsg = ViewBindings.findChildViewById(view, missingId);
                    if (tvMsg != null) {
                        missingId = R.id.tv_msg_title;
                        TextView msgTitle = ViewBindings.findChildViewById(view, missingId);
                        if (msgTitle != null) {
                            missingId = R.id.tv_ok;
                            TextView tvOk = ViewBindings.findChildViewById(view, missingId);
                            if (tvOk != null) {
                                missingId = R.id.view_height_line;
                                if (ViewBindings.findChildViewById(view, missingId) != null) {
                                    missingId = R.id.view_width_line;
                                    View viewWidthLine = ViewBindings.findChildViewById(view, missingId);
                                    if (viewWidthLine != null) {

                                        builder.setView((ConstraintLayout) view);

                                        msgTitle.setText(title);
                                        tvMsg.setText(message);

                                        // An empty confirmText keeps whatever text the layout
                                        // gives the OK button.
                                        if (!lion.StringUtils.isNullOrEmpty(confirmText)) {
                                            tvOk.setText(confirmText);
                                        }

                                        if (!lion.StringUtils.isNullOrEmpty(cancelText)) {
                                            tvCancel.setText(cancelText);
                                        }

                                        // The icon is always hidden and the title is always shown
                                        // in this dialog.
                                        ivMsgIcon.setVisibility(View.GONE);
                                        msgTitle.setVisibility(View.VISIBLE);

                                        if (showCancel) {
                                            tvCancel.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                            // The divider is made INVISIBLE rather than GONE, so
                                            // it still takes up layout space when the cancel
                                            // button is gone.
                                            viewWidthLine.setVisibility(View.INVISIBLE);
                                        }

                                        // The dialog is dismissed first and the listener is called
                                        // after; with no listener, a click only closes the dialog.
                                        tvOk.setOnClickListener(v -> {

                                            dismiss();

                                            ConfirmListener listener = this.listener;
                                            if (listener == null) {
                                                return;
                                            }

                                            listener.onConfirm();
                                        });

                                        tvCancel.setOnClickListener(v -> {

                                            dismiss();

                                            ConfirmListener listener = this.listener;
                                            if (listener == null) {
                                                return;
                                            }

                                            listener.onCancel();
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        buildContent(builder);

        AlertDialog dialog = builder.create();
        // Tapping outside does not close the dialog; whether back closes it depends on
        // setCancelable, which onDestroyView puts back to true.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background show, and the area
        // behind is dimmed to 0.4.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        listener = null;
        showCancel = true;
        title = "";
        message = "";
        // Unlike the other fields, confirmText goes back to the localized confirm string rather
        // than to an empty string.
        confirmText = getString(R.string.confirm);
        setCancelable(true);
    }
}
