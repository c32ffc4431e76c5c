/*
 * Builds a bottom-anchored dialog with three choices: take a photo, choose from the album, or
 * cancel. onCreateDialog inflates the layout, checks that each required child view exists, and
 * wires the three click handlers. onStart then pins the window to the bottom at full width over a
 * transparent background. Both photo handlers dismiss first and then act through owner, and they
 * do nothing more when owner is null, so it must be assigned before the dialog is shown. Taking a
 * photo opens the camera directly only when camera permission is already granted.
 */
package sheep;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.UserInfoCameraPermission;
import com.selviro.ai.ui.UserInfoActivityHolder;

public class ChoosePhotoDialogFragment extends DialogFragment {
    /**
     * Gives access to the UserInfoActivity that receives the photo actions. It may be null, in
     * which case both photo options only close the dialog.
     */
    public UserInfoActivityHolder owner;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_choose_photo, null, false);
        // missingId always holds the ID currently being looked up, so when any lookup returns null
        // the exception at the end names exactly that view. For example, if tv_photo is absent,
        // the chain falls through with missingId equal to R.id.tv_photo.
        int missingId = R.id.tv_cancel;
        final TextView tvCancel = ViewBindings.findChildViewById(view, missingId);
        if (tvCancel != null) {
            missingId = R.id.tv_choose_photo;
            final TextView tvChoosePhoto = ViewBindings.findChildViewById(view, missingId);
            if (tvChoosePhoto != null) {
                missingId = R.id.tv_photo;
                final TextView tvPhoto = ViewBindings.findChildViewById(view, missingId);
                if (tvPhoto != null) {
                    missingId = R.id.view_line;
                    // view_line is only checked for presence and is never used, but its absence
                    // still aborts dialog creation.
                    if (ViewBindings.findChildViewById(view, missingId) != null) {
                        // The layout root is assumed to be a ConstraintLayout; a different root
                        // type would throw ClassCastException here.
                        final ConstraintLayout root = (ConstraintLayout) view;
                        tvCancel.setOnClickListener(v -> ChoosePhotoDialogFragment.this.dismiss());
                        tvPhoto.setOnClickListener(v -> onTakePhotoClick(v));
                        tvChoosePhoto.setOnClickListener(v -> onChooseFromAlbumClick(v));
                        builder.setView(root);

                        final AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setDimAmount(0.4f);
                        return dialog;
                    }
                }
            }
        }
        // Reached only when one of the required view lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 强制对话框悬浮在底部并占满屏幕宽度
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            // The window can be null if no dialog window exists yet, so layout changes are skipped
            // in that case.
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet spans the full screen width
            // and is only as tall as its content.
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
    }

    public final void onTakePhotoClick(View view) {
        // Dismissing first closes the chooser whether the camera opens or the permission prompt is
        // shown.
        ChoosePhotoDialogFragment.this.dismiss();
        if (owner != null) {
            if (!PermissionX.isGranted(owner.activity, Manifest.permission.CAMERA)) {
                final UserInfoActivity activity = owner.activity;
                final String message = activity.getString(R.string.camera_permission_prompt2);
                final UserInfoCameraPermission confirmListener = new UserInfoCameraPermission(owner);
                // The activity's single CommonDialogFragment is reused. It is skipped when already added,
                // since showing an added fragment again throws IllegalStateException.
                if (!activity.unusedDialog.isAdded()) {
                    final CommonDialogFragment messageDialog = activity.unusedDialog;
                    messageDialog.showCancel = true;
                    messageDialog.title = activity.getString(R.string.tip);
                    messageDialog.message = message;
                    messageDialog.listener = confirmListener;
                    messageDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                // Returns without opening the camera; from here, opening it depends on the
                // UserInfoCameraPermission listener attached to the prompt.
                return;
            }
            owner.activity.openCamera();
        }
    }

    public final void onChooseFromAlbumClick(View view) {
        ChoosePhotoDialogFragment.this.dismiss();
        if (owner != null) {
            // Starts the activity's registered image picker with its stored request, so the picked
            // result is delivered back to that activity.
            owner.activity.pickImageLauncher.launch(owner.activity.imageRequest);
        }
    }
}
