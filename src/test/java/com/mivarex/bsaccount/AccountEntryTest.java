/*
 * Starts sign-in the way Dart does, through BsAccountUtil.login on the top activity.
 * openLoginFromDart then confirms the consent prompt and grants READ_PHONE_STATE, after which the
 * app asks the server's /api/quick/checklogin and shows the carrier's one-tap page,
 * LoginAuthActivity. One test leaves that page for the simple login screen. The other signs in
 * with the SIM's number and checks that the stored token belongs to the matching server user.
 * signedIn reads the stored token, which is null until a sign-in has stored one.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.R;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.SimpleLoginActivity;
import com.mivarex.bsamagentsdk.util.BsAccountUtil;
import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.HostApp;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    server = AccountApiServer.running();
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

  private void openLoginFromDart() throws Exception {
    BsAccountUtil.Companion.getInstance().login(host.top());
    // Idling lets the consent prompt appear before its confirm button is clicked.
    host.idle();
    host.click("tv_confirm");
    host.step("grant android.permission.READ_PHONE_STATE");
  }

  @Test
  public void anotherNumberOpensTheSimpleLoginScreen() throws Exception {
    openLoginFromDart();
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    assertTrue(server.requests().contains("/api/quick/checklogin"));
    host.click(host.app().getString(R.string.other_phone_to_login));
    host.waitUntil(() -> host.top() instanceof SimpleLoginActivity, 15000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof SimpleLoginActivity);
  }

  @Test
  public void carrierOneTapLogsInWithTheSimsNumber() throws Exception {
    // The SIM's number is registered on the server, so the one-tap sign-in resolves to this user's
    // sharkId.
    server.addUser(HostApp.PHONE_NUMBER, "secret123");
    openLoginFromDart();
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    Activity page = host.top();
    assertTrue(String.valueOf(page), page instanceof LoginAuthActivity);

    // the carrier's number, consent and button over the app's page, each shown
    View number = host.find("138****8000");
    View login = host.find(host.app().getString(R.string.umcsdk_login_owner_number));
    // The consent checkbox is found by position: it is the second child of the login button's
    // parent.
    CheckBox privacy = (CheckBox) ((ViewGroup) login.getParent()).getChildAt(1);
    // A positive height for each view shows that it was laid out on screen, not just present.
    for (View v : new View[] {number, privacy, login}) assertTrue(String.valueOf(v), v.getHeight() > 0);
    // The consent box is ticked before the login button is pressed.
    privacy.setChecked(true);
    login.performClick();
    host.waitUntil(() -> signedIn() != null, 15000);
    assertNotNull(signedIn());
    assertEquals(server.user(HostApp.PHONE_NUMBER).sharkId, signedIn().getSharkId());
  }
}
