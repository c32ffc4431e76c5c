/*
 * Shows one followed user as a row, loading the user's head image and nickname into two views and
 * passing clicks on the root layout to the click handler along with the current user. Each setter
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. Bit 0x4 marks everything invalid
 * and is set at construction; it is the only bit that attaches the click listener. The item is
 * observed as local field 0, so a whole-object change notification from it also marks the item
 * dirty.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class ItemFollowedBindingImpl extends ItemFollowedBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	// listeners
	private final android.view.View.OnClickListener mCallback;

	/**
	 * Starts with every bit set, so bindings count as pending before the constructor finishes;
	 * invalidateAll then narrows the value to 0x4.
	 */
	private long mDirtyFlags = -1L;

	public ItemFollowedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings returns the layout's three views in an array that the private constructor
		// reads as 0 root layout, 1 head image, 2 nickname.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ItemFollowedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields; only the item, registered as field 0 in
		// setItem, uses it.
		super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[2]);
		this.ivHeaderImg.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvNickname.setTag(null);
		setRootTag(root);
		// listeners
		mCallback = new OnClickListener(this, 1);
		// Must run after mCallback is assigned, because the 0x4 pass in executeBindings attaches
		// mCallback to the root layout.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Assigns rather than ORs: 0x4 alone matches both the 0x5 and the 0x4 tests in
				// executeBindings, so one pass refreshes the text, the image and the listener.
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
		// An id this layout doesn't bind returns false; a value of the wrong type for a known id
		// fails on the cast.
		if (BR.item == variableId) {
			setItem((com.mivarex.bsamagent.core.data.UserInfoEx) variable);
		}
		else if (BR.onClick == variableId) {
			setOnClick((com.mivarex.bsamagent.discover.FollowedPickActivity.OnClickEvent) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.mivarex.bsamagent.core.data.UserInfoEx Item) {
		// Moves the change listener from the old item to the new one under local field 0; a null
		// item just drops the old registration.
		updateRegistration(0, Item);
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}
	public void setOnClick(@Nullable com.mivarex.bsamagent.discover.FollowedPickActivity.OnClickEvent OnClick) {
		this.mOnClick = OnClick;
		synchronized(this) {
			// No branch in executeBindings tests 0x2 alone, because the handler is read only when
			// a click happens, so changing it updates no view.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.onClick);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((com.mivarex.bsamagent.core.data.UserInfoEx) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(com.mivarex.bsamagent.core.data.UserInfoEx Item, int fieldId) {
		// Only BR._all marks the item dirty. A notification for one named property returns false
		// and leaves the views unchanged.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Reading and clearing under the lock means a setter that runs during this pass sets a
			// fresh bit for the next pass, so its change is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String itemHeadImg = null;
		com.mivarex.bsamagent.core.data.UserInfoEx item = mItem;
		com.mivarex.bsamagent.discover.FollowedPickActivity.OnClickEvent onClick = mOnClick;
		java.lang.String itemNickname = null;

		// 0x5 is the item bit 0x1 or the invalidate bit 0x4. For example, setItem alone gives 0x1,
		// so the text and image refresh and the listener is left alone.
		if ((dirtyFlags & 0x5L) != 0) {



				// With a null item both strings stay null, and both views are still given those
				// nulls below.
				if (item != null) {
					// read item.headImg
					itemHeadImg = item.getHeadImg();
					// read item.nickname
					itemNickname = item.getNickname();
				}
		}
		if ((dirtyFlags & 0x5L) != 0) {

			com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.ivHeaderImg, itemHeadImg);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, itemNickname);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			this.mboundView0.setOnClickListener(mCallback);
		}
	}
	// callback impls
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		com.mivarex.bsamagent.core.data.UserInfoEx item = mItem;
		// The fields are copied once so the null test and the call use the same handler.
		com.mivarex.bsamagent.discover.FollowedPickActivity.OnClickEvent onClick = mOnClick;
		// onClick != null
		boolean onClickJavaLangObjectNull = false;

		// With no handler the click does nothing; the item is passed even if it is null.
		onClickJavaLangObjectNull = (onClick) != (null);
		if (onClickJavaLangObjectNull) {

			onClick.onSelectedUser(callbackArg_0, item);
		}
	}
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): onClick
	flag mapping end*/
}
