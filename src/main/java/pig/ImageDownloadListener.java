package pig;

import java.io.File;

/**
 * Told on the main thread whether an image download worked and where the downloaded file is.
 */
public interface ImageDownloadListener {
    void onFinished(boolean isSuccess, File cacheFile);
}
