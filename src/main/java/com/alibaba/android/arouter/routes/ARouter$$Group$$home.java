/*
 * Adds three activity routes of the home group to the caller's map, each path starting with
 * "/home/" to match the group name passed to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.home.ClassifyPageActivity;
import com.mivarex.bsamagent.home.PermissionActivity;
import com.mivarex.bsamagent.home.ThematicListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // modelId and modelType are declared with code 8 here, but ThematicListActivity below declares
    // both with 3, so these two routes give the same names different types.
    atlas.put("/home/ClassifyPageActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifyPageActivity.class, "/home/classifypageactivity", "home", new HashMap<String, Integer>() {{put("subFrom", 8); put("resourceId", 3); put("floorPageType", 3); put("modelId", 8); put("modelType", 8); put("title", 8); put("collectionId", 3); }}, -1, -2147483648));
    atlas.put("/home/PermissionActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionActivity.class, "/home/permissionactivity", "home", new HashMap<String, Integer>() {{put("subFrom", 8); put("requestPer", 3); }}, -1, -2147483648));
    // rankId, modelId and modelType share code 3, and param alone has code 10.
    atlas.put("/home/ThematicListActivity", RouteMeta.build(RouteType.ACTIVITY, ThematicListActivity.class, "/home/thematiclistactivity", "home", new HashMap<String, Integer>() {{put("subFrom", 8); put("rankId", 3); put("modelId", 3); put("param", 10); put("modelType", 3); }}, -1, -2147483648));
  }
}
