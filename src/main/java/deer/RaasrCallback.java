/*
 * Handles offline transcription callbacks for one AudioFileTranscriber job, using usrTag to tell
 * an upload reply from a result fetch. An UPLOAD reply schedules one ResultPollTask after the
 * service's estimated time. FETCH replies keep a repeating poll alive until a status 4 result
 * arrives; that result is parsed into segment texts and timings and passed to resultCallback.
 * Errors and negative statuses clear transcribing, report to the import handler and cancel the
 * poll. The owner's pollFuture, transcribing and orderId fields are the state shared with the
 * transcriber.
 */
package deer;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.R;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.ui.ImportFailureHandler;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordListSaveCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import pig.AiLogger;
import sheep.InputDialogFragment;

public final class RaasrCallback implements RAASRCallbacks {

    public final AudioFileTranscriber owner;
    /**
     * Path of the copied audio, attached to the finished transcript.
     */
    public final String filePath;

    public RaasrCallback(AudioFileTranscriber owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onError(RAASR.RaAsrError error, Object usrTag) {
        int ret = error.getCode();
        String orderId = error.getOrderId();
        String sseg = (String) usrTag;
        int failType = error.getFailType();
        AiLogger.logDebug("RAASRModelImplIf", "errorcode:" + ret);
        AiLogger.logDebug("RAASRModelImplIf", "orderId:" + orderId);
        AiLogger.logDebug("RAASRModelImplIf", "errortag:" + sseg);
        // The order id is recorded on the owner even when the request failed.
        owner.orderId = orderId;
        owner.transcribing = false;
        if (owner.importListener != null)
            owner.importListener.listener.onImportFailed(String.valueOf(failType));
        if (owner.pollFuture != null) {
            owner.pollFuture.cancel(true);
            owner.pollFuture = null;
        }
    }

    @Override
    public void onResult(RAASR.RaAsrResult result, Object usrTag) {

        int status = result.getStatus();
        String orderId = result.getOrderId();
        long originalDuration = result.getOriginalDuration();
        long realDuration = result.getRealDuration();
        int taskEstimateTime = result.getTaskEstimateTime();
        AiLogger.logDebug("RAASRModelImplIf", "OrderId:" + orderId);
        AiLogger.logDebug("RAASRModelImplIf", "orderResult:" + result.getOrderResult());
        AiLogger.logDebug("RAASRModelImplIf", "status:" + status);
        AiLogger.logDebug("RAASRModelImplIf", "tag:" + usrTag);
        AiLogger.logDebug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        AiLogger.logDebug("RAASRModelImplIf", "realDuration:" + realDuration);
        AiLogger.logDebug("RAASRModelImplIf", "taskEstimateTime:" + taskEstimateTime);
        owner.orderId = orderId;

        String action = (String) usrTag;
        // A negative status is a failure; it gets the same cleanup as onError, but the result's
        // code is reported instead.
        if (status < 0) {
            owner.transcribing = false;
            if (owner.importListener != null) {
                int code = result.getCode();
                owner.importListener.listener.onImportFailed(String.valueOf(code));
            }
            if (owner.pollFuture != null) {
                boolean cancel = owner.pollFuture.cancel(true);
                owner.pollFuture = null;
            }
            return;
        }

        switch (action) {
            case "UPLOAD":
                scheduleFetchTask(taskEstimateTime);
                break;
            case "FETCH":
                // A repeating poll is started only if none is live; it first runs after
                // taskEstimateTime ms and then waits 10000 ms after each run ends, so an estimate
                // of 3000 polls at about 3 s, then 13 s plus run time, and so on.
                if (owner.pollFuture == null
                        || owner.pollFuture.isCancelled()
                        || owner.pollFuture.isDone())
                    owner.pollFuture = owner.executor.scheduleWithFixedDelay(
                            new ResultPollTask(owner), taskEstimateTime, 10000L,
                            TimeUnit.MILLISECONDS
                    );

                // Any non-negative status other than 4 leaves polling in place and waits for the
                // next fetch.
                if (status != 4) return;

                String orderResult = result.getOrderResult();
                try {
                    // Each lattice entry holds json_1best as a nested JSON string; its st object
                    // gives bg and ed, and its rt, ws and cw arrays hold the words in their w
                    // fields.
                    JSONObject jo = new JSONObject(orderResult);
                    JSONArray latticeArray = jo.getJSONArray("lattice");

                    ArrayList<RAASRData.RAASRPartData> partDataList = new ArrayList<>();
                    long allEd = 0;
                    StringBuilder recogBuilder = new StringBuilder();
                    for (int idx = 0; idx < latticeArray.length(); idx++) {
                        JSONObject latticeObject = latticeArray.getJSONObject(idx);
                        JSONObject json1Best = new JSONObject(latticeObject.getString("json_1best"));
                        JSONObject st = json1Best.getJSONObject("st");
                        JSONArray rt = st.getJSONArray("rt");
                        long bg = st.getLong("bg");
                        // allEd is overwritten for each segment, so it ends as the last segment's
                        // ed; an empty lattice leaves it at 0 with empty text.
                        allEd = st.getLong("ed");

                        List<String> wList = new ArrayList<>();
                        for (int i = 0; i < rt.length(); i++) {
                            JSONArray ws = rt.getJSONObject(i).getJSONArray("ws");
                            for (int m = 0; m < ws.length(); m++) {
                                JSONArray cw = ws.getJSONObject(m).getJSONArray("cw");
                                for (int j = 0; j < cw.length(); j++) {
                                    JSONObject cwObject = cw.getJSONObject(j);
                                    String rl = cwObject.getString("w");
                                    wList.add(rl);
                                }
                            }
                        }
                        StringBuilder recog = new StringBuilder();
                        for (String w : wList) {
                            recog.append(w);
                        }
                        // Segments are joined with no separator: hel+lo (bg 0, ed 1200) and world
                        // (bg 1200, ed 2500) give text helloworld, two part entries and allEd
                        // 2500.
                        recogBuilder.append(recog.toString());
                        RAASRData.RAASRPartData
                                partData = new RAASRData.RAASRPartData(recog.toString(), bg, allEd);
                        partDataList.add(partData);
                    }

                    RAASRData raasrData = new RAASRData(orderId, allEd, recogBuilder.toString(), partDataList);
                    raasrData.setAudioFilePath(filePath);
                    if (owner.resultCallback != null) {
                        AiLogger.logDebug("RAASRModelImplIf", "notifyRAASRData:" + raasrData);
                        owner.resultCallback.onResult(raasrData);
                    }
                } catch (Exception e) {
                    AiLogger.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
                }
                owner.transcribing = false;
                if (owner.importListener != null) {
                    ImportFailureHandler handler = owner.importListener.listener;
                    handler.activity.loadingDialog.dismiss();
                    RecordListActivity activity = handler.activity;
                    // Ask for a record name unless the dialog is already showing
                    if (!activity.nameInputDialog.isAdded()) {
                        activity.nameInputDialog.title = activity.getString(R.string.record_name);
                        activity.nameInputDialog.hint = activity.getString(R.string.please_input_record_name);
                        InputDialogFragment dialog = activity.nameInputDialog;
                        dialog.listener = new RecordListSaveCallback(activity);
                        dialog.setCancelable(false);
                        activity.nameInputDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                }

                // The repeating poll is cancelled once the final result has been handled.
                if (owner.pollFuture != null) {
                    boolean cancel = owner.pollFuture.cancel(true);
                    owner.pollFuture = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Schedules a single one-shot ResultPollTask after the estimated time in ms; only the FETCH
     * branch sets up the repeating pollFuture.
     */
    private void scheduleFetchTask(int estimateTime) {
        owner.executor.schedule(
                new ResultPollTask(owner),
                estimateTime,
                TimeUnit.MILLISECONDS
        );
    }

}
