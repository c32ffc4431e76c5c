/*
 * Implements the search-screen binding. It maps the inflated view tree into an array and wires the
 * two included layouts. On each rebind it hands the click-event handler to four listener adapters
 * and to both nested bindings. Its state is mDirtyFlags, a bit set guarded by synchronized(this):
 * setters and child-change callbacks OR in bits, invalidateAll marks everything, and
 * executeBindings takes and clears the bits before applying only what they cover. The child
 * bindings are invalidated, checked for pending work and executed together with this one. The
 * listener adapter objects are kept in fields and reused across rebinds.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.search.SearchGameActivity;

public class ActivitySearchGameBindingImpl extends ActivitySearchGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots are mapped. Indices 0 to 4 are this layout's own views, and 5 and 6 are the two
    // included layouts, both placed under the root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"layout_home_search", "layout_has_search_result"},
        new int[] {5, 6},
        new int[] { R.layout.layout_home_search,
            R.layout.layout_has_search_result});
    // No view is looked up by id alone; every mapped view is reached by its tag or as an include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;
  /**
   * Cached listener adapters, created the first time a non-null handler is bound and re-pointed at
   * each new handler through setValue.
   */
  private OnEditorActionListenerImpl mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
  private OnFocusChangeListenerImpl mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener;
  private AfterTextChangedImpl mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

  public ActivitySearchGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a 7-element array using the include table; the
    // private constructor then reads that array by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivitySearchGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array indices must match the layout's tags: for example, index 3 is clearText, index 2
    // is etSearch and index 1 is ivBack. The local field count of 2 covers the two observed child
    // bindings handled in onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.ImageView) bindings[3]
      , (android.widget.EditText) bindings[2]
      , (com.mivarex.bsamagent.databinding.LayoutHasSearchResultBinding) bindings[6]
      , (com.mivarex.bsamagent.databinding.LayoutHomeSearchBinding) bindings[5]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[4]
      );
    // Clears the tags that located these views during mapping.
    this.clearText.setTag(null);
    this.etSearch.setTag(null);
    this.ivBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.search.setTag(null);
    // Ties this binding to the root view, so a later bind call on the same view can find it.
    setRootTag(root);
    // Forces a full first pass, so the listener setters run even before any handler is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. Bit 0x8 is the catch-all bit, and it passes the 0xc mask in
        // executeBindings, so every listener is reapplied.
        mDirtyFlags = 0x8L;
    }
    // Children are invalidated as well, because their pending work runs only through
    // executeBindingsOn inside this binding's executeBindings.
    homeSearch.invalidateAll();
    hasSearchResult.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true if this binding or either child has work left; the children are asked
        // outside the lock.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (homeSearch.hasPendingBindings()) {
        return true;
    }
    if (hasSearchResult.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.clickEvent is accepted; any other id returns false and changes nothing.
    if (BR.clickEvent == variableId) {
      // A value of the wrong type throws ClassCastException here.
      setClickEvent((SearchGameActivity.OnClickEvent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is allowed. executeBindings then leaves all adapters null, which removes the listeners
   * from the views.
   */
  public void setClickEvent(@Nullable SearchGameActivity.OnClickEvent ClickEvent) {
    this.mClickEvent = ClickEvent;
    synchronized(this) {
        // Bit 0x4 marks clickEvent as changed, and requestRebind then schedules executeBindings.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickEvent);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layouts use the same lifecycle owner as this binding.
    homeSearch.setLifecycleOwner(lifecycleOwner);
    hasSearchResult.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by observed slot; an unknown slot returns false, meaning no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeHasSearchResult((com.mivarex.bsamagent.databinding.LayoutHasSearchResultBinding) object, fieldId);
      case 1 :
        return onChangeHomeSearch((com.mivarex.bsamagent.databinding.LayoutHomeSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHasSearchResult(com.mivarex.bsamagent.databinding.LayoutHasSearchResultBinding HasSearchResult, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; any specific field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeSearch(com.mivarex.bsamagent.databinding.LayoutHomeSearchBinding HomeSearch, int fieldId) {
    // Same rule as for hasSearchResult, but for bit 0x2.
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
    synchronized(this) {
      // Taking and clearing the flags inside the lock means a change that arrives during this pass
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so every adapter and child in this pass sees the same handler.
    SearchGameActivity.OnClickEvent clickEvent = mClickEvent;
    OnEditorActionListenerImpl clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
    OnFocusChangeListenerImpl clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
    AfterTextChangedImpl clickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
    OnClickListenerImpl clickEventOnClickAndroidViewViewOnClickListener = null;

    // The mask 0xc covers bit 0x4 (clickEvent) and bit 0x8 (full invalidate). For example, after
    // only onChangeHomeSearch the flags are 0x2, and 0x2 & 0xc is 0, so the listeners are left as
    // they are and only the children run.
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null handler all four locals stay null.
      if (clickEvent != null) {
        // read ClickEvent::onEditorAction
        clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mClickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(clickEvent));
        // read ClickEvent::onFocusChange
        clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mClickEventOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(clickEvent));
        // read ClickEvent::afterTextChanged
        clickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mClickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(clickEvent));
        // read ClickEvent::onClick
        clickEventOnClickAndroidViewViewOnClickListener = (((mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener).setValue(clickEvent));
      }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

      // One OnClickListenerImpl serves clearText, ivBack and search, so the handler's onClick has
      // to tell them apart by the view it receives.
      this.clearText.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
      this.etSearch.setOnEditorActionListener(clickEventOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
      this.etSearch.setOnFocusChangeListener(clickEventOnFocusChangeAndroidViewViewOnFocusChangeListener);
      // Only the after-change callback is installed; the before-change, on-change and inverse
      // listeners are passed as null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)clickEventAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
      // The children get the handler itself and apply it in their own binding pass.
      this.hasSearchResult.setClickEvent(clickEvent);
      this.homeSearch.setClickEvent(clickEvent);
      this.ivBack.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
      this.search.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
    }
    // Sits outside the 0xc check, so the children run their pending bindings on every pass of this
    // one.
    executeBindingsOn(homeSearch);
    executeBindingsOn(hasSearchResult);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private SearchGameActivity.OnClickEvent value;
    /**
     * Returns null for a null handler, so the caller installs no listener; the stored value is
     * replaced either way.
     */
    public OnClickListenerImpl setValue(SearchGameActivity.OnClickEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click to the handler held in value.
      this.value.onClick(arg0); 
    }
  }
  public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
    private SearchGameActivity.OnClickEvent value;
    public OnFocusChangeListenerImpl setValue(SearchGameActivity.OnClickEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onFocusChange(android.view.View arg0, boolean arg1) {
      this.value.onFocusChange(arg0, arg1); 
    }
  }
  public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
    private SearchGameActivity.OnClickEvent value;
    public AfterTextChangedImpl setValue(SearchGameActivity.OnClickEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void afterTextChanged(android.text.Editable arg0) {
      this.value.afterTextChanged(arg0); 
    }
  }
  public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
    private SearchGameActivity.OnClickEvent value;
    public OnEditorActionListenerImpl setValue(SearchGameActivity.OnClickEvent value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
      // Returns the handler's result, which tells the EditText whether the editor action was
      // consumed.
      return this.value.onEditorAction(arg0, arg1, arg2); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hasSearchResult
      flag 1 (0x2L): homeSearch
      flag 2 (0x4L): clickEvent
      flag 3 (0x8L): null
    flag mapping end*/
}
