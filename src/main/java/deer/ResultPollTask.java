/*
 * Periodic task that asks an AudioFileTranscriber's raasr engine for the result of its current
 * order, counting each attempt in pollCount. It does nothing when there is no order id or engine.
 * Once pollCount exceeds 6, it reports MAX_GET_RESULT_TIMES through importListener and cancels its
 * own scheduled future.
 */
package deer;

import lion.StringUtils;

public final class ResultPollTask implements Runnable {
    public final AudioFileTranscriber owner;

    public ResultPollTask(AudioFileTranscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AudioFileTranscriber transcriber = this.owner;
        if (!StringUtils.isNullOrEmpty(transcriber.orderId) && transcriber.raasr != null) {
            // Example: at pollCount 6 the task fetches and moves the count to 7; on the next run
            // it fails instead of fetching.
            if (transcriber.pollCount > 6) {
                if (transcriber.importListener != null) {
                    transcriber.importListener.listener.onImportFailed("MAX_GET_RESULT_TIMES");
                }
                if (transcriber.pollFuture != null) {
                    transcriber.pollFuture.cancel(true);
                    transcriber.pollFuture = null;
                    return;
                }
                return;
            }
            transcriber.pollCount++;
            transcriber.raasr.getResultOnceAsync(transcriber.orderId, "FETCH");
        }
    }
}
