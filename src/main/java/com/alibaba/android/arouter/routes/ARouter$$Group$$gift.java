/*
 * Registers the gift route group. loadInto puts one entry into the shared atlas when a gift path
 * is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.mine.gift.AppMineGiftActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map means this route declares no parameters.
    atlas.put("/gift/AppMineGiftActivity", RouteMeta.build(RouteType.ACTIVITY, AppMineGiftActivity.class, "/gift/appminegiftactivity", "gift", null, -1, -2147483648));
  }
}
