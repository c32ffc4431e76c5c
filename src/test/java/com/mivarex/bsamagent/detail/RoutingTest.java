package com.mivarex.bsamagent.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivarex.bsamagent.core.arouter.ARouterConstant;
import com.mivarex.flutter_toolbox.Host;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ARouter as the app starts it: the route tables are registered, so the paths resolve. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
  @Test
  public void startRegistersArouterOwnServices() {
    new Host().start();
    // ARouter.inject(this) in every routed screen goes through this path.
    assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation()
        instanceof AutowiredService);
    assertTrue(ARouter.getInstance().navigation(InterceptorService.class) != null);
  }

  /**
   * Every path the code navigates to (ARouterConstant's PATH_* values and the paths
   * ARouterNavigation builds) resolves, through the route tables registered at start, to the
   * activity the path names, and that activity is declared in the manifest.
   */
  @Test
  public void everyPathTheCodeNamesOpensItsScreen() throws Exception {
    Host host = new Host();
    host.start();
    TreeSet<String> paths = new TreeSet<>();
    for (Field f : ARouterConstant.class.getDeclaredFields()) {
      if (f.getName().startsWith("PATH_") && f.getType() == String.class) {
        f.setAccessible(true);
        paths.add((String) f.get(null));
      }
    }
    String navigation = new String(Files.readAllBytes(Paths.get(
        "src/main/java/com/mivarex/bsamagent/core/arouter/ARouterNavigation.kt")), "UTF-8");
    Matcher m = Pattern.compile("build\\(\"(/[^\"]+)\"").matcher(navigation);
    while (m.find()) {
      paths.add(m.group(1));
    }
    assertTrue(paths.size() > 40);
    List<String> wrong = new ArrayList<>();
    for (String path : paths) {
      Postcard card = ARouter.getInstance().build(path);
      try {
        LogisticsCenter.completion(card);
      } catch (RuntimeException noRoute) {
        wrong.add(path + ": " + noRoute.getMessage());
        continue;
      }
      Class<?> screen = card.getDestination();
      if (!screen.getSimpleName().equals(path.substring(path.lastIndexOf('/') + 1))) {
        wrong.add(path + " -> " + screen.getName());
        continue;
      }
      try {
        host.app().getPackageManager().getActivityInfo(new ComponentName(host.app(), screen), 0);
      } catch (Exception undeclared) {
        wrong.add(path + " -> " + screen.getName() + " is not in the manifest");
      }
    }
    assertEquals(new ArrayList<String>(), wrong);
  }
}
