/*
 * Keeps the icon, title and root view of one banner row in step with four bound variables,
 * refreshing only what changed. Each setter stores its value, ORs its bit into mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears the flags and tests them against
 * masks to decide which views to update. The banner model in observable slot 0 and the AppInfo
 * reached through banner.appInfo in slot 1 are watched, so their all-properties notifications set
 * bits as well. A click on the root goes through mCallback36 to _internalCallbackOnClick, which
 * calls the adapter's bannerJump only when both the adapter and the banner model are set.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.AppInfo;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

/**
 * Bits in mDirtyFlags: 0x1 banner model, 0x2 its AppInfo, 0x4 pageConfig, 0x8 param, 0x10 onClick,
 * 0x20 full refresh; executeBindings also sets 0x40 or 0x80 in its local copy to note which color
 * branch was taken.
 */
public class GameItemIconTopNoBtnBindingImpl extends GameItemIconTopNoBtnBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * One listener object for the root view, created with source id 1 and attached during the first
   * full refresh; it reads the variables only when a click arrives.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback36;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public GameItemIconTopNoBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapped layout holds 3 bound views: index 0 is the root LinearLayout, 1 the icon and 2
    // the title; no includes or id-only views are needed, so both static tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GameItemIconTopNoBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the banner model, 1 for the AppInfo beneath it.
    super(bindingComponent, root, 2
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tags used to find these views during mapping; setRootTag then marks the root with
    // this binding.
    this.ivGameIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvGameTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback36 = new OnClickListener(this, 1);
    // Marks everything dirty so the first executeBindings fills every view and attaches the
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 overlaps every mask executeBindings tests (0x23, 0x24, 0x20), so a full refresh
        // redraws icon, title text and title color and sets the click listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit, whether from a setter, a field change or a full refresh, counts as pending
        // work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a value by its BR id to the typed setter; an unknown id returns false and changes
    // nothing, while a value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.pageConfig == variableId) {
      setPageConfig((Boolean) variable);
    }
    else if (BR.bannerItem == variableId) {
      setBannerItem((BannerModel) variable);
    }
    else if (BR.param == variableId) {
      setParam((AnalyticsExposureClickEntity) variable);
    }
    else if (BR.onClick == variableId) {
      setOnClick((OnClickAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPageConfig(@Nullable Boolean PageConfig) {
    this.mPageConfig = PageConfig;
    synchronized(this) {
      // Bit 0x4 falls in mask 0x24, so only the title color is recomputed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.pageConfig);
    super.requestRebind();
  }
  @Override
  public void setBannerItem(@Nullable BannerModel BannerItem) {
    // Moves slot 0 from the old model to the new one before storing it, so later notifications
    // from the new model reach onChangeBannerItem.
    updateRegistration(0, BannerItem);
    this.mBannerItem = BannerItem;
    synchronized(this) {
      // Bit 0x1 falls in mask 0x23: the banner chain is re-read and the icon and name are updated.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bannerItem);
    super.requestRebind();
  }
  @Override
  public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
    this.mParam = Param;
    synchronized(this) {
      // Bit 0x8 is in none of the masks executeBindings tests, so no view changes; param is read
      // only when a click arrives.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable OnClickAdapter OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // Bit 0x10 likewise touches no view; the adapter is read at click time.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the banner model and slot 1 its AppInfo; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeBannerItem((BannerModel) object, fieldId);
      case 1 :
        return onChangeBannerItemBannerAppInfo((AppInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBannerItem(BannerModel BannerItem, int fieldId) {
    // Only an all-properties notification (BR._all) counts here; a change to a single named
    // property returns false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBannerItemBannerAppInfo(AppInfo BannerItemBannerAppInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 is in mask 0x23, so the icon and name are re-read from the AppInfo.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during this pass sets bits for
      // the next pass rather than having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final java.lang.Boolean pageConfig = mPageConfig;
    final com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
    final com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    final com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
    int safeUnboxPageConfigColorWhiteColorBlack = 0;
    java.lang.String bannerItemBannerAppInfoAppIcon = null;
    com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
    boolean safeUnboxPageConfig = false;
    java.lang.String bannerItemBannerAppInfoAppName = null;
    com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

    // Runs on a full refresh (0x20) or a pageConfig change (0x4).
    if ((dirtyFlags & 0x24L) != 0) {



        // read safeUnbox(pageConfig)
        safeUnboxPageConfig = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
        if((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null pageConfig into false, so null or FALSE colors the title
            // black and TRUE colors it white.
            if(safeUnboxPageConfig) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read safeUnbox(pageConfig) ? @color/white : @color/black
        safeUnboxPageConfigColorWhiteColorBlack = ((safeUnboxPageConfig) ? (getColorFromResource(tvGameTitle, R.color.white)) : (getColorFromResource(tvGameTitle, R.color.black)));
    }
    // Runs on a full refresh, a new banner model or an AppInfo change; each link in
    // bannerItem.banner.appInfo is null-checked, so any missing link leaves the icon URL and name
    // null.
    if ((dirtyFlags & 0x23L) != 0) {



        if (bannerItem != null) {
            // read bannerItem.banner
            bannerItemBanner = bannerItem.getBanner();
        }


        if (bannerItemBanner != null) {
            // read bannerItem.banner.appInfo
            bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
        }
        // Called on every pass of this block, even with null, so slot 1 always watches the AppInfo
        // under the current banner and drops one that is no longer reachable.
        updateRegistration(1, bannerItemBannerAppInfo);


        if (bannerItemBannerAppInfo != null) {
            // read bannerItem.banner.appInfo.appIcon
            bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
            // read bannerItem.banner.appInfo.appName
            bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
        }
    }
    // Uses the same mask as the read block above, so the values passed here are the ones just
    // read, or null when a link was missing.
    if ((dirtyFlags & 0x23L) != 0) {

        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
    }
    // The listener is set only on a full refresh because the same instance serves for the life of
    // the binding.
    if ((dirtyFlags & 0x20L) != 0) {

        this.mboundView0.setOnClickListener(mCallback36);
    }
    // The color was computed above under this same mask, so the value applied here is always the
    // resolved white or black, never the 0 default.
    if ((dirtyFlags & 0x24L) != 0) {

        this.tvGameTitle.setTextColor(safeUnboxPageConfigColorWhiteColorBlack);
    }
  }
  // callback impls
  @Override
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



    // Reads the variables once into locals; a null adapter or null banner model makes the click do
    // nothing. sourceId is not checked because the root listener is the only source.
    onClickJavaLangObjectNull = (onClick) != (null);
    if (onClickJavaLangObjectNull) {


        bannerItemJavaLangObjectNull = (bannerItem) != (null);
        if (bannerItemJavaLangObjectNull) {




            // getBanner() is passed on as returned, even if it is null.
            onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
        }
    }
  }
}
