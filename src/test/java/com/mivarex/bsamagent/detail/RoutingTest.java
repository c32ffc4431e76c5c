package com.mivarex.bsamagent.detail;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivarex.flutter_toolbox.Host;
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
}
