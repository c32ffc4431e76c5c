/*
 * Drives the account SDK's third-party sign-in screens against the local account API server, with
 * QQ's and WeChat's answers forged by the test. Each test seeds the server with a user and a
 * third-party account (a provider type, a token or code, and a union id). It taps a provider on
 * the login screen through tapVendor, feeds the provider's answer back, and waits until the
 * repository holds an access token. A bound account signs straight in, while an unbound one must
 * first go through the bind-a-phone screens.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cmic.sso.sdk.view.LoginAuthActivity;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.phone.PrepareLoginActivity;
import com.mivarex.bsaccount.ui.LinkPhoneActivity;
import com.mivarex.bsaccount.ui.RequestThirdLoginActivity;
import com.mivarex.bsaccount.ui.SimpleLoginActivity;
import com.mivarex.bsaccount.ui.ThirdLoginActivity;
import com.mivarex.flutter_toolbox.Host;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with a third-party account (QQ, WeChat): a bound one signs in, an unbound one binds a phone first. */
@RunWith(RobolectricTestRunner.class)
public class AccountThirdLoginTest {
  private static final String PHONE = "13300000007";
  private Host host;
  private AccountApiServer server;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.running();
    host = new Host();
    host.start();
    AccountTestState.freshAccountManager();
    // Registers a package under QQ's name with Robolectric's package manager, so any lookup of an
    // installed QQ during sign-in finds it; unlike WeChat's below, no signature is set.
    PackageInfo qq = new PackageInfo();
    qq.packageName = Tencent.QQ_PACKAGE;
    shadowOf(host.app().getPackageManager()).installPackage(qq);
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    AccountTestState.reset();
  }

  /**
   * Null until a sign-in has stored a token: the tests poll it with waitUntil, and the unbound
   * case asserts it is still null before a phone is bound.
   */
  private LoginResult signedIn() {
    return Injection.INSTANCE.provideAccountRepository(host.app()).getAccessToken();
  }

  /** The login screen with the provider row (WeChat, QQ, Weibo), consent given, the provider at POSITION tapped. */
  private void tapVendor(int position) throws Exception {
    // The vendor extra fixes the row's order, so position 0 is WeChat, 1 is QQ and 2 is Weibo; the
    // item-count assertion below checks all three are there.
    host.open(new Intent(host.app(), SimpleLoginActivity.class)
        .putExtra(SimpleLoginActivity.KEY_VIEW_STATUS, 1)
        .putExtra("bsapi_authcmd_req_third_vendors", "wechat,qq,weibo"));
    host.step("back"); // its phone-state and SMS prompt covers the page till the user leaves it
    host.click("tv_confirm");
    ((CheckBox) host.find("cb_agree_policy")).setChecked(true);
    RecyclerView vendors = (RecyclerView) host.find("thirdVendorsRV");
    assertEquals(3, vendors.getAdapter().getItemCount());
    // lay the row out as the screen's frame would
    vendors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
    // A RecyclerView creates its item views only when laid out, so without this measure and layout
    // getChildAt would return null.
    vendors.layout(0, 0, 1080, 144);
    vendors.getChildAt(position).performClick();
    host.idle();
  }

  /** QQ tapped on the login screen, QQ grants the token. */
  private void signInWithQq(String token) throws Exception {
    // Position 1 is QQ, by the vendor list tapVendor passes.
    tapVendor(1);
    Activity auth = host.top();
    // The message names the actual top activity if the tap brought up another screen than QQ's
    // request screen.
    assertTrue(String.valueOf(auth), auth instanceof RequestThirdLoginActivity);
    // QQ grants the sign-in
    host.step("result -1 " + new org.json.JSONObject().put("key_response",
        "{\"openid\":\"qq-open\",\"access_token\":\"" + token + "\"}"));
    // The step's -1 is Activity.RESULT_OK, and key_response carries the openid and the seeded
    // token. This wait ends when the server has seen the third-party login call, not when a token
    // is stored, so each caller waits again for its own outcome.
    host.waitUntil(() -> server.requests().contains("/api/third/login/v4"), 15000);
  }

  @Test
  public void boundQqAccountSignsIn() throws Exception {
    // Type 3 is the provider type these tests use for QQ: the user is bound to qq-union-7, and
    // addThirdAccount makes the server turn qq-token-7 into that union id, so the login finds this
    // user.
    server.addUser(PHONE, "secret123").binds.put(3, "qq-union-7");
    server.addThirdAccount(3, "qq-token-7", "qq-union-7");
    signInWithQq("qq-token-7");
    host.waitUntil(() -> signedIn() != null, 15000);
    // A matching shark id shows that the stored sign-in belongs to the user who was bound
    // beforehand.
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
  }

  /**
   * WeChat answers the app's one WeChat entry (the manifest's alias to the AI module's), which hands
   * the account module's own sign-in answer on to it.
   */
  @Test
  public void boundWechatAccountSignsInThroughTheAppsWechatEntry() throws Exception {
    // Type 2 is used for WeChat; wx-code-7 is the code the forged answer below hands in.
    server.addUser(PHONE, "secret123").binds.put(2, "wx-union-7");
    server.addThirdAccount(2, "wx-code-7", "wx-union-7");
    // WeChat on the phone, signed with WeChat's certificate (the SDK checks it)
    PackageInfo wx = new PackageInfo();
    wx.packageName = "com.tencent.mm";
    wx.signatures = new Signature[] {new Signature("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499")};
    shadowOf(host.app().getPackageManager()).installPackage(wx);
    // Position 0 in the vendor list is WeChat.
    tapVendor(0);
    // WeChat grants it as it does: it starts <package>.wxapi.WXEntryActivity with the SDK's message
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "wx-code-7";
    resp.transaction = "transaction_wechat_auth_bsaccount";
    Bundle answer = new Bundle();
    resp.toBundle(answer);
    String content = "weixin://sendresp?appid=" + PlatformConstants.WECHAT_APP_ID;
    int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
    answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
    answer.putString("_mmessage_content", content);
    answer.putInt("_mmessage_sdkVersion", sdk);
    answer.putString("_mmessage_appPackage", "com.tencent.mm");
    // The checksum comes from the WeChat SDK's own helper over the same content, SDK version and
    // package, so the SDK's check of the message passes as it would for a real answer.
    answer.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    String app = host.app().getPackageName();
    // Started from the application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
    host.app().startActivity(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(answer)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
  }

  @Test
  public void unboundQqAccountBindsAPhoneAndSignsIn() throws Exception {
    // The user has no binds, so the union id qq-union-8 leads to the bind-a-phone path instead of
    // a sign-in.
    server.addUser(PHONE, "secret123");
    server.addThirdAccount(3, "qq-token-8", "qq-union-8");
    signInWithQq("qq-token-8");
    // Waits for the prepare screen rather than for a token; its intent must carry the QQ union id
    // and the third-bind request type, and nothing is signed in yet.
    host.waitUntil(() -> host.top() instanceof PrepareLoginActivity, 15000);
    Activity prepare = host.top();
    assertTrue(String.valueOf(prepare), prepare instanceof PrepareLoginActivity);
    assertEquals("qq-union-8", prepare.getIntent().getStringExtra("unionId"));
    assertEquals(ThirdLoginActivity.REQ_TYPE_THIRD_BIND, prepare.getIntent().getIntExtra(ThirdLoginActivity.KEY_REQ_TYPE, -1));
    assertNull(signedIn());

    // another number than the SIM's: the bind-a-phone screen, that phone's SMS code
    host.click("tv_confirm");
    // The phone-state permission is granted before LoginAuthActivity comes up; from there
    // bind_other_number leads to the screen for typing a number by hand.
    host.step("grant android.permission.READ_PHONE_STATE");
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    host.click(host.app().getString(R.string.bind_other_number));
    host.waitUntil(() -> host.top() instanceof LinkPhoneActivity, 15000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof LinkPhoneActivity);
    // A throwaway number goes in first, to check that clearBtnIV empties the field before the real
    // number is typed.
    host.step("type numbersET 13900000000");
    host.click("clearBtnIV");
    assertEquals("", ((android.widget.TextView) host.find("numbersET")).getText().toString());
    host.step("type numbersET " + PHONE);
    host.click("Get code");
    // The code is read from the server's record of the last SMS sent to PHONE and typed as the
    // user would type it.
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(PHONE));
    host.click(host.app().getString(R.string.link_phone));
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
    // The bind went to the existing user: type 3 now maps to qq-union-8, and the signed-in shark
    // id is that user's.
    assertEquals("qq-union-8", server.user(PHONE).binds.get(3));
  }
}
