/*
 * Attaches a WritingCommentActivity.OnClickEvent handler to the views of the writing-evaluation
 * layout: the RatingBar gets its touch listener, the EditText gets an after-text-changed watcher
 * and the RelativeLayout gets its click listener. setClickEvent stores the handler, sets a dirty
 * bit and requests a rebind. executeBindings later reads and clears the dirty bits under the
 * object lock. When bit 0x1 or 0x2 is set, it wraps the handler in three reusable adapter objects
 * and installs them on the views. A null handler leads to null being passed to each view's setter.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class WritingEvaluationAppBindingImpl extends WritingEvaluationAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 4, 5 and 6 of the bindings array, so
     * mapBindings can place them; slots 0 to 3 hold the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rtBar_tv, 4);
        sViewsWithIds.put(R.id.text_length, 5);
        sViewsWithIds.put(R.id.textCount, 6);
    }
    private com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.OnClickListenerImpl mOnClickListener;
    private com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.OnTouchListenerImpl mOnTouchListener;
    private com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.AfterTextChangedImpl mAfterTextChanged;

    public WritingEvaluationAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering the indices 0 to 6 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WritingEvaluationAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which is why onFieldChange returns false. The cast
        // order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RatingBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tags that were used to locate the bound views in the inflated tree.
        this.rtBar.setTag(null);
        this.writing.setTag(null);
        this.writingEvaluationAppLayout.setTag(null);
        this.writingRl.setTag(null);
        // Links the root view to this binding, then forces a first binding pass so the listeners
        // get attached.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the invalidate-all bit. Because executeBindings
                // tests against mask 0x3, every listener is still reinstalled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickEvent is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x1 records that clickEvent changed. The field is written before the bit is set,
            // so the next executeBindings reads the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A setClickEvent call
            // made during binding then sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent clickEvent = mClickEvent;
        android.view.View.OnClickListener clickEventOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnTouchListener clickEventOnTouchAndroidViewViewOnTouchListener = null;
        com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.AfterTextChangedImpl clickEventAfterTextChangedAndroidTextEditable = null;

        // Example: after setClickEvent alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the
        // listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each adapter is created the first time it is needed and reused on later passes.
                // If clickEvent is null, the three locals stay null.
                if (clickEvent != null) {
                    // read clickEvent::onClick
                    clickEventOnClickAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.OnClickListenerImpl()) : mOnClickListener).setValue(clickEvent));
                    // read clickEvent::onTouch
                    clickEventOnTouchAndroidViewViewOnTouchListener = (((mOnTouchListener == null) ? (mOnTouchListener = new com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.OnTouchListenerImpl()) : mOnTouchListener).setValue(clickEvent));
                    // read clickEvent::afterTextChanged
                    clickEventAfterTextChangedAndroidTextEditable = (((mAfterTextChanged == null) ? (mAfterTextChanged = new com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBindingImpl.AfterTextChangedImpl()) : mAfterTextChanged).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rtBar.setOnTouchListener(clickEventOnTouchAndroidViewViewOnTouchListener);
            // Supplies only the after-change callback; the before-change callback, the on-change
            // callback and the inverse listener are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.writing, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)clickEventAfterTextChangedAndroidTextEditable, (androidx.databinding.InverseBindingListener)null);
            this.writingRl.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnTouchListenerImpl implements android.view.View.OnTouchListener{
        /**
         * onTouch dereferences this without a null check. setValue returns null for a null
         * handler, so this adapter is only installed while it holds a non-null handler.
         */
        private com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value;
        public OnTouchListenerImpl setValue(com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(android.view.View arg0, android.view.MotionEvent arg1) {
            // The handler's boolean result is returned as is, which tells the view whether the
            // touch was consumed.
            return this.value.onTouch(arg0, arg1);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value;
        public AfterTextChangedImpl setValue(com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterTextChanged(arg0);
        }
    }
    // dirty flag: 0x1L clickEvent, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
