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
import android.widget.Button;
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
import org.robolectric.RuntimeEnvironment;

/**
 * Opening sign-in the way Dart's `login` does (BsAccountUtil.login): consent, the login check,
 * then one-tap when the SIM allows it, else the simple login screen.
 */
@RunWith(RobolectricTestRunner.class)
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
    host.waitUntil(() -> host.top() instanceof SimpleLoginActivity, 6000);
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
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 6000);
    Activity page = host.top();
    assertTrue(String.valueOf(page), page instanceof LoginAuthActivity);

    ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    CheckBox privacy = null;
    Button login = null;
    for (int i = 0; i < root.getChildCount(); i++) {
      View v = root.getChildAt(i);
      if (v instanceof CheckBox) privacy = (CheckBox) v;
      else if (v instanceof Button) login = (Button) v;
    }
    assertNotNull(login);
    privacy.setChecked(true);
    login.performClick();
    host.waitUntil(() -> signedIn() != null, 6000);
    assertNotNull(signedIn());
    assertEquals(server.user("13900000002").sharkId, signedIn().getSharkId());
  }
}
