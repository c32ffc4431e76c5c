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
        if (!StringUtils.isNullOrEmpty(puicTask.orderId) && puicTask.raasr != null) {
            // The count is checked before it is incremented. Starting from 0, seven fetches run
            // and the eighth run reports MAX_GET_RESULT_TIMES.
            if (puicTask.pollCount > 6) {
                if (puicTask.importListener != null) {
                    puicTask.importListener.listener.onImportFailed("MAX_GET_RESULT_TIMES");
                }
                if (puicTask.pollFuture != null) {
                    // Cancelling stops later scheduled runs. true allows an in-progress run to be
                    // interrupted.
                    puicTask.pollFuture.cancel(true);
                    puicTask.pollFuture = null;
                    return;
                }
                return;
            }
            puicTask.pollCount++;
            puicTask.raasr.getResultOnceAsync(puicTask.orderId, "FETCH");
        }
    }
}
