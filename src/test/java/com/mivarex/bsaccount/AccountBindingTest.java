/*
 * Checks the bound third-party accounts of an account that is signed in. signIn logs in directly
 * through the repository, with a password checked against the running AccountApiServer, and stores
 * the token, so SnsListActivity opens already signed in. The server's per-user binds map is both
 * set up and asserted on; in these tests key 2 is WeChat and key 3 is QQ. setUp starts the server
 * before the Host and resets the account state before taking the repository, and tearDown stops
 * the server and resets the state again.
 */
package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import com.mivarex.bsaccount.data.LoginResult;
import com.mivarex.bsaccount.data.PwdLoginReq;
import com.mivarex.bsaccount.data.ServerResponse;
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository;
import com.mivarex.bsaccount.injection.Injection;
import com.mivarex.bsaccount.ui.RequestThirdLoginActivity;
import com.mivarex.bsaccount.ui.SnsListActivity;
import com.mivarex.bsaccount.ui.XiaomiBoundDetailActivity;
import com.mivarex.bsaccount.utils.PwdUtils;
import com.mivarex.flutter_toolbox.Host;
import com.tencent.tauth.Tencent;
import hosts.AccountApiServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bound third-party accounts of a signed-in account: the list, binding QQ, unbinding WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingTest {
  private static final String PHONE = "13600000004";
  private Host host;
  private AccountApiServer server;
  private BSAccountRepository repository;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.running();
    Application app = RuntimeEnvironment.getApplication();
    host = new Host();
    host.start();
    // Each test starts with a fresh account manager so that a token stored by an earlier test
    // cannot make this one look signed in.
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
    // Storing the token is what makes the activities opened later treat the user as signed in.
    repository.storeAccessToken(r.getData());
    return r.getData();
  }

  private String text(String id) {
    return ((TextView) host.find(id)).getText().toString();
  }

  @Test
  public void listBindQqAndUnbindWechat() throws Exception {
    signIn();
    // WeChat is bound on the server before the list opens, so the list must show it as connected
    // while QQ shows as not connected.
    server.user(PHONE).binds.put(2, "wx-union-1");
    host.open(new Intent(host.app(), SnsListActivity.class));
    Activity list = host.top();
    String connected = host.app().getString(R.string.connected);
    host.waitUntil(() -> connected.equals(text("tv_wechchat_connect")), 15000);
    assertEquals(connected, text("tv_wechchat_connect"));
    assertEquals(host.app().getString(R.string.not_connected), text("tv_qq_connect"));

    // QQ: the QQ app is on the phone and grants the sign-in
    PackageInfo qq = new PackageInfo();
    qq.packageName = Tencent.QQ_PACKAGE;
    // Registering the QQ package lets the app take the QQ sign-in path, which leads to
    // RequestThirdLoginActivity.
    shadowOf(host.app().getPackageManager()).installPackage(qq);
    // The server can turn this QQ token into the union id, and the bind is checked against that
    // id.
    server.addThirdAccount(3, "qq-token-1", "qq-union-1");
    // bound to another account: the bind page asks before moving it here
    AccountApiServer.User other = server.addUser("13400000077", null);
    other.binds.put(3, "qq-union-1");
    host.click(host.app().getString(R.string.qq_account));
    host.waitUntil(() -> host.top() instanceof RequestThirdLoginActivity, 5000);
    Activity auth = host.top();
    assertTrue(String.valueOf(auth), auth instanceof RequestThirdLoginActivity);
    // -1 is Activity.RESULT_OK. The response carries the same access token the server was given
    // above.
    host.step("result -1 " + new JSONObject().put("key_response", "{\"openid\":\"qq-open-1\",\"access_token\":\"qq-token-1\"}"));
    // This waits for the confirmation dialog to show real content, not its "Message" placeholder,
    // before confirming the move.
    host.waitUntil(() -> host.find("tv_content") != null && !"Message".equals(text("tv_content")), 15000);
    host.click("tv_confirm");
    host.waitUntil(() -> "qq-union-1".equals(server.user(PHONE).binds.get(3)), 15000);
    assertEquals("qq-union-1", server.user(PHONE).binds.get(3));
    // Confirming moves the QQ bind: the other account must lose it.
    assertFalse(other.binds.containsKey(3));

    // WeChat: its detail page, unbind, confirm
    host.waitUntil(() -> host.top() == list, 5000);
    host.click(host.app().getString(R.string.wechat));
    host.waitUntil(() -> host.top() instanceof XiaomiBoundDetailActivity, 5000);
    Activity detail = host.top();
    assertTrue(String.valueOf(detail), detail instanceof XiaomiBoundDetailActivity);
    host.click("btn_unbind");
    host.click("tv_confirm");
    host.waitUntil(detail::isFinishing, 15000);
    // Unbinding removes only WeChat (key 2) and leaves the new QQ bind in place.
    assertFalse(server.user(PHONE).binds.containsKey(2));
    assertEquals("qq-union-1", server.user(PHONE).binds.get(3));
  }
}
