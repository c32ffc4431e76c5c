/*
 * Runs repeatedly to fetch the transcription result for the model's order and counts its attempts
 * in fetchTimes. It does nothing until there is both an order id and a client. Once the allowed
 * fetches are used up, it reports MAX_GET_RESULT_TIMES and cancels the scheduled future that runs
 * it.
 */
package deer;

import com.iflytek.sparkchain.core.raasr.RAASR;

import java.util.concurrent.Future;

import callback.TranscribeCallback;
import lion.StringUtils;

// Periodic runnable for polling RAASR results
public final class ResultPollTask implements Runnable {
    public final TranscribeSession owner;

    public ResultPollTask(TranscribeSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TranscribeModel model = owner.model;
        String orderId = model.orderId;
        if (StringUtils.isNullOrEmpty(orderId)) {
            return;
        }
        RAASR raasr = model.raasr;
        if (raasr == null) {
            return;
        }
        int fetchTimes = model.fetchTimes;
        // From a count of 0, this allows seven fetches, at counts 0 through 6. The eighth run, at
        // count 7, reports the error.
        if (fetchTimes <= 6) {
            model.fetchTimes = fetchTimes + 1;
            raasr.getResultOnceAsync(orderId, "FETCH");
        } else {
            TranscribeCallback callback = model.callback;
            if (callback != null) {
                callback.listener.onError("MAX_GET_RESULT_TIMES");
            }
            // Cancel and clear the future task
            Future<?> future = model.pollFuture;
            if (future != null) {
                future.cancel(true);
                // Clearing pollFuture records that no poll is scheduled any longer.
                model.pollFuture = null;
            }
        }
    }
}
