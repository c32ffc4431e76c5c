package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.tencent.tauth.Tencent;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with a third-party account (QQ): a bound one signs in, an unbound one binds a phone first. */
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
    PackageInfo qq = new PackageInfo();
    qq.packageName = Tencent.QQ_PACKAGE;
    shadowOf(host.app().getPackageManager()).installPackage(qq);
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    AccountTestState.reset();
  }

  private LoginResult signedIn() {
    return Injection.INSTANCE.provideAccountRepository(host.app()).getAccessToken();
  }

  /** The login screen with the provider row, consent given, QQ tapped, QQ grants the token. */
  private void signInWithQq(String token) throws Exception {
    host.open(new Intent(host.app(), SimpleLoginActivity.class)
        .putExtra(SimpleLoginActivity.KEY_VIEW_STATUS, 1)
        .putExtra("bsapi_authcmd_req_third_vendors", "wechat,qq,weibo"));
    host.click("tv_confirm");
    ((CheckBox) host.find("cb_agree_policy")).setChecked(true);
    RecyclerView vendors = (RecyclerView) host.find("thirdVendorsRV");
    assertEquals(3, vendors.getAdapter().getItemCount());
    // lay the row out as the screen's frame would
    vendors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
    vendors.layout(0, 0, 1080, 144);
    vendors.getChildAt(1).performClick();
    host.idle();
    Activity auth = host.top();
    assertTrue(String.valueOf(auth), auth instanceof RequestThirdLoginActivity);
    // QQ grants the sign-in
    host.step("result -1 " + new org.json.JSONObject().put("key_response",
        "{\"openid\":\"qq-open\",\"access_token\":\"" + token + "\"}"));
    host.waitUntil(() -> server.requests().contains("/api/third/login/v4"), 15000);
  }

  @Test
  public void boundQqAccountSignsIn() throws Exception {
    server.addUser(PHONE, "secret123").binds.put(3, "qq-union-7");
    server.addThirdAccount(3, "qq-token-7", "qq-union-7");
    signInWithQq("qq-token-7");
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
  }

  @Test
  public void unboundQqAccountBindsAPhoneAndSignsIn() throws Exception {
    server.addUser(PHONE, "secret123");
    server.addThirdAccount(3, "qq-token-8", "qq-union-8");
    signInWithQq("qq-token-8");
    host.waitUntil(() -> host.top() instanceof PrepareLoginActivity, 15000);
    Activity prepare = host.top();
    assertTrue(String.valueOf(prepare), prepare instanceof PrepareLoginActivity);
    assertEquals("qq-union-8", prepare.getIntent().getStringExtra("unionId"));
    assertEquals(ThirdLoginActivity.REQ_TYPE_THIRD_BIND, prepare.getIntent().getIntExtra(ThirdLoginActivity.KEY_REQ_TYPE, -1));
    assertNull(signedIn());

    // another number than the SIM's: the bind-a-phone screen, that phone's SMS code
    host.click("tv_confirm");
    host.step("grant android.permission.READ_PHONE_STATE");
    host.waitUntil(() -> host.top() instanceof LoginAuthActivity, 15000);
    host.click(host.app().getString(R.string.bind_other_number));
    host.waitUntil(() -> host.top() instanceof LinkPhoneActivity, 15000);
    assertTrue(String.valueOf(host.top()), host.top() instanceof LinkPhoneActivity);
    host.step("type numbersET " + PHONE);
    host.click("Get code");
    host.waitUntil(() -> server.lastSmsCode(PHONE) != null, 15000);
    host.step("type verificationCodeET_code " + server.lastSmsCode(PHONE));
    host.click(host.app().getString(R.string.link_phone));
    host.waitUntil(() -> signedIn() != null, 15000);
    assertEquals(server.user(PHONE).sharkId, signedIn().getSharkId());
    assertEquals("qq-union-8", server.user(PHONE).binds.get(3));
  }
}
