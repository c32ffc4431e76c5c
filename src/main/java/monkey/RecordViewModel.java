/*
 * Drives a recording session. It wraps an RtasrRecorder and exposes lazily created LiveData for
 * errors, progress and elapsed duration. saveRecord first has the recorder convert its PCM audio
 * to MP3; persistRecord then builds a RecordInfoRow from the pending parts and text segments and
 * inserts it, after which both buffers are cleared.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import core.AiDatabaseManager;
import rabbit.DatabaseHolder;
import wolf.RecordInfoRow;
import deer.RtasrRecorder;
import pig.AppContextHolder;
import pig.MediaControl;
import pig.GsonHolder;
import lion.StringUtils;

public class RecordViewModel extends ViewModel {
    public MutableLiveData<List<RecordPartListItem>> pendingLiveData;
    public MutableLiveData<com.selviro.ai.data.ErrorMsg> transcriptLiveData;
    public MutableLiveData<Double> resultLiveData;
    public MutableLiveData<Long> durationLiveData;
    public final RtasrRecorder recognizer;
    public String sessionId = null;
    /**
     * pendingItems and pendingSegments hold the current recording's parts and recognized text
     * until persistRecord serializes and clears them.
     */
    public final ArrayList<RecordPartListItem> pendingItems = new ArrayList<>();
    public final ArrayList<RTASRData> pendingSegments = new ArrayList<>();

    public RecordViewModel() {
        recognizer = new RtasrRecorder();
    }

    public final MutableLiveData<com.selviro.ai.data.ErrorMsg> getTranscriptLiveData() {
        if (transcriptLiveData == null) {
            MutableLiveData mutableLiveData = new MutableLiveData<>();
            transcriptLiveData = mutableLiveData;
            recognizer.errorListener = mutableLiveData::postValue;
        }
        return transcriptLiveData;
    }

    public final MutableLiveData<Double> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
            recognizer.progressListener = obj -> getResultLiveData().postValue((Double) obj);
        }
        return resultLiveData;
    }

    public final MutableLiveData<Long> getDurationLiveData() {
        if (durationLiveData == null) {
            durationLiveData = new MutableLiveData<>();
            recognizer.elapsedListener = obj -> getDurationLiveData().postValue((Long) obj);
        }
        return durationLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        RtasrRecorder rtasrRecorder = this.recognizer;
        rtasrRecorder.stopAsync();
        if (rtasrRecorder.scheduler != null && !rtasrRecorder.scheduler.isShutdown()) {
            rtasrRecorder.scheduler.shutdown();
        }
        rtasrRecorder.executor.shutdown();
        rtasrRecorder.resultListener = null;
        MediaControl.releaseAudioFocus(AppContextHolder.appContext);
    }

    public final void saveRecord(String title, final ResultCallback resultCallback) {
        // A null or empty title is replaced by the current local time in yyyy-MM-dd HH:mm:ss form.
        if (StringUtils.isNullOrEmpty(title)) {
            title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        }
        final String recordTitle = title;
        // Persisting waits for the conversion callback, which supplies the MP3 file path stored in
        // the row.
        this.recognizer.convertPcmToMp3Async(obj -> persistRecord(recordTitle, resultCallback, (String) obj));
    }

    public final void persistRecord(String title, final ResultCallback resultCallback, String filePath) {
        RecordInfoRow recordInfoRow = new RecordInfoRow();
        recordInfoRow.title = title;
        long currentTimeMillis = System.currentTimeMillis();
        recordInfoRow.addTime = currentTimeMillis;
        RtasrRecorder rtasrRecorder = this.recognizer;
        // Duration comes from the recognizer's elapsedMillis at save time.
        recordInfoRow.duration = rtasrRecorder.elapsedMillis;
        recordInfoRow.filePath = filePath;
        ArrayList<RecordPartListItem> items = this.pendingItems;
        Type type = new RecordPartListToken().getType();
        recordInfoRow.listData = GsonHolder.gson.toJson(items, type);
        StringBuilder sb = new StringBuilder();
        // Segment texts are joined with no separator: "Hello" and " world" give "Hello world".
        Iterator<RTASRData> it = this.pendingSegments.iterator();
        while (it.hasNext()) {
            sb.append(it.next().getData());
        }
        recordInfoRow.textData = sb.toString();
        // summaryData stores sessionId, which stays null unless something sets it.
        recordInfoRow.summaryData = this.sessionId;
        ExecutorService executor = AiDatabaseManager.executor;
        AiDatabaseManager repository = DatabaseHolder.instance;
        // The row already holds the parts as JSON and the joined text, so clearing the buffers
        // right after insertRecord does not change what is stored.
        repository.insertRecord(resultCallback::onResult, recordInfoRow);
        this.pendingItems.clear();
        this.pendingSegments.clear();
        // pendingLiveData and the RecordResultCallback are created here only if nothing created
        // them earlier. The now-empty list is then posted so observers clear their view.
        if (this.pendingLiveData == null) {
            this.pendingLiveData = new MutableLiveData<>();
            rtasrRecorder.resultListener = new RecordResultCallback(this);
        }
        this.pendingLiveData.postValue(new ArrayList<>(this.pendingItems));
    }
}
