/*
 * Holds the view references and bindable variables for the game recommendation item layout and
 * provides static factories that inflate R.layout.item_recommend or attach to an existing view of
 * it. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and all of them return the concrete binding for that
 * layout, which implements the abstract setters for item, param and click.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.viewmodels.GameRecommendModel;

public abstract class ItemRecommendBinding extends ViewDataBinding {
  /**
   * Progress-style action button whose state follows the game's app status, release type and
   * subscription; its click goes to the click handler.
   */
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  /**
   * A LinearLayout, filled by tagView from the game data rather than given text.
   */
  @NonNull
  public final LinearLayout tvGameCategory;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * Each getter returns the value last given to the matching setter, null before any set; param
   * and click feed no view and are read only when the button is clicked.
   */
  @Bindable
  protected GameRecommendModel mItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mClick;

  /**
   * Views arrive already found in the inflated layout; the count is how many observable objects
   * the subclass watches, two for this layout.
   */
  protected ItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, AppCompatImageView ivGameIcon, LinearLayout tvGameCategory,
      TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.tvGameCategory = tvGameCategory;
    this.tvGameDesc = tvGameDesc;
    this.tvGameSize = tvGameSize;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setItem(@Nullable GameRecommendModel item);

  @Nullable
  public GameRecommendModel getItem() {
    return mItem;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setClick(@Nullable OnClickAdapter click);

  @Nullable
  public OnClickAdapter getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false the caller must add the returned root view itself; root still provides
   * layout parameters.
   */
  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, null, false, component);
  }

  public static ItemRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind maps the view against R.layout.item_recommend, so the view must be that layout's root.
   */
  @Deprecated
  public static ItemRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendBinding)bind(component, view, R.layout.item_recommend);
  }
}
