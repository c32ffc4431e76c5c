package rabbit;

import com.selviro.ai.R;
import com.selviro.ai.data.AuthCodeLimit;
import cat.ApiClient;
import elephant.AudioConstants;
import pig.App;
import pig.Logger;
import pig.Prefs;
import pig.Strings;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds activation credentials. Per-device license state lives in Prefs under key prefixes
 * suffixed with deviceId.hashCode().
 */
public final class AuthManager {
    public final HashSet pendingRequests = new HashSet<>();
    public String bid = "";
    public String pid = "";
    public String authCode = "";
    public String deviceId = "";
    public String license = "";

    public AuthManager() {
        String tag = AudioConstants.TAG;
    }

    // 校验凭证并激活
    public final void activate(ApiCallback callback) {
        // bid, pid, authCode and deviceId must all be non-empty. license only appears in the error
        // text and may be empty.
        if (Strings.isNullOrEmpty(this.bid) || Strings.isNullOrEmpty(this.pid)
                || Strings.isNullOrEmpty(this.authCode) || Strings.isNullOrEmpty(this.deviceId)) {
            callback.onError(1, "设备激活参数存在空值\n" + formatAuthInfo(this.bid, this.pid, this.deviceId, this.license));
        } else {
            requestAuth(this.bid, this.pid, this.authCode, callback);
        }
    }

    // 判断授权是否有效
    public final boolean isLicenseValid() {
        Prefs sp = Prefs.getInstance();
        // Keys depend on deviceId's hash, so saveLicense must be given the same string as deviceId
        // or this lookup finds nothing.
        String validKey = "license_validate" + deviceId.hashCode();
        String savedLicense = sp.preferences.getString(validKey, "");

        String tag = AudioConstants.TAG;
        int type = Prefs.getInstance().preferences.getInt("license_type" + deviceId.hashCode(), 0);
        long activeTime = Prefs.getInstance().preferences.getLong("license_active_time" + deviceId.hashCode(), 0L);
        // Times are epoch seconds. 2592000 is 30 × 86400, so activeTime 1,000,000 expires once now
        // passes 3,592,000. A missing activeTime reads as 0, which counts as expired.
        long currentTime = System.currentTimeMillis() / 1000L;
        // 授权有效期为 30 天（秒）
        boolean isExpired = currentTime > activeTime + 2592000L;

        Logger.logDebug("AuthManager", "isAuth " + savedLicense + " " + type + " " + activeTime + " " + currentTime + " " + isExpired);

        if (isExpired) {
            // All three keys are cleared together, so later checks stay invalid until saveLicense
            // runs again.
            Prefs.getInstance().remove("license_validate" + deviceId.hashCode());
            Prefs.getInstance().remove("license_type" + deviceId.hashCode());
            Prefs.getInstance().remove("license_active_time" + deviceId.hashCode());
            return false;
        }

        // An empty stored value leaves the in-memory license untouched.
        if (!Strings.isNullOrEmpty(savedLicense)) {
            this.license = savedLicense;
        }

        return !Strings.isNullOrEmpty(savedLicense);
    }

    // 保存授权信息
    public final void saveLicense(String deviceMac, String savedLicense, int licenseType, long activeTime) {
        this.license = savedLicense;
        Prefs.getInstance().putString("license_validate" + deviceMac.hashCode(), savedLicense);
        Prefs.getInstance().putInt(licenseType, "license_type" + deviceMac.hashCode());
        Prefs.getInstance().putLong(activeTime, "license_active_time" + deviceMac.hashCode());
    }

    // 格式化授权信息输出
    public static String formatAuthInfo(String bid, String pid, String deviceMac, String license) {
        return "BID：" + bid + "\n" +
                "PID：" + pid + "\n" +
                "MAC：" + deviceMac + "\n" +
                "License：" + license;
    }

    // 解析二维码
    public static VoiceCommand parseAuthCode(String qrCode, ApiCallback callback) {
        if (!Strings.isNullOrEmpty(qrCode)) {
            String[] parts = qrCode.split(",");
            // Needs at least three comma-separated fields. The first is bid and the second is pid,
            // and the whole array is passed on to VoiceCommand.
            if (parts.length < 3) {
                callback.onError(1, "二维码数据异常：" + qrCode);
                return null;
            }
            String bidVal = parts[0];
            String pidVal = parts[1];

            boolean authCheckPassed = false;
            ArrayList<AuthCodeLimit> limits = ConfigHolder.instance.authCodeLimits;
            // An empty limit list accepts any code. Otherwise bid and pid must exactly equal one
            // entry's pair.
            if (limits.isEmpty()) {
                authCheckPassed = true;
            } else {
                for (AuthCodeLimit limit : limits) {
                    if (limit.getBid().equals(bidVal) && limit.getPid().equals(pidVal)) {
                        authCheckPassed = true;
                        break;
                    }
                }
            }

            if (!authCheckPassed) {
                callback.onError(1, App.context.getString(R.string.ai_avtive_code_error));
                return null;
            }

            return new VoiceCommand(parts, bidVal, pidVal);
        }
        // A null or empty qrCode returns null without calling the callback, unlike the other
        // failures.
        return null;
    }

    public final void requestAuth(String bidStr, String pidStr, String licenseStr, ApiCallback callback) {
        Logger.logDebug("AuthManager", "startAuth " + bidStr + " " + pidStr + " " + licenseStr + " " + this.deviceId);
        if (Strings.isNullOrEmpty(bidStr) || Strings.isNullOrEmpty(pidStr)
                || Strings.isNullOrEmpty(licenseStr) || Strings.isNullOrEmpty(this.deviceId)) {
            callback.onError(1, "激活参数存在空值\n" + formatAuthInfo(bidStr, pidStr, this.deviceId, licenseStr));
        } else {
            ConfigData cfg = ConfigHolder.instance;
            // "-1" is sent when no voice id is configured.
            String voiceId = Strings.isNullOrEmpty(cfg.voiceId) ? "-1" : cfg.voiceId;
            String taskId = cfg.getTaskId();
            String sessionId = cfg.getSessionId();

            // activate passes authCode as licenseStr, which goes in as the first argument.
            ApiClient.getApi().activateDevice(licenseStr, bidStr, pidStr, this.deviceId,
                            voiceId, taskId, sessionId)
                    .enqueue(new AuthCallback(this, callback, bidStr, pidStr, licenseStr));
        }
    }

    // 查询授权
    public final void queryLicense(ApiCallback callback) {
        if (Strings.isNullOrEmpty(this.deviceId)) {
            callback.onError(1, "设备id为空");
            return;
        }
        ConfigData cfg = ConfigHolder.instance;
        String voiceId = Strings.isNullOrEmpty(cfg.voiceId) ? "-1" : cfg.voiceId;
        String taskId = cfg.getTaskId();
        String sessionId = cfg.getSessionId();

        ApiClient.getApi().queryLicense(this.deviceId, voiceId, taskId, sessionId)
                .enqueue(new ActivateCallback(this, callback));
    }
}
