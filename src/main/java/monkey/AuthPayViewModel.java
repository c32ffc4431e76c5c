package monkey;

import api.ApiClient;
import api.ApiService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Payment state. OrderPollTimer reads paid when it finishes to decide whether to report a timeout.
 */
public class AuthPayViewModel extends ViewModel {
  public final ApiService api;
  public MutableLiveData chargeListLiveData;
  public MutableLiveData orderLiveData;
  public MutableLiveData statusLiveData;

  public boolean paid = false;
  public OrderPollTimer orderTimer;

  public AuthPayViewModel() {
    api = ApiClient.getApi();
  }
}
