/*
 * Holds file helpers that report errors through AiLogger instead of throwing them. getFileName
 * reads the display name of a content Uri with a ContentResolver query, or takes the last path
 * segment for any other scheme. writeStreamToFile copies a stream into a file in 1024-byte chunks.
 * saveBytesToFile writes a byte array under the app's internal "images/ai" directory and returns
 * the absolute path, or an empty string on failure.
 */
package pig;

import static android.content.ContentResolver.SCHEME_CONTENT;
import static java.util.Locale.getDefault;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtils {

    public static String getFileName(Context context, Uri uri) {
        // A null Uri gives null instead of an exception.
        if (uri == null) return null;
        if (SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);

                // moveToFirst is false for an empty result, so the method falls through to null
                // after the finally block closes the cursor.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        String path = uri.getPath();
        assert path != null;
        // For example, in "/a/b/photo.jpg" the cut is at index 4, which gives "photo.jpg". A path
        // with no slash returns null, and a path ending in '/' returns an empty string.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            return path.substring(cut + 1);
        }
        return null;
    }


    public static void writeStreamToFile(@NonNull InputStream inputStream, @NonNull File file) {
        // The output is closed by try-with-resources, but the input stream is left open for the
        // caller. An existing file is truncated because append mode is not used.
        try (OutputStream out = new FileOutputStream(file)) {
            int read;
            byte[] bytes = new byte[1024];
            // Only the bytes actually read are written, so a last partial chunk isn't padded out
            // to 1024 bytes.
            while ((read = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            // The caller gets no signal, so a file left partly written after a failure looks the
            // same as a complete one.
            AiLogger.logError("writeFromStream", String.format(getDefault(), "writeFromStream: [%s]", e.getMessage()));
        }
    }


    public static String saveBytesToFile(byte[] content, String fileName, Context context) {
        AiLogger.logDebug("FileUtil", "Ready to save bytes to file");

        String path = context.getFilesDir() + "/images/ai/";
        AiLogger.logDebug("FileUtil", "Save Path=" + path);


        File filePath = new File(path);
        if (!filePath.exists()) {
            // 通过mkdirs()函数创建该文件夹
            if (!filePath.mkdirs()) {
                AiLogger.logDebug("FileUtil", "TargetPath isn't exist");
                // An empty string means failure to callers, the same as the write failure at the
                // end.
                return "";
            }
        }

        // Saving again with the same fileName replaces the earlier content.
        File targetFile = new File(path, fileName);

        try (FileOutputStream outStream = new FileOutputStream(targetFile)) {
            outStream.write(content);
            outStream.flush();
            AiLogger.logDebug("FileUtil", "The file is save to your phone!");
            return targetFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
