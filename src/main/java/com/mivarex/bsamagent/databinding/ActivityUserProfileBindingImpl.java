/*
 * Binds the user profile layout to four variables (a profile, a page origin, a lifecycle owner and
 * an adapter) and routes four clicks to the adapter. The constructor maps 24 view slots, clears
 * tags on the bound views, and creates four click callbacks with source ids 1 to 4 that all arrive
 * in _internalCallbackOnClick. Each setter records a dirty bit and requests a rebind; the profile
 * setter also registers the profile as observable field 0, so its own change notifications come
 * back through onFieldChange. executeBindings takes a snapshot of the bits, reads profile values
 * once, and then updates text, visibility, the head image, listeners and the follow button in
 * groups chosen by bit masks.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 23 are found by view id. Slots 0 to 10 are not listed; they are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.collapsingToolbar, 12);
        sViewsWithIds.put(R.id.btnUp, 13);
        sViewsWithIds.put(R.id.scrollContentLl, 14);
        sViewsWithIds.put(R.id.gl_divider, 15);
        sViewsWithIds.put(R.id.line_separate_1, 16);
        sViewsWithIds.put(R.id.line_separate_2, 17);
        sViewsWithIds.put(R.id.ll_like, 18);
        sViewsWithIds.put(R.id.ll_tab_container, 19);
        sViewsWithIds.put(R.id.iv_round_decorate, 20);
        sViewsWithIds.put(R.id.tab_layout, 21);
        sViewsWithIds.put(R.id.view_pager, 22);
        sViewsWithIds.put(R.id.fullPlayerContainer, 23);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23 (fullPlayerContainer).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the LoadingLayout, whose tag is cleared like the other bound views. The 1
        // means one observable field, the profile.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (ezy.ui.layout.LoadingLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[22]
            );
        this.acivModify.setTag(null);
        this.ivUserImg.setTag(null);
        this.llFollow.setTag(null);
        this.llFollower.setTag(null);
        this.loading.setTag(null);
        // Slots 2, 4 and 5 have no public field; executeBindings sets the follow, fans and like
        // counts on them.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFollow.setTag(null);
        this.tvUserIntro.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 4);
        mCallback43 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 3);
        // Runs after the callbacks exist, because the first pass, driven by bit 0x20, attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough to refresh everything, because each mask tested in
                // executeBindings (0x31, 0x21, 0x20) includes that bit.
                mDirtyFlags = 0x20L;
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
        if (BR.pageFrom == variableId) {
            setPageFrom((com.mivarex.bsamagent.core.util.VerticalAnalyticsKt) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.mivarex.bsamagent.core.data.SocialUserProfile) variable);
        }
        else if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.mivarex.bsamagent.profile.ProfileAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            // Bit 0x2 is in none of the executeBindings masks, so changing pageFrom alters no
            // view; only click handlers read the field, when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.mivarex.bsamagent.core.data.SocialUserProfile Profile) {
        // Moves the field-0 listener from any previous profile to the new one (or drops it for
        // null), so later notifications from this profile reach onFieldChange. This happens before
        // the field is assigned.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 passes both the 0x31 and 0x21 masks, so every profile-derived view is
            // redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        this.mLifecycleOwner = LifecycleOwner;
        synchronized(this) {
            // Like bit 0x2, bits 0x4 and 0x8 are tested by no mask; the lifecycle owner and the
            // adapter are read only inside click handling.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.mivarex.bsamagent.profile.ProfileAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.mivarex.bsamagent.core.data.SocialUserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.mivarex.bsamagent.core.data.SocialUserProfile Profile, int fieldId) {
        // A whole-object change sets 0x1 (full refresh), and a followStatus change sets 0x10. Any
        // other property returns false, and the views stay as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.followStatus) {
            synchronized(this) {
                    // Example: followStatus fires, so dirty = 0x10. Since 0x10 & 0x31 is nonzero,
                    // followStatus is reread, but 0x10 & 0x21 is zero, so names, counts and
                    // visibility are left alone and only setUserFollowBtn runs.
                    mDirtyFlags |= 0x10L;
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
            // Taking the snapshot and clearing it under the lock lets setters that run during this
            // pass queue bits for the next pass.
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when profile is null: counts show "0", isSelf is
        // false, the head image gets null and the texts get null.
        java.lang.String profileDescription = null;
        java.lang.String profileNickName = null;
        com.mivarex.bsamagent.core.data.SocialUserProfile profile = mProfile;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        boolean profileIsSelf = false;
        com.mivarex.bsamagent.profile.ProfileAdapter adapter = mAdapter;
        java.lang.String profileHeadImg = null;
        int profileLikeCount = 0;
        java.lang.String profileFansCountString = null;
        int profileIsSelfViewVISIBLEViewGONE = 0;
        boolean profileFollowStatus = false;
        int profileFollowCount = 0;
        java.lang.String profileLikeCountString = null;
        int profileIsSelfViewGoneViewVISIBLE = 0;
        java.lang.String profileFollowCountString = null;
        int profileFansCount = 0;

        if ((dirtyFlags & 0x31L) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {

                // All fields are read in one place so the view updates below use a consistent set
                // of values.
                if (profile != null) {
                    // read profile.likeCount
                    profileLikeCount = profile.getLikeCount();
                    // read profile.fansCount
                    profileFansCount = profile.getFansCount();
                    // read profile.followCount
                    profileFollowCount = profile.getFollowCount();
                    // read profile.headImg
                    profileHeadImg = profile.getHeadImg();
                    // read profile.nickName
                    profileNickName = profile.getNickName();
                    // read profile.description
                    profileDescription = profile.getDescription();
                    // read profile.isSelf
                    profileIsSelf = profile.isSelf();
                }
                // Bits 0x40 to 0x200 record which isSelf branch was taken, but they are set only
                // in the local copy, and no mask below tests them.
                if(profileIsSelf) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }


                // read String.valueOf(profile.likeCount)
                profileLikeCountString = java.lang.String.valueOf(profileLikeCount);
                // read String.valueOf(profile.fansCount)
                profileFansCountString = java.lang.String.valueOf(profileFansCount);
                // read String.valueOf(profile.followCount)
                profileFollowCountString = java.lang.String.valueOf(profileFollowCount);
                // read profile.isSelf ? View.VISIBLE : View.GONE
                profileIsSelfViewVISIBLEViewGONE = ((profileIsSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read profile.isSelf ? View.GONE : View.VISIBLE
                profileIsSelfViewGoneViewVISIBLE = ((profileIsSelf) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Runs for any bit in 0x31, so follow state is reread on a full refresh, on a
                // profile change, and on a followStatus-only change.
                if (profile != null) {
                    // read profile.followStatus
                    profileFollowStatus = profile.isFollowStatus();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

                this.acivModify.setVisibility(profileIsSelfViewVISIBLEViewGONE);
                // Receives the raw headImg string, which is null if there is no profile.
                com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.ivUserImg, profileHeadImg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileFollowCountString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, profileFansCountString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, profileLikeCountString);
                this.tvFollow.setVisibility(profileIsSelfViewGoneViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIntro, profileDescription);
                this.tvUserIntro.setVisibility(profileIsSelfViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, profileNickName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on the invalidate-all pass. The callbacks are fixed objects that read the
            // current fields at click time, so changing the variables later needs no reattachment.
            this.acivModify.setOnClickListener(mCallback44);
            this.llFollow.setOnClickListener(mCallback42);
            this.llFollower.setOnClickListener(mCallback43);
            this.tvFollow.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Placed after the visibility update, so for a non-self profile the button is both
            // visible and styled for the current follow state.
            com.mivarex.bsamagent.profile.ProfileAdapterKt.setUserFollowBtn(this.tvFollow, profileFollowStatus);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case does nothing when the adapter is null. The profile is passed through even when
        // it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // profile
                com.mivarex.bsamagent.core.data.SocialUserProfile profile = mProfile;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.mivarex.bsamagent.profile.ProfileAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // Cases 1 to 3 pass the constant "/user_profile"; pageFrom is read into a
                    // local but not passed.
                    adapter.goFollowPage(callbackArg_0, profile, "/user_profile");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // profile
                com.mivarex.bsamagent.core.data.SocialUserProfile profile = mProfile;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.mivarex.bsamagent.profile.ProfileAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // The same guard and arguments as case 1, but the call opens the fans list.
                    adapter.goFansPage(callbackArg_0, profile, "/user_profile");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // profile
                com.mivarex.bsamagent.core.data.SocialUserProfile profile = mProfile;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.mivarex.bsamagent.profile.ProfileAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // Reached from the modify icon, which is visible only when isSelf is true.
                    adapter.goProfileModifyPage(callbackArg_0, profile, "/user_profile");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // profile
                com.mivarex.bsamagent.core.data.SocialUserProfile profile = mProfile;
                // lifecycleOwner
                androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.mivarex.bsamagent.profile.ProfileAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    // Passes the lifecycle owner instead of a path. The button's look changes only
                    // when the profile later reports followStatus (bit 0x10) or is set or changed
                    // as a whole (bit 0x1).
                    adapter.followUser(callbackArg_0, lifecycleOwner, profile);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): pageFrom
        flag 2 (0x4L): lifecycleOwner
        flag 3 (0x8L): adapter
        flag 4 (0x10L): profile.followStatus
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): profile.isSelf == false
        flag 7 (0x80L): profile.isSelf == true
        flag 8 (0x100L): profile.isSelf == false
        flag 9 (0x200L): profile.isSelf == true
    flag mapping end*/
}
