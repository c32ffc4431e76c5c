/*
 * Opens an image passed in the intent extra "uri" in a PhotoView. One binding view finishes the
 * screen and another saves the image file. Saving goes ahead at once when write-storage permission
 * is granted or the SDK is above R. Otherwise a confirm dialog with ImageSavePermissionCallback is
 * shown.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;

import fox.PhotoAvatarBinding;

import sheep.CommonDialogFragment;
import pig.ImageSaver;
import pig.StatusBarUtils;
import lion.StringUtils;
import pig.ToastHelper;

import java.io.File;

/**
 * 图片浏览页：展示指定 Uri 图片，支持返回与保存到相册。
 */
public class ImageBrowseActivity extends BaseActivity<PhotoAvatarBinding> {

    /**
     * Set from the intent in initViews. onSaveClick reads its path.
     */
    public Uri imageUri;
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();
    /**
     * Declared but never shown in this class. Only confirmDialog is used, for the permission
     * prompt.
     */
    public final CommonDialogFragment tipDialog = new CommonDialogFragment();

    @Override
    public final PhotoAvatarBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        int id;
        // The labelled block leaves id holding the first missing view's id, which is then named in
        // the NullPointerException. cl_title_bar is checked but not passed to the binding.
        missingId: {
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }
            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            return new PhotoAvatarBinding((ConstraintLayout) rootView, ivBack, ivSave, photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initListeners() {
        // Tapping this binding view just finishes the activity.
        binding.avatar.setOnClickListener(v -> finish());
        binding.icon.setOnClickListener(this::onSaveClick);
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        // The intent extra "uri" must hold a parcelable Uri. When it is absent, finish is called.
        Uri uri = intent.getParcelableExtra("uri");
        if (uri != null) {
            imageUri = uri;
        } else {
            finish();
        }
        binding.photo.setImageURI(imageUri);
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // Passes false, unlike the talk screen, which passes true for a light status bar.
        StatusBarUtils.setLightStatusBar(getWindow(), false);
    }

    public final void onSaveClick(View v) {
        // Above API 30 (R), the write-storage permission check is skipped and saving goes ahead.
        if (PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // Uses only the Uri's path part. Saving and the success toast happen only when that
            // path is non-empty, and they treat it as a local file.
            String path = imageUri.getPath();
            if (!StringUtils.isNullOrEmpty(path)) {
                ImageSaver.addToGallery(this, new File(path));
                ToastHelper.show(this, getString(R.string.image_save_success_tip));
            }
        } else {
            String tip = getString(R.string.storage_permission_write_prompt);
            ImageSavePermissionCallback callback = new ImageSavePermissionCallback(this);
            // Returns without showing anything while the prompt is already added. The callback
            // object has already been built by this point.
            if (confirmDialog.isAdded()) return;
            confirmDialog.setCancelable(true);
            confirmDialog.title = getString(R.string.tip);
            confirmDialog.message = tip;
            confirmDialog.listener = callback;
            confirmDialog.show(getSupportFragmentManager(), tag);
        }
    }

}
