/*
 * Takes the first image from the picture selector and picks its compressed path, else its real
 * path. It uploads that file as a multipart part named image. The server's reply goes through
 * UploadAvatarCallback to a UserInfoModifyCallback. Cancelling the picker shows a
 * modification-failed dialog.
 */
package com.selviro.ai.ui;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.ai.R;

import java.io.File;
import java.util.ArrayList;

import monkey.UploadAvatarCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pig.AiLogger;
import lion.StringUtils;

public final class UserInfoImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final UserInfoActivity activity;

    public UserInfoImagePickCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first selected entry is used.
        LocalMedia media = result.get(0);
        if (media == null) {
            return;
        }
        String path;
        // Example: with a compressed path set, the compressed copy is uploaded; with neither path
        // set, the pick is dropped without any message.
        if (!StringUtils.isNullOrEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else
        if (!StringUtils.isNullOrEmpty(media.getRealPath())) {
            path = media.getRealPath();
        } else {
            path = "";
        }
        if (StringUtils.isNullOrEmpty(path)) {
            return;
        }
        AiLogger.logInfo(activity.tag, "choose path = ".concat(path));
        UserInfoModifyCallback callback = new UserInfoModifyCallback(activity);
        if (StringUtils.isNullOrEmpty(path)) {
            callback.onError();
            return;
        }
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        activity.viewModel.api.uploadAvatar(part).enqueue(new UploadAvatarCallback(callback));
    }

    @Override
    public void onCancel() {
        activity.showConfirmDialog(activity.getString(R.string.modification_failed), (DeleteAccountSuccessListener) null);
    }
}
