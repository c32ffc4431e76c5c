/*
 * Registers one activity route in the bulletin group; its key "/bulletin/CampaignBulletinActivity"
 * starts with the same group name given as the fourth argument of RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.detail.ui.bulletin.CampaignBulletinActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bulletin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Ten extras are declared; param is the only one with code 10, and the rest use 8 or 3.
    atlas.put("/bulletin/CampaignBulletinActivity", RouteMeta.build(RouteType.ACTIVITY, CampaignBulletinActivity.class, "/bulletin/campaignbulletinactivity", "bulletin", new HashMap<String, Integer>() {{put("subFrom", 8); put("listId", 3); put("modelContentName", 8); put("jumpContentType", 3); put("param", 10); put("modelId", 3); put("jumpContentId", 3); put("actId", 3); put("modelType", 3); put("modelContentId", 3); }}, -1, -2147483648));
  }
}
