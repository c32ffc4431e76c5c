/*
 * Declares the binding for one row of the search recommendation list. It holds the row's icon,
 * install button and name views, plus four bindable variables (model, param, onClick, fixedName).
 * A concrete subclass must supply the setters that store those variables and refresh the views.
 * The static inflate and bind methods either inflate the app_item_serach_list_recommend layout or
 * attach to an existing view of it. The shorter overloads pass DataBindingUtil's default component
 * to the deprecated ones that take a component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.search.GameModel;

public abstract class AppItemSerachListRecommendBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final CommonProgressButton btnInstall;

    @NonNull
    public final TextView gameName;

    @Bindable
    protected GameModel mModel;

    @Bindable
    protected AnalyticsExposureClickEntity mParam;

    @Bindable
    protected OnClickAdapter mOnClick;

    @Bindable
    protected String mFixedName;

    /**
     * The three views arrive already resolved from the inflated layout. _localFieldCount tells the
     * base class how many observable objects the subclass will track.
     */
    protected AppItemSerachListRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView appIcon, CommonProgressButton btnInstall, TextView gameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.btnInstall = btnInstall;
        this.gameName = gameName;
    }

    /**
     * The setters are abstract so the subclass can set its own dirty bits and schedule a rebind.
     * The getters below only return the last value stored by those setters.
     */
    public abstract void setModel(@Nullable GameModel model);

    public abstract void setFixedName(@Nullable String fixedName);

    public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

    public abstract void setOnClick(@Nullable OnClickAdapter onClick);

    @Nullable
    public GameModel getModel() {
        return mModel;
    }

    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    @Nullable
    public String getFixedName() {
        return mFixedName;
    }

    @NonNull
    public static AppItemSerachListRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a component set globally through
        // DataBindingUtil is the one used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppItemSerachListRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<AppItemSerachListRecommendBinding>inflateInternal(inflater, R.layout.app_item_serach_list_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static AppItemSerachListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppItemSerachListRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned view is detached and gets
        // no parent layout parameters.
        return ViewDataBinding.<AppItemSerachListRecommendBinding>inflateInternal(inflater, R.layout.app_item_serach_list_recommend, null, false, component);
    }

    public static AppItemSerachListRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppItemSerachListRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout id. The cast assumes the view's root was inflated
        // from app_item_serach_list_recommend.
        return (AppItemSerachListRecommendBinding)bind(component, view, R.layout.app_item_serach_list_recommend);
    }
}
