/*
 * Abstract binding for activity_lottery that exposes one FrameLayout, flContent. Its inflate and
 * bind factories resolve that layout id and, where no component is given, use
 * DataBindingUtil.getDefaultComponent(). The subclass supplies flContent through the protected
 * constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ActivityLotteryBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    protected ActivityLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
    }
    @NonNull
    public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, passing the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityLotteryBinding>inflateInternal(inflater, R.layout.activity_lottery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller adds the returned root to a
        // hierarchy.
        return ViewDataBinding.<ActivityLotteryBinding>inflateInternal(inflater, R.layout.activity_lottery, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLotteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLotteryBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Casts the binding found or created for view under activity_lottery to this type.
        return (ActivityLotteryBinding)bind(bindingComponent, view, R.layout.activity_lottery);
    }
}
