/*
 * Declares the campaign list item binding: an image view, a title, a welfare-time text view and a
 * bindable Campaign, plus static helpers that inflate layout_item_campaign_list or bind an
 * already-inflated view. setData is abstract, so the implementing class decides how the campaign
 * fills the views. getData returns the last value set.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Campaign;

public abstract class LayoutItemCampaignListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAct;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelfareTime;

  @Bindable
  protected Campaign mData;

  /**
   * The three views come from the bindings array that the subclass mapped; _localFieldCount is its
   * number of observed slots.
   */
  protected LayoutItemCampaignListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAct, TextView tvTitle, TextView tvWelfareTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAct = ivAct;
    this.tvTitle = tvTitle;
    this.tvWelfareTime = tvWelfareTime;
  }

  public abstract void setData(@Nullable Campaign data);

  @Nullable
  public Campaign getData() {
    return mData;
  }

  @NonNull
  public static LayoutItemCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters.
    return ViewDataBinding.<LayoutItemCampaignListBinding>inflateInternal(inflater, R.layout.layout_item_campaign_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return ViewDataBinding.<LayoutItemCampaignListBinding>inflateInternal(inflater, R.layout.layout_item_campaign_list, null, false, component);
  }

  public static LayoutItemCampaignListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemCampaignListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_item_campaign_list.
    return (LayoutItemCampaignListBinding)bind(component, view, R.layout.layout_item_campaign_list);
  }
}
