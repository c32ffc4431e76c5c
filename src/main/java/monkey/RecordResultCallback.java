/*
 * A recognition result listener for RecordViewModel that acts only on results with data state 2.
 * It stores the raw result, trims leading punctuation from the text, and, for non-empty text,
 * appends a RecordPartListItem stamped with the recognizer's elapsed time. It then posts a copy of
 * the pending items.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;

import java.util.ArrayList;

import deer.ResultListener;
import lion.StringUtils;

public final class RecordResultCallback implements ResultListener {
    public final RecordViewModel viewModel;

    public RecordResultCallback(RecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Object data) {
        RTASRData result = (RTASRData) data;
        RecordViewModel viewModel = this.viewModel;
        RecordPartListItem itemPart;
        if (result.getDataState() == 2) {
            // The raw result is kept even when its text turns out to be empty below.
            viewModel.pendingSegments.add(result);
            String text = StringUtils.trimLeadingPunctuation(result.getData());
            if (!StringUtils.isNullOrEmpty(text)) {
                itemPart = new RecordPartListItem(result.getSid(), text, viewModel.recognizer.elapsedMillis);
                viewModel.pendingItems.add(itemPart);
                // If the LiveData does not exist yet, it is created, and a fresh callback of this
                // class replaces the recognizer's listener.
                if (viewModel.pendingLiveData == null) {
                    viewModel.pendingLiveData = new MutableLiveData<>();
                    viewModel.recognizer.resultListener = new RecordResultCallback(viewModel);
                }
                // A new ArrayList is posted so observers get a snapshot, not the list that keeps
                // growing.
                viewModel.pendingLiveData.postValue(new ArrayList<>(viewModel.pendingItems));
            }
        }
    }
}
