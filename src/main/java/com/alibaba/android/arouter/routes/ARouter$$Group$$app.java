/*
 * Registers one activity route for the app group by putting its RouteMeta into the map handed to
 * loadInto, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.ParentModuleFloorPageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map passed with the class lists each extra the activity accepts, each with an integer
    // type code; it has twelve keys and none repeat.
    atlas.put("/app/ParentModuleFloorPageActivity", RouteMeta.build(RouteType.ACTIVITY, ParentModuleFloorPageActivity.class, "/app/parentmodulefloorpageactivity", "app", new HashMap<String, Integer>() {{put("subFrom", 8); put("modelContentName", 8); put("jumpContentType", 3); put("listFloorPageType", 3); put("jumpContentId", 3); put("homeName", 8); put("listPageName", 8); put("modelType", 3); put("modelContentId", 3); put("homeId", 3); put("collectionId", 3); put("listResourceId", 3); }}, -1, -2147483648));
  }
}
