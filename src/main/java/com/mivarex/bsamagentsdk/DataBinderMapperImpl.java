/*
 * Android data binding mapper for this module. It answers layout and binding-variable lookups from
 * its own static tables and lists the mappers of the modules it depends on. Its layout tables are
 * empty, so both getDataBinder overloads end in null and getLayoutId yields 0. convertBrIdToString
 * resolves binding-variable ids through a name table that is built on first use. All tables are
 * static and are filled only during class initialization.
 */
package com.mivarex.bsamagentsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a local id. It is built with capacity 0 and is never filled here, so every
   * lookup returns the SparseIntArray default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key gives 0, which the check below treats as a layout this module does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A root tag is required only for a known layout. With the empty table this branch is skipped,
    // and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller that this mapper cannot bind the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout with several roots, only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw a NullPointerException; an
    // unknown tag gets null from the empty map and so returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so 5 gives "data" while 130 or -1
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, and every call builds a new instance of
    // each.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.bsaccount.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.core.DataBinderMapperImpl());
    result.add(new com.mivarex.bsamagent.detail.DataBinderMapperImpl());
    result.add(new com.mivarex.marsweb.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so by Java's lazy class initialization the name table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by binding-variable id: ids 0 through 129 are filled in order, and id 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(131);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
      sKeys.put(2, "isCollapsed");
      sKeys.put(3, "messageCount");
      sKeys.put(4, "expiredGift");
      sKeys.put(5, "data");
      sKeys.put(6, "listener");
      sKeys.put(7, "weChatValue");
      sKeys.put(8, "subFrom");
      sKeys.put(9, "offLineData");
      sKeys.put(10, "homeItem");
      sKeys.put(11, "pageConfig");
      sKeys.put(12, "fixedName");
      sKeys.put(13, "subInfo");
      sKeys.put(14, "mineGift");
      sKeys.put(15, "model");
      sKeys.put(16, "iconUrl");
      sKeys.put(17, "item");
      sKeys.put(18, "tabName");
      sKeys.put(19, "bannerItem");
      sKeys.put(20, "adapter");
      sKeys.put(21, "nickName");
      sKeys.put(22, "itemsSmall");
      sKeys.put(23, "profile");
      sKeys.put(24, "emailValue");
      sKeys.put(25, "count");
      sKeys.put(26, "gameLately");
      sKeys.put(27, "click");
      sKeys.put(28, "isToolboxUse");
      sKeys.put(29, "expiredItem");
      sKeys.put(30, "clickEvent");
      sKeys.put(31, "promotionModel");
      sKeys.put(32, "constString");
      sKeys.put(33, "isCollapsedDownLoader");
      sKeys.put(34, "isOpen");
      sKeys.put(35, "focusColor");
      sKeys.put(36, "toolbox");
      sKeys.put(37, "viewModel");
      sKeys.put(38, "header");
      sKeys.put(39, "position");
      sKeys.put(40, "items");
      sKeys.put(41, "status");
      sKeys.put(42, "game");
      sKeys.put(43, "subIcon");
      sKeys.put(44, "footer");
      sKeys.put(45, "description");
      sKeys.put(46, "title");
      sKeys.put(47, "onLineData");
      sKeys.put(48, "param");
      sKeys.put(49, "gameSpaceGameItem");
      sKeys.put(50, "lifecycleOwner");
      sKeys.put(51, "event");
      sKeys.put(52, "gameLitter");
      sKeys.put(53, "coupon");
      sKeys.put(54, "imageString");
      sKeys.put(55, "subDesc");
      sKeys.put(56, "contentID");
      sKeys.put(57, "banner");
      sKeys.put(58, "avatar");
      sKeys.put(59, "qqValue");
      sKeys.put(60, "pageFrom");
      sKeys.put(61, "home");
      sKeys.put(62, "token");
      sKeys.put(63, "imgUrl");
      sKeys.put(64, "subName");
      sKeys.put(65, "usableGift");
      sKeys.put(66, "valuePage");
      sKeys.put(67, "pageUrl");
      sKeys.put(68, "analytic");
      sKeys.put(69, "usableGiftItem");
      sKeys.put(70, "showToolBar");
      sKeys.put(71, "subscribe");
      sKeys.put(72, "followStatus");
      sKeys.put(73, "userFollowStatus");
      sKeys.put(74, "likeCount");
      sKeys.put(75, "isReceive");
      sKeys.put(76, "used");
      sKeys.put(77, "totalCount");
      sKeys.put(78, "appStatus");
      sKeys.put(79, "cDKey");
      sKeys.put(80, "formSortType");
      sKeys.put(81, "commentCount");
      sKeys.put(82, "likeNum");
      sKeys.put(83, "gameFollowStatus");
      sKeys.put(84, "messageStatus");
      sKeys.put(85, "reservations");
      sKeys.put(86, "sortType");
      sKeys.put(87, "likeStatus");
      sKeys.put(88, "time");
      sKeys.put(89, "open");
      sKeys.put(90, "userInfo");
      sKeys.put(91, "clickContent");
      sKeys.put(92, "modelId");
      sKeys.put(93, "preBgColor");
      sKeys.put(94, "appIcon");
      sKeys.put(95, "postComment");
      sKeys.put(96, "rightData");
      sKeys.put(97, "title_1");
      sKeys.put(98, "title_2");
      sKeys.put(99, "clickTitle");
      sKeys.put(100, "image");
      sKeys.put(101, "clickPostCardElement");
      sKeys.put(102, "images");
      sKeys.put(103, "headImg");
      sKeys.put(104, "clickPostCard");
      sKeys.put(105, "title1");
      sKeys.put(106, "title2");
      sKeys.put(107, "clickCover");
      sKeys.put(108, "isToolBoxUse");
      sKeys.put(109, "replay");
      sKeys.put(110, "liftData");
      sKeys.put(111, "isBox");
      sKeys.put(112, "recommendId");
      sKeys.put(113, "flag");
      sKeys.put(114, "imgUrl2");
      sKeys.put(115, "imgUrl3");
      sKeys.put(116, "imgUrl1");
      sKeys.put(117, "actId");
      sKeys.put(118, "couponMine");
      sKeys.put(119, "pkgName");
      sKeys.put(120, "isImmersionOn");
      sKeys.put(121, "isHideGameName");
      sKeys.put(122, "comments");
      sKeys.put(123, "appName");
      sKeys.put(124, "gameDetailData");
      sKeys.put(125, "isImmersion");
      sKeys.put(126, "clickCard");
      sKeys.put(127, "comment");
      sKeys.put(128, "followEnable");
      sKeys.put(129, "arsenalAnalytics");
    }
  }

  /**
   * Table from layout tag to layout id; it is empty, so getLayoutId returns 0 for every tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
