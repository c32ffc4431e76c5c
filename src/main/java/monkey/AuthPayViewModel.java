package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Payment state. OrderPollTimer reads paid when it finishes to decide whether to report a timeout.
 */
public class AuthPayViewModel extends ViewModel {
  public MutableLiveData chargeListLiveData;
  public MutableLiveData orderLiveData;
  public MutableLiveData statusLiveData;

  public boolean paid = false;
  public OrderPollTimer orderTimer;
}
