/*
 * Turns each recorded-duration result into a total by adding the owner's recordTime, e.g. 5000
 * plus 1200 gives 6200, and posts that total to the owner's elapsed LiveData.
 */
package monkey;

import deer.ResultListener;
import pig.AiLogger;

public final class DurationObserver implements ResultListener {
    public final SimulInterpViewModel owner;

    public DurationObserver(SimulInterpViewModel simulInterpViewModel) {
        this.owner = simulInterpViewModel;
    }

    @Override
    public final void onResult(Object result) {
        Long recordedDuration = (Long) result;
        AiLogger.logDebug("SimulInterpViewModel", "recordDuration: " + recordedDuration);
        owner.getElapsedLiveData().postValue(Long.valueOf(owner.recordTime + recordedDuration.longValue()));
    }
}
