/*
 * Implements IBSAPI for the web flow. regApp only records the appId, and sendReqCmd turns an auth
 * request into an authorization URL and launches the configured AuthWebActivityBase subclass
 * through BSCmdSenderV1. The URL is BSApiConstants.ACCOUNT_SDK_LOGIN followed by a query string.
 * That string is built by copying request values under OAuth-style keys (client_id, response_type,
 * scope, state, redirect_uri, skip_confirm, _locale) and form-encoding them as UTF-8. handleIntent
 * checks the reply's checksum and passes an AuthCmd.Resp to the caller's handler.
 */
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1;
import com.mivarex.bsaccount.oauthsdk.channel.broadcastor.ChecksumGenerator;
import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig;
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd;
import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivityBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

class BaseBsApiImplWebV1 implements IBSAPI {

    protected static final String TAG = "BSA.SDK.ApiImplWeb";

    protected Context context;
    protected String appId;
    protected boolean checkSignature = false;
    protected boolean detached = false;

    private static final String SDK_VERSION_KEY_IN_URL = "sdk_version";
    private static final String LOCALE_KEY_IN_URL = "_locale";
    private static final String APP_ID_KEY_IN_URL = "client_id";
    private static final String SCOPE_KEY_IN_URL = "scope";
    private static final String STATE_KEY_IN_URL = "state";
    private static final String RESPONSE_TYPE_KEY_IN_URL = "response_type";
    private static final String REDIRECT_URI_KEY_IN_URL = "redirect_uri";
    private static final String SKIP_CONFIRM_KEY_IN_URL = "skip_confirm";
    /**
     * sendReqCmd targets this class by name, so a null value makes it throw NullPointerException
     * after the URL has already been built.
     */
    private Class<? extends AuthWebActivityBase> authWebActivityClazz;
    /**
     * Forwarded to the web activity as the "keepCookies" bundle entry.
     */
    private boolean keepCookies = false;

    BaseBsApiImplWebV1(BSApiConfig config) {
        this.context = config.context;
        this.appId = config.appId;
        this.checkSignature = config.checkSig;
        this.authWebActivityClazz = config.authorizeActivityClazz;
        this.keepCookies = config.keepCookies;
    }

    @Override
    public boolean regApp(String appId) {
        return regApp(appId, 0);
    }

    @Override
    public boolean regApp(String appId, long nMsgType) {
        if (detached) {
            throw new IllegalStateException("registerApp fail, MsgImpl has been detached");
        }
        Log.d(TAG, "registerApp");

        // A null argument keeps the configured appId; any other value, even an empty one, becomes
        // client_id in later URLs.
        if (appId != null) {
            this.appId = appId;
        }
        Log.d(TAG, "register app " + context.getPackageName());
        // No registration store is involved here, so only the detached check can stop this from
        // returning true.
        return true;
    }

    @Override
    public void unregApp() {
        if (detached) {
            throw new IllegalStateException("unregisterApp fail, MsgImpl has been detached");
        }
        Log.d(TAG, "unregisterApp, appId = " + appId);
        if (appId == null || appId.length() == 0) {
            Log.e(TAG, "unregisterApp fail, appId is empty");
            return;
        }

        // Only logs; nothing is removed.
        Log.d(TAG, "unregister app " + context.getPackageName());
    }

    @Override
    public boolean sendReqCmd(BaseReqCmd req) {
        if (detached) {
            throw new IllegalStateException("sendReq fail, MsgImpl has been detached");
        }

        if (!req.checkArgs()) {
            Log.e(TAG, "sendReqCmd checkArgs fail");
            return false;
        }

        Log.i(TAG, "sendReq, req type = " + req.getType());
        Bundle data = new Bundle();
        req.toBundle(data);
        // target to web
        switch (req.getType()) {
            case AuthCmd.TYPE:
                // Mutates the same bundle, so the activity receives the original request keys
                // alongside url and keepCookies.
                checkAuthInfo(data);
                break;
            default:
                return false;
        }
        BSCmdSenderV1.Params params = new BSCmdSenderV1.Params();
        params.bundle = data;
        params.content = "bsa://sendreq?appid=" + appId;
        params.targetPkgName = context.getPackageName();
        // The target is the configured activity class, inside the caller's own package.
        params.targetClassName = authWebActivityClazz.getName();
        return BSCmdSenderV1.send(context, params);
    }

    private void checkAuthInfo(Bundle data) {
        // Adds the derived authorization URL under "url" and the keepCookies flag to the outgoing
        // bundle.
        String url = getUrl(data);
        data.putString("url", url);
        data.putBoolean("keepCookies", keepCookies);
        Log.i(TAG, "url：" + url);
    }

    @Override
    public boolean isBSAccountInstalled() {
        return false;
    }

    @Override
    public boolean sendRespCmd(BaseRespCmd resp) {
        return false;
    }

    /**
     * 拿到授权的地址
     *
     * @param data 传递过来的数据body
     * @return 拼接的完整地址
     */
    private String getUrl(Bundle data) {
        // For example, the result is ACCOUNT_SDK_LOGIN + "?client_id=...&response_type=code&...",
        // with pairs in whatever order the Bundle's keySet yields.
        return BSApiConstants.ACCOUNT_SDK_LOGIN + "?" + parseBundle(data);
    }

    /**
     * @param data 传递过来的数据body
     * @return 解析body，encode成字符串
     */
    private String parseBundle(Bundle data) {
        // Only the remapped bundle is encoded, so the original request keys never reach the URL.
        Bundle bundle = replaceAuthCmdReqParams(data);
        List<NameValuePair> params = new ArrayList<>();
        String key;
        String value;
        for (Iterator<String> keys = bundle.keySet().iterator(); keys.hasNext(); ) {
            key = keys.next();
            value = bundle.getString(key);
            // Null or empty values are dropped, so an appId set to "" through regApp leaves
            // client_id out of the URL entirely.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.add(new BasicNameValuePair(key, value));
            }
        }

        // Form-encodes each pair as UTF-8 and joins the pairs with '&'; for example, a scope of "a
        // b" becomes "scope=a+b".
        return URLEncodedUtils.format(params, "UTF-8");
    }

    /**
     * 替换参数的key
     *
     * @param data 传递过来的数据body
     * @return 替换key后返回新的Bundle
     */
    private Bundle replaceAuthCmdReqParams(Bundle data) {
        Bundle bundle = new Bundle();
        // client_id, response_type and sdk_version are always put in, and response_type is always
        // "code".
        bundle.putString(APP_ID_KEY_IN_URL, appId);
        bundle.putString(RESPONSE_TYPE_KEY_IN_URL, "code");
        bundle.putString(SDK_VERSION_KEY_IN_URL, "4_1.7.0");

        // scope, state and redirect_uri are copied only when non-empty, each under its URL key.
        String scope = data.getString("_bsapi_authcmd_req_scope");
        if (!TextUtils.isEmpty(scope)) {
            bundle.putString(SCOPE_KEY_IN_URL, data.getString("_bsapi_authcmd_req_scope"));
        }
        String state = data.getString("_bsapi_authcmd_req_state");
        if (!TextUtils.isEmpty(state)) {
            bundle.putString(STATE_KEY_IN_URL, data.getString("_bsapi_authcmd_req_state"));
        }
        String redirectUri = data.getString("_bsapi_authcmd_req_redirect_uri");
        if (!TextUtils.isEmpty(redirectUri)) {
            bundle.putString(REDIRECT_URI_KEY_IN_URL, data.getString("_bsapi_authcmd_req_redirect_uri"));
        }
        // skip_confirm is always present: getBoolean yields false when the key is absent, giving
        // the string "false".
        bundle.putString(SKIP_CONFIRM_KEY_IN_URL, String.valueOf(data.getBoolean("bsapi_authcmd_req_skip_confirm")));
        // The locale goes in last, so _locale is never already set at that point.
        addLocaleIfNeeded(bundle);

        return bundle;
    }

    /**
     * 增加地区信息
     *
     * @param b 传递过来的数据body
     */
    private void addLocaleIfNeeded(Bundle b) {
        // Adds _locale only when the bundle is non-null and has no such key, and leaves it out
        // when the locale string is empty.
        if (b != null && !b.containsKey(LOCALE_KEY_IN_URL)) {
            Locale locale = Locale.getDefault();
            String localStr = getLocaleString(locale);
            if (!TextUtils.isEmpty(localStr)) {
                b.putString(LOCALE_KEY_IN_URL, localStr);
            }
        }
    }

    /**
     * @param locale 地区信息
     * @return 返回语言和国家的信息
     */
    private String getLocaleString(Locale locale) {
        if (locale == null) {
            return null;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // For example, language "en" with country "US" gives "en_US", while "fr" with no country
        // gives just "fr".
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return String.format("%s_%s", language, country);
    }

    /**
     * @param intent  媒介
     * @param handler handler事件
     * @return 接收后续操作情况
     */
    @Override
    public boolean handleIntent(Intent intent, IBSAPICmdHandler handler) {
        try {
            // Unlike BaseBSApiImplV1, there is no origin check here. The detached throw is caught
            // below, so the caller gets false.
            if (detached) {
                throw new IllegalStateException("handleIntent fail, BSACMDImpl has been detached");
            }

            String content = intent.getStringExtra("_bsa_cmd_content");
            int sdkVersion = intent.getIntExtra("_bsa_cmd_sdkVersion", 0);
            String appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
            if (appPackage == null || appPackage.length() == 0) {
                Log.e(TAG, "invalid argument");
                return false;
            }

            byte[] checksum = intent.getByteArrayExtra("_bsa_cmd_checksum");
            // Uses the same checksum inputs as BaseBSApiImplV1: content, sdkVersion (defaulting to
            // 0) and appPackage.
            byte[] genCheckSum = ChecksumGenerator.gen(content, sdkVersion, appPackage);
            if (!checkSumConsistent(checksum, genCheckSum)) {
                Log.e(TAG, "checksum fail");
                return false;
            }

            int cmd = intent.getIntExtra("_bsapi_cmd_type", 0);
            Log.i(TAG, "handleIntent, cmd = " + cmd);
            // Only an auth response reaches the handler, built from all of the intent's extras;
            // other command types return false.
            switch (cmd) {
                case AuthCmd.TYPE:
                    AuthCmd.Resp authResp = new AuthCmd.Resp(intent.getExtras());
                    handler.onResp(authResp);
                    return true;
                default:
                    Log.e(TAG, "unknown cmd = " + cmd);
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "handleIntent fail, ex = " + e.getMessage());
        }

        return false;
    }

    /**
     * Byte-by-byte equality. A null or empty array on either side, or differing lengths, returns
     * false before the loop.
     */
    private boolean checkSumConsistent(byte[] a, byte[] b) {
        if (a == null || a.length == 0 ||
                b == null || b.length == 0) {
            Log.e(TAG, "checkSumConsistent fail, invalid arguments");
            return false;
        }

        if (a.length != b.length) {
            Log.e(TAG, "checkSumConsistent fail, length is different");
            return false;
        }
        for (int i = 0; i < a.length; ++i) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
