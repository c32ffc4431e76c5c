/*
 * Declares the game-pick row's binding: an icon view, two text views, a game item and a click
 * handler, with the setters left for a subclass to implement and getters that return the stored
 * values. Every inflate and bind path uses the item_game_pick layout, and the overloads that take
 * no component use DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGamePickBinding extends ViewDataBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivGameIcon;
	@NonNull
	public final android.widget.TextView tvGameOnlineTime;
	@NonNull
	public final android.widget.TextView tvGameTitle;

	/**
	 * Set only through the subclass's setItem; it is read when views are bound and when a click is
	 * handled.
	 */
	@Bindable
	protected com.mivarex.bsamagent.core.data.GameLitter mItem;
	@Bindable
	protected com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent mOnClick;

	/**
	 * _localFieldCount goes straight to ViewDataBinding and sets how many observed objects can be
	 * registered.
	 */
	protected ItemGamePickBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.appcompat.widget.AppCompatImageView ivGameIcon
		, android.widget.TextView tvGameOnlineTime
		, android.widget.TextView tvGameTitle
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivGameIcon = ivGameIcon;
		this.tvGameOnlineTime = tvGameOnlineTime;
		this.tvGameTitle = tvGameTitle;
	}

	public abstract void setItem(@Nullable com.mivarex.bsamagent.core.data.GameLitter Item);
	@Nullable
	public com.mivarex.bsamagent.core.data.GameLitter getItem() {
		return mItem;
	}

	public abstract void setOnClick(@Nullable com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent OnClick);
	@Nullable
	public com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent getOnClick() {
		return mOnClick;
	}

	@NonNull
	public static ItemGamePickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemGamePickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast assumes that item_game_pick binds to this type.
		return (ItemGamePickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_game_pick, root, attachToRoot, component);
	}
	@NonNull
	public static ItemGamePickBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemGamePickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
		return (ItemGamePickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_game_pick, null, false, component);
	}
	/**
	 * Wraps a view already inflated from item_game_pick instead of inflating a new one.
	 */
	public static ItemGamePickBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ItemGamePickBinding bind(@NonNull android.view.View view, @Nullable Object component) {
		return (ItemGamePickBinding)bind(component, view, com.mivarex.bsamagent.R.layout.item_game_pick);
	}
}
