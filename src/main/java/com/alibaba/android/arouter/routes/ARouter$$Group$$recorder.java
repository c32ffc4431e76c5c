/*
 * Registers the recorder route group. loadInto puts one entry into the shared atlas when a
 * recorder path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$recorder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map means this route declares no parameters.
    atlas.put("/recorder/ConsumingRecorderActivity", RouteMeta.build(RouteType.ACTIVITY, ConsumingRecorderActivity.class, "/recorder/consumingrecorderactivity", "recorder", null, -1, -2147483648));
  }
}
