package rabbit;

import com.selviro.ai.data.response.UserInfo;

@SuppressWarnings({"UnusedReturnValue"})
public final class UserInfoCache {
    public String token;
    public boolean isLoadedUnderAccount;
    public UserInfo userInfo;

    /** Returns the cached user info, loading it from preferences on first use. */
    public final UserInfo getUserInfo() {
        if (userInfo == null) {
            final String userInfoJSON = pig.PreferenceStore.getInstance().prefs.getString("user_info", "");
            // With no stored JSON, Gson returns null here, so the next call reads preferences
            // again.
            userInfo = pig.GsonHolder.gson.fromJson(userInfoJSON, UserInfo.class);
        }
        return userInfo;
    }
}
