/*
 * Binds the game-pick screen's views and two included layouts to a single click-event handler. The
 * constructor fills a slot array from the inflated tree, clears the mapping tags and calls
 * invalidateAll, which queues the first pass. Setting clickEvent, invalidating, or a whole-object
 * change reported by either included binding sets bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock, rewires listeners only when bit 0x4 or 0x8 is set, and runs
 * both included bindings on every pass. Three listener stubs wrap the same handler; each is
 * created once and reused on later passes.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityGamePickBindingImpl extends ActivityGamePickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 4 are the back icon, search field, clear icon and
        // search label, and 5 and 6 are the two included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit directly under slot 0, and their bindings land in slots 5 and 6,
        // matching the casts in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_installed_game", "layout_game_search_result"},
            new int[] {5, 6},
            new int[] { R.layout.layout_installed_game,
                R.layout.layout_game_search_result});
        // With no id table, slots are filled only from view tags and the includes above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    /**
     * A listener stub is created on the first pass that has a non-null handler and is reused
     * afterwards; setValue only swaps the handler inside it.
     */
    private AfterTextChangedImpl mAfterTextChangedListener;
    private OnEditorActionListenerImpl mOnEditorActionListener;

    public ActivityGamePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once to fill the seven-slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGamePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is installedGameLayout and id 1 is
        // searchGameResultLayout, as routed in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.mivarex.bsamagent.databinding.LayoutInstalledGameBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.mivarex.bsamagent.databinding.LayoutGameSearchResultBinding) bindings[6]
            );
        // Clearing the tags used during mapping frees each view's tag field; this relies on the
        // super call having already stored the views.
        this.clearText.setTag(null);
        this.etSearch.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, and no listeners are attached before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any older bits, but 0x8 alone still passes the
                // 0xc test in executeBindings, so listeners are rewired even if clickEvent never
                // changed.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so a full rebind also reaches their views.
        installedGameLayout.invalidateAll();
        searchGameResultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding or either included binding still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (installedGameLayout.hasPendingBindings()) {
            return true;
        }
        if (searchGameResultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickEvent is accepted, and any other id returns false; a non-null value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent ClickEvent) {
        // Passing null here clears the listeners of all four views on the next pass.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear about the clickEvent change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so both included bindings follow the same owner as this one.
        installedGameLayout.setLifecycleOwner(lifecycleOwner);
        searchGameResultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the count of 2 given to the super call; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInstalledGameLayout((com.mivarex.bsamagent.databinding.LayoutInstalledGameBinding) object, fieldId);
            case 1 :
                return onChangeSearchGameResultLayout((com.mivarex.bsamagent.databinding.LayoutGameSearchResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstalledGameLayout(com.mivarex.bsamagent.databinding.LayoutInstalledGameBinding InstalledGameLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1, while other field ids return
            // false and leave the flags alone. The bit only marks a pass as pending, because
            // executeBindings runs the include regardless.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchGameResultLayout(com.mivarex.bsamagent.databinding.LayoutGameSearchResultBinding SearchGameResultLayout, int fieldId) {
        switch (fieldId) {
            // The search-result include follows the same rule, using bit 0x2.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent clickEvent = mClickEvent;
        AfterTextChangedImpl afterTextChangedSearch = null;
        android.widget.TextView.OnEditorActionListener onEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectT = null;
        OnClickListenerImpl clickEventOnClickAndroidViewViewAndroidViewViewNullable1 = null;
        OnClickListenerImpl clickEventOnClickAndroidViewViewAndroidViewViewNullable = null;
        OnEditorActionListenerImpl clickEventOnEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectTClickEventObject = null;
        AfterTextChangedImpl clickEventAfterTextChangedClickEventAfterTextChangedAndroidTextEditableVoidJavaLangObjectT = null;

        // 0xc covers bit 0x4 (clickEvent set) and bit 0x8 (invalidateAll). After setClickEvent
        // alone, dirtyFlags is 0x4 and 0x4 & 0xc is 0x4, so the listeners are rebuilt; after only
        // an include change it is 0x1, 0x1 & 0xc is 0, and this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null handler the three locals stay null, and every view below loses its
            // listener.
            if (clickEvent != null) {
                // read clickEvent::onEditorAction
                clickEventOnEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectTClickEventObject = ((mOnEditorActionListener == null) ? (mOnEditorActionListener = new OnEditorActionListenerImpl()) : mOnEditorActionListener).setValue(clickEvent);
                // read clickEvent::afterTextChanged
                clickEventAfterTextChangedClickEventAfterTextChangedAndroidTextEditableVoidJavaLangObjectT = ((mAfterTextChangedListener == null) ? (mAfterTextChangedListener = new AfterTextChangedImpl()) : mAfterTextChangedListener).setValue(clickEvent);
                // read clickEvent::onClick
                clickEventOnClickAndroidViewViewAndroidViewViewNullable1 = ((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(clickEvent);
            }

            onEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectT = clickEventOnEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectTClickEventObject;
            afterTextChangedSearch = clickEventAfterTextChangedClickEventAfterTextChangedAndroidTextEditableVoidJavaLangObjectT;
            clickEventOnClickAndroidViewViewAndroidViewViewNullable = clickEventOnClickAndroidViewViewAndroidViewViewNullable1;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // One click stub serves clearText, ivBack and search, so clickEvent.onClick has to
            // tell them apart by the View it receives.
            this.clearText.setOnClickListener(clickEventOnClickAndroidViewViewAndroidViewViewNullable);
            this.etSearch.setOnEditorActionListener(onEditorActionClickEventOnEditorActionAndroidWidgetTextViewAndroidViewKeyEventBooleanJavaLangObjectT);
            // Only an after-text-changed callback is installed; the before and on-change hooks and
            // the inverse listener are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, afterTextChangedSearch, (androidx.databinding.InverseBindingListener)null);
            this.ivBack.setOnClickListener(clickEventOnClickAndroidViewViewAndroidViewViewNullable);
            this.search.setOnClickListener(clickEventOnClickAndroidViewViewAndroidViewViewNullable);
        }
        // The included layouts are executed on every pass, whatever the dirty bits are.
        executeBindingsOn(installedGameLayout);
        executeBindingsOn(searchGameResultLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value;
        /**
         * Returns null instead of the stub when value is null, so the view gets no listener rather
         * than one whose onClick would dereference a null value.
         */
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Forwards etSearch's afterTextChanged to the handler, with the same null rule in setValue as
     * the click stub.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value;
        public AfterTextChangedImpl setValue(com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterTextChanged(arg0); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value;
        public OnEditorActionListenerImpl setValue(com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The handler's boolean becomes the editor-action result, which tells the widget
            // whether the action was consumed.
            return this.value.onEditorAction(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): installedGameLayout
        flag 1 (0x2L): searchGameResultLayout
        flag 2 (0x4L): clickEvent
        flag 3 (0x8L): null
    flag mapping end*/
}
