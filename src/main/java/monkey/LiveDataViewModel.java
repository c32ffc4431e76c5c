/*
 * A bare ViewModel holding one untyped MutableLiveData. onCleared adds nothing beyond the
 * superclass.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LiveDataViewModel extends ViewModel {
    public MutableLiveData liveData;

    @Override
    public final void onCleared() {
        super.onCleared();
    }
}
