/*
 * Sends tagged messages to Android logcat and appends each one, with a timestamp, to a text file
 * that is kept per day under the app's external files "log" directory. logError, logDebug and
 * logInfo each build the tag "FeatureAILog " plus a prefix, log at their own level, and pass one
 * formatted line to writeLog. writeLog works out the day's file name, makes sure the file exists
 * on the calling thread, and then queues the append on a single worker thread. The directory is
 * looked up from AppContextHolder.appContext on first use and then cached in logDir.
 */
package pig;


import lion.StringUtils;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AiLogger {

    /**
     * With one worker thread, appends run one at a time in the order writeLog queued them, so
     * lines from different callers don't mix inside a write.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void logError(String prfix, String error) {
        String logString = "FeatureAILog " + prfix;
        Log.e(logString, error);
        // The line gets its own millisecond timestamp from DateUtils, which is separate from the
        // date that picks the file.
        writeLog(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + logString + ": " + error);
    }

    public static void logDebug(String prfix, String error) {
        String logString = "FeatureAILog " + prfix;
        Log.d(logString, error);
        writeLog(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + logString + ": " + error);
    }

    public static void logInfo(String prfix, String error) {
        String logString = "FeatureAILog " + prfix;
        Log.i(logString, error);
        writeLog(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " " + logString + ": " + error);
    }

    /**
     * Cached directory path that ends in a separator, filled in by getLogDir once a context is
     * available.
     */
    public static String logDir;

    public static SimpleDateFormat dateFormat = null;

    /** The shared formatter is not thread-safe, so it is created and used under the class lock. */
    public static synchronized String formatLogDate(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        return dateFormat.format(date);
    }

    public static void writeLog(String log) {
        Date now = new Date();
        String file;
        StringBuilder fullPath = new StringBuilder();

        String date = formatLogDate(now);
        // The "yyyy_MM_dd" part of the pattern is 4+1+2+1+2 = 10 characters, so only the day is
        // kept and all messages from one day go to the same file.
        String dateTime = date.substring(0, 10);
        file = fullPath.append(getLogDir() + "YS_APP_" + dateTime + "_").append("FeatureAILog.txt").toString();
        File fileInfo = new File(file);

        boolean isCreateSuccess = false;
        // If the path exists but is a directory, isCreateSuccess stays false and the message is
        // dropped.
        if (fileInfo.exists()) {
            if (fileInfo.isFile()) {
                isCreateSuccess = true;
            }
        } else {
            File parent = fileInfo.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                Log.e("LogUtil", "createOrExistsFile: mkdirs failed for " + parent.getAbsolutePath());
            } else {
                try {
                    // createNewFile returns false if the file appeared between the exists check
                    // and this call, and that also leads to the early return below.
                    isCreateSuccess = fileInfo.createNewFile();
                } catch (IOException e) {
                    Log.e("LogUtil", "createOrExistsFile: " + e.getMessage());
                }
            }
        }
        if (!isCreateSuccess) {
            Log.e("LogUtil", "create " + file + " failed!");
            return;
        }
        // Only the append runs on the executor, and the lambda captures this call's file and line.
        executor.execute(() -> appendToFile(file, log));
    }

    public static void appendToFile(String file, String log) {
        // The newline keeps one entry per line, and getBytes() uses the platform default charset.
        // Opening in append mode keeps earlier entries.
        log += "\n";
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(log.getBytes());
            fileOutputStream.flush();
        } catch (IOException e) {
            Log.e("LogUtil", "write log to file failed: " + e.getMessage());
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e("LogUtil", "close file output stream failed: " + e.getMessage());
                }
            }
        }
    }

    public static String getLogDir() {
        if (StringUtils.isNullOrEmpty(logDir)) {
            Context context = AppContextHolder.appContext;
            if (context == null) {
                // With no application context yet, the unresolved value is returned and nothing is
                // cached, so a later call tries again.
                return logDir;
            }
            logDir = context.getExternalFilesDir(null) + File.separator + "log" + File.separator;
        }
        return logDir;
    }

}
