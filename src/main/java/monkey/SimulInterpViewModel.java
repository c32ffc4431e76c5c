/*
 * Drives simultaneous interpretation. RtasrRecorder events reach listeners that the LiveData
 * getters install on first call, and handleSrcResult turns them into an ordered list of
 * SimulInterpListItem. Source text fills the item at the 1-based currentIndex. A final source
 * segment advances currentIndex and records its translation pid in pidIndexMap, so
 * handleTransResult can attach the translation to the right item and, while recording, queue it
 * for speech. The list can be cached as JSON or saved as one database record, after which
 * SimulInterpSaveCallback resets the session.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import wolf.RecordInfoSummary;
import deer.RtasrRecorder;
import core.AppExecutors;
import rabbit.DatabaseHolder;
import rabbit.TtsManagerHolder;
import pig.AppContextHolder;
import pig.MediaControl;
import pig.GsonHolder;
import pig.AiLogger;
import pig.PreferenceStore;
import lion.StringUtils;

public class SimulInterpViewModel extends ViewModel {
    public final RtasrRecorder recorder;

    /**
     * recording gates speech output in handleTransResult; active gates all of handleSrcResult.
     */
    public boolean recording;
    /**
     * Mirrors the last elapsed value and is persisted as a string under si_record_time.
     */
    public long recordTime;
    public boolean active;

    public MutableLiveData<ErrorMsg> srcLiveData;
    public MutableLiveData<List<SimulInterpListItem>> transLiveData;
    public MutableLiveData<Long> elapsedLiveData;


    public SimulInterpViewModel() {
        this.recorder = new RtasrRecorder();
    }

    //region 配置事件回调

    public final MutableLiveData<ErrorMsg> getSrcLiveData() {
        if (srcLiveData == null) {
            srcLiveData = new MutableLiveData<>();
            recorder.errorListener = data -> {
                srcLiveData.postValue((ErrorMsg) data);
            };
        }
        return srcLiveData;
    }

    /**
     * Installs the recorder's result listener on first call, so getTransLiveData has to run before
     * recognition results can reach handleSrcResult.
     */
    public final MutableLiveData<List<SimulInterpListItem>> getTransLiveData() {
        if (transLiveData == null) {
            transLiveData = new MutableLiveData<>();
            recorder.resultListener = data -> {
                handleSrcResult((RTASRData) data);
            };
        }
        return transLiveData;
    }

    public final MutableLiveData<Long> getElapsedLiveData() {
        if (elapsedLiveData == null) {
            elapsedLiveData = new MutableLiveData<>();
            recorder.elapsedListener = new DurationObserver(this);
        }
        return elapsedLiveData;
    }

    //endregion

    //region 释放资源
    @Override
    public final void onCleared() {
        super.onCleared();
        // If no elapsed value was ever posted, recordTime is saved as 0.
        Long newMills = 0L;
        MutableLiveData<Long> liveData = getElapsedLiveData();
        if (liveData != null) {
            Object value = liveData.getValue();
            if (value != null) {
                newMills = (Long) value;
            }
        }
        recordTime = newMills;
        PreferenceStore.getInstance().putString("si_record_time", String.valueOf(recordTime));

        RtasrRecorder recorder = this.recorder;
        // Recognition is stopped before the executor and scheduler are shut down. The result
        // listener is then nulled, dropping the recorder's reference to this view model's handler.
        recorder.stopRecognition();
        ExecutorService executor = recorder.executor;
        if (executor != null && !executor.isShutdown()) {
            recorder.executor.shutdown();
        }
        if (recorder.scheduler != null) {
            recorder.scheduler.shutdown();
        }
        recorder.resultListener = null;
        MediaControl.releaseAudioFocus(AppContextHolder.appContext);
    }
    //endregion

    //region 事件处理逻辑

    //获取语音识别结果和翻译结果
    public final ArrayList<SimulInterpListItem> items = new ArrayList<>();
    /**
     * 1-based number of the item receiving source text; it always equals items.size() or
     * items.size()+1, the latter when that item is not created yet.
     */
    public int currentIndex = 1;
    /**
     * Maps a translation pid, from RTASRData.getPid, to the 1-based item index it belongs to; the
     * entry is removed once its translation is applied.
     */
    public final HashMap<String, Integer> pidIndexMap = new HashMap<>();

    public final void handleSrcResult(RTASRData data) {
        // Nothing is processed while inactive, translations included.
        if (!this.active) return;

        // 源语言的结果
        if (data.getDataState() >= 1) {
            List<SimulInterpListItem> tempDataList;

            AiLogger.logDebug("SimulInterpViewModel", "SI=1 " + data);
            HashMap<String, Integer> pidIndexMap = this.pidIndexMap;
            Gson gson = GsonHolder.gson;
            AiLogger.logDebug("SimulInterpViewModel", "SI=2 " + gson.toJson(pidIndexMap));
            // Uses the same monitor as handleTransResult, saveCache and saveRecords, so list edits
            // do not interleave with those methods.
            synchronized (this) {
                String pid = data.getSid();
                String text = data.getData();
                String srcLang = data.getSrcLang();

                String transPid = data.getPid();
                int dataState = data.getDataState();

                // An empty sid or text, or state 0, leaves the list unchanged, but the translation
                // check below still runs.
                if (!TextUtils.isEmpty(pid) && dataState != 0 && !TextUtils.isEmpty(text)) {
                    int currentCount = this.items.size();
                    AiLogger.logDebug("SimulInterpViewModel",
                            "size = " + currentCount + " currentIndex " + this.currentIndex);
                    if (dataState == 1) {
                        ArrayList<SimulInterpListItem> items = this.items;
                        int currentIndex = this.currentIndex;
                        SimulInterpListItem item = null;
                        // The current item exists only when currentIndex <= size; for example,
                        // size 3 with currentIndex 3 reuses items.get(2), while currentIndex 4
                        // creates a new item.
                        if ((currentIndex > 0) && (currentCount >= currentIndex)) {
                            item = items.get(currentIndex - 1);
                        }
                        if (item == null) {
                            // A new item is stamped with the elapsed value last posted, or 0 if
                            // none yet.
                            Long elapsed = 0L;
                            MutableLiveData<Long> elapsedLiveData = getElapsedLiveData();
                            if (elapsedLiveData != null) {
                                Object value = elapsedLiveData.getValue();
                                if (value != null) {
                                    elapsed = (Long) value;
                                }
                            }
                            item = new SimulInterpListItem(currentIndex, pid, text, "", srcLang, "", System.currentTimeMillis(), elapsed);
                            items.add(item);
                        } else {
                            // Interim updates replace the whole source text rather than append to
                            // it.
                            item.setSrc(text);
                        }
                        tempDataList = items;

                        // A copy is posted, so later additions to items do not change the list
                        // observers hold.
                        getTransLiveData().postValue(new ArrayList<>(tempDataList));
                    }
                    if (dataState == 2) {
                        // A segment made only of leading punctuation becomes empty and is ignored,
                        // leaving currentIndex where it was.
                        String normalizedSrcText = StringUtils.trimLeadingPunctuation(text);
                        if (!StringUtils.isNullOrEmpty(normalizedSrcText)) {
                            ArrayList<SimulInterpListItem> items = this.items;
                            int currentIndex = this.currentIndex;
                            SimulInterpListItem item = null;
                            if ((currentIndex > 0) && (currentCount >= currentIndex)) {
                                item = items.get(currentIndex - 1);
                                item.setSrc(normalizedSrcText);
                            }
                            if (item == null) {
                                Long elapsed = 0L;
                                MutableLiveData<Long> elapsedLiveData = getElapsedLiveData();
                                if (elapsedLiveData != null) {
                                    Object value = elapsedLiveData.getValue();
                                    long storedElapsed;
                                    if (value != null) {
                                        storedElapsed = ((Number) value).longValue();
                                    } else {
                                        storedElapsed = 0L;
                                    }
                                    elapsed = storedElapsed;
                                }
                                item = new SimulInterpListItem(currentIndex, pid, normalizedSrcText, "", srcLang, "", System.currentTimeMillis(), elapsed);
                                items.add(item);
                            }

                            // 映射最新的pid
                            if (transPid != null) {
                                // The index is recorded before the increment, so the translation
                                // lands on the item that just finished; for example, currentIndex
                                // 2 maps transPid to 2, then becomes 3.
                                pidIndexMap.put(transPid, this.currentIndex);
                            }

                            this.currentIndex++;
                            tempDataList = items;
                            getTransLiveData().postValue(new ArrayList<>(tempDataList));
                        }
                    }
                }
            }
        }

        // 目标语言的结果
        if (data.getTranState() > 1) {
            AiLogger.logDebug("SimulInterpViewModel", "SI=1 " + data);
            HashMap<String, Integer> pidIndexMap = this.pidIndexMap;
            Gson gson = GsonHolder.gson;
            AiLogger.logDebug("SimulInterpViewModel", "SI=2 " + gson.toJson(pidIndexMap));
            handleTransResult(data);
        }
    }

    /**
     * Attaches a translation to the item whose index pidIndexMap holds for the event's pid, then
     * removes the mapping, so each pid is applied once and a later event with it is ignored. The
     * event's sid is only checked for emptiness.
     */
    public final synchronized void handleTransResult(RTASRData data) {
        String transPid = data.getSid();
        String transText = data.getTransData();
        String transLang = data.getTransLang();
        String srcPidTag = data.getPid();
        int transState = data.getTranState();
        if (TextUtils.isEmpty(transPid)) return;
        if (transState == 0) return;
        if (TextUtils.isEmpty(transText)) return;

        if (transState >= 1) {
            String normalizedTransText = StringUtils.trimLeadingPunctuation(transText);
            if (StringUtils.isNullOrEmpty(normalizedTransText)) return;

            Integer index = pidIndexMap.get(srcPidTag);
            // Rejects unmapped pids and stale indexes; for example, index 5 with 4 items returns
            // without a change.
            if (srcPidTag == null || index == null || index < 1 || index > this.items.size()) return;

            // 获取列表并更新目标项
            ArrayList<SimulInterpListItem> items = this.items;
            int i = index - 1;
            SimulInterpListItem item = items.get(i);
            this.pidIndexMap.remove(srcPidTag);

            // 更新目标语言和目标文本
            item.setTranLang(transLang);
            item.setTran(normalizedTransText);

            // 提交更新列表
            getTransLiveData().postValue(new ArrayList<>(items));
        }

        // 播放声音
        if (transState == 2 && this.recording) {
            // Speech is queued with the untrimmed transText under a fixed tag, not the item's pid.
            TtsManagerHolder.instance.enqueue("SimulInterpViewModel", transText, transLang);
        }
    }

    /**
     * Appends cached items to the current list and sets currentIndex one past the end, so the next
     * source text starts a new item. pidIndexMap is not restored.
     */
    public final void loadCache() {
        // 从本地缓存中获取Json数据
        String jsonData = PreferenceStore.getInstance().prefs.getString("simul_interp_cache", "");
        if (TextUtils.isEmpty(jsonData)) return;

        // 解析Json
        Gson gson = GsonHolder.gson;
        List<SimulInterpListItem> items = gson.fromJson(jsonData, new SimulInterpListTokenA().getType());
        this.items.addAll(items);
        this.currentIndex = this.items.size() + 1;
        getTransLiveData().postValue(new ArrayList<>(this.items));
    }

    /**
     * Writes the full item list as JSON under simul_interp_cache; an empty list leaves the
     * previous cache in place.
     */
    public final synchronized void saveCache() {
        // 从缓存中读取
        if (this.items == null) return;
        if (this.items.isEmpty()) return;
        Gson gson = GsonHolder.gson;
        String jsonData = gson.toJson(this.items, new SimulInterpListTokenB().getType());

        // 保存到本地
        PreferenceStore.getInstance().putString("simul_interp_cache", jsonData);
    }

    /**
     * Builds one summary record: the start time comes from the first item, and the end time and
     * languages from the last. The whole list goes into data as JSON, with an empty title. The
     * insert is asynchronous, and SimulInterpSaveCallback resets the session once the row id comes
     * back.
     */
    public final synchronized void saveRecords() {
        // 从缓存中读取
        if (this.items == null) return;
        if (this.items.isEmpty()) return;
        SimulInterpListItem first = this.items.get(0);
        SimulInterpListItem last = this.items.get(this.items.size() - 1);
        // 保存到数据库
        RecordInfoSummary newItem = new RecordInfoSummary();
        newItem.title = "";
        newItem.startTime = first.getTime();
        newItem.endTime = last.getTime();
        newItem.srcLanguage = last.getSrcLang();
        newItem.tranLanguage = last.getTranLang();
        Gson gson = GsonHolder.gson;
        newItem.data = gson.toJson(this.items, new SimulInterpListTokenC().getType());

        // 插入数据库
        ExecutorService executor = AppExecutors.executor;
        DatabaseHolder.instance.insertSimulInterpAsync(newItem, new SimulInterpSaveCallback(this));
    }

    //endregion

}
