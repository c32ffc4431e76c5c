/*
 * Shows the group name of a PermissionData in the row's single TextView, which is also the root.
 * setData stores the value, marks bit 0x1 and requests a rebind. executeBindings takes the bits
 * and writes the text when the data bit or the full-refresh bit 0x2 is set. The data is never
 * registered for observation, so later changes to its fields leave the text as it is until setData
 * is called again.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class ItemPermissionsGroupBindingImpl extends ItemPermissionsGroupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.TextView mboundView0;

  // property waiting list busy flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPermissionsGroupBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One view is found: index 0, the TextView root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemPermissionsGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The full-refresh bit 0x2 schedules the first pass, so the text is written even before any
    // setData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other variable id returns false and changes nothing.
    if (BR.data == variableId) {
      setData((com.mivarex.bsamagent.core.data.PermissionData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.mivarex.bsamagent.core.data.PermissionData Data) {
    this.mData = Data;
    synchronized(this) {
      // 0x1 is inside the 0x3 mask, so each setData leads to the text being rewritten on the next
      // pass.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a setData during the pass schedules
      // another pass.
      mDirtyFlags = 0;
    }
    com.mivarex.bsamagent.core.data.PermissionData data = mData;
    java.lang.String dataGroup = null;

    // 0x3 is the data bit plus the full refresh; these are the only bits this binding sets, so
    // every pending pass writes the text.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null data, dataGroup stays null and the text is set to null.
        if (data != null) {
            // read data.group
            dataGroup = data.getGroup();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // A null group is likewise passed straight to setText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataGroup);
    }
  }
}
