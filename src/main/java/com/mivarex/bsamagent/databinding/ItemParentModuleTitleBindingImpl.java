/*
 * Shows the name of a ParentModuleTitle in the layout's single TextView, inside a LinearLayout
 * root. setTitle stores the title, sets dirty bit 0x1 under the lock and requests a rebind.
 * executeBindings later copies the bits, zeroes them and writes the name. No observable fields are
 * registered, so a change to the title's name only shows after another setTitle or invalidateAll.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.data.ParentModuleTitle;

public class ItemParentModuleTitleBindingImpl extends ItemParentModuleTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout llRoot;

    public ItemParentModuleTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 2 tagged views: slot 0 is the root LinearLayout and slot
        // 1 the TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemParentModuleTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.llRoot = (LinearLayout) bindings[0];
        // The tags were only needed to find the views while mapping, and the views are now held in
        // fields.
        this.llRoot.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues a first bind, so the text is written even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value with bit 1.
                // That bit is inside the 0x3 mask in executeBindings, so the next pass rebinds
                // everything.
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
        // Only the title id is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.title == variableId) {
            setTitle((ParentModuleTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable ParentModuleTitle Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and clears the
            // flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a local field count of 0, so no observed fields exist and no
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during binding sets
            // a fresh bit, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParentModuleTitle title = mTitle;
        String titleName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null title leaves titleName null, and that null is passed on to setText.
                if (title != null) {
                    // read title.name
                    titleName = title.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setTitle with a title named "Tools" sets 0x1, 0x1 & 0x3 is non-zero,
            // and the TextView receives "Tools".
            TextViewBindingAdapter.setText(this.tvName, titleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
