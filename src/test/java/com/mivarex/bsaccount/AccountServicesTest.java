package com.mivarex.bsaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import com.mivarex.bsaccount.data.source.local.am.BsAccountService;
import com.mivarex.bsaccount.data.source.remote.APIServiceHelper;
import com.mivarex.bsaccount.huodong.Huodong;
import com.mivarex.bsaccount.phone.PrepareLoginActivity;
import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.push.PushTransformActivity;
import hosts.AccountApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The system account authenticator, the promotions fetch and push deep links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAccountManagerVisibility.class)
public class AccountServicesTest {
  private Host host;
  private AccountApiServer server;

  @Before
  public void setUp() throws Exception {
    server = AccountApiServer.start(APIServiceHelper.BSAPPID);
    Application app = RuntimeEnvironment.getApplication();
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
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
    BsAccountService service = Robolectric.buildService(BsAccountService.class).create().get();
    IBinder binder = service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
    assertNotNull(binder);
    BsAccountService.BsAuthenticator authenticator = new BsAccountService.BsAuthenticator(host.app());
    Bundle result = authenticator.addAccount(null, "com.mivarex.sdk", "token", null, new Bundle());
    Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
    assertNotNull(intent);
    assertEquals(PrepareLoginActivity.class.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void promotionsFetchAsksTheActivityApiAndKeepsTheList() {
    boolean[] done = new boolean[2];
    Huodong.INSTANCE.fetchActivities(host.app(), ok -> {
      done[0] = true;
      done[1] = ok;
      return kotlin.Unit.INSTANCE;
    });
    host.waitUntil(() -> done[0], 15000);
    assertTrue(done[1]);
    assertTrue(server.requests().contains("/api/activity/fetch"));
    assertNotNull(Huodong.INSTANCE.getRecentActivityInfo().getFetched());
  }

  @Test
  public void pushDeepLinkIsRoutedAndClosed() {
    String opened = host.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tbbsgc://detail?p=com.example.game&from=push")));
    assertTrue(opened, opened.startsWith("opened"));
    host.idle();
    assertFalse(host.top() instanceof PushTransformActivity);
  }
}
