package monkey;

import service.ResultListener;
import pig.AiLogger;

public final class DurationObserver implements ResultListener {
    public final SimulInterpViewModel owner;

    public DurationObserver(SimulInterpViewModel simulInterpViewModel) {
        this.owner = simulInterpViewModel;
    }

    @Override
    public final void onResult(Object obj) {
        Long recordedDuration = (Long) obj;
        AiLogger.logDebug("SimulInterpViewModel", "recordDuration: " + recordedDuration);
        owner.getDurationLiveData().postValue(Long.valueOf(owner.durationOffset + recordedDuration.longValue()));
    }
}
