/*
 * Data-binding lookup tables that turn a layout resource id plus the root view's tag into a
 * concrete binding class. getDataBinder first maps the resource id to a local code from 1 to 8
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then picks the portrait or landscape implementation by
 * comparing the view tag with fixed "layout…_0" strings. getLayoutId does the reverse, from tag to
 * resource id. convertBrIdToString maps numeric binding-property ids to their names.
 * collectDependencies lists the other mappers that cover layouts from the three libraries it
 * names.
 */
package com.mivarex.bsamagent.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.databinding.ActivityRequestPermissionBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogAuthorizedPromptBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogAuthorizedPromptBindingLandImpl;
import com.mivarex.bsamagent.core.databinding.DialogAuthorizedPromptSpaceBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogBackendPemissionBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogCalendarBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogCalendarBindingLandImpl;
import com.mivarex.bsamagent.core.databinding.DialogCalendarPermissionBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogPrimePromptBindingImpl;
import com.mivarex.bsamagent.core.databinding.DialogPrimePromptBindingLandImpl;
import com.mivarex.bsamagent.core.databinding.DialogPrimePromptSpaceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for an unknown key; 0
   * therefore means "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYREQUESTPERMISSION = 1;

  private static final int LAYOUT_DIALOGAUTHORIZEDPROMPT = 2;

  private static final int LAYOUT_DIALOGAUTHORIZEDPROMPTSPACE = 3;

  private static final int LAYOUT_DIALOGBACKENDPEMISSION = 4;

  private static final int LAYOUT_DIALOGCALENDAR = 5;

  private static final int LAYOUT_DIALOGCALENDARPERMISSION = 6;

  private static final int LAYOUT_DIALOGPRIMEPROMPT = 7;

  private static final int LAYOUT_DIALOGPRIMEPROMPTSPACE = 8;

  /**
   * The keys are R.layout resource ids and the values are the local codes above. It is filled once
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_permission, LAYOUT_ACTIVITYREQUESTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_authorized_prompt, LAYOUT_DIALOGAUTHORIZEDPROMPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_authorized_prompt_space, LAYOUT_DIALOGAUTHORIZEDPROMPTSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_backend_pemission, LAYOUT_DIALOGBACKENDPEMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar, LAYOUT_DIALOGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar_permission, LAYOUT_DIALOGCALENDARPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prime_prompt, LAYOUT_DIALOGPRIMEPROMPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prime_prompt_space, LAYOUT_DIALOGPRIMEPROMPTSPACE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.dialog_calendar gives 5. Any resource id not registered here gives
    // 0 and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant was inflated, so a root view without a tag cannot be
      // matched and causes a RuntimeException instead of a null return.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREQUESTPERMISSION: {
          if("layout/activity_request_permission_0".equals(tag)) {
            return new ActivityRequestPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHORIZEDPROMPT: {
          // For one resource id the tag selects the variant.
          // "layout-land/dialog_authorized_prompt_0" gives the Land implementation, and
          // "layout/dialog_authorized_prompt_0" gives the default one.
          if("layout-land/dialog_authorized_prompt_0".equals(tag)) {
            return new DialogAuthorizedPromptBindingLandImpl(component, view);
          }
          if("layout/dialog_authorized_prompt_0".equals(tag)) {
            return new DialogAuthorizedPromptBindingImpl(component, view);
          }
          // A known layout with an unexpected tag is an error rather than a null result, so the
          // caller learns the view and the layout id disagree.
          throw new IllegalArgumentException("The tag for dialog_authorized_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHORIZEDPROMPTSPACE: {
          if("layout/dialog_authorized_prompt_space_0".equals(tag)) {
            return new DialogAuthorizedPromptSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_authorized_prompt_space is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKENDPEMISSION: {
          // Only the landscape tag is accepted for this layout. A
          // "layout/dialog_backend_pemission_0" tag throws.
          if("layout-land/dialog_backend_pemission_0".equals(tag)) {
            return new DialogBackendPemissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_backend_pemission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDAR: {
          if("layout-land/dialog_calendar_0".equals(tag)) {
            return new DialogCalendarBindingLandImpl(component, view);
          }
          if("layout/dialog_calendar_0".equals(tag)) {
            return new DialogCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARPERMISSION: {
          if("layout/dialog_calendar_permission_0".equals(tag)) {
            return new DialogCalendarPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIMEPROMPT: {
          if("layout/dialog_prime_prompt_0".equals(tag)) {
            return new DialogPrimePromptBindingImpl(component, view);
          }
          // The order of the two tag checks does not matter, because both are exact string matches
          // against different strings.
          if("layout-land/dialog_prime_prompt_0".equals(tag)) {
            return new DialogPrimePromptBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prime_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIMEPROMPTSPACE: {
          if("layout/dialog_prime_prompt_space_0".equals(tag)) {
            return new DialogPrimePromptSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prime_prompt_space is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown rule as in the single-view overload.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This overload only validates its input: it returns null on every path unless the first view
    // has no tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both return 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 22, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the mappers of the base adapters library and of the com.mivarex.marsweb and
    // com.chad.library packages, which resolve the layouts this class does not register.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.marsweb.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-property ids to their names. Id 0 is "_all"; the other 22 entries are each one
   * named property.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "showToolBar");
      sKeys.put(2, "subscribe");
      sKeys.put(3, "followStatus");
      sKeys.put(4, "nickName");
      sKeys.put(5, "userFollowStatus");
      sKeys.put(6, "likeCount");
      sKeys.put(7, "isReceive");
      sKeys.put(8, "avatar");
      sKeys.put(9, "used");
      sKeys.put(10, "totalCount");
      sKeys.put(11, "appStatus");
      sKeys.put(12, "cDKey");
      sKeys.put(13, "formSortType");
      sKeys.put(14, "commentCount");
      sKeys.put(15, "likeNum");
      sKeys.put(16, "gameFollowStatus");
      sKeys.put(17, "messageStatus");
      sKeys.put(18, "reservations");
      sKeys.put(19, "sortType");
      sKeys.put(20, "likeStatus");
      sKeys.put(21, "time");
      sKeys.put(22, "open");
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder accepts, 11 in all. Three layouts have both
   * a "layout/" and a "layout-land/" key pointing to the same resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_request_permission_0", R.layout.activity_request_permission);
      sKeys.put("layout-land/dialog_authorized_prompt_0", R.layout.dialog_authorized_prompt);
      sKeys.put("layout/dialog_authorized_prompt_0", R.layout.dialog_authorized_prompt);
      sKeys.put("layout/dialog_authorized_prompt_space_0", R.layout.dialog_authorized_prompt_space);
      sKeys.put("layout-land/dialog_backend_pemission_0", R.layout.dialog_backend_pemission);
      sKeys.put("layout-land/dialog_calendar_0", R.layout.dialog_calendar);
      sKeys.put("layout/dialog_calendar_0", R.layout.dialog_calendar);
      sKeys.put("layout/dialog_calendar_permission_0", R.layout.dialog_calendar_permission);
      sKeys.put("layout/dialog_prime_prompt_0", R.layout.dialog_prime_prompt);
      sKeys.put("layout-land/dialog_prime_prompt_0", R.layout.dialog_prime_prompt);
      sKeys.put("layout/dialog_prime_prompt_space_0", R.layout.dialog_prime_prompt_space);
    }
  }
}
