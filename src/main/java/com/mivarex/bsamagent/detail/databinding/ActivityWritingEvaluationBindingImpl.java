/*
 * Binds the writing-evaluation screen: one click-handler object is pushed into the send view and
 * into two included child bindings for the app and article sections, so all three stay in step.
 * Setters and child-change callbacks set bits in a dirty mask and then ask for a rebind.
 * executeBindings later copies and clears that mask under the lock, updates only the affected
 * views, and then runs both children. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to the two children, so one call covers the whole tree.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity;

public class ActivityWritingEvaluationBindingImpl extends ActivityWritingEvaluationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots for mapped views: 0 is the root, 1 the send view, 2 and 3 the includes, and 4
        // to 8 the views that have ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The two included layouts hang under the root at index 0 and fill binding slots 2 and 3,
        // which the constructor casts to the app and article child bindings.
        sIncludes.setIncludes(0, 
            new String[] {"writing_evaluation_app", "writing_evaluation_article"},
            new int[] {2, 3},
            new int[] {com.mivarex.bsamagent.detail.R.layout.writing_evaluation_app,
                com.mivarex.bsamagent.detail.R.layout.writing_evaluation_article});
        // Views with an id but no expression get fixed slots 4 to 8, so the constructor can pick
        // them out of the bindings array by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.title_layout, 4);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.image_back, 5);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.tv_title, 6);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.dialog_post_layout, 7);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.iv_over, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    public ActivityWritingEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-slot array from the include and
        // id tables; the private constructor then casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWritingEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, which are the two child bindings at
        // local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBinding) bindings[2]
            , (com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the bound views leaves the tree without the markers that were used
        // for mapping.
        this.mboundView0.setTag(null);
        this.send.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 has no variable behind it and only forces a full pass; because
                // executeBindings tests 0xc (0x4 | 0x8), the first pass pushes the current click
                // event, even a null one, to the send view and both children.
                mDirtyFlags = 0x8L;
        }
        evaluationApp.invalidateAll();
        evaluationArticle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports a pending bind if this mask or either child still has work to do; this binding
        // is checked first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (evaluationApp.hasPendingBindings()) {
            return true;
        }
        if (evaluationArticle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only clickEvent is accepted. Any other id returns false so the caller knows nothing was
        // applied, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.clickEvent == variableId) {
            setClickEvent((WritingCommentActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable WritingCommentActivity.OnClickEvent ClickEvent) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new handler.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x4 marks clickEvent.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to both children keeps their observers tied to the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        evaluationApp.setLifecycleOwner(lifecycleOwner);
        evaluationArticle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the app child and id 1 is the article child; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEvaluationApp((com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBinding) object, fieldId);
            case 1 :
                return onChangeEvaluationArticle((com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvaluationApp(com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBinding EvaluationApp, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. Returning true tells the
        // base class the change matters; executeBindingsOn then refreshes the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEvaluationArticle(com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBinding EvaluationArticle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // raises bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WritingCommentActivity.OnClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl clickEventOnClickAndroidViewViewOnClickListener = null;

        // Runs for the clickEvent bit or the invalidate bit. A null clickEvent leaves the listener
        // local null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (clickEvent != null) {
                    // One listener object is created lazily and reused on every later pass.
                    if (mClickEventOnClickAndroidViewViewOnClickListener == null) {
                        mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickEventOnClickAndroidViewViewOnClickListener = mClickEventOnClickAndroidViewViewOnClickListener.setValue(clickEvent);
                }
        }
        // Both children and the send view are updated under the same mask, so they never disagree;
        // with a null clickEvent the send view's listener is cleared.
        if ((dirtyFlags & 0xcL) != 0) {

            this.evaluationApp.setClickEvent(clickEvent);
            this.evaluationArticle.setClickEvent(clickEvent);
            this.send.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
        // The children run after this binding has set their click event, so they bind the new
        // value in the same pass.
        executeBindingsOn(evaluationApp);
        executeBindingsOn(evaluationArticle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WritingCommentActivity.OnClickEvent value;
        public OnClickListenerImpl setValue(WritingCommentActivity.OnClickEvent value) {
            this.value = value;
            // A null value yields no listener, so the view gets no handler instead of one that
            // would fail when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the current handler object.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
