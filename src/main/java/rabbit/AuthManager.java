/*
 * Manages device activation and license state. activate and requestAuth check that the credentials
 * are non-empty, then send an asynchronous activation request, while queryLicense asks the server
 * for an existing license. isLicenseValid and saveLicense read and write three PreferenceStore
 * entries (license string, type and activation time in seconds). parseAuthCode splits a
 * comma-separated QR payload and checks its bid/pid pair against the configured allow-list. Every
 * failure is reported through AuthCallback.onError with code 1.
 */
package rabbit;

import com.selviro.ai.R;
import com.selviro.ai.data.AuthCodeLimit;
import api.ApiClient;
import elephant.AudioConstants;
import pig.AppContextHolder;
import pig.AiLogger;
import pig.PreferenceStore;
import lion.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds activation credentials. Per-device license state lives in PreferenceStore under key prefixes
 * suffixed with deviceId.hashCode().
 */
public final class AuthManager {
    public final HashSet listeners = new HashSet<>();
    /**
     * bid, pid, authCode and deviceId must all be non-empty before activate will send a request;
     * license is filled from storage or by saveLicense.
     */
    public String bid = "";
    public String pid = "";
    public String authCode = "";
    public String deviceId = "";
    public String license = "";

    public AuthManager() {
        String tag = AudioConstants.TAG;
    }

    // 校验凭证并激活
    public final void activate(AuthCallback callback) {
        if (StringUtils.isNullOrEmpty(this.bid) || StringUtils.isNullOrEmpty(this.pid)
                || StringUtils.isNullOrEmpty(this.authCode) || StringUtils.isNullOrEmpty(this.deviceId)) {
            // The message shows the stored license rather than authCode, so the code being sent
            // never appears in the error text.
            callback.onError(1, "设备激活参数存在空值\n" + formatAuthInfo(this.bid, this.pid, this.deviceId, this.license));
        } else {
            // authCode goes in as requestAuth's licenseStr, which checks the same values again
            // before calling the API.
            requestAuth(this.bid, this.pid, this.authCode, callback);
        }
    }

    // 判断授权是否有效
    public final boolean isLicenseValid() {
        PreferenceStore sp = PreferenceStore.getInstance();
        // The key suffix is the decimal int hashCode, which may be negative, so each deviceId gets
        // its own set of three entries.
        String validKey = "license_validate" + deviceId.hashCode();
        String savedLicense = sp.prefs.getString(validKey, "");

        String tag = AudioConstants.TAG;
        int type = PreferenceStore.getInstance().prefs.getInt("license_type" + deviceId.hashCode(), 0);
        long activeTime = PreferenceStore.getInstance().prefs.getLong("license_active_time" + deviceId.hashCode(), 0L);
        long currentTime = System.currentTimeMillis() / 1000L;
        // 授权有效期为 30 天（秒）
        boolean isExpired = currentTime > activeTime + 2592000L;

        AiLogger.logDebug("AuthManager", "isAuth " + savedLicense + " " + type + " " + activeTime + " " + currentTime + " " + isExpired);

        // Clearing all three entries makes later calls take the empty-license path until
        // saveLicense writes new values.
        if (isExpired) {
            PreferenceStore.getInstance().remove("license_validate" + deviceId.hashCode());
            PreferenceStore.getInstance().remove("license_type" + deviceId.hashCode());
            PreferenceStore.getInstance().remove("license_active_time" + deviceId.hashCode());
            return false;
        }

        // An empty stored value leaves any in-memory license untouched, but the method still
        // returns false.
        if (!StringUtils.isNullOrEmpty(savedLicense)) {
            this.license = savedLicense;
        }

        return !StringUtils.isNullOrEmpty(savedLicense);
    }

    // 保存授权信息
    public final void saveLicense(String deviceMac, String savedLicense, int licenseType, long activeTime) {
        this.license = savedLicense;
        // The keys are hashed from deviceMac, so isLicenseValid only finds them if deviceMac
        // equals deviceId. putInt and putLong take the value first and the key second.
        PreferenceStore.getInstance().putString("license_validate" + deviceMac.hashCode(), savedLicense);
        PreferenceStore.getInstance().putInt(licenseType, "license_type" + deviceMac.hashCode());
        PreferenceStore.getInstance().putLong(activeTime, "license_active_time" + deviceMac.hashCode());
    }

    // 格式化授权信息输出
    public static String formatAuthInfo(String bid, String pid, String deviceMac, String license) {
        return "BID：" + bid + "\n" +
                "PID：" + pid + "\n" +
                "MAC：" + deviceMac + "\n" +
                "License：" + license;
    }

    // 解析二维码
    public static VoiceCommand parseAuthCode(String qrCode, AuthCallback callback) {
        // A null or empty payload returns null without calling the callback.
        if (!StringUtils.isNullOrEmpty(qrCode)) {
            String[] parts = qrCode.split(",");
            // At least three fields are needed, though only the first two are checked here. For
            // example, "B1,P1,X" gives bid B1 and pid P1, and the whole array goes to
            // VoiceCommand.
            if (parts.length < 3) {
                callback.onError(1, "二维码数据异常：" + qrCode);
                return null;
            }
            String bidVal = parts[0];
            String pidVal = parts[1];

            boolean authCheckPassed = false;
            ArrayList<AuthCodeLimit> limits = ConfigHolder.instance.authCodeLimits;
            // An empty allow-list accepts any bid/pid pair.
            if (limits.isEmpty()) {
                authCheckPassed = true;
            } else {
                for (AuthCodeLimit limit : limits) {
                    // Both values must match exactly, including case, in the same entry.
                    if (limit.getBid().equals(bidVal) && limit.getPid().equals(pidVal)) {
                        authCheckPassed = true;
                        break;
                    }
                }
            }

            if (!authCheckPassed) {
                callback.onError(1, AppContextHolder.appContext.getString(R.string.ai_avtive_code_error));
                return null;
            }

            return new VoiceCommand(parts, bidVal, pidVal);
        }
        return null;
    }

    public final void requestAuth(String bidStr, String pidStr, String licenseStr, AuthCallback callback) {
        AiLogger.logDebug("AuthManager", "startAuth " + bidStr + " " + pidStr + " " + licenseStr + " " + this.deviceId);
        if (StringUtils.isNullOrEmpty(bidStr) || StringUtils.isNullOrEmpty(pidStr)
                || StringUtils.isNullOrEmpty(licenseStr) || StringUtils.isNullOrEmpty(this.deviceId)) {
            callback.onError(1, "激活参数存在空值\n" + formatAuthInfo(bidStr, pidStr, this.deviceId, licenseStr));
        } else {
            TtsSettings cfg = ConfigHolder.instance;
            // When no voice name is set, "-1" is sent in its place; the task and session ids come
            // from the same shared config.
            String voiceId = StringUtils.isNullOrEmpty(cfg.voiceName) ? "-1" : cfg.voiceName;
            String taskId = cfg.getTaskId();
            String sessionId = cfg.getSessionId();

            // The call is queued asynchronously, and AuthResponseCallback gets the submitted
            // credentials so it can use them when the response arrives.
            ApiClient.getApi().activateDevice(licenseStr, bidStr, pidStr, this.deviceId,
                            voiceId, taskId, sessionId)
                    .enqueue(new AuthResponseCallback(this, callback, bidStr, pidStr, licenseStr));
        }
    }

    // 查询授权
    public final void queryLicense(AuthCallback callback) {
        // Without a deviceId the query is not sent; other missing values are not checked here.
        if (StringUtils.isNullOrEmpty(this.deviceId)) {
            callback.onError(1, "设备id为空");
            return;
        }
        TtsSettings cfg = ConfigHolder.instance;
        String voiceId = StringUtils.isNullOrEmpty(cfg.voiceName) ? "-1" : cfg.voiceName;
        String taskId = cfg.getTaskId();
        String sessionId = cfg.getSessionId();

        ApiClient.getApi().queryLicense(this.deviceId, voiceId, taskId, sessionId)
                .enqueue(new ActivateCallback(this, callback));
    }
}
