/*
 * Builds the installed-game binding. mapBindings fills four slots: the root LinearLayout at slot
 * 0, and the loading layout, tip text and list, found by id, at slots 1 to 3. The constructor
 * passes these on in base-parameter order and requests an initial bind. With no variables, the
 * dirty long holds only bit 0x1, and executeBindings just clears it.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public class LayoutInstalledGameBindingImpl extends LayoutInstalledGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot numbers in the bindings array. The root is slot 0 and is found by its
        // tag, so it has no entry.
        sViewsWithIds.put(R.id.installedGameLoading, 1);
        sViewsWithIds.put(R.id.tv_pick_tip, 2);
        sViewsWithIds.put(R.id.rv_installed_games, 3);
    }
    /**
     * -1 reports pending work until invalidateAll in the constructor sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutInstalledGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutInstalledGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters, giving slots 1, 0, 3, 2.
        super(bindingComponent, root, 0
            , (ezy.ui.layout.LoadingLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root carried a lookup tag, so it is the only tag cleared.
        this.installedLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
    }
}
