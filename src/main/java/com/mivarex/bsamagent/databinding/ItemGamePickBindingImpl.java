/*
 * Shows one game as a row: the item's app icon goes through loadNormalAppIcon into the icon view,
 * its title into tvGameOnlineTime and its app name into tvGameTitle. A click on the root layout
 * calls onSelectedGame with the current item. The item is not observed (local field count 0), so
 * values that change inside it show up only after setItem is called again. Bit 0x4 is the
 * invalidate bit set at construction, and it alone attaches the listener.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class ItemGamePickBindingImpl extends ItemGamePickBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	// listeners
	private final android.view.View.OnClickListener mCallback;

	private long mDirtyFlags = -1L;

	public ItemGamePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The four views map as 0 root layout, 1 icon, 2 title, 3 online-time text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ItemGamePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes the online-time view before the title, hence bindings[3] then
		// bindings[2].
		super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
		this.ivGameIcon.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvGameOnlineTime.setTag(null);
		this.tvGameTitle.setTag(null);
		setRootTag(root);
		// listeners
		mCallback = new OnClickListener(this, 1);
		// Runs after mCallback exists, because the 0x4 pass attaches it.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// 0x4 alone matches both tests in executeBindings, so the first pass sets every
				// view and the listener.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.item == variableId) {
			setItem((com.mivarex.bsamagent.core.data.GameLitter) variable);
		}
		else if (BR.onClick == variableId) {
			setOnClick((com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent) variable);
		}
		else {
			// An unknown id returns false; a known id with a value of the wrong type fails on its
			// cast.
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.mivarex.bsamagent.core.data.GameLitter Item) {
		this.mItem = Item;
		synchronized(this) {
			// Passing the same object again still sets the bit, so the getters are read again on
			// the next pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}
	public void setOnClick(@Nullable com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent OnClick) {
		this.mOnClick = OnClick;
		synchronized(this) {
			// No branch tests 0x2 alone; the handler is read only when a click happens.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.onClick);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			// Nothing is observed, so no field change needs a rebind.
			return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets setters that run during binding mark the next pass.
			mDirtyFlags = 0;
		}
		java.lang.String itemTitle = null;
		java.lang.String itemAppIcon = null;
		java.lang.String itemAppName = null;
		com.mivarex.bsamagent.core.data.GameLitter item = mItem;
		com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent onClick = mOnClick;

		// 0x5 is item 0x1 or invalidate 0x4; after a lone setOnClick (0x2) nothing is updated.
		if ((dirtyFlags & 0x5L) != 0) {



				// With a null item all three strings stay null, and the views are still given
				// those nulls below.
				if (item != null) {
					// read item.title
					itemTitle = item.getTitle();
					// read item.appIcon
					itemAppIcon = item.getAppIcon();
					// read item.appName
					itemAppName = item.getAppName();
				}
		}
		if ((dirtyFlags & 0x5L) != 0) {

			com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, itemAppIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameOnlineTime, itemTitle);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, itemAppName);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			this.mboundView0.setOnClickListener(mCallback);
		}
	}
	// callback impls
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		com.mivarex.bsamagent.core.data.GameLitter item = mItem;
		// The fields are copied once so the null test and the call see the same handler.
		com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent onClick = mOnClick;
		// onClick != null
		boolean onClickJavaLangObjectNull = false;

		onClickJavaLangObjectNull = (onClick) != (null);
		if (onClickJavaLangObjectNull) {

			// The item is passed even if it is null.
			onClick.onSelectedGame(callbackArg_0, item);
		}
	}
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): onClick
	flag mapping end*/
}
