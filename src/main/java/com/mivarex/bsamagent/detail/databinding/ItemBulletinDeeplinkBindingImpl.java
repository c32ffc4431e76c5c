/*
 * Implements the deep-link binding: each setter stores its input, sets its own bit in mDirtyFlags
 * and requests a rebind, and executeBindings applies only what the set bits call for. The
 * constructor maps the root and button into two slots, creates one click callback and then
 * invalidates everything. The first full pass sets the button title from the data and installs
 * that callback. The callback reads the current click adapter, data, subFrom and actId only when
 * the button is tapped, so later changes to them take effect without reinstalling the listener.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.core.data.BulletinDeepLink;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;

public class ItemBulletinDeeplinkBindingImpl extends ItemBulletinDeeplinkBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  // listeners
  @NonNull
  private final View.OnClickListener mCallback126;

  public ItemBulletinDeeplinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the slot count: root in slot 0, button in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBulletinDeeplinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.btnDeepLink.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback126 = new OnClickListener(this, 1);
    // The callback must exist before this, because the pass it schedules installs the callback on
    // the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit and the only one that installs the click listener, so the
        // listener is set once rather than on every change.
        mDirtyFlags = 0x10L;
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
    if (BR.click == variableId) {
      setClick((ClickAdapter) variable);
    }
    else if (BR.actId == variableId) {
      setActId((Integer) variable);
    }
    else if (BR.data == variableId) {
      setData((BulletinDeepLink) variable);
    }
    else if (BR.subFrom == variableId) {
      setSubFrom((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable ClickAdapter Click) {
    // Bit 0x1; the new adapter is used from the next click on, because the callback reads mClick
    // at that moment.
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setActId(@Nullable Integer ActId) {
    // Bit 0x2; only read when a click happens.
    this.mActId = ActId;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.actId);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable BulletinDeepLink Data) {
    // Bit 0x4, the only setter bit that changes what the view shows.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setSubFrom(@Nullable String SubFrom) {
    // Bit 0x8; like actId, only read on a click.
    this.mSubFrom = SubFrom;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.subFrom);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickAdapter click = mClick;
    Integer actId = mActId;
    BulletinDeepLink data = mData;
    java.lang.String subFrom = mSubFrom;
    java.lang.String dataDeepLinkTitle = null;

    // 0x14 is the data bit 0x4 plus the full-refresh bit 0x10; for example setSubFrom leaves mask
    // 0x8, and 0x8 & 0x14 is 0, so the text is left alone.
    if ((dirtyFlags & 0x14L) != 0) {



          // With null data the title stays null and setText is called with null.
          if (data != null) {
            // read data.deepLinkTitle
            dataDeepLinkTitle = data.getDeepLinkTitle();
          }


          // setText(this.btnDeepLink, dataDeepLinkTitle)
          TextViewBindingAdapter.setText(this.btnDeepLink, dataDeepLinkTitle);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.btnDeepLink.setOnClickListener(mCallback126);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click
    ClickAdapter click = mClick;
    // actId
    Integer actId = mActId;
    // data
    BulletinDeepLink data = mData;
    // subFrom
    java.lang.String subFrom = mSubFrom;
    // click != null
    boolean clickJavaLangObjectNull = false;




    // Only the adapter must be non-null; data, subFrom and actId may be passed on as null.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {




        click.bulletinBtnTo(callbackArg_0, data, subFrom, actId);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): actId
      flag 2 (0x4L): data
      flag 3 (0x8L): subFrom
      flag 4 (0x10L): null
    flag mapping end*/
}
