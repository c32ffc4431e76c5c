/*
 * Implements the coupon screen binding. Once clickEvent is set, it wraps that one listener in four
 * small adapter objects. These are attached as the search field's editor-action, focus, click and
 * text-change listeners, and the click adapter also goes on the exchange view. The adapters are
 * created on first use, cached in fields and pointed at the current listener on each rebind. There
 * are no observed fields, so only setClickEvent and invalidateAll set dirty bits, and
 * executeBindings applies them.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class AvailableCouponAppFragmentBindingImpl extends AvailableCouponAppFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The loading layout and the list carry ids but no bound expressions. They are mapped to
        // fixed slots 3 and 4, after the root in slot 0 and the bound views in slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.couponLoading, 3);
        sViewsWithIds.put(R.id.availableCouponRecyclerView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnFocusChangeListenerImpl mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener;
    @Nullable
    private com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;
    @Nullable
    private com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnEditorActionListenerImpl mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    @Nullable
    private com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnTextChangedImpl mClickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * The bits are 0x1 for a changed clickEvent and 0x2 for full invalidation. -1 keeps everything
     * dirty until the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public AvailableCouponAppFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, etSearch, exchange, couponLoading and the list, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AvailableCouponAppFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: clickEvent is a plain variable rather than an observable, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ezy.ui.layout.LoadingLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.etSearch.setTag(null);
        this.exchange.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind() on the same view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs even if setClickEvent is never
        // called and leaves every view listener null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // clickEvent is the only variable this layout takes; any other id returns false.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // 0x1 falls in the 0x3 mask, so setting any new listener, including null, rewires all
            // the views.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener clickEvent = mClickEvent;
        android.view.View.OnFocusChangeListener clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        android.view.View.OnClickListener clickEventOnClickAndroidViewViewOnClickListener = null;
        android.widget.TextView.OnEditorActionListener clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged clickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null clickEvent leaves all four locals null, so the views receive null
                // listeners and the previous ones are removed. Otherwise each adapter is reused if
                // cached, and setValue returns the adapter itself.
                if (clickEvent != null) {
                    // read clickEvent::onFocusChange
                    clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = new com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnFocusChangeListenerImpl()) : mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(clickEvent));
                    // read clickEvent::onClick
                    clickEventOnClickAndroidViewViewOnClickListener = (((mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener).setValue(clickEvent));
                    // read clickEvent::onEditorAction
                    clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnEditorActionListenerImpl()) : mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(clickEvent));
                    // read clickEvent::onTextChanged
                    clickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mClickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mClickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBindingImpl.OnTextChangedImpl()) : mClickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the editor action is handled by the listener's onEditorAction; its return value
            // decides whether the IME action counts as handled.
            this.etSearch.setOnEditorActionListener(clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
            this.etSearch.setOnFocusChangeListener(clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.etSearch.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            // Only onTextChanged is bound; the before and after hooks and the inverse listener are
            // null, so the field's text is not written back into any variable.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)clickEventOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // The exchange view shares etSearch's click adapter, so the listener's onClick
            // receives both views and can only tell them apart by the View argument.
            this.exchange.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * Holds the listener to forward to. setValue returns null for a null listener, so the
         * caller installs no adapter rather than one without a target.
         */
        private com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value;
        public OnFocusChangeListenerImpl setValue(com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Forwards the view and its new focus state unchanged.
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value;
        public OnEditorActionListenerImpl setValue(com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // Returns the listener's result, which tells the framework whether the editor action
            // was consumed.
            return this.value.onEditorAction(arg0, arg1, arg2)
        ; 
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value;
        public OnTextChangedImpl setValue(com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the text and the start, before and count values unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
