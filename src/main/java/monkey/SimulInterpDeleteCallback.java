package monkey;

import pig.AppLogger;
import rabbit.ResultCallback;

public final class SimulInterpDeleteCallback implements ResultCallback {
    @Override
    public void onResult(Object result) {
        // A non-Boolean result throws ClassCastException; a null one logs as null.
        AppLogger.logDebug("SimulInterpShowViewModel", "deleteData " + (Boolean) result);
    }
}
