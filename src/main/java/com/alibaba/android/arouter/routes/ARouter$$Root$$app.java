/*
 * Maps each of sixteen group names to the class that fills that group's routes. Each name matches
 * the group string that class passes to RouteMeta.build, as "ui" does for the "/ui/..." routes, so
 * a group name leads to the class whose loadInto adds that group's paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Classes are stored, not instances, so filling this table runs no group's loadInto.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("bsamagent", ARouter$$Group$$bsamagent.class);
    routes.put("bulletin", ARouter$$Group$$bulletin.class);
    routes.put("campaign", ARouter$$Group$$campaign.class);
    routes.put("chosen", ARouter$$Group$$chosen.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("gallery", ARouter$$Group$$gallery.class);
    routes.put("gift", ARouter$$Group$$gift.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("profile", ARouter$$Group$$profile.class);
    routes.put("recorder", ARouter$$Group$$recorder.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("subscribe", ARouter$$Group$$subscribe.class);
    routes.put("ui", ARouter$$Group$$ui.class);
  }
}
