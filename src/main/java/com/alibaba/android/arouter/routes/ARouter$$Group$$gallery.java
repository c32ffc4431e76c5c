/*
 * Registers the gallery route group. loadInto adds its single entry to the shared atlas when a
 * gallery path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.detail.ui.gallery.BSGalleryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gallery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Maps /gallery/BSGalleryActivity to BSGalleryActivity, declaring the images and selectedItem
    // parameters.
    atlas.put("/gallery/BSGalleryActivity", RouteMeta.build(RouteType.ACTIVITY, BSGalleryActivity.class, "/gallery/bsgalleryactivity", "gallery", new HashMap<String, Integer>() {{put("images", 9); put("selectedItem", 8); }}, -1, -2147483648));
  }
}
