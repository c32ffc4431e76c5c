/*
 * Fills the cover image of a post-content image row from the editor data. setData stores the
 * value, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits,
 * and if either the data bit or the full-refresh bit 0x2 is set, it passes the data's image path
 * to loadScaleImage. The data object is not observed, so changes inside it show only after setData
 * or invalidateAll is called again.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class ItemPostContentImageBindingImpl extends ItemPostContentImageBinding  {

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
  private final android.widget.FrameLayout mboundView0;

  public ItemPostContentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the FrameLayout root at 0 and the cover at 1; no view is mapped by id, because
    // sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemPostContentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed objects, matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.ivCover.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full refresh, which the 0x3 mask in executeBindings treats like a data
        // change.
        mDirtyFlags = 0x2L;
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
    if (BR.data == variableId) {
      setData((com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData) variable);
    }
    else {
      // Any id other than data is rejected with false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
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
    // Copying and clearing under the lock lets a setter that runs during this pass schedule
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData data = mData;
    java.lang.String dataImagePath = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null data leaves the path null, and that null path is still passed to loadScaleImage.
        if (data != null) {
            // read data.imagePath
            dataImagePath = data.getImagePath();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // 10.91f is passed unchanged on every call.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadScaleImage(this.ivCover, dataImagePath, 10.91f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
