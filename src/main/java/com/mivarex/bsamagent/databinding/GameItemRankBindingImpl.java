/*
 * Concrete binding for game_item_rank that fills a ranking row from a promotion model: icon,
 * title, category, description, size, a release tag and the download button state. It observes two
 * local fields, the model in slot 0 and the model's data in slot 1, and turns their change
 * notifications into dirty bits; the setters add bits for the model, param and click handler.
 * executeBindings takes the bits and uses masks to refresh either the whole row or, for subscribe
 * and appStatus changes, only the button. Two click listeners, one on the row root and one on the
 * button, read the current values at click time and call into the click handler.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.PromotionModel;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class GameItemRankBindingImpl extends GameItemRankBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView4;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public GameItemRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine views are mapped, at indexes 0 to 8; index 0 is the LinearLayout root and index 4 is an
    // ImageView held only in this class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private GameItemRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed: slot 0 is the promotion model and slot 1 is its data. The
    // view indexes below must follow the superclass constructor's parameter order.
    super(bindingComponent, root, 2
        , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.button.setTag(null);
    this.ivGameIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvGameCategory.setTag(null);
    this.tvGameDesc.setTag(null);
    this.tvGameSize.setTag(null);
    this.tvGameTitle.setTag(null);
    this.tvTag.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    mCallback3 = new OnClickListener(this, 2);
    // Sets only 0x40 and schedules the first pass. Because 0x40 lies inside both masks 0x73 and
    // 0x43, that pass installs both listeners and runs every view update.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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
    // Unknown ids leave the binding unchanged and make the method return false.
    boolean variableSet = true;
    if (BR.param == variableId) {
      setParam((AnalyticsExposureClickEntity) variable);
    }
    else if (BR.promotionModel == variableId) {
      setPromotionModel((PromotionModel) variable);
    }
    else if (BR.onClick == variableId) {
      setOnClick((OnClickAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
    // Bit 0x4 is in no executeBindings mask; param is only read when a click arrives.
    this.mParam = Param;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }
  public void setPromotionModel(@Nullable PromotionModel PromotionModel) {
    // Moves the slot 0 observer to the new model. The observer on its data in slot 1 is moved
    // later, in executeBindings, once the data has been read.
    updateRegistration(0, PromotionModel);
    this.mPromotionModel = PromotionModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.promotionModel);
    super.requestRebind();
  }
  /**
   * Bit 0x8 updates no view either; the handler is read at click time.
   */
  public void setOnClick(@Nullable OnClickAdapter OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePromotionModel((com.mivarex.bsamagent.detail.model.PromotionModel) object, fieldId);
      case 1 :
        return onChangePromotionModelData((com.mivarex.bsamagent.core.data.Promotion) object, fieldId);
    }
    return false;
  }
  private boolean onChangePromotionModel(com.mivarex.bsamagent.detail.model.PromotionModel PromotionModel, int fieldId) {
    // Only whole-model notifications count. They set 0x1, which makes the next pass read the
    // model's data again.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePromotionModelData(com.mivarex.bsamagent.core.data.Promotion PromotionModelData, int fieldId) {
    // A whole-data notification sets 0x2 and refreshes the whole row, while subscribe (0x10) and
    // appStatus (0x20) set bits that refresh only the button.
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
      // The flags are taken and cleared under the lock, so bits set during this pass wait for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    com.mivarex.bsamagent.detail.model.PromotionModel promotionModel = mPromotionModel;
    com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
    boolean promotionModelDataReleaseType1Int = false;
    com.mivarex.bsamagent.butler.data.APPStatus promotionModelDataAppStatus = null;
    com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;
    java.lang.String promotionModelDataAppIcon = null;
    java.lang.String promotionModelDataAppName = null;
    boolean promotionModelDataSubscribe = false;
    int promotionModelDataReleaseType = 0;
    int tvTagVisibility = 0;

    // 0x73 covers the model, its data, subscribe, appStatus and the first pass. param and onClick
    // are not in it, so setting only those does no work here.
    if ((dirtyFlags & 0x73L) != 0) {



        if (promotionModel != null) {
          // read promotionModel.data
          promotionModelData = promotionModel.getData();
        }
        // Points the slot 1 observer at the data the model now holds, or drops it when that data
        // is null, so later subscribe or appStatus changes on the new data reach
        // onChangePromotionModelData.
        updateRegistration(1, promotionModelData);


        // 0x43 narrows to the model, its data and the first pass, so name and icon are re-read
        // only then. For example, a subscribe change gives 0x10: 0x10 & 0x73 = 0x10, so the button
        // updates, but 0x10 & 0x43 = 0, so the texts and icon stay as they are.
        if ((dirtyFlags & 0x43L) != 0) {

            if (promotionModelData != null) {
              // read promotionModel.data.appName
              promotionModelDataAppName = promotionModelData.getAppName();
              // read promotionModel.data.appIcon
              promotionModelDataAppIcon = promotionModelData.getAppIcon();
            }
        }


        // Read on every run of this block, because the button needs these values even when only
        // subscribe or appStatus changed; with null data they stay 0, false and null.
        if (promotionModelData != null) {
          // read promotionModel.data.releaseType
          promotionModelDataReleaseType = promotionModelData.getReleaseType();
          // read promotionModel.data.subscribe
          promotionModelDataSubscribe = promotionModelData.isSubscribe();
          // read promotionModel.data.appStatus
          promotionModelDataAppStatus = promotionModelData.getAppStatus();
        }


        // read promotionModel.data.releaseType == 1
        promotionModelDataReleaseType1Int = (promotionModelDataReleaseType) == (1);
        if((dirtyFlags & 0x43L) != 0) {
          if(promotionModelDataReleaseType1Int) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
        tvTagVisibility = ((promotionModelDataReleaseType1Int) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The listener objects never change, so they are set only on the first pass or after
    // invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {

      this.button.setOnClickListener(mCallback3);
      this.mboundView0.setOnClickListener(mCallback2);
    }

    if ((dirtyFlags & 0x73L) != 0) {

      // Receives the releaseType == 1 result, the subscribe flag and the app status read above;
      // with null data these are false, false and null.
      com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, promotionModelDataAppStatus, promotionModelDataReleaseType1Int, promotionModelDataSubscribe, false);
    }
    if ((dirtyFlags & 0x43L) != 0) {

      com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, promotionModelDataAppIcon);
      // These adapters receive the whole data object, which is null when the model or its data is
      // missing.
      com.mivarex.bsamagent.ViewBindingAdapter.rankShowFeedIcon(this.mboundView4, promotionModelData);
      com.mivarex.bsamagent.ViewBindingAdapter.setCategoryOrSubscribeByPromotion(this.tvGameCategory, promotionModelData);
      com.mivarex.bsamagent.ViewBindingAdapter.rankShowNormalOrTitle(this.tvGameDesc, promotionModelData);
      com.mivarex.bsamagent.ViewBindingAdapter.setSizeOrOnlineTimeByPromotion(this.tvGameSize, promotionModelData);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, promotionModelDataAppName);
      // tvTagVisibility comes from the 0x73 block: releaseType 1 gives VISIBLE, and any other
      // value, including the 0 left by null data, gives GONE.
      this.tvTag.setVisibility(tvTagVisibility);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // promotionModel
        com.mivarex.bsamagent.detail.model.PromotionModel promotionModel = mPromotionModel;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // promotionModel.data
        com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // param != null
        boolean paramJavaLangObjectNull = false;
        // promotionModel.data != null
        boolean promotionModelDataJavaLangObjectNull = false;
        // param.tabName
        java.lang.String paramTabName = null;
        // promotionModel.data.pkgName
        java.lang.String promotionModelDataPkgName = null;
        // promotionModel.data.modelId
        int promotionModelDataModelId = 0;



        // The row click does nothing unless the handler, param, model and its data are all
        // non-null. It then passes the param's tab name, the package name, false, the model id and
        // param itself.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {




          paramJavaLangObjectNull = (param) != (null);
          if (paramJavaLangObjectNull) {




            paramTabName = param.getTabName();



            promotionModelDataJavaLangObjectNull = (promotionModel) != (null);
            if (promotionModelDataJavaLangObjectNull) {


              promotionModelData = promotionModel.getData();

              promotionModelDataJavaLangObjectNull = (promotionModelData) != (null);
              if (promotionModelDataJavaLangObjectNull) {




                // read promotionModel.data.pkgName
                promotionModelDataPkgName = promotionModelData.getPkgName();
                // read promotionModel.data.modelId
                promotionModelDataModelId = promotionModelData.getModelId();

                onClick.startPromotionDetailFromRank(paramTabName, promotionModelDataPkgName, false, promotionModelDataModelId, param);
              }
            }
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // promotionModel
        com.mivarex.bsamagent.detail.model.PromotionModel promotionModel = mPromotionModel;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // promotionModel != null
        boolean promotionModelJavaLangObjectNull = false;



        // The button click needs only the handler and the model; the model's data and param are
        // passed without a null check.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {




          promotionModelJavaLangObjectNull = (promotionModel) != (null);
          if (promotionModelJavaLangObjectNull) {



            onClick.downloadGame(callbackArg_0, promotionModel.getData(), param);
          }
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): promotionModel
      flag 1 (0x2L): promotionModel.data
      flag 2 (0x4L): param
      flag 3 (0x8L): onClick
      flag 4 (0x10L): promotionModel.data.subscribe
      flag 5 (0x20L): promotionModel.data.appStatus
      flag 6 (0x40L): null
      flag 7 (0x80L): promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
      flag 8 (0x100L): promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
