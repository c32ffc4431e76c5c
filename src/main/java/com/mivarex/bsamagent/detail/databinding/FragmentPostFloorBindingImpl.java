/*
 * Binds a PostGame to the post floor header: the game icon, the game name, the follow count and
 * the post count. setData observes the object at local slot 0, raises flag 0 and requests a
 * rebind. A BR._all change event from that object also raises flag 0. executeBindings takes the
 * flags under the lock and, when flag 0 or 1 is set, reads the fields null-safely and writes them
 * to the four views through binding adapters.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class FragmentPostFloorBindingImpl extends FragmentPostFloorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views found by id are listed. Slots 1 to 4 (icon, name, post count, follow count)
        // are found by binding tag and slot 0 is the root, for 18 slots in all (0 to 17).
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.btnUp, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.fl_header, 8);
        sViewsWithIds.put(R.id.iv_header_img, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.recycler, 14);
        sViewsWithIds.put(R.id.rl_forum, 15);
        sViewsWithIds.put(R.id.tv_forum, 16);
        sViewsWithIds.put(R.id.player_container, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPostFloorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPostFloorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the one observation slot that setData uses for
        // mData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (ezy.ui.layout.LoadingLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[17]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            );
        // Clears the binding tags that identified the tag-found views and the root.
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFollow.setTag(null);
        this.tvName.setTag(null);
        this.tvPost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone still passes the 0x3L test in executeBindings, so construction or
                // invalidateAll rewrites all four views even when data is null.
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
        // Only BR.data is accepted; any other id returns false without storing anything.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostGame Data) {
        // updateRegistration(0, Data) moves the slot-0 listener from the previous object to the
        // new one, so that object's change events reach onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that the data property changed, separate from
        // the view rebind requested next.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one registered by setData, so the object is the current PostGame.
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostGame) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostGame Data, int fieldId) {
        // Only a whole-object change (BR._all) raises flag 0 and returns true; a single-property
        // event returns false and requests nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of 0 and null are what the views receive when data or gameInfo is null, so the
        // views are reset rather than keeping old values.
        int dataFollowCount = 0;
        java.lang.String dataGameInfoAppName = null;
        java.lang.String dataGameInfoAppIcon = null;
        com.mivarex.bsamagent.core.data.PostGame data = mData;
        int dataForumPostCount = 0;
        com.mivarex.bsamagent.core.data.GameLitter dataGameInfo = null;

        // 0x3L covers flag 0 (data) and flag 1 (full invalidation). For example, after
        // construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, which is non-zero, so the values
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.gameInfo
                    dataGameInfo = data.getGameInfo();
                    // read data.followCount
                    dataFollowCount = data.getFollowCount();
                    // read data.forumPostCount
                    dataForumPostCount = data.getForumPostCount();
                }


                // gameInfo can be null even when data is not, in which case the name and icon stay
                // null.
                if (dataGameInfo != null) {
                    // read data.gameInfo.appName
                    dataGameInfoAppName = dataGameInfo.getAppName();
                    // read data.gameInfo.appIcon
                    dataGameInfoAppIcon = dataGameInfo.getAppIcon();
                }
        }
        // Uses the same mask as the read block, so the views are written exactly when the values
        // were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon and the two counts go through the project's binding adapters, and the name
            // goes through TextViewBindingAdapter.setText.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, dataGameInfoAppIcon);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setFollowVideoCount(this.tvFollow, dataFollowCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataGameInfoAppName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostVideoCount(this.tvPost, dataForumPostCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
