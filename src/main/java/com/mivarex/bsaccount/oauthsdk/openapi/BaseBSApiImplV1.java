/*
 * Implements IBSAPI by recording app registrations in a BSAccountRepository and by sending request
 * commands through BSCmdSenderV1 to a stub activity in the calling app's own package. regApp and
 * unregApp each build a RegApp from the current appId and the package name. sendReqCmd writes the
 * request into a Bundle and attaches a token read from a content provider. handleIntent checks the
 * incoming Intent's origin and checksum, then passes an AuthCmd.Resp to the caller's handler.
 * regApp, unregApp and sendReqCmd throw IllegalStateException once detached is true, while
 * handleIntent catches its own throw and returns false.
 */
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mivarex.bsaccount.data.RegApp;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1;
import com.mivarex.bsaccount.oauthsdk.channel.broadcastor.ChecksumGenerator;
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd;

class BaseBSApiImplV1 implements IBSAPI {
    protected static final String TAG = "BSA.SDK.ApiImplV1";

    protected Context context;
    protected String appId;
    protected boolean checkSignature = false;
    /**
     * Checked first by regApp, unregApp and sendReqCmd, each of which throws while it is true.
     */
    protected boolean detached = false;

    /**
     * Obtained from Injection in the constructor; it receives the RegApp records built by regApp
     * and unregApp.
     */
    private BSAccountRepository mBSAccountRepository;

    BaseBSApiImplV1(Context context, String appId, boolean checkSignature) {
        Log.d(TAG, "<---init- app" + ", checkSignature = " + checkSignature);
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
        mBSAccountRepository = Injection.INSTANCE.provideAccountRepository(context);
    }

    @Override
    public boolean regApp(String appId) {
        // Delegates with message type 0.
        return regApp(appId, 0);
    }

    @Override
    public boolean regApp(String appId, long nMsgType) {
        if (detached) {
            throw new IllegalStateException("registerApp fail, MsgImpl has been detached");
        }
        Log.d(TAG, "registerApp");

        // A null argument keeps the appId given at construction. A non-null one, even an empty
        // string, replaces it for later unregApp and sendReqCmd calls.
        if (appId != null) {
            this.appId = appId;
        }
        RegApp item = new RegApp(this.appId, this.context.getPackageName());

        mBSAccountRepository.regApp(item);
        // Once the detached check passes, the result is true whatever the repository does.
        return true;
    }

    @Override
    public void unregApp() {
        if (detached) {
            throw new IllegalStateException("unregisterApp fail, MsgImpl has been detached");
        }
        Log.d(TAG, "unregisterApp, appId = " + appId);
        // For example, after regApp("") the appId is empty, so this logs and returns without
        // touching the repository.
        if (appId == null || appId.length() == 0) {
            Log.e(TAG, "unregisterApp fail, appId is empty");
            return;
        }

        Log.d(TAG, "unregister app " + context.getPackageName());
        RegApp item = new RegApp(appId, this.context.getPackageName());
        mBSAccountRepository.unregApp(item);
    }

    @Override
    public boolean sendReqCmd(BaseReqCmd req) {
        if (detached) {
            throw new IllegalStateException("sendReq fail, MsgImpl has been detached");
        }

        // A request that fails its own argument check returns false before any bundle is built or
        // token queried.
        if (!req.checkArgs()) {
            Log.e(TAG, "sendReqCmd checkArgs fail");
            return false;
        }

        Log.i(TAG, "sendReq, req type = " + req.getType());
        Bundle data = new Bundle();
        req.toBundle(data);

        // The token is null when the provider returns no cursor or no rows, and it is passed on as
        // null in that case.
        String token = getTokenFromBSA(context);
        BSCmdSenderV1.Params params = new BSCmdSenderV1.Params();
        params.bundle = data;
        // The appId travels in the content string, and the target is the stub EntryActivity inside
        // the caller's own package.
        params.content = "bsa://sendreq?appid=" + appId;
        params.targetPkgName = context.getPackageName();
        params.targetClassName = "com.mivarex.bsaccount.stub.EntryActivity";
        params.token = token;
        return BSCmdSenderV1.send(context, params);
    }

    private String getTokenFromBSA(Context context) {
        Log.i(TAG, "getTokenFromBSA");
        // The selection arguments carry the appId plus a fixed second value, and the token is read
        // from the first column of the first row.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/genTokenForSdk"), null, null,
                new String[]{appId,
                        "334j3k3"}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String token = cursor.getString(0);
                    Log.i(TAG, "getTokenFromBSA token received");
                    return token;
                }
            } finally {
                // The finally block closes the cursor on both the early return and the
                // fall-through path.
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isBSAccountInstalled() {
        return false;
    }

    @Override
    public boolean sendRespCmd(BaseRespCmd resp) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IBSAPICmdHandler handler) {
        try {
            // The origin check comes before the detached check, so an intent from elsewhere
            // returns false even after detaching.
            if (!BSApiImplComm.isIntentFromBSA(intent, "com.mivarex.bsa.openapi.token")) {
                Log.i(TAG, "handleIntent fail, intent not from bsa msg");
                return false;
            }

            if (detached) {
                // This throw is caught by the catch below, so the caller gets false rather than an
                // exception.
                throw new IllegalStateException("handleIntent fail, BSACMDImpl has been detached");
            }

            String content = intent.getStringExtra("_bsa_cmd_content");
            int sdkVersion = intent.getIntExtra("_bsa_cmd_sdkVersion", 0);
            String appPackage = intent.getStringExtra("_bsa_cmd_appPackage");
            // The package name is required because it is one of the checksum inputs.
            if (appPackage == null || appPackage.length() == 0) {
                Log.e(TAG, "invalid argument");
                return false;
            }

            byte[] checksum = intent.getByteArrayExtra("_bsa_cmd_checksum");
            // The checksum is recomputed from content, sdkVersion (0 when absent) and appPackage,
            // then compared with the one carried by the intent.
            byte[] genCheckSum = ChecksumGenerator.gen(content, sdkVersion, appPackage);
            if (!checkSumConsistent(checksum, genCheckSum)) {
                Log.e(TAG, "checksum fail");
                return false;
            }

            int cmd = intent.getIntExtra("_bsapi_cmd_type", 0);
            Log.i(TAG, "handleIntent, cmd = " + cmd);
            // Only AuthCmd.TYPE is dispatched, with the response built from all of the intent's
            // extras; any other type returns false.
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
     * Compares byte by byte. A null or empty array on either side fails, so two empty arrays never
     * match, and lengths 3 and 4 fail before the loop runs.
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
