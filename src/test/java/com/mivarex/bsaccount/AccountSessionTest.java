/*
 * Robolectric tests cover a signed-in account's session work. That work spans app registration,
 * sign-in codes for apps, sign-out through Dart's method channel and the account screens, the game
 * center's own sign-in and sign-out, real-name checks and account deletion. Each test runs against
 * a fake account API server that records request paths, SMS codes, issued auth codes and per-user
 * state. A Host drives activities, Dart channel calls and scripted steps such as "back", "grant"
 * and "network none". Most tests sign in through the repository first, so the code under test
 * finds a stored token. Others start signed out and reach the sign-in screens through the game
 * center's comment flow.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.mivarex.bsaccount.data.AuthTokenReq;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.RegApp;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.database.AppDatabase;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.phone.PrepareLoginActivity;
import com.mivarex.bsaccount.ui.AutoLoginContract;
import com.mivarex.bsaccount.ui.AutoLoginPresenter;
import com.mivarex.bsaccount.ui.OAuthContract;
import com.mivarex.bsaccount.ui.OAuthPresenter;
import com.mivarex.bsaccount.ui.RealNameVerifyActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.bsamagentsdk.util.BsAccountUtil;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A signed-in account: app registration, the sign-in code for an app, log out, real-name check. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {
  private static final String PHONE = "13700000003";
  private Host host;
  private AccountApiServer server;
  private BSAccountRepository repository;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.running();
    Application app = RuntimeEnvironment.getApplication();
    AccountTestState.releaseArsenalAgent();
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

  /** Signs in through the app's own client, as the password screen does. */
  private LoginResult signIn() {
    server.addUser(PHONE, "secret123");
    ServerResponse<LoginResult> r =
        repository.loginByPwd(new PwdLoginReq(PwdUtils.INSTANCE.getPwdMD5("secret123"), 86, PHONE)).blockingFirst();
    assertEquals(0, r.getCode());
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  /**
   * Captures a method-channel answer: success keeps the value, and error keeps "code message".
   * With code -1 and message "network error", error becomes "-1 network error", the exact string
   * the tests compare against. notImplemented is recorded as the text "notImplemented".
   */
  private static final class Reply implements MethodChannel.Result {
    Object value;
    String error;

    @Override public void success(Object result) { value = result; }
    @Override public void error(String code, String msg, Object details) { error = code + " " + msg; }
    @Override public void notImplemented() { error = "notImplemented"; }
  }

  @Test
  public void registerToSharkStoresTheCallingApp() {
    // Registration is asynchronous, so the test polls the database until a row appears. There must
    // then be exactly one row, pairing the given app id with this application's package name.
    BsAccountUtil.Companion.getInstance().registerToShark(host.top(), "app-42");
    host.waitUntil(() -> !regApps().isEmpty(), 15000);
    List<RegApp> apps = regApps();
    assertEquals(1, apps.size());
    assertEquals(new RegApp("app-42", host.app().getPackageName()), apps.get(0));
  }

  /**
   * Runs the DAO query on the io scheduler and blocks for its first emission, so the result can be
   * read from the test thread.
   */
  private List<RegApp> regApps() {
    return AppDatabase.getInstance(host.app()).BSARegAppDao().queryRegApps().subscribeOn(Schedulers.io()).blockingFirst();
  }

  @Test
  public void bsLoginGetsASignInCodeForTheSignedInAccount() {
    LoginResult login = signIn();
    host.events();
    // Dart's bsLogin (no answer expected) -> stub/EntryActivity -> auth code -> the app's
    // bsapi.EntryActivity -> `loginSuccess` back to Dart with the code
    Map<String, Object> args = new HashMap<>();
    args.put("uri", "https://app.example/cb");
    args.put("state", "st-1");
    args.put("APP_ID", "app-42");
    host.dart().dartSend("com.mivarex/bsamagentsdk",
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("bsLogin", args)), reply -> { });
    host.idle();
    List<String> toDart = new ArrayList<>();
    // Lines are added to toDart on each poll, so the final contains check sees every line read
    // while waiting.
    host.waitUntil(() -> {
      toDart.addAll(host.eventLines("com.mivarex/bsamagentsdk"));
      return toDart.stream().anyMatch(l -> l.contains(" loginSuccess "));
    }, 15000);
    // Exactly one code is issued for the account, and Dart must receive that same code quoted as
    // the loginSuccess argument.
    assertEquals(1, server.authCodesFor(login.getSharkId()).size());
    String code = server.authCodesFor(login.getSharkId()).get(0);
    assertTrue(toDart.toString(), toDart.contains("com.mivarex/bsamagentsdk loginSuccess \"" + code + "\""));
    // the account deleted elsewhere, the account's error answer (no state) is Dart's "auth err" toast
    server.user(PHONE).cancelled = true;
    host.dart().dartSend("com.mivarex/bsamagentsdk",
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("bsLogin", args)), reply -> { });
    // Marking the server's user as cancelled makes the second bsLogin fail. The toast text carries
    // the -4 code and the token-expired message.
    host.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("auth err= -4"), 15000);
    assertEquals("auth err= -4->token expired", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void signInCodeAnsweredTooLateClosesTheViewOnTheMainThread() {
    signIn();
    Thread[] closedOn = new Thread[1];
    // A dynamic proxy stands in for the view. It records the thread that calls close and returns
    // null for every method.
    AutoLoginContract.View view = (AutoLoginContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AutoLoginContract.View.class}, (proxy, m, a) -> {
          if (m.getName().equals("close")) closedOn[0] = Thread.currentThread();
          return null;
        });
    // The server's monitor is held for the whole wait. Only after close has been called from the
    // main looper thread does the test release it and compare threads.
    synchronized (server) {
      new AutoLoginPresenter(view, repository).auth("app-42", "https://app.example/cb", "st-2", null);
      host.waitUntil(() -> closedOn[0] != null, 15000);
    }
    assertSame(Looper.getMainLooper().getThread(), closedOn[0]);
  }

  @Test
  public void confirmPagesCodeAnsweredTooLateClosesItOnTheMainThread() {
    signIn();
    Thread[] closedOn = new Thread[1];
    OAuthContract.View view = (OAuthContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {OAuthContract.View.class}, (proxy, m, a) -> {
          if (m.getName().equals("close")) closedOn[0] = Thread.currentThread();
          return null;
        });
    // Same check as the auto-login presenter test, but for OAuthPresenter: its close must also run
    // on the main looper thread.
    synchronized (server) {
      new OAuthPresenter(view, repository).auth("app-42", "https://app.example/cb", "st-3", null);
      host.waitUntil(() -> closedOn[0] != null, 15000);
    }
    assertSame(Looper.getMainLooper().getThread(), closedOn[0]);
  }

  @Test
  public void exitLoginSignsOutOnTheServerAndClearsTheAccount() {
    signIn();
    assertNotNull(repository.getAccessToken());
    Reply reply = new Reply();
    BsAccountUtil.Companion.getInstance().exitLogin(reply);
    // A successful sign-out calls the v3 logout endpoint, clears the stored token and leaves the
    // reply with no error.
    host.waitUntil(() -> repository.getAccessToken() == null, 15000);
    assertTrue(server.requests().contains("/api/logout/v3"));
    assertNull(repository.getAccessToken());
    assertNull(reply.error);
  }

  /** A sign-out whose request cannot reach the server answers Dart with an error (the account stays), and so does a profile change. */
  @Test
  public void exitLoginThatCannotReachTheServerAnswersWithAnError() {
    signIn();
    String base = System.getProperty("host.account-api.example");
    // Points the API base property at an address the test expects to fail to connect; finally
    // restores the saved value so later tests reach the fake server again.
    System.setProperty("host.account-api.example", "http://127.0.0.1:1");
    try {
      Reply reply = new Reply();
      BsAccountUtil.Companion.getInstance().exitLogin(reply);
      host.waitUntil(() -> reply.error != null, 15000);
      // A failed request answers with code -1 and keeps the stored token, so a failed sign-out
      // does not sign the device out.
      assertTrue(String.valueOf(reply.error), String.valueOf(reply.error).startsWith("-1 "));
      assertNotNull(repository.getAccessToken());
      // so does a profile change
      String[] failed = new String[1];
      // updateGender goes through the same unreachable base and must also report code -1 through
      // its Result onError.
      com.mivarex.bsaccount.sdk.BSAccountSDK.Companion.getInstance().updateGender(1, new com.mivarex.bsaccount.sdk.BSAccountSDK.Result<Integer>() {
        @Override public void onError(int code, String message) { failed[0] = code + " " + message; }
        @Override public void onSuccess(Integer response) { }
      });
      host.waitUntil(() -> failed[0] != null, 15000);
      assertTrue(String.valueOf(failed[0]), String.valueOf(failed[0]).startsWith("-1 "));
    } finally {
      System.setProperty("host.account-api.example", base);
    }
  }

  /** A sign-out with no account signed in, or offline, answers Dart with an error; the account stays. */
  @Test
  public void exitLoginSignedOutOrOfflineAnswersWithAnError() throws Exception {
    Reply signedOut = new Reply();
    BsAccountUtil.Companion.getInstance().exitLogin(signedOut);
    // Both answers are asserted right after the call with no wait, so each error is delivered
    // before exitLogin returns.
    assertEquals("-1 not logged in", signedOut.error);
    signIn();
    // The Host's "network none" step takes the device offline. Signing out then fails with "-1
    // network error" and leaves the account stored.
    host.step("network none");
    Reply offline = new Reply();
    BsAccountUtil.Companion.getInstance().exitLogin(offline);
    assertEquals("-1 network error", offline.error);
    assertNotNull(repository.getAccessToken());
  }

  /** An expired access token refreshed on the way to an app's sign-in code keeps the password flag. */
  @Test
  public void expiredTokenRefreshedForASignInCodeKeepsThePasswordFlag() {
    LoginResult login = signIn();
    assertTrue(login.getHasPassword());
    // The stored copy keeps the real refresh token but has access token "T-expired". reqAuthToken
    // then has to go through the refresh endpoint before its request succeeds.
    repository.storeAccessToken(new LoginResult(login.getSharkId(), "T-expired", login.getRefreshToken(),
        login.getExpires(), false, login.getProfile(), true, false));
    ServerResponse<?> r = repository.reqAuthToken(
        new AuthTokenReq("app-42", "https://app.example/cb", "st-9", "api_base"), repository.getAccessToken()).blockingFirst();
    assertEquals(0, r.getCode());
    assertTrue(server.requests().contains("/api/refresh/token/v2"));
    // The token stored after the refresh must still report hasPassword true, as the original login
    // did.
    assertTrue(repository.getAccessToken().getHasPassword());
  }

  /** The game center's sign-out signs the account out, so its sign-in asks again. */
  @Test
  public void gameCenterSignOutSignsTheAccountOut() throws Exception {
    signIn();
    String sdk = "call com.mivarex/bsamagentsdk ";
    // onUserAgreed, cacheProfile and jumpSetting are sent as Dart calls in that order, which opens
    // the game center's settings screen; the wait covers the logout button being shown.
    host.step(sdk + "onUserAgreed {}");
    host.step(sdk + "cacheProfile {\"profile\":\"{\\\"Uid\\\":1,\\\"AccessToken\\\":\\\"token-u1\\\",\\\"UnionID\\\":\\\"u1\\\"}\"}");
    host.step(sdk + "jumpSetting {\"subFrom\":\"/my\",\"upgradeApp\":\"\",\"tipUpdateAutoFlag\":false}");
    host.waitUntil(() -> host.find("btn_logout") != null && host.find("btn_logout").isShown(), 10000);
    host.click("btn_logout");
    host.waitUntil(() -> repository.getAccessToken() == null, 15000);
    assertNull(repository.getAccessToken());
    // Events read here are ignored. The later events() call is asserted not to contain
    // loginSuccess once bsLogin has opened the sign-in screen.
    host.events();
    Activity shown = host.top();
    host.step(sdk + "bsLogin {\"uri\":\"https://app.example/cb\",\"state\":\"st-2\",\"APP_ID\":\"app-42\"}");
    host.waitUntil(() -> host.top() instanceof PrepareLoginActivity, 10000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof PrepareLoginActivity);
    assertFalse(host.events().contains("loginSuccess"));
    // backing out of the sign-in page (a cancel answer, no state) returns to the app's own screen
    // (a first back leaves its phone-state prompt)
    host.step("back");
    host.step("back");
    host.step("wait 1000");
    // After the two backs and the wait, the activity on top must be the same instance that was on
    // top before bsLogin.
    assertSame(shown, host.top());
    // the game center's own sign-in cancelled as well, a later bsLogin with its state is Dart's
    commentAsksForSignIn();
    host.waitUntil(() -> host.top() instanceof PrepareLoginActivity, 10000);
    host.step("back");
    host.step("back");
    // Signing in again before this bsLogin lets the code be issued straight away, so Dart sees
    // loginSuccess for the "comment" state.
    signIn();
    host.step(sdk + "bsLogin {\"uri\":\"https://app.example/cb\",\"state\":\"comment\",\"APP_ID\":\"app-42\"}");
    StringBuilder toDart = new StringBuilder();
    host.waitUntil(() -> toDart.append(host.events()).indexOf(" loginSuccess ") >= 0, 15000);
    assertTrue(toDart.toString(), toDart.indexOf(" loginSuccess ") >= 0);
  }

  /**
   * The game center's own sign-in (a post's comment asks for it) signs the game center in
   * as the account signed in on the way (a new number by SMS code) and comes back to the post.
   */
  @Test
  public void gameCenterSignInSignsTheGameCenterIn() throws Exception {
    // A number the server has not been told about; the SMS-code login creates it, and the test
    // then sets a password for it.
    String phone = "13900000077";
    commentAsksForSignIn();
    host.waitUntil(() -> host.top() instanceof PrepareLoginActivity, 10000);
    host.step("grant android.permission.READ_PHONE_STATE");
    host.waitUntil(() -> String.valueOf(host.top()).contains("LoginAuthActivity"), 10000);
    // a prompt answered before the next screen is no longer listed
    String answered = host.step("screen");
    // The phone-state prompt was granted before the next screen, so the screen dump must no longer
    // list it.
    assertFalse(answered, answered.contains("asks permission: android.permission.READ_PHONE_STATE"));
    // the sign-in page's and the new profile's permission prompts cover them till the user leaves them
    host.step("click btn_login_by_code");
    String covered = host.step("click btn_login_by_code");
    // The first click is answered by a permission prompt; a second click reports the button as out
    // of reach until "back" leaves the prompt.
    assertTrue(covered, covered.startsWith("out of reach: btn_login_by_code"));
    for (String s : new String[] {"back", "click btn_login_by_code", "type numbersET " + phone,
        "click cb_agree_policy", "click reqSmsCodeTV"}) host.step(s);
    // The server records the SMS code it sent, and the test types that code back into the code
    // field.
    host.waitUntil(() -> server.lastSmsCode(phone) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(phone));
    host.step("click loginBtn");
    host.waitUntil(() -> host.find("et_new_pwd") != null, 15000);
    for (String s : new String[] {"type et_new_pwd newpass123", "type et_confirm_pwd newpass123", "click pwdSetBtn"}) host.step(s);
    host.waitUntil(() -> host.find("tv_skip") != null, 15000);
    // a prompt answered in part is still listed, with what it still asks
    host.step("screen");
    host.step("grant android.permission.CAMERA");
    String rest = host.step("screen");
    // After granting only CAMERA, the dump still lists the prompt with the three remaining
    // permissions, in this order and followed by a newline.
    assertTrue(rest, rest.contains("asks permission: android.permission.READ_SMS android.permission.READ_EXTERNAL_STORAGE android.permission.WRITE_EXTERNAL_STORAGE\n"));
    host.step("back");
    host.click("tv_skip");
    host.waitUntil(() -> gameCenterProfile() != null, 15000);
    // The game center's stored profile must carry the new account's shark id as its union id, and
    // the server's nickname.
    assertEquals(server.user(phone).sharkId, gameCenterProfile().getUnionId());
    assertEquals(server.user(phone).nickname, gameCenterProfile().getNickname());
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsamagent.detail.ui.PostDetailActivity, 10000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof com.mivarex.bsamagent.detail.ui.PostDetailActivity);
  }

  /**
   * Once Dart has signed in (bsLogin), the game center's own sign-in (a post's comment) is
   * answered to the game center, which signs in as the account, not to Dart as a second loginSuccess.
   */
  @Test
  public void gameCenterSignInAfterDartsBsLoginSignsTheGameCenterIn() throws Exception {
    LoginResult login = signIn();
    String sdk = "call com.mivarex/bsamagentsdk ";
    host.step(sdk + "bsLogin {\"uri\":\"https://app.example/cb\",\"state\":\"st-1\",\"APP_ID\":\"app-42\"}");
    StringBuilder toDart = new StringBuilder();
    host.waitUntil(() -> toDart.append(host.events()).indexOf(" loginSuccess ") >= 0, 15000);
    commentAsksForSignIn();
    // The wait requires both a stored profile and a union id equal to the account's shark id,
    // because a profile alone could be a different user's.
    host.waitUntil(() -> gameCenterProfile() != null && login.getSharkId().equals(gameCenterProfile().getUnionId()), 15000);
    assertNotNull(gameCenterProfile());
    assertEquals(login.getSharkId(), gameCenterProfile().getUnionId());
    String told = toDart.append(host.events()).toString();
    // Counts occurrences by splitting on the marker with limit -1, which keeps a trailing empty
    // piece. For "x loginSuccess y" the split gives 2 pieces, so there is 1 occurrence. Dart must
    // have been told exactly once.
    assertEquals(told, 1, told.split(" loginSuccess ", -1).length - 1);
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsamagent.detail.ui.PostDetailActivity, 10000);
    // back on the post as the README's recipe is, once the page has settled (wait 3000)
    host.step("wait 3000");
    host.click("tv_comment");
    host.waitUntil(() -> host.find("hyper_content") != null, 10000);
    assertNotNull(host.find("hyper_content"));
    // its request answered, a later bsLogin with the game center's state is answered to Dart
    host.step(sdk + "bsLogin {\"uri\":\"https://app.example/cb\",\"state\":\"comment\",\"APP_ID\":\"app-42\"}");
    StringBuilder again = new StringBuilder();
    host.waitUntil(() -> again.append(host.events()).indexOf(" loginSuccess ") >= 0, 15000);
    assertTrue(again.toString(), again.indexOf(" loginSuccess ") >= 0);
  }

  @Test
  public void logoutScreenNeedsThePhonesSmsCode() throws Exception {
    signIn();
    host.open(new Intent(host.app(), com.mivarex.bsaccount.ui.LogoutActivity.class));
    Activity screen = host.top();
    host.click("reqSmsCodeTV");
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    String code = server.lastSmsCode(PHONE);
    // The typed code always differs from the real one: if the real code is 000000 the test types
    // 111111, otherwise 000000. The logout request is sent, but the token stays.
    host.step("type numbersET " + (code.equals("000000") ? "111111" : "000000"));
    host.click("logoutBtn");
    host.waitUntil(() -> server.requests().contains("/api/logout/v2"), 15000);
    host.waitFor(300);
    assertNotNull(repository.getAccessToken());

    // The real code signs the account out: the token is cleared and the screen finishes within the
    // waits.
    host.step("type numbersET " + code);
    host.click("logoutBtn");
    host.waitUntil(() -> repository.getAccessToken() == null, 15000);
    assertNull(repository.getAccessToken());
    host.waitUntil(screen::isFinishing, 5000);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void entryReceiverLogsOutLocally() throws Exception {
    signIn();
    // The broadcast is sent as a Host step with a JSON extra. The test only checks that the local
    // token is cleared.
    host.step("broadcast com.mivarex.bsaccount.Intent.ACTION_REQ_LOGOUT {\"from\":\"com.example.caller\"}");
    host.waitUntil(() -> repository.getAccessToken() == null, 15000);
    assertNull(repository.getAccessToken());
  }

  @Test
  public void realNameVerifyRefusesAMalformedIdAndAcceptsAValidOne() {
    signIn();
    host.open(new Intent(host.app(), RealNameVerifyActivity.class));
    Activity screen = host.top();
    ((EditText) host.find("et_name")).setText("张三");
    ((EditText) host.find("et_id_card")).setText("11010519491231002");
    host.click("btn_verify_now");
    host.waitUntil(() -> server.requests().contains("/api/user/certification/v2"), 15000);
    host.waitFor(300);
    assertNull(server.user(PHONE).identity);
    assertTrue(!screen.isFinishing());

    ((EditText) host.find("et_id_card")).setText("11010519491231002X");
    host.click("btn_verify_now");
    host.waitUntil(screen::isFinishing, 15000);
    assertEquals("11010519491231002X", server.user(PHONE).identity);
  }

  @Test
  public void deleteAccountChecksPasswordAndCodeThenDeletes() throws Exception {
    signIn();
    // A second device is added on the server so that the risk page has two devices to list.
    server.user(PHONE).devices.put("another-phone", "Phone B");
    host.open(new Intent(host.app(), com.mivarex.bsaccount.cancel.AccountCancelInfoActivity.class));
    host.click("btn_next_step");
    assertTrue(String.valueOf(host.top()), host.top() instanceof com.mivarex.bsaccount.cancel.CheckPasswordInCancelActivity);
    ((EditText) host.find("et_pwd")).setText("wrong-one");
    host.click("btn_next_step");
    // The wrong password reaches the verify endpoint, and the flow stays on the password check
    // screen.
    host.waitUntil(() -> server.requests().contains("/api/verify_account/v3"), 15000);
    host.waitFor(300);
    assertTrue(host.top() instanceof com.mivarex.bsaccount.cancel.CheckPasswordInCancelActivity);

    ((EditText) host.find("et_pwd")).setText("secret123");
    host.click("btn_next_step");
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsaccount.cancel.CheckPhoneInCancelActivity, 15000);
    host.click("reqSmsCodeTV");
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    // A short pause after the code arrives, before the code is typed into the field and the next
    // step is clicked.
    host.waitFor(500);
    ((EditText) host.find("verificationCodeET_code")).setText(server.lastSmsCode(PHONE));
    host.click("btn_next_step");
    // signed in on two devices: the risk page lists both, this one first
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsaccount.cancel.AccountCancelRiskActivity, 15000);
    String risk = host.screen();
    // The check is only that both entries are present: this device's model with the current-device
    // marker, and the other device behind a bullet.
    assertTrue(risk, risk.contains(android.os.Build.MODEL + "（当前设备）") && risk.contains("•  Phone B"));
    host.click("btn_know_info");
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsaccount.cancel.AccountCancelReasonActivity, 15000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof com.mivarex.bsaccount.cancel.AccountCancelReasonActivity);
    String reasons = host.screen();
    // indexOf equal to lastIndexOf means "Delete account" appears at most once in the dump.
    assertEquals(reasons, reasons.indexOf("\"Delete account\""), reasons.lastIndexOf("\"Delete account\""));
    host.click("btn_confirm_cancel");
    host.waitUntil(() -> server.user(PHONE).cancelled, 15000);
    assertTrue(server.user(PHONE).cancelled);
    host.waitUntil(() -> host.top() instanceof com.mivarex.bsaccount.cancel.AccountCancelResultActivity, 5000);
    // After deletion, the result screen must show no "home" entry.
    assertFalse(host.screen().contains("\"home\""));
  }

  /** A post's comment asks for the game center's sign-in; the user agrees on its sheet. */
  private void commentAsksForSignIn() throws Exception {
    // Opens an ad whose info leads to a post page with a comment button. Clicking the comment
    // brings up the sign-in sheet, where the authorize box is ticked before continue.
    String sdk = "call com.mivarex/bsamagentsdk ";
    host.step(sdk + "onUserAgreed {}");
    host.step(sdk + "openAd {\"adInfo\":\"{\\\"Id\\\":5,\\\"IsJump\\\":1,\\\"JumpType\\\":12,\\\"JumpTypeId\\\":1}\",\"subFrom\":\"/pop\"}");
    host.waitUntil(() -> host.find("tv_comment") != null, 10000);
    host.click("tv_comment");
    host.waitUntil(() -> host.find("tv_continue") != null, 10000);
    host.click("accb_authorize_account");
    host.click("tv_continue");
  }

  /** The profile the game center keeps for its signed-in user, or null. */
  private com.mivarex.bsamagent.core.data.UserProfile gameCenterProfile() {
    // Runs the DAO load on the common ForkJoinPool and joins it, keeping the database query off
    // the test's own thread.
    return java.util.concurrent.ForkJoinPool.commonPool().submit(
        () -> com.mivarex.bsamagent.core.database.AppDatabase.Companion.getInstance(host.app()).agentUserProfileDao().load()).join();
  }
}
