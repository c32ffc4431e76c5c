/*
 * Registers the profile route group. loadInto puts both of its routes into the shared atlas the
 * first time a profile path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.profile.FollowActivity;
import com.mivarex.bsamagent.profile.UserProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // FollowActivity takes subFrom, unionId and category.
    atlas.put("/profile/FollowActivity", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/profile/followactivity", "profile", new HashMap<String, Integer>() {{put("subFrom", 8); put("unionId", 8); put("category", 3); }}, -1, -2147483648));
    // UserProfileActivity takes the same subFrom and unionId but no category, so the two maps must
    // be kept apart when editing.
    atlas.put("/profile/UserProfileActivity", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/profile/userprofileactivity", "profile", new HashMap<String, Integer>() {{put("subFrom", 8); put("unionId", 8); }}, -1, -2147483648));
  }
}
