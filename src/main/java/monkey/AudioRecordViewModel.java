/*
 * Backs a list of saved audio transcriptions. loadRecords reads every record row through the
 * database's async API and turns the rows into list items posted to recordList. startRecognition
 * hands an audio Uri to AudioFileTranscriber and keeps the latest RAASRData result in
 * transcription. saveRecord turns that result into a RecordInfoRow, with its segments stored as
 * JSON, and inserts it. deleteRecord removes a row and reloads the list only when the database
 * reports success.
 */
package monkey;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.ImportFailureHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import wolf.RecordInfoRow;
import core.AiDatabaseManager;
import rabbit.DatabaseHolder;
import deer.AudioFileTranscriber;
import pig.GsonHolder;
import pig.AiLogger;
import lion.StringUtils;

/**
 * Lists, transcribes, saves and deletes audio records stored in AiDatabaseManager.
 */
public class AudioRecordViewModel extends ViewModel {
    /**
     * Owns its own executor, which onCleared shuts down when the view model is discarded.
     */
    public final AudioFileTranscriber recorder;
    /**
     * Filled asynchronously by the transcriber's resultCallback and cleared at each
     * startRecognition; saveRecord does nothing while it is null.
     */
    public RAASRData transcription;
    /**
     * Written into the saved row's summaryData.
     */
    public String source;
    /**
     * Created lazily on the first load, so an observer that reads it earlier sees null.
     */
    public MutableLiveData<List<AudioRecordListItem>> recordList;

    public AudioRecordViewModel() {
        recorder = new AudioFileTranscriber();
    }

    public final void loadRecords() {
        ExecutorService executor = AiDatabaseManager.executor;
        DatabaseHolder.instance.getAllRecordsAsync(rows -> onRecordsLoaded((List) rows));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        recorder.executor.shutdown();
    }

    /**
     * Runs on the database callback's thread, which is why the list is posted rather than set.
     */
    public final void onRecordsLoaded(List<RecordInfoRow> rows) {
        List<AudioRecordListItem> list = new ArrayList<>();

        for (RecordInfoRow row : rows) {
            AudioRecordListItem item = new AudioRecordListItem();
            long id = row.id;
            item.setId(id);
            item.setAddTime(row.addTime);
            item.setDuration(row.duration);
            String title = row.title;
            // An untitled row shows its add time instead, formatted as yyyy-MM-dd HH:mm:ss in the
            // device's default locale and time zone.
            if (TextUtils.isEmpty(title)) {
                long addTime = item.getAddTime();
                title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(addTime));
            }
            item.setTitle(title);
            list.add(item);
        }
        if (recordList == null) {
            recordList = new MutableLiveData<>();
        }
        recordList.postValue(list);
    }

    public final void loadRecord(long id) {
        ExecutorService executor = AiDatabaseManager.executor;
        DatabaseHolder.instance.getRecordByIdAsync(id, row -> deleteRecord((RecordInfoRow) row));
    }

    /**
     * A failed delete leaves the displayed list unchanged, because the reload runs only when the
     * callback reports true.
     */
    public final void deleteRecord(RecordInfoRow row) {
        ExecutorService executor = AiDatabaseManager.executor;
        DatabaseHolder.instance.deleteRecordAsync(row.id, result -> {
            AiLogger.logDebug("AudioRecordViewModel", "deleteRecord result " +result);
            if ((Boolean) result) {
                loadRecords();
            }
        });
    }

    /**
     * Clearing transcription first means a saveRecord call made before the new result arrives is
     * ignored and does not save the previous recording.
     */
    public final void startRecognition(Uri uri, String source, ImportFailureHandler handler) {
        this.source = source;
        transcription = null;
        recorder.transcribeAsync(uri, source);

        recorder.resultCallback = transcription -> this.transcription = (RAASRData) transcription;
        recorder.importListener = new ImportFailureListener(handler);
    }

    public final void saveRecord(String title, ResultCallback callback) {
        // The default title uses the save time. It is computed before the null check, so an empty
        // title with no transcription still returns without saving.
        if (StringUtils.isNullOrEmpty(title)) {
            long addTime = System.currentTimeMillis();
            title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(addTime));
        }
        if (transcription == null) return;

        // Each segment keeps the transcription's order id, its own text and its start time.
        List<RecordPartListItem> rList = new ArrayList<>();
        for (RAASRData.RAASRPartData part : transcription.getPartDataList()) {
            rList.add(new RecordPartListItem(transcription.getOrderId(), part.getData(), part.getStartTime()));
        }
        RecordInfoRow record = new RecordInfoRow();
        record.title = title;
        record.addTime = System.currentTimeMillis();
        record.duration = transcription.getDuration();
        // The TypeToken subclass keeps the generic List<RecordPartListItem> type so Gson
        // serializes the elements correctly.
        Type type = new RecordPartListTypeToken().getType();
        record.listData = GsonHolder.gson.toJson(rList, type);
        record.textData = transcription.getTextData();
        record.filePath = transcription.getAudioFilePath();
        record.summaryData = source;

        ExecutorService executor = AiDatabaseManager.executor;
        AiDatabaseManager database = DatabaseHolder.instance;
        // The insert result goes straight to the caller's callback; nothing here refreshes
        // recordList.
        database.insertRecordAsync(callback::onResult, record);
    }
}
