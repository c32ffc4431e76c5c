/*
 * Adds five activity routes of the mine group to the caller's map. ProfileModifyActivity sits in
 * this group although its class is in a profile package, because the group comes from the "/mine/"
 * path and the "mine" argument, not from the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.mine.AppSettingActivity;
import com.mivarex.bsamagent.mine.GameManageActivity;
import com.mivarex.bsamagent.mine.LatelyPlayerActivity;
import com.mivarex.bsamagent.mine.MineContactActivity;
import com.mivarex.bsamagent.profile.ProfileModifyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // upgradeApp is declared with code 10 and tipUpdateAutoFlag with code 0, the same codes used
    // for param and for flag-like keys such as showToolbar in other groups.
    atlas.put("/mine/AppSettingActivity", RouteMeta.build(RouteType.ACTIVITY, AppSettingActivity.class, "/mine/appsettingactivity", "mine", new HashMap<String, Integer>() {{put("subFrom", 8); put("upgradeApp", 10); put("tipUpdateAutoFlag", 0); }}, -1, -2147483648));
    atlas.put("/mine/GameManageActivity", RouteMeta.build(RouteType.ACTIVITY, GameManageActivity.class, "/mine/gamemanageactivity", "mine", new HashMap<String, Integer>() {{put("subFrom", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/mine/LatelyPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, LatelyPlayerActivity.class, "/mine/latelyplayeractivity", "mine", new HashMap<String, Integer>() {{put("subFrom", 8); }}, -1, -2147483648));
    // MineContactActivity passes null, so it declares no extras.
    atlas.put("/mine/MineContactActivity", RouteMeta.build(RouteType.ACTIVITY, MineContactActivity.class, "/mine/minecontactactivity", "mine", null, -1, -2147483648));
    // userInfo shares code 10 with upgradeApp above.
    atlas.put("/mine/ProfileModifyActivity", RouteMeta.build(RouteType.ACTIVITY, ProfileModifyActivity.class, "/mine/profilemodifyactivity", "mine", new HashMap<String, Integer>() {{put("subFrom", 8); put("userInfo", 10); }}, -1, -2147483648));
  }
}
