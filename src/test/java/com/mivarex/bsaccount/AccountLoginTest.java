package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.source.remote.BodyReviseInterceptor;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.PasswordSetUpActivity;
import com.mivarex.bsaccount.ui.SimpleLoginActivity;
import com.mivarex.bsaccount.ui.SmsLoginActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.flutter_toolbox.Host;
import hosts.AccountApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in jobs through the app's start: SMS code and password, against the account API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
  private static final String PHONE = "13800000001";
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

  private void openLogin(int viewStatus) throws Exception {
    Intent i = new Intent(host.app(), SimpleLoginActivity.class).putExtra(SimpleLoginActivity.KEY_VIEW_STATUS, viewStatus);
    host.open(i);
    host.step("back"); // its phone-state and SMS prompt covers the page till the user leaves it
    host.click("tv_confirm");
    ((CheckBox) host.find("cb_agree_policy")).setChecked(true);
  }

  @Test
  public void smsCodeLogsInAndAWrongCodeIsRefused() throws Exception {
    server.addUser(PHONE, "secret123");
    openLogin(1);
    host.step("type numbersET " + PHONE);
    host.click("reqSmsCodeTV");
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    // the user reads the code on the phone
    String code = server.lastSmsCode(PHONE);
    String inbox = host.step("inbox");
    assertTrue(inbox, inbox.contains(code));

    host.step("type verificationCodeET_code " + (code.equals("000000") ? "111111" : "000000"));
    host.click("loginBtn");
    host.waitUntil(() -> server.requests().contains("/api/user/code/validate/v3"), 15000);
    host.waitFor(1100); // the screen takes one login click a second
    assertNull(signedIn());
    // a sign-in page Dart opens meanwhile covers the page and its error sheet (back
    // cancels it, once a first back has left its phone-state prompt); the sheet takes a tap outside it, which closes it
    host.step("call com.mivarex/bsamagentsdk login {}");
    host.waitFor(1000);
    assertFalse(host.screen().contains("Wrong verification code"));
    host.step("back");
    host.step("back");
    assertTrue(host.top() instanceof SimpleLoginActivity && host.screen().contains("Wrong verification code"));
    assertTrue(host.click("loginBtn").startsWith("out of reach: loginBtn"));
    host.waitUntil(() -> host.find("Wrong verification code") == null, 5000);

    host.step("type verificationCodeET_code $code");
    host.click("loginBtn");
    host.waitUntil(() -> signedIn() != null, 15000);
    LoginResult r = signedIn();
    assertNotNull(r);
    assertEquals(server.user(PHONE).sharkId, r.getSharkId());
  }

  @Test
  public void passwordLogsInAndAWrongPasswordIsRefused() throws Exception {
    server.addUser(PHONE, "secret123");
    openLogin(0);
    host.step("type numbersET 13900000000");
    host.click("clearBtnIV");
    assertEquals("", ((android.widget.TextView) host.find("numbersET")).getText().toString());
    host.step("type numbersET " + PHONE);
    host.step("type et_pwd wrong-one");
    host.click("loginBtn");
    host.waitUntil(() -> server.requests().contains("/api/user/login_by_password/v4"), 15000);
    host.waitFor(1100); // the screen takes one login click a second
    assertNull(signedIn());
    assertEquals("", host.click("tv_confirm"));

    host.step("type et_pwd secret123");
    host.click("loginBtn");
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
  }

  /** A new number signs in by SMS, stops at password setup, sets one and is signed in. */
  @Test
  public void newNumberSignsInBySmsAndSetsAPassword() throws Exception {
    String phone = "13800000011";
    openLogin(1);
    for (String field : new String[] {"numbersET", "verificationCodeET_code", "loginBtn"}) {
      assertTrue(field + " is not shown", host.find(field).getHeight() > 0);
    }
    host.step("type numbersET " + phone);
    host.click("Get code");
    host.waitUntil(() -> server.lastSmsCode(phone) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(phone));
    host.click("Log in");
    host.waitUntil(() -> host.top() instanceof PasswordSetUpActivity, 15000);
    host.step("type et_new_pwd newpass123");
    host.step("type et_confirm_pwd newpass123");
    // the new password edited after the confirmation matched: the two differ again
    host.step("type et_new_pwd newpass124");
    assertFalse(host.find("pwdSetBtn").isEnabled());
    host.step("type et_new_pwd newpass123");
    assertTrue(host.find("pwdSetBtn").isEnabled());
    host.click("Set password");
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(phone).sharkId, signedIn().getSharkId());
    assertEquals(PwdUtils.INSTANCE.getPwdMD5("newpass123"), server.user(phone).passwordMd5);
  }

  /** A password sign-in from a device the account never used asks for an SMS code, once. */
  @Test
  public void passwordSignInFromANewDeviceConfirmsBySmsOnce() throws Exception {
    server.addUser(PHONE, "secret123").devices.put("another-phone", "Phone B");
    openLogin(0);
    host.step("type numbersET " + PHONE);
    host.step("type et_pwd secret123");
    host.click("Log in");
    host.waitUntil(() -> host.top() instanceof SmsLoginActivity, 15000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof SmsLoginActivity);
    assertNull(signedIn());
    host.step("back"); // its phone-state and SMS prompt covers the page till the user leaves it
    host.click("Get code");
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(PHONE));
    host.click("Log in");
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());

    // signed out (Dart's exitLogin), the same device signs in with the password alone
    host.call("com.mivarex/bsamagentsdk", "exitLogin", null);
    host.waitUntil(() -> signedIn() == null, 15000);
    openLogin(0);
    host.step("type numbersET " + PHONE);
    host.step("type et_pwd secret123");
    host.click("Log in");
    host.waitUntil(() -> signedIn() != null, 15000);
    assertTrue(String.valueOf(host.top()), !(host.top() instanceof SmsLoginActivity));
  }

  /** The device ids the account client adds to a request body leave a body that is a JSON array well formed. */
  @Test
  public void deviceIdsAddedToAnArrayBodyKeepItAnArray() throws Exception {
    String[] sent = new String[1];
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BodyReviseInterceptor()).addInterceptor(chain -> {
      Buffer body = new Buffer();
      chain.request().body().writeTo(body);
      sent[0] = body.readUtf8();
      return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
          .body(ResponseBody.create(null, "")).build();
    }).build();
    client.newCall(new Request.Builder().url("https://account-api.example/api/list")
        .post(RequestBody.create(null, "[{\"a\":1},{\"b\":2}]")).build()).execute().close();
    JSONArray array = new JSONArray(sent[0]);
    assertEquals(2, array.length());
    assertEquals(2, array.getJSONObject(1).getInt("b"));
  }
}
