/*
 * Saves images to the device's shared pictures. downloadFile hands the URL and listener to
 * ImageDownloadTask and starts it. addToGallery inserts a MediaStore row under Pictures/<package
 * name> and streams the file's bytes into the returned Uri. If the insert yields no Uri, it copies
 * the file into the public Pictures directory under a timestamped name and uses that file's Uri
 * instead. On versions below Android Q it then broadcasts a media-scan request for whichever Uri
 * was used.
 */
package pig;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageSaver {

    public static void downloadFile(WebActivity activity, String imageUrl, ImageDownloadListener downloadListener) {
        // This only builds and starts the task; the download and the listener callbacks belong to
        // ImageDownloadTask.
        new ImageDownloadTask(activity, imageUrl, downloadListener).execute();
    }

    public static void addToGallery(BaseActivity activity, File file) {
        ContentResolver resolver = activity.getContentResolver();

        // 准备 MediaStore 的 ContentValues
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The MIME type is always JPEG, whatever the file holds.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH puts the item in a subfolder named after the app package inside Pictures.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + activity.getPackageName());

        // 插入 MediaStore 并获取 Uri
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 复制文件数据到 MediaStore
        if (uri != null) {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                // If openOutputStream returns null, the inserted row stays without any copied
                // bytes and no error is logged.
                if (outputStream != null) {
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        // Copies in 4096-byte blocks and writes only the count each read returned.
                        byte[] buffer = new byte[4096];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                }
            } catch (IOException e) {
                AiLogger.logError("DownloadAndAddToGallery", "Error copying file to MediaStore" + e.getMessage());
            }
        } else {
            AiLogger.logError("DownloadAndAddToGallery", "Failed to get content resolver URI");

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            // The name is "image_" plus the current time in milliseconds plus ".jpg", so repeated
            // saves get different names.
            File output = new File(path, "image_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream outputStream = new FileOutputStream(output);
                 FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (IOException e) {
                AiLogger.logError("DownloadAndAddToGallery", "Error copying file to MediaStore" + e.getMessage());
            }
            // uri is reassigned so the scan broadcast below points at the copied file.
            uri = Uri.fromFile(output);
        }

        // From Android Q on, no broadcast is sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

}
