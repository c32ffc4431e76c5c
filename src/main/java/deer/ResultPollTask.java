package deer;

import lion.StringUtils;

/**
 * One polling step that fetches the result only while an order id and raasr both exist.
 */
public final class ResultPollTask implements Runnable {
    public final AudioFileTranscriber owner;

    public ResultPollTask(AudioFileTranscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AudioFileTranscriber puicTask = this.owner;
        if (!StringUtils.isNullOrEmpty(puicTask.model.orderId) && puicTask.model.raasr != null) {
            // The count is checked before it is incremented. Starting from 0, seven fetches run
            // and the eighth run reports MAX_GET_RESULT_TIMES.
            if (puicTask.model.fetchCount > 6) {
                if (puicTask.model.listener != null) {
                    puicTask.model.listener.callback.onError("MAX_GET_RESULT_TIMES");
                }
                if (puicTask.model.pollFuture != null) {
                    // Cancelling stops later scheduled runs. true allows an in-progress run to be
                    // interrupted.
                    puicTask.model.pollFuture.cancel(true);
                    puicTask.model.pollFuture = null;
                    return;
                }
                return;
            }
            puicTask.model.fetchCount++;
            puicTask.model.raasr.getResultOnceAsync(puicTask.model.orderId, "FETCH");
        }
    }
}
