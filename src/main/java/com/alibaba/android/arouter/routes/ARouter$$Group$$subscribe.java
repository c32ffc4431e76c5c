/*
 * Registers the subscribe route group. loadInto puts one entry into the shared atlas when a
 * subscribe path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.mine.subscribe.AppMineSubscribeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$subscribe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map means this route declares no parameters.
    atlas.put("/subscribe/AppMineSubscribeActivity", RouteMeta.build(RouteType.ACTIVITY, AppMineSubscribeActivity.class, "/subscribe/appminesubscribeactivity", "subscribe", null, -1, -2147483648));
  }
}
