/*
 * Declares the binding for the item_necessary_install_game layout. It keeps the AppInfo to show
 * and exposes three views: the app icon, the check-state image and the item's RelativeLayout. The
 * subclass supplies setGame. inflate and bind resolve to that layout id, and the overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.AppInfo;

public abstract class ItemNecessaryInstallGameBinding extends ViewDataBinding {

    /**
     * May be null. A null game makes the subclass show default values.
     */
    @Bindable
    protected AppInfo mGame;
    /**
     * These public final view references are set once in the constructor from views found in the
     * inflated layout.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final android.widget.ImageView iconCheChe;
    @NonNull
    public final android.widget.RelativeLayout rlGameItem;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks for
     * change notices.
     */
    protected ItemNecessaryInstallGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon, android.widget.ImageView iconCheChe, android.widget.RelativeLayout rlGameItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconCheChe = iconCheChe;
        this.rlGameItem = rlGameItem;
    }
    public abstract void setGame(@Nullable AppInfo game);

    @Nullable
    public AppInfo getGame() {
        return mGame;
    }

    @NonNull
    public static ItemNecessaryInstallGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNecessaryInstallGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemNecessaryInstallGameBinding>inflateInternal(inflater, R.layout.item_necessary_install_game, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNecessaryInstallGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNecessaryInstallGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemNecessaryInstallGameBinding>inflateInternal(inflater, R.layout.item_necessary_install_game, null, false, component);
    }
    public static ItemNecessaryInstallGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNecessaryInstallGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_necessary_install_game.
        return (ItemNecessaryInstallGameBinding)bind(component, view, R.layout.item_necessary_install_game);
    }
}
