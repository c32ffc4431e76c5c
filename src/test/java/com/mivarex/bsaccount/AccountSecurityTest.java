/*
 * Robolectric tests drive the account security screens against a fake account API server. A Host
 * opens activities, clicks views by id or label, runs script steps and waits on conditions. Each
 * test first signs in through the repository as a user the server has been told about, so the
 * screens find a stored token. The security page test follows its rows into BrowserActivity pages
 * and calls the page's JavaScript bridge object directly. The other tests give the verify and
 * authenticator screens a wrong password, then the right one, and check the server requests, the
 * error views and the activity results.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.local.am.BsAccountService;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.AccountSecurityActivity;
import com.mivarex.bsaccount.ui.BSAccountAuthenticatorActivity;
import com.mivarex.bsaccount.ui.BrowserActivity;
import com.mivarex.bsaccount.utils.CommonUtil;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.bsaccount.verify.AccountVerifyActivity;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account security: the security page and its web pages' bridge, and the password check screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
  private static final String PHONE = "13500000005";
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

  /**
   * Registers the user with the server, then logs in with the MD5 from PwdUtils rather than the
   * plain text. It asserts code 0 and stores the token, so later screens see a signed-in account.
   */
  private LoginResult signIn() {
    server.addUser(PHONE, "secret123");
    ServerResponse<LoginResult> r =
        repository.loginByPwd(new PwdLoginReq(PwdUtils.INSTANCE.getPwdMD5("secret123"), 86, PHONE)).blockingFirst();
    assertEquals(0, r.getCode());
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  /**
   * Depth-first search of the view tree that returns the first WebView in child order, or null
   * when the tree has none.
   */
  private static WebView webView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WebView w = webView(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  @Test
  public void securityPageAndItsPasswordPageBridge() {
    LoginResult login = signIn();
    host.open(new Intent(host.app(), AccountSecurityActivity.class));
    // The number row is filled in asynchronously, so the test polls for up to 15 seconds before it
    // asserts.
    host.waitUntil(() -> PHONE.contentEquals(((TextView) host.find("tv_number_setting")).getText()), 15000);
    assertEquals(PHONE, ((TextView) host.find("tv_number_setting")).getText().toString());
    assertEquals(host.app().getString(R.string.modify_password), ((TextView) host.find("tv_pwd_setting")).getText().toString());

    // the rows by their labels; each opens its page, shown without the error view
    host.click("Phone number");
    // The phone row is only checked for the URL it opens; that page is finished so the next click
    // lands on the security page again.
    assertTrue(host.top().getIntent().getStringExtra("url").contains("/account/phone/change_page"));
    host.top().finish();
    host.click("Password");
    Activity page = host.top();
    assertTrue(String.valueOf(page), page instanceof BrowserActivity);
    assertTrue(page.getIntent().getStringExtra("url").contains("/account/password/change_page"));
    assertNull(host.find("tv_error_tip"));
    // A height above zero shows that the root layout was laid out, and the assertion before this
    // one has already shown that no error tip view exists.
    host.waitUntil(() -> page.findViewById(R.id.rootFL).getHeight() > 0, 10000);
    assertTrue(page.findViewById(R.id.rootFL).getHeight() > 0);
    // The bridge registered under the name bsaBridge is fetched from the Robolectric shadow, so
    // its methods can be called as the page's script would call them.
    BrowserActivity.BSABridge bridge = (BrowserActivity.BSABridge)
        shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("bsaBridge");
    String info = bridge.getSharkInfo();
    assertTrue(info, info.contains(login.getSharkId()) && info.contains(login.getAccessToken()));

    bridge.refreshToken();
    host.waitUntil(() -> server.requests().contains("/api/refresh/token/v2"), 15000);
    host.waitFor(300);
    assertFalse(page.isFinishing());
    // After the refresh request reaches the server, the page must stay open and the latest toast
    // must not be the token-expired message.
    assertFalse(host.app().getString(R.string.token_expired).equals(ShadowToast.getTextOfLatestToast()));

    // The password-changed callback finishes the page synchronously with RESULT_OK and sets
    // KEY_RESET_PWD_SUCCESS to true in the result intent.
    bridge.reLoginForPwdChanged();
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(BrowserActivity.KEY_RESET_PWD_SUCCESS, false));
  }

  @Test
  public void privacyPolicyPageGetsNoAccountInfo() {
    signIn();
    host.open(new Intent(host.app(), BrowserActivity.class)
        .putExtra("url", CommonUtil.Companion.getPrivacyPolicyUrl(host.app())));
    Activity page = host.top();
    host.idle();
    BrowserActivity.BSABridge bridge = (BrowserActivity.BSABridge)
        shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("bsaBridge");
    // The privacy policy URL, opened even while signed in, gets an empty string rather than the
    // account's id and token.
    assertEquals("", bridge.getSharkInfo());
  }

  @Test
  public void verifyScreenRefusesAWrongPasswordAndPassesTheRightOne() {
    signIn();
    host.open(new Intent(host.app(), AccountVerifyActivity.class).putExtra("title", "Check"));
    Activity screen = host.top();
    assertTrue(String.valueOf(screen), screen instanceof AccountVerifyActivity);
    ((EditText) host.find("et_pwd")).setText("wrong-one");
    host.click("btn_verify_now");
    // The wrong password must reach the server's validate endpoint; the error layout then becomes
    // visible with the mismatch message, and the screen stays open.
    host.waitUntil(() -> server.requests().contains("/api/password/validate/v2"), 15000);
    host.waitUntil(() -> screen.findViewById(R.id.sl_error).getVisibility() == View.VISIBLE, 5000);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.sl_error).getVisibility());
    assertEquals(host.app().getString(R.string.account_password_mismatch),
        ((TextView) screen.findViewById(R.id.tv_error_tip)).getText().toString());
    assertFalse(screen.isFinishing());

    ((EditText) screen.findViewById(R.id.et_pwd)).setText("secret123");
    screen.findViewById(R.id.btn_verify_now).performClick();
    host.waitUntil(screen::isFinishing, 15000);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }

  @Test
  public void authenticatorPageRefusesAWrongPasswordAndSignsInAgainWithTheRightOne() throws Exception {
    LoginResult old = signIn();
    host.open(new Intent(host.app(), BSAccountAuthenticatorActivity.class)
        .putExtra(BsAccountService.KEY_ACCOUNT, new Account(PHONE, "com.mivarex.sdk")));
    Activity page = host.top();
    host.step("type et_pwd wrong-one");
    host.click("btn_pwd_confirm");
    // ll_verify_root going to GONE marks the end of the refused attempt. The screen dump must then
    // list the retry button but not the password field.
    host.waitUntil(() -> page.findViewById(R.id.ll_verify_root).getVisibility() == View.GONE, 15000);
    String refused = host.screen("authenticator-refused");
    assertTrue(refused, !refused.contains("#et_pwd") && refused.contains("#btn_verify_retry"));

    // An empty string from click means the click went through; after the retry, the password field
    // is back and the retry button is gone.
    assertEquals("", host.click("btn_verify_retry"));
    String again = host.screen("authenticator-retry");
    assertTrue(again, again.contains("#et_pwd") && !again.contains("#btn_verify_retry"));
    host.step("type et_pwd secret123");
    host.click("btn_pwd_confirm");
    host.waitUntil(page::isFinishing, 15000);
    assertTrue(page.isFinishing());
    // A successful sign-in on this page stores a new access token, so it differs from the token
    // saved by signIn.
    assertFalse(old.getAccessToken().equals(repository.getAccessToken().getAccessToken()));
  }
}
