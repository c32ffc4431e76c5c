/*
 * Drives the account SDK's Xiaomi binding screens against the local account API server, with the
 * Xiaomi account app's answer sent as a broadcast from the test. Each test signs PHONE in through
 * the repository with no screen, then seeds a Xiaomi account (provider type 1, a code and a union
 * id). It opens the check screen and lets the broadcast move it on to the bind screen. One test
 * binds the union id to the signed-in user and passes the bind screen's result back by hand; the
 * other binds it to a second number that signs in by SMS.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.CheckXmBoundSharkActivity;
import com.mivarex.bsaccount.ui.SimpleLoginActivity;
import com.mivarex.bsaccount.ui.XmBindActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding the phone's Xiaomi account to the signed-in account; the Xiaomi account app answers. */
@RunWith(RobolectricTestRunner.class)
public class AccountXiaomiBindTest {
  private static final String PHONE = "13200000008";
  private Host host;
  private AccountApiServer server;
  private BSAccountRepository repository;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.running();
    Application app = RuntimeEnvironment.getApplication();
    host = new Host();
    host.start();
    AccountTestState.freshAccountManager();
    repository = Injection.INSTANCE.provideAccountRepository(app);
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    AccountTestState.reset();
  }

  private LoginResult signIn() {
    server.addUser(PHONE, "secret123");
    ServerResponse<LoginResult> r =
        repository.loginByPwd(new PwdLoginReq(PwdUtils.INSTANCE.getPwdMD5("secret123"), 86, PHONE)).blockingFirst();
    assertEquals(0, r.getCode());
    // Code 0 is the success the test demands; storing the token makes the SDK treat PHONE as
    // signed in for the screens opened afterwards.
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  @Test
  public void xiaomiAccountIsCheckedAndBound() {
    signIn();
    // Type 1 is used for Xiaomi; xm-code-1 is the code the broadcast below hands in.
    server.addThirdAccount(1, "xm-code-1", "xm-union-1");
    host.open(new Intent(host.app(), CheckXmBoundSharkActivity.class));
    // Kept before the broadcast, because the bind screen later covers the check screen, which must
    // still receive its result.
    Activity check = host.top();
    host.idle();
    xiaomiAppAnswers("xm-code-1");
    assertTrue(String.valueOf(host.top()), host.top() instanceof XmBindActivity);
    // Shows that the check screen asked the server whether the Xiaomi account is bound before it
    // opened the bind screen.
    assertTrue(server.requests().contains("/api/mi/check_bind/2"));
    Activity bind = host.top();

    host.click("tv_bind_shark");
    host.click("tv_loggin_directly");
    // The bind reaches the server asynchronously, so this waits on the server's state until binds
    // type 1 holds the Xiaomi union id.
    host.waitUntil(() -> "xm-union-1".equals(server.user(PHONE).binds.get(1)), 15000);
    assertEquals("xm-union-1", server.user(PHONE).binds.get(1));
    host.waitUntil(bind::isFinishing, 5000);
    // the system hands the bind screen's result back to the check screen
    shadowOf(check).receiveResult(new Intent(check, XmBindActivity.class), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    host.waitUntil(check::isFinishing, 5000);
    assertTrue(check.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
  }

  /** The Xiaomi account app answers the check screen's code request with a broadcast. */
  private void xiaomiAppAnswers(String code) {
    Bundle result = new Bundle();
    result.putBoolean("success", true);
    result.putString("code", code);
    // The request_tag matches the check screen's code request, and the result bundle reports
    // success with the code the server was seeded with.
    host.app().sendBroadcast(new Intent("com.mivarex.account.action.broadcast.XIAOMI_OAUTH")
        .putExtra("request_tag", "get_code_for_check").putExtra("com.mivarex.account.result", result));
    // Returns only once the bind screen is on top, so callers can tap its buttons straight away.
    host.waitUntil(() -> host.top() instanceof XmBindActivity, 15000);
  }

  @Test
  public void xiaomiAccountIsBoundToAnotherNumberByItsSmsCode() throws Exception {
    String other = "13200000018";
    signIn();
    server.addThirdAccount(1, "xm-code-2", "xm-union-2");
    host.open(new Intent(host.app(), CheckXmBoundSharkActivity.class));
    host.idle();
    xiaomiAppAnswers("xm-code-2");
    host.click("tv_bind_shark");
    assertNull(host.find("tv_jump"));
    host.click("Log in with another account");
    host.step("grant android.permission.READ_PHONE_STATE");
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    host.click(host.app().getString(R.string.other_phone_to_login));
    host.waitUntil(() -> host.top() instanceof SimpleLoginActivity, 15000);
    host.step("back"); // its SMS prompt covers the page till the user leaves it
    host.step("type numbersET " + other);
    host.click("Get code");
    host.waitUntil(() -> server.lastSmsCode(other) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(other));
    ((CheckBox) host.find("cb_agree_policy")).setChecked(true);
    host.click("Log in");
    // The SMS sign-in creates the other number's user on the server, so user(other) stays null
    // until then; the bind must end on that user.
    host.waitUntil(() -> server.user(other) != null && "xm-union-2".equals(server.user(other).binds.get(1)), 15000);
    assertEquals("xm-union-2", server.user(other).binds.get(1));
    // The number signed in first stays without a Xiaomi bind.
    assertNull(server.user(PHONE).binds.get(1));
  }
}
