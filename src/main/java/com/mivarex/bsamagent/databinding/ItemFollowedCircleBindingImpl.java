/*
 * Shows a followed-circle row from three strings: the icon string goes through loadNormalAppIcon
 * into the icon view, the description goes into tvGameOnlineTime and the name goes into
 * tvGameTitle. The item and game appear in no view and are only passed, with the clicked view, to
 * onSelectedCircle. Each setter ORs in its own bit. executeBindings tests each view's bit together
 * with 0x40, the invalidate bit set at construction. No object is observed (local field count 0),
 * so only the setters cause rebinds.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class ItemFollowedCircleBindingImpl extends ItemFollowedCircleBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	// listeners
	private final android.view.View.OnClickListener mCallback;

	/**
	 * All bits start set, so bindings count as pending until invalidateAll narrows the value to
	 * 0x40.
	 */
	private long mDirtyFlags = -1L;

	public ItemFollowedCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The four views map as 0 root layout, 1 icon, 2 title, 3 online-time text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ItemFollowedCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes the online-time view before the title, which is why bindings[3] is
		// passed before bindings[2].
		super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
		this.ivGameIcon.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvGameOnlineTime.setTag(null);
		this.tvGameTitle.setTag(null);
		setRootTag(root);
		// listeners
		mCallback = new OnClickListener(this, 1);
		// Must come after mCallback is assigned, because the 0x40 pass attaches it.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// 0x40 sits above all six setter bits, and on its own it matches every test in
				// executeBindings once.
				mDirtyFlags = 0x40L;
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
		if (BR.subIcon == variableId) {
			setSubIcon((java.lang.String) variable);
		}
		else if (BR.item == variableId) {
			setItem((com.mivarex.bsamagent.core.data.SubInfo) variable);
		}
		else if (BR.subDesc == variableId) {
			setSubDesc((java.lang.String) variable);
		}
		else if (BR.subName == variableId) {
			setSubName((java.lang.String) variable);
		}
		else if (BR.onClick == variableId) {
			setOnClick((com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent) variable);
		}
		else if (BR.game == variableId) {
			setGame((com.mivarex.bsamagent.core.data.GameLitter) variable);
		}
		else {
			// An unrecognised id is reported as not set; a known id with a value of the wrong type
			// fails on its cast.
			variableSet = false;
		}
		return variableSet;
	}

	public void setSubIcon(@Nullable java.lang.String SubIcon) {
		this.mSubIcon = SubIcon;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.subIcon);
		super.requestRebind();
	}
	public void setItem(@Nullable com.mivarex.bsamagent.core.data.SubInfo Item) {
		this.mItem = Item;
		synchronized(this) {
			// The bits for item (0x2), onClick (0x10) and game (0x20) are never tested in
			// executeBindings, because those values are read only at click time.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}
	public void setSubDesc(@Nullable java.lang.String SubDesc) {
		this.mSubDesc = SubDesc;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.subDesc);
		super.requestRebind();
	}
	public void setSubName(@Nullable java.lang.String SubName) {
		this.mSubName = SubName;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.subName);
		super.requestRebind();
	}
	public void setOnClick(@Nullable com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent OnClick) {
		this.mOnClick = OnClick;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.onClick);
		super.requestRebind();
	}
	public void setGame(@Nullable com.mivarex.bsamagent.core.data.GameLitter Game) {
		this.mGame = Game;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.game);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			// Nothing is registered for observation, so no field change ever needs a rebind.
			return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The snapshot is cleared under the lock so that setters running during the pass mark
			// the next pass.
			mDirtyFlags = 0;
		}
		java.lang.String subIcon = null;
		java.lang.String subDesc = null;
		java.lang.String subName = null;
		java.lang.String subIcon1 = mSubIcon;
		com.mivarex.bsamagent.core.data.SubInfo item = mItem;
		java.lang.String subDesc1 = mSubDesc;
		java.lang.String subName1 = mSubName;
		com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent onClick = mOnClick;
		com.mivarex.bsamagent.core.data.GameLitter game = mGame;

		// Example: after setSubName alone dirtyFlags is 0x8, so only the 0x48 tests match and only
		// tvGameTitle is updated, while the icon and description keep their old values.
		if ((dirtyFlags & 0x41L) != 0) {
				// When its bit is clear the local stays null, but it is used only under the same
				// mask, so that null never reaches a view.
				subIcon = subIcon1;
		}
		if ((dirtyFlags & 0x44L) != 0) {
				subDesc = subDesc1;
		}
		if ((dirtyFlags & 0x48L) != 0) {
				subName = subName1;
		}
		if ((dirtyFlags & 0x41L) != 0) {

			// A null icon string is still passed on when the bit is set.
			com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, subIcon);
		}
		if ((dirtyFlags & 0x40L) != 0) {

			// The listener is attached only on a full invalidation; later setters never reattach
			// it.
			this.mboundView0.setOnClickListener(mCallback);
		}
		if ((dirtyFlags & 0x44L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameOnlineTime, subDesc);
		}
		if ((dirtyFlags & 0x48L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, subName);
		}
	}
	// callback impls
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		com.mivarex.bsamagent.core.data.SubInfo item = mItem;
		com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent onClick = mOnClick;
		// All three are read at click time, so the latest values set are the ones passed, even
		// though no view was refreshed for item or game.
		com.mivarex.bsamagent.core.data.GameLitter game = mGame;
		// onClick != null
		boolean onClickJavaLangObjectNull = false;

		onClickJavaLangObjectNull = (onClick) != (null);
		if (onClickJavaLangObjectNull) {

			// The item and game are passed as they are, null included.
			onClick.onSelectedCircle(callbackArg_0, item, game);
		}
	}
	/* flag mapping
		flag 0 (0x1L): subIcon
		flag 1 (0x2L): item
		flag 2 (0x4L): subDesc
		flag 3 (0x8L): subName
		flag 4 (0x10L): onClick
		flag 5 (0x20L): game
	flag mapping end*/
}
