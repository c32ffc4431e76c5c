/*
 * Declares the bound variables and view references for the game_space_new_game_item layout, plus
 * the static entry points that inflate or bind it. The @Bindable fields hold the current banner
 * model, analytics parameter, click adapter, position and token; getters return them directly
 * while the setters are abstract, left to a subclass. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource, and the overloads without
 * a component pass DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameSpaceNewGameItemBinding extends ViewDataBinding {

    /**
     * Protected so a subclass setter can assign them before requesting a rebind; getters return
     * whatever was last assigned, null or 0 before any set.
     */
    @Bindable
    protected BannerModel mBannerItem;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;
    @Bindable
    protected int mPosition;
    @Bindable
    protected IBinder mToken;
    // views
    public final CommonProgressButton button;
    public final ImageView ivCover;
    public final ImageView ivPlayer;
    public final TextView tvDetail;
    public final TextView tvGameDesc;
    public final TextView tvGameTitle;
    public final TextView tvSize;

    protected GameSpaceNewGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonProgressButton button
        , ImageView ivCover
        , ImageView ivPlayer
        , TextView tvDetail
        , TextView tvGameDesc
        , TextView tvGameTitle
        , TextView tvSize
        ) {
        // _localFieldCount is the number of observable slots the base class keeps for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivCover = ivCover;
        this.ivPlayer = ivPlayer;
        this.tvDetail = tvDetail;
        this.tvGameDesc = tvGameDesc;
        this.tvGameTitle = tvGameTitle;
        this.tvSize = tvSize;
    }
    public abstract void setBannerItem(@Nullable BannerModel BannerItem);
    @Nullable
    public BannerModel getBannerItem() {
        return mBannerItem;
    }
    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }
    public int getPosition() {
        return mPosition;
    }
    public abstract void setPosition(int Position);

    public abstract void setOnClick(@Nullable OnClickAdapter OnClick);
    public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);

    @Nullable
    public IBinder getToken() {
        return mToken;
    }
    public abstract void setToken(@Nullable IBinder Token);

    /**
     * attachToRoot is forwarded unchanged to inflateInternal along with root.
     */
    public static GameSpaceNewGameItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameSpaceNewGameItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GameSpaceNewGameItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.game_space_new_game_item, root, attachToRoot, bindingComponent);
    }
    public static GameSpaceNewGameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameSpaceNewGameItemBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and does not attach, so the caller adds the returned root view
        // to a parent itself.
        return (GameSpaceNewGameItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.game_space_new_game_item, null, false, bindingComponent);
    }
    public static GameSpaceNewGameItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameSpaceNewGameItemBinding bind(View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout, looked up by the layout resource id.
        return (GameSpaceNewGameItemBinding) bind(bindingComponent, view, R.layout.game_space_new_game_item);
    }
}
