/*
 * Runs after a session has been inserted into the database. It logs the new row id, then resets
 * the live session: it clears the cached JSON, the item list and the saved record time, restarts
 * numbering at 1, and posts an empty list and 0 elapsed time.
 */
package monkey;

import java.util.ArrayList;


import pig.AiLogger;
import pig.PreferenceStore;

public final class SimulInterpSaveCallback implements ResultCallback {
    public final SimulInterpViewModel viewModel;

    public SimulInterpSaveCallback(SimulInterpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object result) {
        Long id = (Long) result;
        AiLogger.logDebug("SimulInterpViewModel", "数据已保存 id = " + id);
        SimulInterpViewModel viewModel = this.viewModel;
        PreferenceStore.getInstance().putString("simul_interp_cache", "");
        viewModel.items.clear();
        // currentIndex is 1-based, so 1 matches an empty items list.
        viewModel.currentIndex = 1;
        viewModel.getTransLiveData().postValue(new ArrayList<>());
        this.viewModel.recordTime = 0L;
        PreferenceStore.getInstance().putString("si_record_time", String.valueOf(0L));
        this.viewModel.getElapsedLiveData().postValue(0L);
    }
}
