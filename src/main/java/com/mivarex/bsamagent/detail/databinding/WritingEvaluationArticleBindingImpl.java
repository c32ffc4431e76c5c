/*
 * Attaches a WritingCommentActivity.OnClickEvent handler to the views of the article-writing
 * layout: the EditText gets an after-text-changed watcher and the RelativeLayout gets its click
 * listener. setClickEvent stores the handler, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes the dirty bits and clears them under the lock. When 0x1 or 0x2 is set, it
 * installs two reusable adapter objects that forward to the handler. A null handler makes both
 * listeners null.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class WritingEvaluationArticleBindingImpl extends WritingEvaluationArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions take slots 3, 4 and 5; slots 0 to 2 hold the tagged views.
        sViewsWithIds.put(R.id.simple_gallery, 3);
        sViewsWithIds.put(R.id.text_length, 4);
        sViewsWithIds.put(R.id.textCountArticle, 5);
    }
    private com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl.AfterTextChangedImpl mAfterTextChanged;
    private com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl.OnClickListenerImpl mOnClickListener;

    public WritingEvaluationArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size needed for indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WritingEvaluationArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the superclass constructor. The count of 0 local fields means
        // onFieldChange never requests a rebind.
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.detail.ui.gallery.SimpleLineGallery) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Only the three tagged views are cleared; the gallery, the counter and the length layout
        // were found through sViewsWithIds.
        this.writingArticle.setTag(null);
        this.writingEvaluationArticleLayout.setTag(null);
        this.writingRlArticle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the invalidate-all bit. The 0x3 mask in executeBindings still matches
                // it, so both listeners are rebuilt.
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
        // Unknown ids return false and leave state unchanged.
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
            // Sets the bit under the same lock that executeBindings uses to take and clear the
            // bits.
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
            // Clearing here means a handler change made during this pass sets new bits and causes
            // a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent clickEvent = mClickEvent;
        android.view.View.OnClickListener clickEventOnClickAndroidViewViewOnClickListener = null;
        com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl.AfterTextChangedImpl clickEventAfterTextChangedAndroidTextEditable = null;

        // Example: the first pass runs with 0x2, and 0x2 & 0x3 = 0x2, so the listeners are built
        // even if clickEvent never changed.
        if ((dirtyFlags & 0x3L) != 0) {



                // The adapters are created once and then given the current handler; for a null
                // handler the locals remain null.
                if (clickEvent != null) {
                    // read clickEvent::onClick
                    clickEventOnClickAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl.OnClickListenerImpl()) : mOnClickListener).setValue(clickEvent));
                    // read clickEvent::afterTextChanged
                    clickEventAfterTextChangedAndroidTextEditable = (((mAfterTextChanged == null) ? (mAfterTextChanged = new com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBindingImpl.AfterTextChangedImpl()) : mAfterTextChanged).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Supplies only afterTextChanged; the other callbacks and the inverse listener are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.writingArticle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)clickEventAfterTextChangedAndroidTextEditable, (androidx.databinding.InverseBindingListener)null);
            this.writingRlArticle.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener instead of one
            // whose onClick would dereference null.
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
