/*
 * Holds payment-screen state: the API service, fetched once at construction, LiveData slots that
 * callbacks such as ChargeListCallback fill, and the paid flag that OrderPollTimer checks when its
 * countdown ends.
 */
package monkey;

import api.ApiClient;
import api.ApiService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AuthPayViewModel extends ViewModel {
  public final ApiService api;
  public MutableLiveData<java.util.List<com.selviro.ai.data.response.ChargeInfo>> chargeListLiveData;
  public MutableLiveData<com.selviro.ai.data.response.ChargeInfo> orderLiveData;
  public MutableLiveData statusLiveData;
  public MutableLiveData<String> demoUrlLiveData;

  public boolean paid = false;
  public OrderPollTimer orderTimer;

  public AuthPayViewModel() {
    api = ApiClient.getApi();
  }
}
