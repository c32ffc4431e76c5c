/*
 * Fills the caller's map with eight activity routes of the bsamagent group, each keyed by
 * "/bsamagent/" plus the class name. loadInto only adds entries, so routes already in the map
 * under other keys stay, and an existing entry with the same key would be replaced by Map.put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.AllForumActivity;
import com.mivarex.bsamagent.AppMainActivity;
import com.mivarex.bsamagent.BetaTestActivity;
import com.mivarex.bsamagent.GameListActivity;
import com.mivarex.bsamagent.PermissionManagementActivity;
import com.mivarex.bsamagent.PrivacyActivity;
import com.mivarex.bsamagent.PrivacyProtocolActivity;
import com.mivarex.bsamagent.message.MessageCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bsamagent implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry pairs an extra name with an integer type code. subFrom appears on most routes
    // here with the same code 8, but modelType is 8 here and 3 on the home, bulletin and ui
    // routes, so the same extra name does not imply the same type across routes.
    atlas.put("/bsamagent/AllForumActivity", RouteMeta.build(RouteType.ACTIVITY, AllForumActivity.class, "/bsamagent/allforumactivity", "bsamagent", new HashMap<String, Integer>() {{put("subFrom", 8); put("modelId", 8); put("modelType", 8); put("params", 10); put("collectionId", 3); }}, -1, -2147483648));
    atlas.put("/bsamagent/AppMainActivity", RouteMeta.build(RouteType.ACTIVITY, AppMainActivity.class, "/bsamagent/appmainactivity", "bsamagent", new HashMap<String, Integer>() {{put("subFrom", 8); }}, -1, -2147483648));
    // A null parameter map, used here and for PermissionManagementActivity, declares no typed
    // extras for the route.
    atlas.put("/bsamagent/BetaTestActivity", RouteMeta.build(RouteType.ACTIVITY, BetaTestActivity.class, "/bsamagent/betatestactivity", "bsamagent", null, -1, -2147483648));
    atlas.put("/bsamagent/GameListActivity", RouteMeta.build(RouteType.ACTIVITY, GameListActivity.class, "/bsamagent/gamelistactivity", "bsamagent", new HashMap<String, Integer>() {{put("subFrom", 8); put("feedId", 3); put("param", 10); put("title", 8); put("collectionId", 3); }}, -1, -2147483648));
    atlas.put("/bsamagent/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/bsamagent/messagecenteractivity", "bsamagent", new HashMap<String, Integer>() {{put("subFrom", 8); put("forumListType", 0); }}, -1, -2147483648));
    atlas.put("/bsamagent/PermissionManagementActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionManagementActivity.class, "/bsamagent/permissionmanagementactivity", "bsamagent", null, -1, -2147483648));
    atlas.put("/bsamagent/PrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/bsamagent/privacyactivity", "bsamagent", new HashMap<String, Integer>() {{put("subFrom", 8); }}, -1, -2147483648));
    // The last two arguments, -1 and Integer.MIN_VALUE, are the priority and extra values passed
    // to RouteMeta.build; every route in this group uses the same pair.
    atlas.put("/bsamagent/PrivacyProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyProtocolActivity.class, "/bsamagent/privacyprotocolactivity", "bsamagent", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
