/*
 * Keeps a follow-list row in step with a UserInfoEx and an ItemClickListener. Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind; executeBindings later reads and
 * clears those bits to decide which views to refresh. Bit 0x1 marks new data, 0x2 a new listener,
 * 0x4 a followStatus change reported by the observed data, and 0x8 a full refresh. The avatar and
 * nickname depend on the data object alone, while the follow button's text, color and background
 * depend on followStatus. Three OnClickListener callbacks route clicks into
 * _internalCallbackOnClick, which reads the current listener and data when the click arrives.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class LayoutItemFollowBindingImpl extends LayoutItemFollowBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only tv_follow_info is registered here, at slot 5 of the six-slot bindings array; it is
        // found by id and handed to the superclass, but no expression binds it, so its tag is not
        // cleared below.
        sViewsWithIds.put(R.id.tv_follow_info, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set so that a binding pass before invalidateAll would refresh
     * everything; the constructor then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: index 0 is the root ConstraintLayout, 1 to 4 are the bound
        // views and 5 is the id-only view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the data object registered in
        // setData, uses it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.ivUserIcon.setTag(null);
        this.llCenterContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFollow.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // The source ids 1 to 3 given to the callbacks are the switch keys in
        // _internalCallbackOnClick: 1 for the icon, 2 for the center container, 3 for the follow
        // button.
        mCallback29 = new OnClickListener(this, 2);
        mCallback30 = new OnClickListener(this, 3);
        // Marks a full refresh so the first binding pass attaches the click listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards pending partial bits, which is harmless
                // because 0x8 already passes every mask checked in executeBindings (0xd, 0x9 and
                // 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the listener-only bit 0x2, even though
            // no view depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false and the object is ignored; a declared
        // id with an object of the wrong type throws ClassCastException at the cast.
        if (BR.listener == variableId) {
            setListener((com.mivarex.bsamagent.profile.FollowActivity.ItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.UserInfoEx) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.mivarex.bsamagent.profile.FollowActivity.ItemClickListener Listener) {
        // No view reads the listener during binding; it is read only when a click arrives, so bit
        // 0x2 matches none of the masks in executeBindings and causes no view update.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.UserInfoEx Data) {
        // Registers the new object as observed local field 0, so its later property changes arrive
        // in onFieldChange.
        updateRegistration(0, Data);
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
            case 0 :
                // Field id 0 is the only one registered; any other id reports no change.
                return onChangeData((com.mivarex.bsamagent.core.data.UserInfoEx) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.UserInfoEx Data, int fieldId) {
        // A change to all properties is treated like a new data object (bit 0x1), which refreshes
        // the avatar, the nickname and the button.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.followStatus) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass keeps its bit for the next pass instead of having it cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHeadImg = null;
        com.mivarex.bsamagent.profile.FollowActivity.ItemClickListener listener = mListener;
        com.mivarex.bsamagent.core.data.UserInfoEx data = mData;
        int tvFollowAndroidColorGreen00d062TvFollowAndroidColorGrey80000000 = 0;
        android.graphics.drawable.Drawable tvFollowAndroidDrawableDataFollowedTvFollowAndroidDrawableTvFollowAndroidDrawableBgBtnFollowedTvFollowAndroidDrawableBgBtnFollowedNot = null;
        java.lang.String dataNickname = null;
        java.lang.String tvFollowAndroidStringFollowedTvFollowAndroidStringFollow = null;
        boolean dataFollowStatus = false;

        // Mask 0xd covers new data, a followStatus change and a full refresh. With null data every
        // read is skipped, so the name and image stay null and followStatus stays false, which
        // gives the not-followed text, color and background.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (data != null) {
                        // read data.headImg
                        dataHeadImg = data.getHeadImg();
                        // read data.nickname
                        dataNickname = data.getNickname();
                    }


                    if (data != null) {
                        // read data.followStatus
                        dataFollowStatus = data.isFollowStatus();
                    }
            // Bits 0x10 to 0x200 record which branch of each conditional was taken; they are set
            // on the local copy only, and no later check in this method reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(dataFollowStatus) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read data.followStatus ? @string/followed : @string/follow
                tvFollowAndroidStringFollowedTvFollowAndroidStringFollow = ((dataFollowStatus) ? (tvFollow.getResources().getString(R.string.followed)) : (tvFollow.getResources().getString(R.string.follow)));
                // read data.followStatus ? @color/grey_80000000 : @color/green_00d062
                tvFollowAndroidColorGreen00d062TvFollowAndroidColorGrey80000000 = ((dataFollowStatus) ? (getColorFromResource(tvFollow, R.color.grey_80000000)) : (getColorFromResource(tvFollow, R.color.green_00d062)));
                // read data.followStatus ? @drawable/bg_btn_followed : @drawable/bg_btn_followed_not
                tvFollowAndroidDrawableDataFollowedTvFollowAndroidDrawableTvFollowAndroidDrawableBgBtnFollowedTvFollowAndroidDrawableBgBtnFollowedNot = ((dataFollowStatus) ? (getDrawableFromResource(tvFollow, R.drawable.bg_btn_followed)) : (getDrawableFromResource(tvFollow, R.drawable.bg_btn_followed_not)));
        }

        // Example: setData with a user whose followStatus is true sets 0x1; 0x1 & 0x9 and 0x1 &
        // 0xd are both nonzero, so the icon and name update here and the button below gets the
        // followed string, color and background.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewAdapterKt.loadHeadImg(this.ivUserIcon, dataHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataNickname);
        }
        // Listeners are attached only on a full refresh; they never need rebinding because they
        // dispatch through the fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivUserIcon.setOnClickListener(mCallback28);
            this.llCenterContainer.setOnClickListener(mCallback29);
            this.tvFollow.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, tvFollowAndroidDrawableDataFollowedTvFollowAndroidDrawableTvFollowAndroidDrawableBgBtnFollowedTvFollowAndroidDrawableBgBtnFollowedNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, tvFollowAndroidStringFollowedTvFollowAndroidStringFollow);
            this.tvFollow.setTextColor(tvFollowAndroidColorGreen00d062TvFollowAndroidColorGrey80000000);
        }
    }
    /**
     * The listener and data are read when the click happens, so the data passed on may be null if
     * none was set, and a null listener makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.mivarex.bsamagent.profile.FollowActivity.ItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        com.mivarex.bsamagent.core.data.UserInfoEx data = mData;



        switch(sourceId) {
            // The icon (1) and the center container (2) both call onUserProfileClick; only the
            // follow button (3) calls onFollowBtnClick.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onUserProfileClick(data);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onUserProfileClick(data);
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onFollowBtnClick(data);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
}
