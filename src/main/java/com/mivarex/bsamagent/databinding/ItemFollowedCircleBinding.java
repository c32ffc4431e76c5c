/*
 * Declares the followed-circle row's binding: one icon view, two text views and six bindable
 * values (item, game, click handler, name, description, icon), with the setters left for a
 * subclass to implement. The getters only return what the setters last stored. Every inflate and
 * bind path reaches the item_followed_circle layout, and the overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFollowedCircleBinding extends ViewDataBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivGameIcon;
	@NonNull
	public final android.widget.TextView tvGameOnlineTime;
	@NonNull
	public final android.widget.TextView tvGameTitle;

	/**
	 * These protected fields hold the setters' values, and the subclass reads them when it binds
	 * views or handles clicks.
	 */
	@Bindable
	protected com.mivarex.bsamagent.core.data.SubInfo mItem;
	@Bindable
	protected com.mivarex.bsamagent.core.data.GameLitter mGame;
	@Bindable
	protected com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent mOnClick;
	@Bindable
	protected java.lang.String mSubName;
	@Bindable
	protected java.lang.String mSubDesc;
	@Bindable
	protected java.lang.String mSubIcon;

	/**
	 * _localFieldCount is the number of observed objects the subclass will register, and it goes
	 * straight to ViewDataBinding. The view parameters are in the order in which they are stored
	 * below.
	 */
	protected ItemFollowedCircleBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.appcompat.widget.AppCompatImageView ivGameIcon
		, android.widget.TextView tvGameOnlineTime
		, android.widget.TextView tvGameTitle
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivGameIcon = ivGameIcon;
		this.tvGameOnlineTime = tvGameOnlineTime;
		this.tvGameTitle = tvGameTitle;
	}

	/**
	 * An implementation must store the value in mItem, or getItem will return a stale value.
	 */
	public abstract void setItem(@Nullable com.mivarex.bsamagent.core.data.SubInfo Item);
	@Nullable
	public com.mivarex.bsamagent.core.data.SubInfo getItem() {
		return mItem;
	}

	public abstract void setGame(@Nullable com.mivarex.bsamagent.core.data.GameLitter Game);
	@Nullable
	public com.mivarex.bsamagent.core.data.GameLitter getGame() {
		return mGame;
	}

	public abstract void setOnClick(@Nullable com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent OnClick);
	@Nullable
	public com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent getOnClick() {
		return mOnClick;
	}

	public abstract void setSubName(@Nullable java.lang.String SubName);
	@Nullable
	public java.lang.String getSubName() {
		return mSubName;
	}

	public abstract void setSubDesc(@Nullable java.lang.String SubDesc);
	@Nullable
	public java.lang.String getSubDesc() {
		return mSubDesc;
	}

	public abstract void setSubIcon(@Nullable java.lang.String SubIcon);
	@Nullable
	public java.lang.String getSubIcon() {
		return mSubIcon;
	}

	@NonNull
	public static ItemFollowedCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemFollowedCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast assumes that item_followed_circle binds to this type.
		return (ItemFollowedCircleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_followed_circle, root, attachToRoot, component);
	}
	@NonNull
	public static ItemFollowedCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemFollowedCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
		// Passing a null root and false means no parent supplies layout parameters and nothing is
		// attached.
		return (ItemFollowedCircleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_followed_circle, null, false, component);
	}
	/**
	 * Binds to a view already inflated from item_followed_circle instead of inflating a new one.
	 */
	public static ItemFollowedCircleBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ItemFollowedCircleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
		return (ItemFollowedCircleBinding)bind(component, view, com.mivarex.bsamagent.R.layout.item_followed_circle);
	}
}
