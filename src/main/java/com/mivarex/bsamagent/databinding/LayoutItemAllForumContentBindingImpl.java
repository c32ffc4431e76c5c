/*
 * Renders one forum entry row: sub-item icon, name, view and post counts, a round indicator driven
 * by the post count, and a follow button whose text, colour and background depend on the entry's
 * follow status. Each setter ORs in its own dirty bit and schedules a rebind. A followStatus
 * notification sets 0x40 and invalidateAll sets 0x80. executeBindings copies and clears the bits,
 * then refreshes only the views whose mask overlaps them. Row and follow-button clicks go through
 * two numbered listeners into _internalCallbackOnClick, which reads the current variables at the
 * moment of the click.
 */
package com.mivarex.bsamagent.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutItemAllForumContentBindingImpl extends LayoutItemAllForumContentBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by ID alone; all seven slots (the root and six children) are located by
     * their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Listener for the follow button; it forwards source id 2 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Listener for the whole row; it forwards source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public LayoutItemAllForumContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutItemAllForumContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by setData. The casts follow the bindings indices: 1 icon, 5
        // comment count, 6 follow button, 2 name, 3 post count, 4 round indicator.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.ivIndex.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComment.setTag(null);
        this.tvFollow.setTag(null);
        this.tvName.setTag(null);
        this.tvPost.setTag(null);
        this.tvRound.setTag(null);
        setRootTag(root);
        // Both listeners are created once and attached only on the invalidate-all pass, so
        // changing variables later never replaces them.
        mCallback72 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view-updating mask in executeBindings includes 0x80, so the next pass
                // refreshes every view and attaches both listeners.
                mDirtyFlags = 0x80L;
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
        // Dispatches on the BR id to the typed setter. An undeclared id returns false, and a value
        // of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.viewmodels.HotCircleModel) variable);
        }
        else if (BR.subIcon == variableId) {
            setSubIcon((java.lang.String) variable);
        }
        else if (BR.valuePage == variableId) {
            setValuePage((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.AllForumBend) variable);
        }
        else if (BR.subName == variableId) {
            setSubName((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings tests bit 0x2; the model is read only when the follow button is
     * clicked.
     */
    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.viewmodels.HotCircleModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setSubIcon(@Nullable java.lang.String SubIcon) {
        this.mSubIcon = SubIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subIcon);
        super.requestRebind();
    }
    /**
     * The page value (bit 0x8) affects no view; it is passed along only when the row is clicked.
     */
    @Override
    public void setValuePage(@Nullable java.lang.String ValuePage) {
        this.mValuePage = ValuePage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.valuePage);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.AllForumBend Data) {
        // Observes the new entry in slot 0, so its whole-object and followStatus notifications
        // reach onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setSubName(@Nullable java.lang.String SubName) {
        this.mSubName = SubName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subName);
        super.requestRebind();
    }
    /**
     * The click handler (bit 0x20) is read only when the row is clicked, not in executeBindings.
     */
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.AllForumBend) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.AllForumBend Data, int fieldId) {
        // A whole-object change sets 0x1, which matches both 0x81 and 0xc1, so both the counts and
        // the follow button are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.followStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Copying and clearing under the lock keeps bits that a setter sets during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.HotCircleModel model = mModel;
        java.lang.String subIcon = mSubIcon;
        java.lang.String valuePage = mValuePage;
        // These zero defaults are what the count adapters receive when data or its subInfo is
        // null.
        int dataSubInfoPostNum = 0;
        int dataSubInfoViewNum = 0;
        com.mivarex.bsamagent.core.data.SubInfo dataSubInfo = null;
        com.mivarex.bsamagent.core.data.AllForumBend data = mData;
        java.lang.String subName = mSubName;
        java.lang.String dataFollowStatusTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse = null;
        boolean dataFollowStatus = false;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        Drawable drawableDataFollowStatusBgUserFollowedDrawableIcBgForumMainFollowNor = null;
        int androidTextColorColorWhite_CBCBCBAndroidTextColorColorGreen_00D766 = 0;

        if ((dirtyFlags & 0x81L) != 0) {

                if (data != null) {
                    // read data.subInfo
                    dataSubInfo = data.getSubInfo();
                }
                if (dataSubInfo != null) {
                    // read data.subInfo.viewNum
                    dataSubInfoViewNum = dataSubInfo.getViewNum();
                    // read data.subInfo.postNum
                    dataSubInfoPostNum = dataSubInfo.getPostNum();
                }
        }
        // When data is null the follow status stays false, so the button gets the not-followed
        // text, the green colour and the ic_bg_forum_main_follow_nor background.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (data != null) {
                    // read data.followStatus
                    dataFollowStatus = data.isFollowStatus();
                }
            if((dirtyFlags & 0xc1L) != 0) {
                if(dataFollowStatus) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read (data.followStatus) ? @string/forum_follow_status_true : @string/forum_follow_status_false
                dataFollowStatusTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse = dataFollowStatus ? tvFollow.getResources().getString(R.string.forum_follow_status_true) : tvFollow.getResources().getString(R.string.forum_follow_status_false);
                // read (data.followStatus) ? @color/white_CBCBCB : @color/green_00D766
                androidTextColorColorWhite_CBCBCBAndroidTextColorColorGreen_00D766 = dataFollowStatus ? getColorFromResource(tvFollow, R.color.white_CBCBCB) : getColorFromResource(tvFollow, R.color.green_00D766);
                // read (data.followStatus) ? @drawable/bg_user_followed : @drawable/ic_bg_forum_main_follow_nor
                drawableDataFollowStatusBgUserFollowedDrawableIcBgForumMainFollowNor = dataFollowStatus ? getDrawableFromResource(tvFollow, R.drawable.bg_user_followed) : getDrawableFromResource(tvFollow, R.drawable.ic_bg_forum_main_follow_nor);
        }
        // 0x84 is the subIcon bit plus invalidate-all; a null icon string is passed straight to
        // loadNormalAppIcon.
        if ((dirtyFlags & 0x84L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIndex, subIcon);
        }
        // Runs only on the invalidate-all pass, which happens once at construction unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback71);
            this.tvFollow.setOnClickListener(mCallback72);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrViewCount(this.tvComment, dataSubInfoViewNum);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrPostNum(this.tvPost, dataSubInfoPostNum);
            // The round indicator is driven by the post count, the same value shown in tvPost.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrRound(this.tvRound, dataSubInfoPostNum);
        }
        // 0xc1 is data, followStatus and invalidate-all, so all three follow-button properties
        // always change together.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, drawableDataFollowStatusBgUserFollowedDrawableIcBgForumMainFollowNor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, dataFollowStatusTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse);
            this.tvFollow.setTextColor(androidTextColorColorWhite_CBCBCBAndroidTextColorColorGreen_00D766);
        }
        // 0x90 is the subName bit plus invalidate-all.
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, subName);
        }
    }
    /**
     * Source id 1 is the row and 2 is the follow button. Each case does nothing when the variables
     * it needs are null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // model
        com.mivarex.bsamagent.viewmodels.HotCircleModel model = mModel;
        // data
        com.mivarex.bsamagent.core.data.AllForumBend data = mData;
        // valuePage
        java.lang.String valuePage = mValuePage;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // data != null
        boolean dataJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);

                if (onClickJavaLangObjectNull) {

                    // Only onClick is null-checked here; data and valuePage are passed as they
                    // are, and either may be null.
                    onClick.jumpForumMain(callbackArg_0, data, valuePage);
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // data != null
                dataJavaLangObjectNull = (data) != (null);

                if (modelJavaLangObjectNull) {
                    if (dataJavaLangObjectNull) {

                        // Passes the entry's follow status as read at click time. The button's
                        // look changes only after the entry sends a followStatus or whole-object
                        // notification, or after a rebind.
                        model.circleFollow(data, data.isFollowStatus(),false);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
