package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.mivarex.flutter_toolbox.Host;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.LoginActivity;

import api.ApiClient;
import api.ApiService;
import hosts.AiApiServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pig.PreferenceStore;
import pig.SignUtils;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.UserInfoHolder;

/**
 * Jobs 12-14 against the module's backend stand-in (hosts.AiApiServer on 127.0.0.1:8790), from
 * behind the native customer check (BehindCheck).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    private Host startBehindCheck() {
        AiApiServer.start();
        Host host = new Host();
        host.start();
        BehindCheck.setUp(host.app());
        return host;
    }

    /** Job 12: an account registered with the code sent to it signs in on the login screen. */
    @Test
    public void loginSignsInWithTheRegisteredPassword() throws Exception {
        Host host = startBehindCheck();
        AiApiServer server = AiApiServer.start();
        ApiService api = ApiClient.getApi();
        String phone = "13800000012";
        assertEquals(0, api.sendVcode("86", phone, "1", "0").execute().body().getErrorCode());
        assertEquals(0, api.register("86", phone, server.codeInbox.get(phone),
                SignUtils.hmacSha1Hex("secret12")).execute().body().getErrorCode());

        // The user cache is process-wide: a user an earlier test left there is forgotten first.
        UserInfoHolder.instance.userInfo = null;
        UserInfoHolder.instance.isLoadedUnderAccount = false;
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.binding.account.setText(phone);
        screen.binding.input.setText("secret12");
        screen.binding.agreeCheckBox.setChecked(true);
        screen.binding.login.performClick();
        // The token the backend answered is stored, and the user fetched, as the login completes.
        host.waitUntil(() -> !PreferenceStore.getInstance().prefs.getString("user_token", "").isEmpty()
                && UserInfoHolder.instance.getUserInfo() != null, 5000);
        assertFalse(PreferenceStore.getInstance().prefs.getString("user_token", "").isEmpty());
        assertTrue(UserInfoHolder.instance.isLoadedUnderAccount);
        assertEquals(phone, UserInfoHolder.instance.getUserInfo().getUserName());
    }

    /**
     * Job 13: with the device and licence Dart hands over, opening simultaneous interpretation on
     * the AI home asks the licence server, which refuses both the query and the activation; the
     * home shows the refusal and opens nothing.
     */
    @Test
    public void licenceRefusalIsShownOnTheHome() {
        Host host = startBehindCheck();
        String api = "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.";
        host.send(api + "setDeviceId", Arrays.asList("AA:BB:CC:DD:EE:FF"));
        host.send(api + "setAuthLicense", Arrays.asList("LIC-1"));
        // what FeatureAi.init takes from the customer record behind the check
        AuthManager manager = AuthManagerHolder.instance;
        manager.bid = "b1";
        manager.pid = "p1";
        shadowOf(host.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        host.open(new Intent(host.app(), AIHomeActivity.class));
        AIHomeActivity home = (AIHomeActivity) host.top();
        home.binding.rowC.performClick();
        host.waitUntil(() -> home.tipDialog.isAdded(), 5000);
        assertTrue(home.tipDialog.isAdded());
        assertTrue(home.tipDialog.message, home.tipDialog.message.startsWith(
                home.getString(R.string.auth_fail) + "\uff08" + AiApiServer.LICENSE_REFUSED + "\uff09"));
        assertFalse(manager.isLicenseValid());
        assertSame(home, host.top());
    }

    /**
     * Job 14: the plans arrive; paying needs WeChat, which is not installed: the screen says so and
     * nothing is paid.
     */
    @Test
    public void plansArriveAndStayUnpaid() {
        Host host = startBehindCheck();
        PreferenceStore.getInstance().putString("user_info", "{\"uid\":\"u9\",\"userName\":\"13800000019\"}");
        Intent intent = new Intent(host.app(), AuthPayActivity.class)
                .putExtra("device_name", "Buds").putExtra("device_mac", "AA:BB:CC:DD:EE:FF");
        AuthPayActivity screen = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        host.waitUntil(() -> screen.binding.price1Layout.getTag() != null, 5000);
        assertNotNull(screen.binding.price1Layout.getTag());
        screen.binding.price1Layout.performClick();
        screen.binding.checkBox.setChecked(true);
        screen.onPayClicked();
        host.idle();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.wechat_not_install), toast.getText().toString());
        assertFalse(screen.viewModel.paid);
    }
}
