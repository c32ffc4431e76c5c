/*
 * Implements the header binding with the same dirty-bit scheme as the other rows: setData sets bit
 * 0x1, invalidateAll sets bit 0x2, and executeBindings acts when either bit is set. The
 * constructor maps the layout's four tagged views into an array, hands the three text views to the
 * base type in their own order, clears their tags and invalidates. Each pass reads provider, time
 * and title from the header together and writes them to their views. The time goes through
 * ViewBindAdapter.updateTime and the two strings go through setText.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.core.data.BulletinHeader;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ViewBindAdapter;

public class ItemBulletinHeaderBindingImpl extends ItemBulletinHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemBulletinHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: root at 0, tvTitle at 1, tvProvider at 2 and tvTime at 3, which is why the
    // constructor below passes slots 2, 3, 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBulletinHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that were used to locate each view.
    this.mboundView0.setTag(null);
    this.tvProvider.setTag(null);
    this.tvTime.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with the full-refresh bit 0x2 only.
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
    // Only BR.data is handled; any other id returns false.
    if (BR.data == variableId) {
      setData((BulletinHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable BulletinHeader Data) {
    this.mData = Data;
    synchronized(this) {
      // Set under the lock so a concurrent read-and-clear in executeBindings cannot lose it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask in one locked step so bits set during the pass cause another
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BulletinHeader data = mData;
    // Boxed Integer, so with null data updateTime receives null rather than 0.
    Integer dataActTime = null;
    java.lang.String dataProvider = null;
    java.lang.String dataActTitle = null;

    // 0x3 is the data bit 0x1 plus the full-refresh bit 0x2; either one refreshes all three views.
    if ((dirtyFlags & 0x3L) != 0) {



          // With a null header all three locals stay null, so both text views get null text and
          // updateTime gets null.
          if (data != null) {
            // read data.provider
            dataProvider = data.getProvider();
            // read data.actTime
            dataActTime = data.getActTime();
            // read data.actTitle
            dataActTitle = data.getActTitle();
          }


          // setText(this.tvProvider, dataProvider)
          TextViewBindingAdapter.setText(this.tvProvider, dataProvider);
          // updateTime(tvTime, dataActTime)
          ViewBindAdapter.updateTime(this.tvTime, dataActTime);
          // setText(this.tvTitle, dataActTitle)
          TextViewBindingAdapter.setText(this.tvTitle, dataActTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
