package monkey;

import api.ApiClient;
import androidx.lifecycle.ViewModel;


import api.ApiService;

/**
 * 认证页面的视图模型
 */
public class AuthPayViewModel extends ViewModel {
    /**
     * API service obtained once, when the view model is constructed.
     */
    public final ApiService api;

    public AuthPayViewModel() {
        api = ApiClient.getApi();
    }
}
