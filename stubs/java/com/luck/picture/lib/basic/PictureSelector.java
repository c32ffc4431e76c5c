// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served). openCamera shoots
// with the device camera stand-in: a 640x480 JPEG (one grey colour) written into the app's cache
// folder, handed to the compress engine when one is set, and reported to the listener as one
// LocalMedia (real path, compress path when the engine gave one) on the main thread.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mime type argument is ignored, so this stub always writes a still JPEG. In
     * PictureSelector the type picks what the camera captures, for example a video for
     * SelectMimeType.ofVideo().
     */
    public CameraModel openCamera(int mimeType) {
        return new CameraModel(activity);
    }

    public static final class CameraModel {
        private final Activity activity;
        private CompressFileEngine compressEngine;

        CameraModel(Activity activity) {
            this.activity = activity;
        }

        public CameraModel setCompressEngine(CompressFileEngine engine) {
            this.compressEngine = engine;
            return this;
        }

        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            Handler main = new Handler(Looper.getMainLooper());
            File shot = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                main.post(listener::onCancel);
                return;
            }
            LocalMedia media = new LocalMedia();
            media.setRealPath(shot.getPath());
            if (compressEngine == null) {
                main.post(() -> deliver(listener, media));
                return;
            }
            ArrayList<Uri> source = new ArrayList<>();
            source.add(Uri.fromFile(shot));
            compressEngine.onStartCompress(activity, source, (srcPath, resultPath) -> {
                media.setCompressPath(resultPath);
                main.post(() -> deliver(listener, media));
            });
        }

        private static void deliver(OnResultCallbackListener<LocalMedia> listener, LocalMedia media) {
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            listener.onResult(result);
        }
    }
}
