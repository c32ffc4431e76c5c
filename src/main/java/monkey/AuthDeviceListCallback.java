/*
 * Retrofit callback that turns the authorized-device list response into AuthDeviceInfoListItem
 * rows and posts them to the view model's statusLiveData. Failed calls, unsuccessful HTTP codes
 * and a missing body or data are only logged, so observers receive nothing in those cases.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.DateUtils;
import pig.AiLogger;

public final class AuthDeviceListCallback implements Callback {
    public final AuthPayViewModel target;

    public AuthDeviceListCallback(AuthPayViewModel authDeviceListViewModel) {
        this.target = authDeviceListViewModel;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        AiLogger.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error" + th);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            AiLogger.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
            return;
        }
        CommonResponse commonResponse = (CommonResponse) response.body();
        if (commonResponse == null || commonResponse.getData() == null) {
            AiLogger.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
            return;
        }
        AiLogger.logInfo("AuthDeviceListViewModel", "fetchAuthDeviceList" + commonResponse);
        List<AuthDeviceInfo> data = (List) commonResponse.getData();
        ArrayList arrayList = new ArrayList();
        // An empty data list still leads to an empty list being posted.
        for (AuthDeviceInfo authDeviceInfo : data) {
            AuthDeviceInfoListItem authDeviceInfoListItem = new AuthDeviceInfoListItem();
            authDeviceInfoListItem.setName(authDeviceInfo.getDeviceName());
            authDeviceInfoListItem.setMac(authDeviceInfo.getMac());
            authDeviceInfoListItem.setBid(authDeviceInfo.getBid());
            authDeviceInfoListItem.setPid(authDeviceInfo.getPid());
            // A timeType of "1" marks a permanent grant; any other value is treated as timed, with
            // endTime in seconds.
            authDeviceInfoListItem.setPermanent("1".equals(authDeviceInfo.getTimeType()));
            // Active means permanent or ending after now. With endTime 1000 and the clock at
            // 999500 ms (999 s), 1000 <= 999 is false, so the item is active. For timed entries
            // Long.parseLong throws NumberFormatException if endTime is not a number.
            authDeviceInfoListItem.setActivation(!"1".equals(authDeviceInfo.getTimeType()) && Long.parseLong(authDeviceInfo.getEndTime()) <= System.currentTimeMillis() / 1000 ? false : true);
            // endTime seconds are multiplied by 1000 for the date formatter; permanent entries get
            // an empty validity text.
            authDeviceInfoListItem.setValidity(!"1".equals(authDeviceInfo.getTimeType()) ? DateUtils.formatDate(Long.parseLong(authDeviceInfo.getEndTime()) * 1000, "yyyy-MM-dd") : "");
            arrayList.add(authDeviceInfoListItem);
        }
        AuthPayViewModel viewModel = this.target;
        // Creates the LiveData if nothing has asked for it yet, so the post never goes to null.
        if (viewModel.statusLiveData == null) {
            viewModel.statusLiveData = new MutableLiveData<>();
        }
        viewModel.statusLiveData.postValue(arrayList);
    }
}
