/*
 * Copies an audio file chosen by content Uri into the app's record directory and submits it for
 * offline transcription, one job at a time. transcribeAsync moves the work onto a single-threaded
 * scheduled executor. RaasrCallback later reuses that executor for polling, so the copy, the
 * upload and every poll run on that one thread. The transcribing flag blocks overlapping jobs and
 * is cleared by the callback on failure or completion. importListener drives the screen's loading
 * dialog and failure messages, and resultCallback receives the parsed transcript.
 */
package deer;

import android.content.Context;
import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ImportFailureHandler;
import com.selviro.ai.ui.RecordListActivity;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import elephant.AudioConstants;
import monkey.ImportFailureListener;
import pig.AppContextHolder;
import pig.AiLogger;
import pig.FileUtils;
import rabbit.ConfigHolder;
import rabbit.KeyManager;
import rabbit.KeyManagerHolder;
import sheep.LoadingDialogFragment;

public final class AudioFileTranscriber {

    /**
     * Single thread shared with RaasrCallback, which schedules its result polls on it.
     */
    public final ScheduledExecutorService executor;
    public RAASR raasr;
    public ImportFailureListener importListener;
    /**
     * Volatile because it is set on the executor thread here and cleared from RaasrCallback.
     */
    public volatile boolean transcribing;
    public int pollCount = 0;
    public ScheduledFuture pollFuture;
    public String orderId;
    public ResultCallback resultCallback;

    public AudioFileTranscriber() {

        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    public void transcribeAsync(Uri uri, String lang) {

        if (uri == null) {
            AiLogger.logError("RAASRModelImplIf", "uri is null");
            return;
        }

        executor.execute(() -> transcribeFile(uri, lang));
    }

    public void transcribeFile(Uri uri, String lang) {

        Context context = AppContextHolder.appContext;
        String dirPath = AppContextHolder.appContext.getFilesDir() + AudioConstants.RECORD_PATH;
        File file;
        try {
            String fileName = FileUtils.getFileName(context, uri);
            // Only the last path element is kept, so a name like a/b/rec.mp3 becomes rec.mp3;
            // null, empty, "." or ".." fall back to a timestamped temp name.
            fileName = fileName == null ? null : new File(fileName).getName();
            fileName = fileName == null || fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)
                    ? "temp_file_" + System.currentTimeMillis() : fileName;
            file = new File(dirPath, fileName);
            if (!file.exists()) {
                boolean result = file.getParentFile().mkdirs();
                AiLogger.logDebug("FileUtil", "mkdirs result " + result);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileUtils.writeStreamToFile(inputStream, file);
            AiLogger.logDebug("FileUtils", "File saved to: " + file.getAbsolutePath());
        } catch (Exception e) {
            AiLogger.logError("FileUtils", "Error saving file " + e);
            file = null;
        }

        if (file == null || !file.exists()) {
            AiLogger.logError("RAASRModelImplIf", "file is null");
            return;
        }

        String filePath = file.getAbsolutePath();

        // The copy above happens regardless; a second request arriving while a job is running
        // stops here without uploading.
        if (transcribing) return;

        transcribing = true;
        pollCount = 0;

        int flag = Key.DEFAULT_FLAG;
        String apiSecret = KeyManager.APP_SECRET;
        String key = KeyManagerHolder.instance.decrypt("ifly_raasr_key");

        // A new client and callback are built for each job; the callback keeps the copied path so
        // it can attach it to the result.
        raasr = new RAASR(key);
        RaasrCallback callback = new RaasrCallback(this, filePath);
        raasr.registerCallbacks(callback);

        raasr.language(lang);
        raasr.roleType(0);

        String fileName = "transfer_" + System.currentTimeMillis();
        // The last argument comes back as usrTag in RaasrCallback, which routes on the value
        // UPLOAD.
        int ret = raasr.uploadAsync(filePath, fileName, "UPLOAD");
        AiLogger.logDebug("RAASRModelImplIf", "raasr.aRun ret:" + ret);

        // A failed start clears transcribing so another file can be tried, and reports a fixed
        // message to the import handler.
        if (ret != 0) {

            transcribing = false;
            if (importListener != null)
                importListener.listener.onImportFailed("转写服务启动失败");
            String msg = "run error:" + ret;
            ErrorMsg errorMsg = new ErrorMsg("RAASRModelImplIf", 0, msg);
            return;
        }

        if (importListener != null) {
            ImportFailureHandler handler = importListener.listener;
            RecordListActivity activity = handler.activity;
            // The dialog is changed on the UI thread because this method runs on the executor
            // thread; it is made non-cancelable while the job is pending.
            activity.runOnUiThread(() -> {
                String tip = activity.getString(R.string.audio_file_trans_tip);
                LoadingDialogFragment progressDialog = activity.loadingDialog;
                progressDialog.message = tip;
                progressDialog.updateMessage();
                RecordListActivity dialogOwner = handler.activity;
                dialogOwner.loadingDialog.setCancelable(false);
                dialogOwner.loadingDialog.show(dialogOwner.getSupportFragmentManager(), dialogOwner.tag);
            });
        }
    }
}
