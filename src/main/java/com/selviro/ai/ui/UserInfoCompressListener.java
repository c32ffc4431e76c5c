/*
 * Relays Luban image-compression results to a picture-selector key-value callback, keyed by the
 * source path. Success passes the compressed file's absolute path, and an error passes null. With
 * a null listener the result is only logged.
 */
package com.selviro.ai.ui;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;
import pig.AiLogger;

public final class UserInfoCompressListener implements OnNewCompressListener {
    public final UserInfoActivity activity;
    public final OnKeyValueResultCallbackListener listener;

    public UserInfoCompressListener(UserInfoActivity activity, OnKeyValueResultCallbackListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String source, Throwable e) {
        AiLogger.logError(activity.tag, "luban error = " + e);
        // The source is still reported, with null in place of a path, so the caller hears back
        // about every input.
        if (listener != null)
            listener.onCallback(source, null);
    }

    @Override
    public void onSuccess(String source, File compressFile) {
        AiLogger.logInfo(activity.tag, "luban onSuccess " + compressFile.getAbsolutePath());
        if (listener != null)
            listener.onCallback(source, compressFile.getAbsolutePath());
    }


}
