/*
 * Resolves the 24 id'd views plus the root into a 25-slot array and passes them to the base
 * constructor by slot. A 64-bit mask marks pending work: bit 0 for the click handler, bit 1 for
 * the message count, bit 2 for a full pass. Setters OR bits in, and executeBindings reads and
 * clears the mask under the same lock. The click handler is the one variable that changes a view:
 * it sets or clears the message icon's click listener.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Concrete binding. Views are resolved once in the constructor; each variable setter marks its flag dirty and schedules a rebind.
 */
public class ActivityAppMainBindingImpl extends ActivityAppMainBinding  {

    /**
     * The layout has no include tags to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, values the array slots mapBindings fills; for example iv_message
        // lands in slot 1, which the constructor below passes on as ivMessage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_message, 1);
        sViewsWithIds.put(R.id.ll_top_search, 2);
        sViewsWithIds.put(R.id.tv_banner, 3);
        sViewsWithIds.put(R.id.search_tip, 4);
        sViewsWithIds.put(R.id.player_container, 5);
        sViewsWithIds.put(R.id.installed_banner_root, 6);
        sViewsWithIds.put(R.id.tip_self_update_banner_root, 7);
        sViewsWithIds.put(R.id.animation_view, 8);
        sViewsWithIds.put(R.id.home_selected_animation, 9);
        sViewsWithIds.put(R.id.rank_selected_animation, 10);
        sViewsWithIds.put(R.id.welfare_selected_animation, 11);
        sViewsWithIds.put(R.id.discovery_selected_animation, 12);
        sViewsWithIds.put(R.id.mine_selected_animation, 13);
        sViewsWithIds.put(R.id.home_icon, 14);
        sViewsWithIds.put(R.id.rank_icon, 15);
        sViewsWithIds.put(R.id.welfare_icon, 16);
        sViewsWithIds.put(R.id.discovery_icon, 17);
        sViewsWithIds.put(R.id.my_icon, 18);
        sViewsWithIds.put(R.id.rg_menu, 19);
        sViewsWithIds.put(R.id.rb_home, 20);
        sViewsWithIds.put(R.id.rb_rank, 21);
        sViewsWithIds.put(R.id.rb_welfare, 22);
        sViewsWithIds.put(R.id.rb_discovery, 23);
        sViewsWithIds.put(R.id.rb_mine, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAppMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0 and the 24 id'd views at 1 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAppMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (com.kyle.radiogrouplib.NestedRadioGroup) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.superluo.textbannerlibrary.TextBannerView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            );
        // Slot 0 is the root LinearLayout; its plain tag is cleared, then setRootTag ties this
        // binding to the root so DataBindingUtil can find it from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass must run every binding, even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for all bindings; it replaces rather than joins pending bits, since
                // executeBindings already treats it as covering the click handler.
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
        // Unknown ids return false; a value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.AppMainActivity.OnClickEvent) variable);
        }
        else if (BR.messageCount == variableId) {
            setMessageCount((com.mivarex.bsamagent.core.data.UnreadMessageCount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.AppMainActivity.OnClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // OR-ing keeps other pending bits, so two setters before one rebind both take effect.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding first, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    public void setMessageCount(@Nullable com.mivarex.bsamagent.core.data.UnreadMessageCount MessageCount) {
        this.mMessageCount = MessageCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed field by field (the base was given a count of 0), so this
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during binding sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.AppMainActivity.OnClickEvent clickEvent = mClickEvent;
        com.mivarex.bsamagent.core.data.UnreadMessageCount messageCount = mMessageCount;
        // 0x5 is bit 0 or bit 2: after setClickEvent or invalidateAll the listener is rebuilt, and
        // a null handler removes it. The handler is copied to a final local so the lambda keeps
        // the one present at binding time.
        if ((dirtyFlags & 0x5L) != 0) { if (clickEvent != null) { final com.mivarex.bsamagent.AppMainActivity.OnClickEvent event = clickEvent; this.ivMessage.setOnClickListener(v -> event.goMessageCenter()); } else { this.ivMessage.setOnClickListener(null); } }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): messageCount
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
