/*
 * A dialog that asks for one line of text, with an optional title and hint. OK passes the typed
 * text to listener.onSelect, and Cancel calls listener.onCancel. The answered flag links the
 * buttons to onDismiss: a dismissal through back or any other path that skips the buttons still
 * reports onCancel, exactly once. Input is capped at 30 characters.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

import fox.InputBinding;

public class InputDialogFragment extends DialogFragment {

    public String title;

    public String hint;

    public SelectionListener listener;

    /**
     * Set by either button before it dismisses, so that onDismiss can tell a button answer from
     * any other dismissal.
     */
    private boolean answered;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same instance is shown again, so each showing starts unanswered.
        answered = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_common_edit, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.msg_header_container;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.tv_cancel;
            TextView cancelBtn = ViewBindings.findChildViewById(view, missingId);
            if (cancelBtn != null) {
                missingId = R.id.tv_msg;
                EditText inputField = ViewBindings.findChildViewById(view, missingId);
                if (inputField != null) {
                    missingId = R.id.tv_msg_title;
                    TextView msgTitle = ViewBindings.findChildViewById(view, missingId);
                    if (msgTitle != null) {
                        missingId = R.id.tv_ok;
                        TextView okBtn = ViewBindings.findChildViewById(view, missingId);
                        if (okBtn != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            InputBinding binding = new InputBinding(root, cancelBtn, inputField,
                                    msgTitle, okBtn);

                            // A null or empty title or hint keeps the layout's own text.
                            if (!lion.StringUtils.isNullOrEmpty(title)) {
                                msgTitle.setText(title);
                            }

                            if (!lion.StringUtils.isNullOrEmpty(hint)) {
                                inputField.setHint(hint);
                            }

                            builder.setView(root);

                            // The length filter caps typed and pasted input alike at 30
                            // characters.
                            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                            okBtn.setOnClickListener(v -> {

                                // Set before dismiss, because the dismissal ends in onDismiss;
                                // without it, OK would be followed by an extra onCancel.
                                answered = true;
                                dismiss();

                                if (listener == null) {
                                    return;
                                }
                                // The text is read through the binding when OK is clicked, so it
                                // is whatever is in the field at that moment.
                                listener.onSelect(binding.inputField.getText().toString());
                            });

                            cancelBtn.setOnClickListener(v -> {

                                answered = true;
                                dismiss();

                                if (listener == null) {
                                    return;
                                }
                                listener.onCancel();
                            });

                            AlertDialog dialog = builder.create();
                            // Outside taps do not close the dialog, but back still does, and then
                            // onDismiss reports the cancel.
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
     * Runs for every dismissal; onCancel is reported only when neither the OK nor the Cancel
     * button has already answered.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // With no listener nothing is reported; with answered set, a button has already reported.
        if (listener == null || answered) {
            return;
        }
        listener.onCancel();
    }
}
