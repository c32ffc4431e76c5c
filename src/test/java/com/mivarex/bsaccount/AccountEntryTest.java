package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import com.mivarex.bsaccount.R;
import android.widget.CheckBox;
import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.source.remote.APIServiceHelper;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.SimpleLoginActivity;
import com.mivarex.bsamagentsdk.util.BsAccountUtil;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening sign-in the way Dart's `login` does (BsAccountUtil.login): consent, the login check,
 * then one-tap when the SIM allows it, else the simple login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAccountManagerVisibility.class)
public class AccountEntryTest {
  private Host host;
  private AccountApiServer server;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.start(APIServiceHelper.BSAPPID);
    Application app = RuntimeEnvironment.getApplication();
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    host = new Host();
    host.start();
    AccountTestState.freshAccountManager();
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    AccountTestState.reset();
  }

  private LoginResult signedIn() {
    return Injection.INSTANCE.provideAccountRepository(host.app()).getAccessToken();
  }

  private void openLoginFromDart() {
    BsAccountUtil.Companion.getInstance().login(host.top());
    host.idle();
    host.click("tv_confirm");
  }

  @Test
  public void withoutASimLoginOpensTheSimpleLoginScreen() {
    openLoginFromDart();
    host.waitUntil(() -> host.top() instanceof SimpleLoginActivity, 15000);
    assertTrue(server.requests().contains("/api/quick/checklogin"));
    assertTrue(String.valueOf(host.top()), host.top() instanceof SimpleLoginActivity);
  }

  @Test
  public void carrierOneTapLogsInWithTheSimsNumber() {
    TelephonyManager tm = (TelephonyManager) host.app().getSystemService(Context.TELEPHONY_SERVICE);
    shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
    shadowOf(tm).setSimOperator("46000");
    shadowOf(tm).setLine1Number("13900000002");
    server.addUser("13900000002", "secret123");
    openLoginFromDart();
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    Activity page = host.top();
    assertTrue(String.valueOf(page), page instanceof LoginAuthActivity);

    // the carrier's number, consent and button over the app's page, each shown
    View number = host.find("139****0002");
    View login = host.find(host.app().getString(R.string.umcsdk_login_owner_number));
    CheckBox privacy = (CheckBox) ((ViewGroup) login.getParent()).getChildAt(1);
    for (View v : new View[] {number, privacy, login}) assertTrue(String.valueOf(v), v.getHeight() > 0);
    privacy.setChecked(true);
    login.performClick();
    host.waitUntil(() -> signedIn() != null, 15000);
    assertNotNull(signedIn());
    assertEquals(server.user("13900000002").sharkId, signedIn().getSharkId());
  }
}
