/*
 * Adds three activity routes of the discover group to the caller's map; only AppEditorActivity
 * declares extras, and the other two pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.discover.AppEditorActivity;
import com.mivarex.bsamagent.discover.FollowedPickActivity;
import com.mivarex.bsamagent.discover.GamePickActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // subInfo and related_game both use code 10, while pointInfo and subFrom use 8; extras are
    // keyed by exact name, so the underscore in related_game is part of the key.
    atlas.put("/discover/AppEditorActivity", RouteMeta.build(RouteType.ACTIVITY, AppEditorActivity.class, "/discover/appeditoractivity", "discover", new HashMap<String, Integer>() {{put("subFrom", 8); put("pointInfo", 8); put("subInfo", 10); put("related_game", 10); }}, -1, -2147483648));
    atlas.put("/discover/FollowedPickActivity", RouteMeta.build(RouteType.ACTIVITY, FollowedPickActivity.class, "/discover/followedpickactivity", "discover", null, -1, -2147483648));
    atlas.put("/discover/GamePickActivity", RouteMeta.build(RouteType.ACTIVITY, GamePickActivity.class, "/discover/gamepickactivity", "discover", null, -1, -2147483648));
  }
}
