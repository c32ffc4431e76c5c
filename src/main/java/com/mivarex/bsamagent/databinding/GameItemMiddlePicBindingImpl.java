/*
 * Concrete binding for game_item_middle_pic that loads the banner image into the icon and routes
 * card clicks to the click handler. Each setter stores its value, ORs one bit into mDirtyFlags and
 * calls requestRebind; the later executeBindings pass takes and clears those bits and redraws only
 * what they cover. Only the banner bit and the first-pass bit 0x8 touch views. The handler and
 * param are read when a click arrives, and changes inside the observed banner model return through
 * onFieldChange as the same banner bit.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class GameItemMiddlePicBindingImpl extends GameItemMiddlePicBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback84;

  public GameItemMiddlePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of views to map: the CardView at index 0 and the icon at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GameItemMiddlePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: slot 0, the banner model registered in setBannerItem.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the binding tags the layout used to locate these views, which leaves the tags free
    // for other code.
    this.ivIcon.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback84 = new OnClickListener(this, 1);
    // Replaces the all-ones starting flags with 0x8 alone and schedules the first pass, which
    // installs the click listener and loads the image.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare; a non-null value of the wrong type makes
    // the cast throw ClassCastException.
    boolean variableSet = true;
    if (BR.onClick == variableId) {
      setOnClick((OnClickAdapter) variable);
    }
    else if (BR.bannerItem == variableId) {
      setBannerItem((BannerModel) variable);
    }
    else if (BR.param == variableId) {
      setParam((AnalyticsExposureClickEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 drives no view update; the next click reads the new handler directly.
   */
  public void setOnClick(@Nullable OnClickAdapter OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }
  public void setBannerItem(@Nullable BannerModel BannerItem) {
    // Moves the observer on local field 0 to the new model, so only the current model can mark
    // this binding dirty.
    updateRegistration(0, BannerItem);
    this.mBannerItem = BannerItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bannerItem);
    super.requestRebind();
  }
  public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
    this.mParam = Param;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
    // Only whole-object notifications mark the banner dirty; a single-property change returns
    // false and leaves the image alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so a setter that runs during this pass
      // sets bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
    com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    java.lang.String bannerItemBannerUrl = null;
    com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

    // Mask 0x9 is bannerItem (0x1) plus the first pass (0x8). When only setBannerItem ran, the
    // flags are 0x1 and 0x1 & 0x9 = 0x1, so the image reloads while the 0x8 listener branch is
    // skipped. A null model or banner leaves the URL null, and loadImage still runs.
    if ((dirtyFlags & 0x9L) != 0) {



        if (bannerItem != null) {
          // read bannerItem.banner
          bannerItemBanner = bannerItem.getBanner();
        }


        if (bannerItemBanner != null) {
          // read bannerItem.banner.url
          bannerItemBannerUrl = bannerItemBanner.getUrl();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivIcon, bannerItemBannerUrl, getDrawableFromResource(this.ivIcon, R.drawable.ic_middle_img_corner_default), getDrawableFromResource(this.ivIcon, R.drawable.ic_middle_img_corner_default));
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setOnClickListener(mCallback84);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // onClick
    com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
    // bannerItem
    com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
    // param
    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    // onClick != null
    boolean onClickJavaLangObjectNull = false;
    // bannerItem != null
    boolean bannerItemJavaLangObjectNull = false;



    // Nothing happens unless both the handler and the banner model are set; param is passed even
    // when null.
    onClickJavaLangObjectNull = (onClick) != (null);
    if (onClickJavaLangObjectNull) {




      bannerItemJavaLangObjectNull = (bannerItem) != (null);
      if (bannerItemJavaLangObjectNull) {



        onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bannerItem
      flag 1 (0x2L): onClick
      flag 2 (0x4L): param
      flag 3 (0x8L): null
    flag mapping end*/
}
