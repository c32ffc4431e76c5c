/*
 * Each execute starts its own thread, which streams the URL into a .jpg in the activity's cache
 * directory named with the current time, then calls ImageSaver.addToGallery and posts the result
 * to the main thread through MainHandler. On failure the listener still receives the file object,
 * whose file may be missing or partly written.
 */
package pig;

import com.selviro.ai.ui.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image of a web page into the cache, adds it to the gallery and tells the listener.
 */
public final class ImageDownloadTask {

    public final WebActivity activity;
    public final String imageUrl;
    public final ImageDownloadListener listener;

    public ImageDownloadTask(WebActivity activity, String imageUrl, ImageDownloadListener listener) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    public void execute() {
        new Thread(() -> {
            File file = new File(activity.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                // Both streams close through try-with-resources before the disconnect and gallery
                // steps. Any exception skips those steps and leaves ok false.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                connection.disconnect();
                ImageSaver.addToGallery(activity, file);
                ok = true;
            } catch (Exception e) {
                AiLogger.logError("ImageDownloadTask", "download failed " + e.getMessage());
            }
            // The value is copied to a final local because the posted lambda cannot capture ok,
            // which is reassigned.
            final boolean success = ok;
            MainHandler.instance.handler.post(() -> {
                if (listener != null) {
                    listener.onFinished(success, file);
                }
            });
        }, "ImageDownloadTask").start();
    }
}
