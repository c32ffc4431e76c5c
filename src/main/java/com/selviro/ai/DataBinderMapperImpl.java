/*
 * Turns a layout id and an inflated root view into a binding. The layout id is first mapped to a
 * local number, then the root view's tag picks the binding class. Tag-to-layout and id-to-name
 * lookups go through the AiLayoutIds and AiBindingNames tables.
 */
package com.selviro.ai;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fox.DeviceListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's one binding layout, ai_item_device, and its view tag (AiLayoutIds) to its
 * binding class; binding variable names come from AiBindingNames. Other layout ids are left to the
 * mappers of collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is the local number for ai_item_device. Zero is kept for not found, because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_AIITEMDEVICE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_item_device, LAYOUT_AIITEMDEVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id missing from the table gives 0, so the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AIITEMDEVICE: {
          if("layout/ai_item_device_0".equals(tag)) {
            return new DeviceListItemBinding(view);
          }
          // A view with the right layout but a different tag fails loudly instead of being bound
          // to the wrong class.
          throw new IllegalArgumentException("The tag for ai_item_device is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Every path returns null. For a mapped layout, a first view with no tag throws before that.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = AiLayoutIds.layoutResources.get(tag);
    // An unknown tag gives 0, the same not-found value as the lookup table.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = AiBindingNames.bindingVariableNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
