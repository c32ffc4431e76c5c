/*
 * Binds the forum main screen's views to a ForumMainInfo, an icon string, a name, a tool-box flag
 * and a ForumMainModel. Each setter stores its value, marks one bit in a dirty-flag set and asks
 * for a rebind. executeBindings takes and clears those flags under the object lock, then pushes
 * only the affected values into the views: follow and post counts, the follow button's text,
 * colour and background, the message button's visibility, the icon and the name. The data object
 * is observed in slot 0, so a change to its game-follow status sets its own bit and refreshes only
 * the follow button. Four click listeners lead back through _internalCallbackOnClick, keyed by
 * source id, to the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ActivityForumMainDataBindingImpl extends ActivityForumMainDataBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array.
     * Slot 0 is the root, and slots 1 to 8 hold the tagged views that have expressions, so the 24
     * slots passed to mapBindings run from 0 to 23.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.iv_top_bg, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.btnUp_white, 13);
        sViewsWithIds.put(R.id.btnUp, 14);
        sViewsWithIds.put(R.id.iv_msg_white, 15);
        sViewsWithIds.put(R.id.iv_msg_back, 16);
        sViewsWithIds.put(R.id.ll_detail, 17);
        sViewsWithIds.put(R.id.ll_desc, 18);
        sViewsWithIds.put(R.id.ll_forum_info, 19);
        sViewsWithIds.put(R.id.view, 20);
        sViewsWithIds.put(R.id.view_pager_detail, 21);
        sViewsWithIds.put(R.id.iv_write_post, 22);
        sViewsWithIds.put(R.id.player_container, 23);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback109;
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback107;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityForumMainDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the total slot count: the root, every tagged view and every view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityForumMainDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single registration slot
        // used for data. Views are passed in the superclass's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (ezy.ui.layout.LoadingLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[20]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[21]
            );
        // mapBindings found these views by their layout tags. The tags are cleared once the views
        // are captured, and setRootTag then tags the root with this binding.
        this.flBack.setTag(null);
        this.flMsg.setTag(null);
        this.ivIcon.setTag(null);
        this.llCategory.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppName.setTag(null);
        this.tvFollow.setTag(null);
        this.tvFollowNuber.setTag(null);
        this.tvPostNuber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback108 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Each listener carries a source id that _internalCallbackOnClick switches on. As wired in
        // executeBindings, 1 is flBack, 2 is flMsg, 3 is tvFollow and 4 is ivIcon.
        mCallback109 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback110 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback107 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass attaches the listeners and
        // sets every value.
        invalidateAll();
    }

    /**
     * Bit 0x80 stands for every binding. The other bits are 0x1 data, 0x2 subIcon, 0x8
     * isToolBoxUse, 0x10 subName, 0x20 viewModel and 0x40 the data's game-follow status. Setting
     * 0x80 alone still passes every mask in executeBindings, because each mask includes it, and
     * assigning it replaces any bits that were set before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the one set by invalidateAll, means a binding pass is still
        // due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. A value of the wrong type throws ClassCastException at the
        // cast, and an unknown id returns false without changing any state.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.ForumMainInfo) variable);
        }
        else if (BR.subIcon == variableId) {
            setSubIcon((java.lang.String) variable);
        }
        else if (BR.valuePage == variableId) {
            setValuePage((java.lang.String) variable);
        }
        else if (BR.isToolBoxUse == variableId) {
            setIsToolBoxUse((java.lang.Boolean) variable);
        }
        else if (BR.subName == variableId) {
            setSubName((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivarex.bsamagent.detail.model.ForumMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.ForumMainInfo Data) {
        // Registers Data in observer slot 0, so its property changes arrive at onFieldChange with
        // localFieldId 0 and lead on to onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setSubIcon(@Nullable java.lang.String SubIcon) {
        this.mSubIcon = SubIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subIcon);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit and requests no rebind.
     */
    public void setValuePage(@Nullable java.lang.String ValuePage) {
        this.mValuePage = ValuePage;
    }
    public void setIsToolBoxUse(@Nullable java.lang.Boolean IsToolBoxUse) {
        this.mIsToolBoxUse = IsToolBoxUse;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isToolBoxUse);
        super.requestRebind();
    }
    public void setSubName(@Nullable java.lang.String SubName) {
        this.mSubName = SubName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subName);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivarex.bsamagent.detail.model.ForumMainModel ViewModel) {
        // No view reads the view model during a binding pass. The click handlers read mViewModel
        // when a click happens, so a new model takes effect on the next click.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the data object, is observed. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.ForumMainInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.ForumMainInfo Data, int fieldId) {
        // BR._all means the whole object changed, so 0x1 refreshes every view that depends on
        // data. A gameFollowStatus change sets only 0x40: dirty flags of 0x40 pass the 0xc1 mask
        // but not 0x81, so the follow button is redrawn and the counts and category stay as they
        // are. Any other property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gameFollowStatus) {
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every view in this pass sees the same values.
        com.mivarex.bsamagent.core.data.ForumMainInfo data = mData;
        java.lang.String subIcon = mSubIcon;
        java.lang.Boolean isToolBoxUse = mIsToolBoxUse;
        java.lang.String subName = mSubName;
        com.mivarex.bsamagent.detail.model.ForumMainModel viewModel = mViewModel;
        // These defaults apply when data is null: both counts are 0 and the follow status is
        // false. A false status selects the green colour, the forum_follow_status_false string and
        // the _nor background.
        int dataFollowCount = 0;
        int dataForumPostCount = 0;
        boolean dataGameFollowStatus = false;
        int followTextColor = 0;
        java.lang.String followText = null;
        android.graphics.drawable.Drawable followBackground = null;

        // Runs on invalidate-all, on a new data object, or on a game-follow change.
        if ((dirtyFlags & 0xc1L) != 0) {


                // The counts are read only when data itself or everything changed, not on a bare
                // follow-status change.
                if ((dirtyFlags & 0x81L) != 0 && data != null) {
                    // read data.followCount
                    dataFollowCount = data.getFollowCount();
                    // read data.forumPostCount
                    dataForumPostCount = data.getForumPostCount();
                }


                if (data != null) {
                    // read data.isGameFollowStatus()
                    dataGameFollowStatus = data.isGameFollowStatus();
                }
            if((dirtyFlags & 0xc1L) != 0) {
                if(dataGameFollowStatus) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read dataGameFollowStatus ? @color/white_CBCBCB : @color/green_00D766
                followTextColor = getColorFromResource(tvFollow, dataGameFollowStatus ? R.color.white_CBCBCB : R.color.green_00D766);
                // read dataGameFollowStatus ? @string/forum_follow_status_true : @string/forum_follow_status_false
                followText = tvFollow.getResources().getString(dataGameFollowStatus ? R.string.forum_follow_status_true : R.string.forum_follow_status_false);
                // read dataGameFollowStatus ? @drawable/ic_bg_forum_main_follow : @drawable/ic_bg_forum_main_follow_nor
                followBackground = getDrawableFromResource(tvFollow, dataGameFollowStatus ? R.drawable.ic_bg_forum_main_follow : R.drawable.ic_bg_forum_main_follow_nor);
        }
        // read isToolBoxUse ? 8 : 0
        int ifIsToolBoxUse = 0;
        // read isToolBoxUse
        boolean ifIsToolBoxUse1 = false;

        // isToolBoxUse maps to visibility 8 (View.GONE) when true and 0 (View.VISIBLE) otherwise.
        // safeUnbox turns null into false, so a null flag leaves flMsg visible.
        if ((dirtyFlags & 0x88L) != 0) {


                // read isToolBoxUse
                ifIsToolBoxUse1 = ViewDataBinding.safeUnbox(isToolBoxUse);
            if((dirtyFlags & 0x88L) != 0) {
                if(ifIsToolBoxUse1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read isToolBoxUse ? 8 : 0
                ifIsToolBoxUse = ((ifIsToolBoxUse1) ? (8) : (0));
        }

        // Listeners are attached only on a full invalidate, because the listener objects never
        // change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.flBack.setOnClickListener(mCallback107);
            this.flMsg.setOnClickListener(mCallback108);
            this.ivIcon.setOnClickListener(mCallback110);
            this.tvFollow.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.flMsg.setVisibility(ifIsToolBoxUse);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, subIcon);
        }
        // Category and counts depend only on data, so they wait for bit 0x1 or 0x80. When data is
        // null, it is still passed to tagView, and both counts are shown as 0.
        if ((dirtyFlags & 0x81L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.tagView(this.llCategory, data);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setFollowCount(this.tvFollowNuber, dataFollowCount);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setPostCount(this.tvPostNuber, dataForumPostCount);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppName, subName);
        }
        // Applies the three follow-button values computed above under the same 0xc1 mask, so they
        // always reflect the current follow status.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, followBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, followText);
            this.tvFollow.setTextColor(followTextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Called by the listeners with their source id and the clicked view. Fields are read into
        // locals at click time. For ids 1, 2 and 4 the view is passed to itemClick, and the click
        // is ignored when the view model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.mivarex.bsamagent.detail.model.ForumMainModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.itemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.mivarex.bsamagent.detail.model.ForumMainModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.itemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.mivarex.bsamagent.core.data.ForumMainInfo data = mData;
                // viewModel
                com.mivarex.bsamagent.detail.model.ForumMainModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);
                // The follow button needs both a view model and data. It passes data, its current
                // follow status and false to gameFollow, and a null in either one means the click
                // does nothing.
                if (viewModelJavaLangObjectNull && dataJavaLangObjectNull) {




                    viewModel.gameFollow(data, data.isGameFollowStatus(), false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.mivarex.bsamagent.detail.model.ForumMainModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.itemClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
