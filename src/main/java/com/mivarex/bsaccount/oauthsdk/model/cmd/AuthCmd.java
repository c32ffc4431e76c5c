/*
 * Request and response of the authorization command. Each is written to and read from a Bundle
 * under its own keys, after the base class's common ones. Req and Resp both report type 1. The
 * Bundle constructors fill the fields straight from the extras, so the keys must be spelled the
 * same on the writing side and the reading side.
 */
package com.mivarex.bsaccount.oauthsdk.model.cmd;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

/**
 * Sign-in authorization (command type 1): the request names scope, redirect URI and state; the
 * response carries the authorization code (token) and the state.
 */
public final class AuthCmd {
    public static final int TYPE = 1;

    private AuthCmd() {
    }

    public static class Req extends BaseReqCmd {
        public String scope;
        public String redirect_uri;
        public String state;
        public boolean skip_confirm;

        public Req() {
        }

        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            // Only scope is required; a request with a null redirect_uri or state still passes.
            return !TextUtils.isEmpty(scope);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_bsapi_authcmd_req_scope", scope);
            bundle.putString("_bsapi_authcmd_req_redirect_uri", redirect_uri);
            bundle.putString("_bsapi_authcmd_req_state", state);
            // fromBundle reads this exact key spelling, so a change to one side must be made to
            // the other.
            bundle.putBoolean("bsapi_authcmd_req_skip_confirm", skip_confirm);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("_bsapi_authcmd_req_scope");
            redirect_uri = bundle.getString("_bsapi_authcmd_req_redirect_uri");
            state = bundle.getString("_bsapi_authcmd_req_state");
            // A missing key reads as false, so confirmation is skipped only when the sender set
            // the flag.
            skip_confirm = bundle.getBoolean("bsapi_authcmd_req_skip_confirm");
        }
    }

    public static class Resp extends BaseRespCmd {
        public String token;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_bsapi_authcmd_resp_token", token);
            bundle.putString("_bsapi_authcmd_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // Missing keys read as null, the same as with the request fields.
            token = bundle.getString("_bsapi_authcmd_resp_token");
            state = bundle.getString("_bsapi_authcmd_resp_state");
        }
    }
}
