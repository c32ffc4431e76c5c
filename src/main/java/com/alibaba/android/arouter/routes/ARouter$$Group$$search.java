/*
 * Registers the search route group. loadInto puts one entry into the shared atlas when a search
 * path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.search.SearchGameActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Maps /search/SearchGameActivity to SearchGameActivity, declaring the subFrom and hotData
    // parameters.
    atlas.put("/search/SearchGameActivity", RouteMeta.build(RouteType.ACTIVITY, SearchGameActivity.class, "/search/searchgameactivity", "search", new HashMap<String, Integer>() {{put("subFrom", 8); put("hotData", 8); }}, -1, -2147483648));
  }
}
