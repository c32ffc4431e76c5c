/*
 * Declares the binding for a row with one text view, textTitle, and one bindable title string.
 * setTitle is left for a subclass to implement, and getTitle returns the stored value. Every
 * inflate and bind path reaches the item_game_pick_search_title layout, and the overloads that
 * take no component use DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGamePickSearchTitleBinding extends ViewDataBinding {

	@NonNull
	public final android.widget.TextView textTitle;

	/**
	 * Holds whatever the subclass's setTitle last stored; null is allowed.
	 */
	@Bindable
	protected java.lang.String mTitle;

	/**
	 * _localFieldCount goes straight to ViewDataBinding, and textTitle is stored as given.
	 */
	protected ItemGamePickSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView textTitle
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textTitle = textTitle;
	}

	public abstract void setTitle(@Nullable java.lang.String Title);
	@Nullable
	public java.lang.String getTitle() {
		return mTitle;
	}

	@NonNull
	public static ItemGamePickSearchTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemGamePickSearchTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast assumes that item_game_pick_search_title binds to this type.
		return (ItemGamePickSearchTitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_game_pick_search_title, root, attachToRoot, component);
	}
	@NonNull
	public static ItemGamePickSearchTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemGamePickSearchTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
		return (ItemGamePickSearchTitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mivarex.bsamagent.R.layout.item_game_pick_search_title, null, false, component);
	}
	/**
	 * Wraps a view already inflated from this layout instead of inflating a new one.
	 */
	public static ItemGamePickSearchTitleBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ItemGamePickSearchTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
		return (ItemGamePickSearchTitleBinding)bind(component, view, com.mivarex.bsamagent.R.layout.item_game_pick_search_title);
	}
}
