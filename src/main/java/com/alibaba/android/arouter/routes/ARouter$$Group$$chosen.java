/*
 * Registers the chosen route group. When the router resolves a path in group chosen, loadInto adds
 * that group's entry to the shared atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.chosen.DailyChosenActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chosen implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Maps /chosen/DailyChosenActivity to DailyChosenActivity, declaring the subFrom, actId and
    // title parameters with their type codes.
    atlas.put("/chosen/DailyChosenActivity", RouteMeta.build(RouteType.ACTIVITY, DailyChosenActivity.class, "/chosen/dailychosenactivity", "chosen", new HashMap<String, Integer>() {{put("subFrom", 8); put("actId", 3); put("title", 8); }}, -1, -2147483648));
  }
}
