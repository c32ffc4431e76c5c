/*
 * Connects the fragment_bs_webview views to the showToolBar variable; only the visibility of
 * viewOffset depends on data. The constructor collects eight slots with mapBindings. Slot 0 is the
 * root RelativeLayout, slots 1 and 2 are toolbar and viewOffset, and the rest are found by id.
 * setShowToolBar stores the value, sets dirty bit 0x2 and requests a rebind, and invalidateAll
 * sets bit 0x4. executeBindings applies the change when either bit is present. The dirty word is
 * only touched under this object's lock, so a setter running during a pass cannot lose its bit.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.view.BsWebView;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class FragmentBsWebviewBindingImpl extends FragmentBsWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are missing here: toolbar and viewOffset are found through their binding
        // tags instead, which the constructor clears.
        sViewsWithIds.put(R.id.loading_error_linear, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.contentLl, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.load_image, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentBsWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBsWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[3]
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (BsWebView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the lookup tags on the root, toolbar and viewOffset now that they are located.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.viewOffset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; with 0x2 it forms the 0x6 mask that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
        // Unknown ids reach the else branch and return false; a non-Boolean value for a known id
        // throws ClassCastException at the cast.
        if (BR.isImmersionOn == variableId) {
            setIsImmersionOn((Boolean) variable);
        }
        else if (BR.showToolBar == variableId) {
            setShowToolBar((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsImmersionOn(@Nullable Boolean IsImmersionOn) {
        // Only stores the value; unlike setShowToolBar it sets no dirty bit and requests no
        // rebind.
        this.mIsImmersionOn = IsImmersionOn;
    }
    @Override
    public void setShowToolBar(@Nullable Boolean ShowToolBar) {
        this.mShowToolBar = ShowToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that BR.showToolBar changed before the rebind
        // is requested.
        notifyPropertyChanged(BR.showToolBar);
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
        // Read after the flags are cleared, so a value set mid-pass is applied now and its new bit
        // causes one more pass.
        Boolean showToolBar = mShowToolBar;
        // 0 equals View.VISIBLE, the result kept when showToolBar is true.
        int viewOffsetVisibility = 0;

        // Example: after setShowToolBar(false) the flags are 0x2, and 0x2 & 0x6 is nonzero.
        // safeUnbox then gives false, so viewOffset becomes GONE; with true it stays 0, VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean showToolBarBoolean = ViewDataBinding.safeUnbox(showToolBar);
            if((dirtyFlags & 0x6L) != 0) {
                if(showToolBarBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the offset view is hidden unless the tool bar is shown (null counts as hidden)
            if (!showToolBarBoolean) {
                viewOffsetVisibility = View.GONE;
            }
        }
        // The same mask guards the write, so a pass with neither bit set leaves viewOffset
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewOffset.setVisibility(viewOffsetVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
