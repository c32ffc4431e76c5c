/*
 * Concrete editor binding that turns four inputs into view state. Each setter stores its value,
 * ORs one bit into mDirtyFlags under the object lock, notifies property observers and requests a
 * rebind. executeBindings later takes and clears the flags, then updates only the view groups
 * whose mask overlaps them. The toolbox flag picks a label string; the OnClickEvent handler is
 * wrapped in two reused listener objects for the clickable views and the title field; and SubInfo
 * with GameLitter feed four adapters on the related-game views.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.GameLitter;
import com.mivarex.bsamagent.core.data.SubInfo;
import com.mivarex.bsamagent.discover.AppEditorActivity;

public class ActivityAppEditorBindingImpl extends ActivityAppEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 29 are found through these ids. Slots 0 to 12 hold the root and the tagged
        // views that the constructor reads from the same array and resets.
        sViewsWithIds.put(R.id.post_item_divide_line, 13);
        sViewsWithIds.put(R.id.title_layout, 14);
        sViewsWithIds.put(R.id.image_back, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.dialog_post_layout, 17);
        sViewsWithIds.put(R.id.iv_over, 18);
        sViewsWithIds.put(R.id.post_title_rl, 19);
        sViewsWithIds.put(R.id.text_length, 20);
        sViewsWithIds.put(R.id.textCount, 21);
        sViewsWithIds.put(R.id.post_item_tv1, 22);
        sViewsWithIds.put(R.id.tag_horizontal_scroll, 23);
        sViewsWithIds.put(R.id.post_tag_rg, 24);
        sViewsWithIds.put(R.id.hyper_content, 25);
        sViewsWithIds.put(R.id.text_length_content, 26);
        sViewsWithIds.put(R.id.textCountContent, 27);
        sViewsWithIds.put(R.id.view_divider, 28);
        sViewsWithIds.put(R.id.hyper_editor_menu, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private AfterTextChangedImpl mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 toolbox, 0x2 clickEvent, 0x4 subInfo, 0x8 gameLitter, 0x10 full refresh. Starting
     * at -1L marks everything dirty until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, one more than the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAppEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor) bindings[25]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Tags on the tagged views are reset after mapBindings has located them. The id-based
        // views in slots 13 to 29 need no reset.
        this.associateGameLl.setTag(null);
        this.atFriend.setTag(null);
        this.deleteRelatedGame.setTag(null);
        this.insertImage.setTag(null);
        this.insertVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.postTitle.setTag(null);
        this.relatedGame.setTag(null);
        this.relatedGameIcon.setTag(null);
        this.relatedGameName.setTag(null);
        this.send.setTag(null);
        this.writingRl.setTag(null);
        // setRootTag links the root to this binding before invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 is part of every mask that
                // executeBindings tests: 0x11, 0x12 and 0x1c. Every view group is therefore
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has flagged work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on BR ids. An unknown id returns false, and a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.toolbox == variableId) {
            setToolbox((Boolean) variable);
        }
        else if (BR.clickEvent == variableId) {
            setClickEvent((AppEditorActivity.OnClickEvent) variable);
        }
        else if (BR.subInfo == variableId) {
            setSubInfo((SubInfo) variable);
        }
        else if (BR.gameLitter == variableId) {
            setGameLitter((GameLitter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbox(@Nullable Boolean Toolbox) {
        this.mToolbox = Toolbox;
        synchronized(this) {
            // Example: calling setToolbox(true) after a finished pass leaves mDirtyFlags at 0x1.
            // Only the 0x11 blocks then rerun, while the listener and related-game blocks are
            // skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.toolbox);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable AppEditorActivity.OnClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // 0x2 falls inside both 0x12 blocks, so the listener wrappers are re-pointed and
            // reassigned to every clickable view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setSubInfo(@Nullable SubInfo SubInfo) {
        this.mSubInfo = SubInfo;
        synchronized(this) {
            // 0x4 and 0x8 both fall inside mask 0x1c, so changing either one reruns all four
            // related-game adapters with both current values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subInfo);
        super.requestRebind();
    }
    @Override
    public void setGameLitter(@Nullable GameLitter GameLitter) {
        this.mGameLitter = GameLitter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.gameLitter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass marks
        // bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one set of values.
        java.lang.Boolean toolbox = mToolbox;
        com.mivarex.bsamagent.discover.AppEditorActivity.OnClickEvent clickEvent = mClickEvent;
        com.mivarex.bsamagent.core.data.SubInfo subInfo = mSubInfo;
        com.mivarex.bsamagent.core.data.GameLitter gameLitter = mGameLitter;
        java.lang.String mboundView8SelectbooleantoolboxRe = null;
        AfterTextChangedImpl androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        OnClickListenerImpl androidViewViewOnClickListener = null;

        // Mask 0x11 means toolbox changed or full refresh. safeUnbox turns a null toolbox into
        // false, so null and false both select associate_game, read through mboundView8's
        // resources.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read ViewDataBinding.safeUnbox(toolbox)
                    boolean toolbox_ = ViewDataBinding.safeUnbox(toolbox);
                if((dirtyFlags & 0x11L) != 0) {
                    if(toolbox_) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read toolbox ? @string/associate_circle : @string/associate_game
                    mboundView8SelectbooleantoolboxRe = ((toolbox_) ? (mboundView8.getResources().getString(R.string.associate_circle)) : (mboundView8.getResources().getString(R.string.associate_game)));
        }
        if ((dirtyFlags & 0x12L) != 0) {


            // With a null handler both locals stay null, and the block below then clears the click
            // listeners and the title watcher.
            if (clickEvent != null) {
                    // read (clickEvent::afterTextChanged)
                if ((mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null)) {
                    mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                }
                androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(clickEvent);
                    // read (clickEvent::onClick)
                if ((mClickEventOnClickAndroidViewViewOnClickListener == null)) {
                    mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListener = mClickEventOnClickAndroidViewViewOnClickListener.setValue(clickEvent);
            }
        }
        // This block runs on a handler change or a full refresh even when the handler is null,
        // which is how stale listeners get removed.
        if ((dirtyFlags & 0x12L) != 0) {
            // The same listener goes to eight views, and the handler receives the clicked view.
            this.associateGameLl.setOnClickListener(androidViewViewOnClickListener);
            this.atFriend.setOnClickListener(androidViewViewOnClickListener);
            this.deleteRelatedGame.setOnClickListener(androidViewViewOnClickListener);
            this.insertImage.setOnClickListener(androidViewViewOnClickListener);
            this.insertVideo.setOnClickListener(androidViewViewOnClickListener);
            this.relatedGame.setOnClickListener(androidViewViewOnClickListener);
            // Only the after-text callback is set. The before, on-change and inverse callbacks are
            // null, so the title field has no two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, androidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged
            , (androidx.databinding.InverseBindingListener)null);
            this.send.setOnClickListener(androidViewViewOnClickListener);
            this.writingRl.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // All four adapters get the same gameLitter and subInfo pair, null values included, so
            // each view sees a consistent pair.
            com.mivarex.bsamagent.ViewBindingAdapter.setEditorAssociateVisibility(this.associateGameLl, gameLitter, subInfo);
            com.mivarex.bsamagent.ViewBindingAdapter.setEditorRelateVisibility(this.relatedGame, gameLitter, subInfo);
            com.mivarex.bsamagent.ViewBindingAdapter.setEditorRelateGameIcon(this.relatedGameIcon, gameLitter, subInfo);
            com.mivarex.bsamagent.ViewBindingAdapter.setEditorRelateGameName(this.relatedGameName, gameLitter, subInfo);
        }
        // The label text is applied last, using the string chosen at the start of this pass.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8SelectbooleantoolboxRe);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The handler this wrapper forwards to; setValue replaces it on each pass that has a
         * non-null handler.
         */
        private com.mivarex.bsamagent.discover.AppEditorActivity.OnClickEvent value;
        public AfterTextChangedImpl setValue(com.mivarex.bsamagent.discover.AppEditorActivity.OnClickEvent value) {
            this.value = value;
            // Returning null for a null handler means the caller attaches no watcher, rather than
            // a wrapper that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) { 
            // Passes the Editable through unchanged to the handler's afterTextChanged.
            this.value.afterTextChanged(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * A single instance is shared by every clickable view and re-pointed on each rebind rather
         * than recreated.
         */
        private com.mivarex.bsamagent.discover.AppEditorActivity.OnClickEvent value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.discover.AppEditorActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click, with the clicked view, to the handler's onClick.
            this.value.onClick(arg0);
        }
    }
}
