/*
 * Adds two activity routes of the coupon group to the caller's map, one with no declared extras
 * and one with five.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.mine.coupon.MyCouponActivity;
import com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coupon/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/coupon/mycouponactivity", "coupon", null, -1, -2147483648));
    // Extra names are case-sensitive map keys, so CouponUserId and couponId are two distinct
    // extras, both with code 3.
    atlas.put("/coupon/UseCouponToGameActivity", RouteMeta.build(RouteType.ACTIVITY, UseCouponToGameActivity.class, "/coupon/usecoupontogameactivity", "coupon", new HashMap<String, Integer>() {{put("subFrom", 8); put("CouponUserId", 3); put("isVIPPlayGame", 0); put("couponId", 3); put("title", 8); }}, -1, -2147483648));
  }
}
