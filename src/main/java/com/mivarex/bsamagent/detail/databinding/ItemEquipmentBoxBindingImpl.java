/*
 * Fills the equipment box card from a BoxFloorItemModel and routes two taps to a ClickAdapter.
 * Each setter stores its variable, sets one bit in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The model and its current promotion are observed in local slots 0 and 1, so their
 * change notifications reach onFieldChange and mark bits without any setter call. Param and click
 * feed no view and are read only when the card or the install button is tapped.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class ItemEquipmentBoxBindingImpl extends ItemEquipmentBoxBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  /**
   * Tap handler for the whole card, handled as source id 1 in _internalCallbackOnClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback89;

  /**
   * Tap handler for the install button, handled as source id 2.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback90;

  // property waiting list busy flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemEquipmentBoxBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds the 6 views of the layout, and the array index of each is what the private
    // constructor casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemEquipmentBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable slots: 0 for the model and 1 for model.promotion. Array entries 3, 1 and 2
    // become btnInstall, ivCover and ivIcon.
    super(bindingComponent, root, 2
        , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // The tag of each bound view is reset to null, then setRootTag links the root to this binding.
    this.btnInstall.setTag(null);
    this.ivCover.setTag(null);
    this.ivIcon.setTag(null);
    // Index 0 is the CardView root, and indexes 4 and 5 are the texts that later show the app name
    // and the description.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback89 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
    mCallback90 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
    // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first full
    // pass, which is also the pass that attaches both click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit. It is part of every mask in executeBindings, so a full
        // pass redraws every view, and it is the only case that sets the listeners.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, even the param or click bits that update no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than model, param and click returns false and changes nothing.
    if (BR.model == variableId) {
      setModel((com.mivarex.bsamagent.detail.model.BoxFloorItemModel) variable);
    }
    else if (BR.param == variableId) {
      setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.mivarex.bsamagent.detail.model.BoxFloorItemModel Model) {
    // Moves the observation in slot 0 to the new model, or drops it when the model is null, so
    // later changes to the old model no longer mark this binding.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 is in both view masks, so a new model refreshes the button, the images and the
      // texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  @Override
  public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
    this.mParam = Param;
    synchronized(this) {
      // Bit 0x4 is in no mask of executeBindings, so a new param is only used on the next card or
      // button tap.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x8 is also in no mask; the adapter is looked up only at tap time.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateRegistration calls: slot 0 comes from setModel and slot 1 from
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.mivarex.bsamagent.detail.model.BoxFloorItemModel) object, fieldId);
      case 1 :
        return onChangeModelPromotion((com.mivarex.bsamagent.core.data.Promotion) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.mivarex.bsamagent.detail.model.BoxFloorItemModel Model, int fieldId) {
    // Only a whole-object change (BR._all) of the model counts. A single-property notification
    // returns false and marks nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelPromotion(com.mivarex.bsamagent.core.data.Promotion ModelPromotion, int fieldId) {
    // A whole-object change of the promotion marks 0x2, which refreshes every promotion view. An
    // appStatus change marks only 0x10, which refreshes the button alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.appStatus) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // sets fresh bits and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.detail.model.BoxFloorItemModel model = mModel;
    com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
    java.lang.String modelPromotionDesc = null;
    java.lang.String modelPromotionVideos0Thumbnail = null;
    com.mivarex.bsamagent.butler.data.APPStatus modelPromotionAppStatus = null;
    boolean modelReleaseTypeIsReserceVaule = false;
    com.mivarex.bsamagent.core.data.Promotion modelPromotion = null;
    java.lang.String modelPromotionAppIcon = null;
    java.lang.String modelPromotionAppName = null;
    boolean modelPromotionIsSubscribe = false;
    com.mivarex.bsamagent.detail.ClickAdapter click = mClick;

    // 0x33 covers the model, the promotion, appStatus and the full refresh; a pass with only the
    // param or click bits skips every read.
    if ((dirtyFlags & 0x33L) != 0) {



        if (model != null) {
            // read model.promotion
            modelPromotion = model.getPromotion();
        }
        // Re-points slot 1 at the current promotion, or clears it when the model or promotion is
        // null, so appStatus changes from a replaced promotion stop arriving.
        updateRegistration(1, modelPromotion);


        // 0x23 leaves out the appStatus bit, so that change skips the image and text reads. For
        // example, dirtyFlags 0x10 gives 0x10 & 0x23 = 0 here but 0x10 & 0x33 = 0x10 for the
        // button below.
        if ((dirtyFlags & 0x23L) != 0) {

                if (modelPromotion != null) {
                    // read model.promotion.appIcon
                    modelPromotionAppIcon = modelPromotion.getAppIcon();
                    // read model.promotion.appName
                    modelPromotionAppName = modelPromotion.getAppName();
                    // read model.promotion.videos
                    java.util.List<com.mivarex.bsamagent.core.data.Video> modelPromotionVideos = modelPromotion.getVideos();
                    // read model.promotion.desc
                    modelPromotionDesc = modelPromotion.getDesc();


                    // Only the first video counts. A null or empty list, or a null first entry,
                    // leaves the cover thumbnail null.
                    if (modelPromotionVideos != null && !modelPromotionVideos.isEmpty()) {
                        // read model.promotion.videos.get(0)
                        com.mivarex.bsamagent.core.data.Video modelPromotionVideos0 = modelPromotionVideos.get(0);


                        if (modelPromotionVideos0 != null) {
                            // read model.promotion.videos.get(0).thumbnail
                            modelPromotionVideos0Thumbnail = modelPromotionVideos0.getThumbnail();
                        }
                    }
                }
        }


        if ((dirtyFlags & 0x33L) != 0) {

                // When the promotion is null, these keep their defaults: a null status and false
                // for both booleans.
                if (modelPromotion != null) {
                    // read model.promotion.appStatus
                    modelPromotionAppStatus = modelPromotion.getAppStatus();
                    // read model.promotion.releaseType
                    int modelReleaseTypeIsReserceVauleInt0 = modelPromotion.getReleaseType();
                    // read model.promotion.isSubscribe
                    modelPromotionIsSubscribe = modelPromotion.getIsSubscribe();


                    // read model.promotion.releaseType == 1
                    modelReleaseTypeIsReserceVaule = (modelReleaseTypeIsReserceVauleInt0) == (1);
                }
        }
    }
    // Listeners are attached only on a full refresh. Because they read the variables at tap time,
    // later setters don't need to touch them.
    if ((dirtyFlags & 0x20L) != 0) {

        this.btnInstall.setOnClickListener(mCallback90);
        this.mboundView0.setOnClickListener(mCallback89);
    }
    if ((dirtyFlags & 0x33L) != 0) {

        // A releaseType of exactly 1 makes the second argument true, while 0 or 2 make it false.
        // The last argument is always false here.
        com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, modelPromotionAppStatus, modelReleaseTypeIsReserceVaule, modelPromotionIsSubscribe, false);
    }
    if ((dirtyFlags & 0x23L) != 0) {

        // Null thumbnail, icon, name and description values are passed on as they are.
        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivCover, modelPromotionVideos0Thumbnail);
        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, modelPromotionAppIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPromotionAppName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelPromotionDesc);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Source id 1 is the card and 2 is the install button, matching the listeners built in the
    // constructor.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.mivarex.bsamagent.detail.model.BoxFloorItemModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.ClickAdapter click = mClick;
        // The card tap needs click, model and param to be non-null, or nothing happens. The
        // promotion passed on may still be null.
        if ((click) != (null) && (model) != (null)) {
            // model.promotion
            com.mivarex.bsamagent.core.data.Promotion modelPromotion = model.getPromotion();
            if ((param) != (null)) {
                // 0 is passed as a fixed third argument, followed by the param's model name and
                // page URL.
                click.goGameDetail(callbackArg_0, modelPromotion, 0, param.getModelName(), param.getPageUrl());
            }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.mivarex.bsamagent.detail.model.BoxFloorItemModel model = mModel;
        com.mivarex.bsamagent.detail.ClickAdapter click = mClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // Unlike the card tap, param may be null here and is passed on as it is.
        if ((click) != (null) && (model) != (null)) {
            click.downloadGame(callbackArg_0, model.getPromotion(), param);
        }
        break;
      }
    }
  }
}
