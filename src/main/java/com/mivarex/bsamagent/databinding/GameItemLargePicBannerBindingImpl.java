/*
 * Binds one large-picture banner card: the picture, icon, title, description, tag label and
 * progress button follow the banner model, and clicks on the card and on the button go to the
 * click adapter. Setters and change notifications OR bits into mDirtyFlags and request a rebind.
 * executeBindings copies and clears the flags, reads the bannerItem.banner chain when any relevant
 * bit is set, and updates each view group only when its own mask matches. The banner model sits in
 * observable slot 0 and its AppInfo in slot 1, where the subscribe and appStatus properties get
 * bits of their own, so a status change refreshes the button alone. Card clicks (source 1) call
 * bannerJump and button clicks (source 2) call downloadGame.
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
 * Bits in mDirtyFlags: 0x1 banner model, 0x2 AppInfo (all properties), 0x4 param, 0x8 onClick,
 * 0x10 AppInfo subscribe, 0x20 AppInfo appStatus, 0x40 full refresh.
 */
public class GameItemLargePicBannerBindingImpl extends GameItemLargePicBannerBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // fl_icon_content has an id but no binding expression, so it is found by id and lands at index
    // 7 of the mapped array.
    sViewsWithIds.put(R.id.fl_icon_content, 7);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  /**
   * Tag label at index 3, reachable only inside this class; gameIconTag updates it from the
   * AppInfo tencentTag.
   */
  @NonNull
  private final com.mivarex.bsamagent.core.view.textview.RoundTextView mboundView3;
  /**
   * Button listener with source id 2, which leads to downloadGame.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback47;
  /**
   * Card root listener with source id 1, which leads to bannerJump.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback46;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public GameItemLargePicBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight mapped slots: 0 root CardView, 1 picture, 2 icon, 3 tag label, 4 title, 5 description,
    // 6 button, 7 the id-only icon frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private GameItemLargePicBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the banner model, 1 for its AppInfo.
    super(bindingComponent, root, 2
      , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      );
    // Clears the tags used for mapping; flIconContent is absent here because it was found by id
    // rather than by tag.
    this.button.setTag(null);
    this.ivGameIcon.setTag(null);
    this.ivPic.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvDesc.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback47 = new OnClickListener(this, 2);
    mCallback46 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every mask executeBindings tests (0x73, 0x43, 0x41, 0x40), so a full refresh
        // updates every view and attaches both listeners.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes by BR id; an unknown id returns false and changes nothing, and a value of the wrong
    // type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.param == variableId) {
      setParam((AnalyticsExposureClickEntity) variable);
    }
    else if (BR.bannerItem == variableId) {
      setBannerItem((BannerModel) variable);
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
  public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
    this.mParam = Param;
    synchronized(this) {
      // Bit 0x4 is in no mask executeBindings tests; param is read only when a click arrives.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }
  @Override
  public void setBannerItem(@Nullable BannerModel BannerItem) {
    // Moves slot 0 to the new model so that its all-properties notifications reach
    // onChangeBannerItem.
    updateRegistration(0, BannerItem);
    this.mBannerItem = BannerItem;
    synchronized(this) {
      // Bit 0x1 is in masks 0x73, 0x43 and 0x41, so the button, texts, icon, tag and picture are
      // all refreshed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bannerItem);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable OnClickAdapter OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // Bit 0x8 changes no view; the adapter is read at click time.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the banner model and slot 1 its AppInfo; other slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeBannerItem((BannerModel) object, fieldId);
      case 1 :
        return onChangeBannerItemBannerAppInfo((AppInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBannerItem(BannerModel BannerItem, int fieldId) {
    // Only BR._all counts for the banner model; a change to a named property schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBannerItemBannerAppInfo(AppInfo BannerItemBannerAppInfo, int fieldId) {
    // AppInfo handles three notifications. All properties (0x2) refresh the texts, icon, tag and
    // button. Subscribe (0x10) and appStatus (0x20) fall only in mask 0x73, so e.g. an appStatus
    // change refreshes just the button. Other properties return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.subscribe) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.appStatus) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock keeps bits set by a concurrent setter for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    final com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
    final com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
    int safeUnboxBannerItemBannerAppInfoTencentTag = 0;
    java.lang.Integer bannerItemBannerAppInfoTencentTag = null;
    java.lang.String bannerItemBannerAppInfoTitle = null;
    java.lang.String bannerItemBannerAppInfoAppIcon = null;
    java.lang.String bannerItemBannerAppInfoAppName = null;
    int bannerItemBannerAppInfoReleaseType = 0;
    boolean bannerItemBannerAppInfoReleaseTypeInt1 = false;
    com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
    boolean bannerItemBannerAppInfoSubscribe = false;
    java.lang.String bannerItemBannerVerticalurl = null;
    com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
    com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;

    // 0x73 is the union of every bit that affects the button; the nested masks below narrow which
    // further values are read.
    if ((dirtyFlags & 0x73L) != 0) {



        if (bannerItem != null) {
            // read bannerItem.banner
            bannerItemBanner = bannerItem.getBanner();
        }

        // The picture URL is needed only for a full refresh or a new banner model (0x41), not for
        // AppInfo changes.
        if ((dirtyFlags & 0x41L) != 0) {
            if (bannerItemBanner != null) {
                // read bannerItem.banner.verticalurl
                bannerItemBannerVerticalurl = bannerItemBanner.getVerticalurl();
            }
        }
        if (bannerItemBanner != null) {
            // read bannerItem.banner.appInfo
            bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
        }
        // Re-pointed on each pass of this block, even to null, so slot 1 follows the AppInfo under
        // the current banner.
        updateRegistration(1, bannerItemBannerAppInfo);


        // With a null AppInfo, subscribe stays false, releaseType stays 0 and appStatus stays
        // null; releaseType 0 then makes the release flag below false.
        if (bannerItemBannerAppInfo != null) {
            // read bannerItem.banner.appInfo.subscribe
            bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo.isSubscribe();
            // read bannerItem.banner.appInfo.releaseType
            bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
            // read bannerItem.banner.appInfo.appStatus
            bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
        }

        // read bannerItem.banner.appInfo.releaseType == 1
        bannerItemBannerAppInfoReleaseTypeInt1 = (bannerItemBannerAppInfoReleaseType) == (1);
        // Text, icon and tag values are read only for 0x43, so a subscribe or appStatus change
        // skips them; safeUnbox maps a null tencentTag to 0.
        if ((dirtyFlags & 0x43L) != 0) {
            if (bannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.appName
                bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                // read bannerItem.banner.appInfo.tencentTag
                bannerItemBannerAppInfoTencentTag = bannerItemBannerAppInfo.getTencentTag();
                // read bannerItem.banner.appInfo.title
                bannerItemBannerAppInfoTitle = bannerItemBannerAppInfo.getTitle();
                // read bannerItem.banner.appInfo.appIcon
                bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
            }
            // read safeUnbox(bannerItem.banner.appInfo.tencentTag)
            safeUnboxBannerItemBannerAppInfoTencentTag = androidx.databinding.ViewDataBinding.safeUnbox(bannerItemBannerAppInfoTencentTag);
        }
    }
    // Listeners are attached only on a full refresh; each reads the current variables when
    // clicked.
    if ((dirtyFlags & 0x40L) != 0) {

        this.button.setOnClickListener(mCallback47);
        this.mboundView0.setOnClickListener(mCallback46);
    }
    // The button gets appStatus, whether releaseType equals 1, and subscribe; e.g. releaseType 1
    // passes true, while any other value or a missing AppInfo passes false.
    if ((dirtyFlags & 0x73L) != 0) {

        com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeInt1, bannerItemBannerAppInfoSubscribe, false);
    }
    // These values were read under the same 0x43 mask above, so they match the current AppInfo, or
    // are null or 0 when it is missing.
    if ((dirtyFlags & 0x43L) != 0) {

        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
        com.mivarex.bsamagent.detail.ViewBindAdapter.gameIconTag(this.mboundView3, safeUnboxBannerItemBannerAppInfoTencentTag);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, bannerItemBannerAppInfoTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bannerItemBannerAppInfoAppName);
    }
    // The picture reloads only on a full refresh or a new banner model; the same default drawable
    // is passed as both drawable arguments.
    if ((dirtyFlags & 0x41L) != 0) {

        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivPic, bannerItemBannerVerticalurl, getDrawableFromResource(this.ivPic, R.drawable.ic_large_image_tencent_default), getDrawableFromResource(this.ivPic, R.drawable.ic_large_image_tencent_default));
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

    // Source 1 is the card root and source 2 the button; both skip the call when the adapter or
    // the banner model is null.
    switch(sourceId) {
      case 1: {
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {
            bannerItemJavaLangObjectNull = (bannerItem) != (null);
            if (bannerItemJavaLangObjectNull) {
                // getBanner() is passed on as returned, even if it is null.
                onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
        break;
      }
      case 2: {
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {
            bannerItemJavaLangObjectNull = (bannerItem) != (null);
            if (bannerItemJavaLangObjectNull) {
                // Same arguments as the card click, sent to downloadGame instead; getBanner() may
                // likewise be null.
                onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
        break;
      }
    }
  }
}
