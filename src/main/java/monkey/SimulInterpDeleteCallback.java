/*
 * Logs the Boolean result of a delete and does nothing else with it.
 */
package monkey;

import pig.AiLogger;

public final class SimulInterpDeleteCallback implements ResultCallback {
    @Override
    public void onResult(Object result) {
        AiLogger.logDebug("SimulInterpShowViewModel", "deleteData " + (Boolean) result);
    }
}
