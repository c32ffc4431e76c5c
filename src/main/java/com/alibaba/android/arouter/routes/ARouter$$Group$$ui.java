/*
 * Adds eleven activity routes of the ui group to the caller's map, keyed by "/ui/" plus the class
 * name, and stores a lowercase copy of that path inside each RouteMeta. Many routes share the same
 * family of extras, such as modelContentName, jumpContentType, jumpContentId, modelType and
 * listFloorPageType, but the code attached to each is fixed per route, not per name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.detail.ui.DetailActivity;
import com.mivarex.bsamagent.detail.ui.DetailPermissionsActivity;
import com.mivarex.bsamagent.detail.ui.EquipmentBoxFloorPageActivity;
import com.mivarex.bsamagent.detail.ui.FloorPageActivity;
import com.mivarex.bsamagent.detail.ui.ForumMainActivity;
import com.mivarex.bsamagent.detail.ui.MultipleSpFloorPageActivity;
import com.mivarex.bsamagent.detail.ui.PostDetailActivity;
import com.mivarex.bsamagent.detail.ui.PostFloorPageActivity;
import com.mivarex.bsamagent.detail.ui.VideoPlayerActivity;
import com.mivarex.bsamagent.detail.ui.WinningRecorderActivity;
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // DetailActivity declares the widest set, twenty-two keys. jumpContentId and modelId carry
    // code 8 here, while FloorPageActivity and PostDetailActivity declare them with 3, so the same
    // names have different types across these routes; modelContentIdStr is a separate key from
    // modelContentId.
    atlas.put("/ui/DetailActivity", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/ui/detailactivity", "ui", new HashMap<String, Integer>() {{put("modelContentName", 8); put("reportId", 8); put("bannerType", 3); put("modelId", 8); put("autoinstall", 0); put("sourceSence", 3); put("jumpContentId", 8); put("modelType", 3); put("promotion_pkg_name", 8); put("autoRegister", 0); put("data_source", 3); put("collectionName", 8); put("subFrom", 8); put("listId", 3); put("modelName", 8); put("tab", 8); put("jumpContentType", 3); put("autoInstallType", 8); put("param", 10); put("modelContentIdStr", 8); put("sence", 3); put("collectionId", 3); }}, -1, -2147483648));
    // permission_list_data is the only key in the document with code 9.
    atlas.put("/ui/DetailPermissionsActivity", RouteMeta.build(RouteType.ACTIVITY, DetailPermissionsActivity.class, "/ui/detailpermissionsactivity", "ui", new HashMap<String, Integer>() {{put("permission_title", 8); put("subFrom", 8); put("permission_list_data", 9); }}, -1, -2147483648));
    // EquipmentBoxFloorPageActivity declares rankId alone; like WritingCommentActivity and
    // WinningRecorderActivity, it has no subFrom.
    atlas.put("/ui/EquipmentBoxFloorPageActivity", RouteMeta.build(RouteType.ACTIVITY, EquipmentBoxFloorPageActivity.class, "/ui/equipmentboxfloorpageactivity", "ui", new HashMap<String, Integer>() {{put("rankId", 3); }}, -1, -2147483648));
    atlas.put("/ui/FloorPageActivity", RouteMeta.build(RouteType.ACTIVITY, FloorPageActivity.class, "/ui/floorpageactivity", "ui", new HashMap<String, Integer>() {{put("subFrom", 8); put("modelContentName", 8); put("listFloorPageType", 3); put("jumpContentType", 3); put("modelId", 3); put("param", 10); put("jumpContentId", 3); put("listPageName", 8); put("modelType", 3); put("modelContentId", 3); put("collectionId", 3); put("listResourceId", 3); }}, -1, -2147483648));
    atlas.put("/ui/ForumMainActivity", RouteMeta.build(RouteType.ACTIVITY, ForumMainActivity.class, "/ui/forummainactivity", "ui", new HashMap<String, Integer>() {{put("subFrom", 8); put("param", 10); put("circleId", 3); put("PkgName", 8); put("AppName", 8); }}, -1, -2147483648));
    // Declares FloorPageActivity's twelve keys plus titleType; PostFloorPageActivity below adds
    // rankType to the same twelve instead.
    atlas.put("/ui/MultipleSpFloorPageActivity", RouteMeta.build(RouteType.ACTIVITY, MultipleSpFloorPageActivity.class, "/ui/multiplespfloorpageactivity", "ui", new HashMap<String, Integer>() {{put("titleType", 3); put("modelContentName", 8); put("modelId", 3); put("jumpContentId", 3); put("listPageName", 8); put("modelType", 3); put("modelContentId", 3); put("subFrom", 8); put("listFloorPageType", 3); put("jumpContentType", 3); put("param", 10); put("collectionId", 3); put("listResourceId", 3); }}, -1, -2147483648));
    // post_id here and postId in VideoPlayerActivity are different map keys, so each route
    // declares its own spelling.
    atlas.put("/ui/PostDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/ui/postdetailactivity", "ui", new HashMap<String, Integer>() {{put("subFrom", 8); put("listId", 3); put("modelContentName", 8); put("post_id", 3); put("jumpContentType", 3); put("modelId", 3); put("param", 10); put("jumpContentId", 3); put("modelType", 3); put("postListId", 3); put("modelContentId", 3); }}, -1, -2147483648));
    atlas.put("/ui/PostFloorPageActivity", RouteMeta.build(RouteType.ACTIVITY, PostFloorPageActivity.class, "/ui/postfloorpageactivity", "ui", new HashMap<String, Integer>() {{put("modelContentName", 8); put("modelId", 3); put("rankType", 3); put("jumpContentId", 3); put("listPageName", 8); put("modelType", 3); put("modelContentId", 3); put("subFrom", 8); put("listFloorPageType", 3); put("jumpContentType", 3); put("param", 10); put("collectionId", 3); put("listResourceId", 3); }}, -1, -2147483648));
    // firstPosition is the only key in the document with code 4; isLoadNetworkData uses code 0.
    atlas.put("/ui/VideoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/ui/videoplayeractivity", "ui", new HashMap<String, Integer>() {{put("subFrom", 8); put("firstWindow", 3); put("listFloorPageType", 3); put("modelId", 3); put("param", 10); put("isLoadNetworkData", 0); put("postId", 3); put("listResourceId", 3); put("firstPosition", 4); }}, -1, -2147483648));
    // WinningRecorderActivity passes null, so it declares no extras.
    atlas.put("/ui/WinningRecorderActivity", RouteMeta.build(RouteType.ACTIVITY, WinningRecorderActivity.class, "/ui/winningrecorderactivity", "ui", null, -1, -2147483648));
    // These keys start with capitals, and because keys match exactly, PkgName here is the same
    // name ForumMainActivity declares but differs from a lowercase pkgName.
    atlas.put("/ui/WritingCommentActivity", RouteMeta.build(RouteType.ACTIVITY, WritingCommentActivity.class, "/ui/writingcommentactivity", "ui", new HashMap<String, Integer>() {{put("VersionID", 3); put("CommentType", 3); put("actId", 3); put("PkgName", 8); put("CommentAppStatus", 3); }}, -1, -2147483648));
  }
}
