package com.mivarex.bsaccount;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Robolectric keeps one class loader for all tests, so the account SDK's singletons (and the
 * utility library's preference cache) would carry the last test's Application, preferences and
 * account manager into the next one. Each account test calls reset() when it ends.
 */
final class AccountTestState {
  private static final String[][] SINGLETONS = {
    {"com.mivarex.bsaccount.data.source.repository.BSAccountRepository", "INSTANCE"},
    {"com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource", "instance"},
    {"com.mivarex.bsaccount.data.source.local.BSAccountLocalDataSource", "instance"},
    {"com.mivarex.bsaccount.sdk.BSAccountSDK", "instance"},
    {"com.mivarex.bsaccount.sdk.BSAccountSdkManager", "instance_"},
    {"com.mivarex.bsaccount.sdk.BSAccountSDKConfigure", "instance"},
    {"com.mivarex.bsaccount.utils.PlatformUtils", "instance"},
    {"com.mivarex.bsaccount.data.source.local.am.BsAccount", "accManager"},
    {"com.mivarex.bsaccount.database.AppDatabase", "instance"},
    {"devliving.online.securedpreferencestore.SecuredPreferenceStore", "instance"},
    {"com.cmic.sso.sdk.auth.AuthnHelper", "instance"},
    {"com.mivarex.analyticssdk.BsAnalyticsConfigure", "instance"},
    {"com.mivarex.analyticssdk.BsEventAgent", "instance"},
    {"com.mivarex.analyticssdk.b.AnalyticsDatabaseManager", "instance"},
    {"com.mivarex.analyticssdk.b.EventConfigManager", "instance"},
    {"com.mivarex.bsamagentsdk.util.BsAccountUtil", "mSharkApi"},
    {"com.blankj.utilcode.util.Utils", "sApp"},
  };

  private AccountTestState() {}

  /**
   * Drops an account manager another test class left in the account SDK, so this test's one (with
   * its shadow) is used, and the activities of earlier tests.
   */
  static void freshAccountManager() throws Exception {
    Field f = Class.forName("com.mivarex.bsaccount.data.source.local.am.BsAccount").getDeclaredField("accManager");
    f.setAccessible(true);
    f.set(null, null);
    // and the activities of earlier tests' applications, which the SDK's activity list still holds
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    BSAccountApp.activityList.removeIf(a -> a.getApplication() != app);
  }

  /**
   * The game-center plugin registers ArsenalAgent on the process-wide EventBus once; a later app
   * start in the same process (the next test) would be refused and keep the earlier plugin.
   */
  static void releaseArsenalAgent() {
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    if (bus.isRegistered(com.mivarex.bsamagent.arsenal.ArsenalAgent.INSTANCE)) {
      bus.unregister(com.mivarex.bsamagent.arsenal.ArsenalAgent.INSTANCE);
    }
  }

  static void reset() throws Exception {
    for (String[] s : SINGLETONS) {
      try {
        Field f = Class.forName(s[0]).getDeclaredField(s[1]);
        if (!Modifier.isStatic(f.getModifiers())) continue;
        f.setAccessible(true);
        f.set(null, null);
      } catch (ClassNotFoundException | NoSuchFieldException e) {
        // not in this build
      }
    }
    Field map = Class.forName("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP");
    map.setAccessible(true);
    ((Map<?, ?>) map.get(null)).clear();
  }
}
