/*
 * Loads one stored SimulInterp record by id and exposes its entries as a list. The async database
 * lookup returns a RecordInfoSummary whose data field holds the entries as JSON. Gson parses that
 * JSON into SimulInterpListItem objects, which are posted to historyList.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.SimulInterpListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import wolf.RecordInfoSummary;
import core.AiDatabaseManager;
import rabbit.DatabaseHolder;
import pig.GsonHolder;

public class SimulInterpDetailViewModel extends ViewModel {
    /**
     * Created lazily on the first non-empty result, so it stays null until then.
     */
    public MutableLiveData<List<SimulInterpListItem>> historyList;


    public final void loadHistory(long id) {
        ExecutorService executor = AiDatabaseManager.executor;
        DatabaseHolder.instance.getSimulInterpByIdAsync(id, result -> onDataLoaded((RecordInfoSummary) result));

    }

    public final void onDataLoaded(RecordInfoSummary recordInfoSummary) {
        String data = recordInfoSummary.data;
        // Null or empty data posts nothing, so observers keep their earlier value.
        if (!TextUtils.isEmpty(data)) {
            Type type = new SimulInterpListTypeToken().getType();
            List<SimulInterpListItem> list = GsonHolder.gson.fromJson(data, type);
            if (historyList == null) {
                historyList = new MutableLiveData<>();
            }
            // Posts a fresh ArrayList copy of the parsed list.
            historyList.postValue(new ArrayList<>(list));
        }
    }


    @Override
    public final void onCleared() {
        super.onCleared();
    }
}
