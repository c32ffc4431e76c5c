/*
 * Shows one image in a pager page and opens a gallery when that image is tapped. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes the
 * bits and reloads the image only when the image bit or the full-refresh bit is pending. The click
 * adapter and the image list feed no view and are read only in the tap callback, which hands both
 * to goGallery.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemGamePagerBindingImpl extends ItemGamePagerBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback53;

  // property waiting list busy flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGamePagerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are found: index 0 is the CardView root and index 1 is ivPage.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemGamePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, so onFieldChange has nothing to dispatch.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.ivPage.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback53 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
    // Sets the full-refresh bit 0x8 and schedules the first pass, which attaches the tap listener
    // to ivPage.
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
    boolean variableSet = true;
    if (BR.image == variableId) {
      setImage((java.lang.String) variable);
    }
    else if (BR.onClick == variableId) {
      setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
    }
    else if (BR.images == variableId) {
      setImages((java.util.ArrayList<java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImage(@Nullable String Image) {
    this.mImage = Image;
    synchronized(this) {
      // 0x1 is part of the 0x9 mask, so a new image reloads ivPage.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // 0x2 is in no mask, so the new adapter is only used on the next tap.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }
  @Override
  public void setImages(@Nullable java.util.ArrayList<String> Images) {
    this.mImages = Images;
    synchronized(this) {
      // 0x4 is in no mask either, so setting the list changes no view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.images);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so bits set during this pass schedule a
      // new one.
      mDirtyFlags = 0;
    }
    java.lang.String image = mImage;
    com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
    long dirtyFlagsAndBitmaskError = 0;
    java.util.ArrayList<java.lang.String> images = mImages;

    // 0x9 is the image bit plus the full refresh. For example, dirtyFlags 0x6 (the adapter and the
    // list changed) gives 0, so the image is not reloaded.
    dirtyFlagsAndBitmaskError = dirtyFlags & 0x9L;
    if ((dirtyFlags & 0x8L) != 0) {

        // Only the image view is clickable; the CardView root gets no listener.
        this.ivPage.setOnClickListener(mCallback53);
    }
    if (dirtyFlagsAndBitmaskError != 0) {

        // The same default drawable is given for both drawable arguments, and a null image is
        // passed on unchanged.
        com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivPage, image, getDrawableFromResource(ivPage, R.drawable.ic_big_img_corner_default), getDrawableFromResource(ivPage, R.drawable.ic_big_img_corner_default));
    }
  }

  /**
   * sourceId is not checked, since the only listener was created with id 1.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // image
    java.lang.String image = mImage;
    // onClick != null
    boolean onClickJavaLangObjectNull = false;
    // onClick
    com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
    // images
    java.util.ArrayList<java.lang.String> images = mImages;



    // With no adapter set, the tap does nothing. image and images may be null and are passed on as
    // they are.
    onClickJavaLangObjectNull = (onClick) != (null);
    if (onClickJavaLangObjectNull) {


        onClick.goGallery(callbackArg_0, image, images);
    }
  }
}
