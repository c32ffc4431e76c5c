/*
 * Robolectric tests cover the account service's authenticator, the scheduled promotion fetch, push
 * deep-link routing and the promotion page's JavaScript bridge. Each runs against a fake account
 * API server, with a Host that opens activities and waits on conditions. Tests that need an
 * account sign in through the repository first. The bridge test calls the page's registered
 * interface object directly and checks what the fake server issued and what script the WebView
 * evaluated.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.local.am.BsAccountService;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.huodong.HuodongH5Activity;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.phone.PrepareLoginActivity;
import com.mivarex.bsaccount.ui.UserInformationActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.push.PushTransformActivity;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system account authenticator, the promotions fetch and push deep links. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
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

  @Test
  public void authenticatorAddAccountOpensTheLoginScreen() throws Exception {
    // The service is created and bound with the authenticator intent only to show it returns a
    // binder. addAccount is then called on a separately built BsAuthenticator.
    BsAccountService service = Robolectric.buildService(BsAccountService.class).create().get();
    IBinder binder = service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
    assertNotNull(binder);
    BsAccountService.BsAuthenticator authenticator = new BsAccountService.BsAuthenticator(host.app());
    Bundle result = authenticator.addAccount(null, "com.mivarex.sdk", "token", null, new Bundle());
    // addAccount returns no account; its bundle holds a KEY_INTENT that targets
    // PrepareLoginActivity, for the caller to launch.
    Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
    assertNotNull(intent);
    assertEquals(PrepareLoginActivity.class.getName(), intent.getComponent().getClassName());
  }

  /** The hot-fetch job runs when due and keeps the running promotion; the profile page opens it. */
  @Test
  public void scheduledJobFetchesTheRunningPromotion() throws Exception {
    // No test step starts the fetch, so the wait relies on the job being scheduled when the Host
    // starts; the fetch request must arrive within 15 seconds.
    host.waitUntil(() -> server.requests().contains("/api/activity/fetch"), 15000);
    assertTrue(server.requests().contains("/api/activity/fetch"));
    host.waitFor(500);
    signIn();
    host.open(new Intent(host.app(), UserInformationActivity.class));
    host.step("back"); // its permission prompt covers the page till the user leaves it
    host.click("fl_huodong_banner");
    Activity page = host.top();
    assertTrue(String.valueOf(page), page instanceof HuodongH5Activity);
    // The title must equal the fetched promotion's name, which shows the banner opened the
    // promotion that was kept.
    assertEquals("Spring sign-in week", page.getTitle().toString());
  }

  /**
   * Signs in with a fixed number different from the other test classes' numbers and stores the
   * token without checking the response code.
   */
  private LoginResult signIn() {
    server.addUser("13100000009", "secret123");
    BSAccountRepository repository = Injection.INSTANCE.provideAccountRepository(host.app());
    ServerResponse<LoginResult> r = repository.loginByPwd(
        new PwdLoginReq(PwdUtils.INSTANCE.getPwdMD5("secret123"), 86, "13100000009")).blockingFirst();
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  @Test
  public void pushDeepLinkIsRoutedAndClosed() {
    // The open result string must start with "opened". After idling, PushTransformActivity must no
    // longer be on top, so it routed the link and finished itself.
    String opened = host.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tbbsgc://detail?p=com.example.game&from=push")));
    assertTrue(opened, opened.startsWith("opened"));
    host.idle();
    assertFalse(host.top() instanceof PushTransformActivity);
  }
  @Test
  public void promotionPageGetsASignInCodeThroughItsBridge() throws Exception {
    LoginResult login = signIn();
    host.open(new Intent(host.app(), HuodongH5Activity.class)
        .putExtra("url", "https://activity.example/page").putExtra("act_id", 7).putExtra("act_name", "Spring"));
    Activity page = host.top();
    // The WebView is added after the activity starts, so the test polls the view tree for it
    // before reading its shadow.
    host.waitUntil(() -> webView(page.getWindow().getDecorView()) != null, 15000);
    WebView web = webView(page.getWindow().getDecorView());
    assertNotNull(web);
    // Loading the page must first request an activity token from the server; the loaded URL then
    // carries the signed-in uid and a request_id parameter.
    assertTrue(server.requests().contains("/api/activity/token"));
    String loaded = shadowOf(web).getLastLoadedUrl();
    assertTrue(loaded, loaded.contains("uid=" + login.getProfile().getUid()) && loaded.contains("request_id="));

    HuodongH5Activity.HuodongJS js = (HuodongH5Activity.HuodongJS)
        shadowOf(web).getJavascriptInterface("HuodongJS");
    // The JSON holds the OAuth fields client_id, redirect_uri, response_type and state; the code
    // the server issues for this account's shark id must come back as the argument of
    // onGetAuthCode.
    js.getAuthCode("{\"client_id\":\"act-app\",\"redirect_uri\":\"https://activity.example/cb\",\"response_type\":\"code\",\"state\":\"s1\"}");
    host.waitUntil(() -> !server.authCodesFor(login.getSharkId()).isEmpty(), 15000);
    String code = server.authCodesFor(login.getSharkId()).get(0);
    host.waitUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(code), 5000);
    assertEquals("javascript:onGetAuthCode(\"" + code + "\")", shadowOf(web).getLastEvaluatedJavascript());
  }

  /**
   * Depth-first search of the view tree that returns the first WebView in child order, or null
   * when none exists.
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
}
