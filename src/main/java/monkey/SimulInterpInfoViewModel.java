/*
 * Loads saved simultaneous-interpretation summaries from the database and exposes them as list
 * items through infoLiveData. loadInfo starts the asynchronous query, and the database callback
 * hands the results to buildInfoList. buildInfoList converts them and posts them, so observers
 * receive them on the main thread.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.SimulInterpInfoListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import wolf.RecordInfoSummary;
import core.AppExecutors;
import rabbit.DatabaseHolder;

public class SimulInterpInfoViewModel extends ViewModel {

    public MutableLiveData<List<SimulInterpInfoListItem>> infoLiveData = new MutableLiveData<List<SimulInterpInfoListItem>>();

    @Override
    public final void onCleared() {
        super.onCleared();
    }

    public final void loadInfo() {
        ExecutorService executor = AppExecutors.executor;
        // The callback receives an untyped list, which buildInfoList casts element by element.
        DatabaseHolder.instance.getAllSimulInterpsAsync(result -> buildInfoList((List) result));
    }

    /**
     * Maps each stored summary to a list item field by field. An empty result posts an empty list.
     * The LiveData is created with the view model.
     */
    public final void buildInfoList(List summaries) {
        ArrayList<SimulInterpInfoListItem> infoItemList = new ArrayList<SimulInterpInfoListItem>();
        // Each element is cast to RecordInfoSummary; a different element type throws
        // ClassCastException here.
        for (RecordInfoSummary summary : (List<RecordInfoSummary>) summaries) {
            SimulInterpInfoListItem item = new SimulInterpInfoListItem();
            item.setId(summary.id);
            item.setTitle(summary.title);
            item.setSrcLanguage(summary.srcLanguage);
            item.setTranLanguage(summary.tranLanguage);
            item.setStartTime(summary.startTime);
            item.setEndTime(summary.endTime);
            infoItemList.add(item);
        }

        if (infoLiveData == null) {
            infoLiveData = new MutableLiveData<List<SimulInterpInfoListItem>>();
        }
        infoLiveData.postValue(infoItemList);
    }
}
