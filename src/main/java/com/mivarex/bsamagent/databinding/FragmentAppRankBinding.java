/*
 * Declares the binding type for the rank screen layout and holds direct references to its app bar,
 * back image, loading container, refresh layout, tab strip and pager. Its static inflate and bind
 * methods route through the data binding runtime using the fragment_app_rank layout id, which
 * builds the concrete subclass.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

    /**
     * Subclasses fill the six final view fields through the constructor. Callers get instances
     * only from inflate or bind.
     */
    public abstract class FragmentAppRankBinding extends ViewDataBinding {

        @NonNull
        public final com.google.android.material.appbar.AppBarLayout appbar;
        @NonNull
        public final android.widget.ImageView backImg;
        @NonNull
        public final ezy.ui.layout.LoadingLayout loading;
        @NonNull
        public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
        @NonNull
        public final com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout tabLayout;
        @NonNull
        public final com.mivarex.bsamagent.core.view.video.BsViewPager viewPagerRank;
        /**
         * _localFieldCount is passed to the superclass as the number of observed slots the
         * concrete binding needs.
         */
        protected FragmentAppRankBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , android.widget.ImageView backImg
            , ezy.ui.layout.LoadingLayout loading
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout tabLayout
            , com.mivarex.bsamagent.core.view.video.BsViewPager viewPagerRank
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.appbar = appbar;
            this.backImg = backImg;
            this.loading = loading;
            this.refreshLayout = refreshLayout;
            this.tabLayout = tabLayout;
            this.viewPagerRank = viewPagerRank;
        }
        /**
         * Uses the default component from DataBindingUtil. attachToRoot decides whether the
         * inflated tree is added to root.
         */
        public static FragmentAppRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * The explicit component argument may be null and goes straight to inflateInternal with
         * this layout's id.
         */
        @Deprecated
        public static FragmentAppRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
            return androidx.databinding.ViewDataBinding.<FragmentAppRankBinding>inflateInternal(inflater, R.layout.fragment_app_rank, root, attachToRoot, component);
        }
        /**
         * Inflates without a parent, passing null and false, so the caller must attach the
         * returned root view itself.
         */
        public static FragmentAppRankBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static FragmentAppRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
            return androidx.databinding.ViewDataBinding.<FragmentAppRankBinding>inflateInternal(inflater, R.layout.fragment_app_rank, null, false, component);
        }
        /**
         * Wraps an existing view tree that was inflated from this layout, using the default
         * component.
         */
        public static FragmentAppRankBinding bind(@NonNull android.view.View view) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static FragmentAppRankBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
            // Casts the runtime's result for this layout id to the rank binding type.
            return (FragmentAppRankBinding)bind(component, view, R.layout.fragment_app_rank);
        }
    }
