/*
 * Implements the comment-title binding by recording changed inputs as bits in mDirtyFlags and
 * applying them in executeBindings. The constructor maps the layout's views into a four-slot
 * array, passes the radio buttons and count view to the base type, then calls invalidateAll so a
 * first pass runs. setData, reached directly or through setVariable with BR.data, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the mask under the object's lock and, when
 * bit 0x1 or 0x2 is set, writes the filter's comment count to tvCount through
 * ViewBindAdapter.commentCount.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.BulletinCommentFilter;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ViewBindAdapter;

public class ItemBulletinCommentTitleBindingImpl extends ItemBulletinCommentTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Places the two radio buttons, which are found by view id, in slots 2 and 3 of the bindings
    // array; the root and tvCount take slots 0 and 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rb_earliest, 2);
    sViewsWithIds.put(R.id.rb_up_to_date, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemBulletinCommentTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: root, tvCount, rbEarliest and rbUpToDate.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBulletinCommentTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags that were used to locate these views, so they no longer hold binding
    // markers.
    this.mboundView0.setTag(null);
    this.tvCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask with bit 0x2, the full-refresh bit, which executeBindings tests
        // along with the data bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a binding pass has not yet run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.data belongs to this layout; any other id returns false so the caller knows the
    // variable was not taken.
    if (BR.data == variableId) {
      setData((BulletinCommentFilter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable BulletinCommentFilter Data) {
    this.mData = Data;
    synchronized(this) {
      // Set under the lock so a concurrent read-and-clear in executeBindings cannot drop this bit.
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
    // Copies and zeroes the mask in one locked step, so bits set while the views are updated
    // trigger another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BulletinCommentFilter data = mData;
    // Stays 0 when data is null, so setData(null) still runs commentCount(tvCount, 0).
    int dataCommentCount = 0;

    // 0x3 combines the data bit 0x1 and the full-refresh bit 0x2; for example, after only setData
    // the mask is 0x1 and 0x1 & 0x3 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {



          if (data != null) {
            // read data.commentCount
            dataCommentCount = data.getCommentCount();
          }


          // commentCount(tvCount, dataCommentCount)
          ViewBindAdapter.commentCount(this.tvCount, dataCommentCount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
